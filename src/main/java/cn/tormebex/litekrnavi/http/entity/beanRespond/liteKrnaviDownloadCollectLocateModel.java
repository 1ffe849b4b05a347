/*
 * Adds to BaseModel's status and msg a data object whose collect_message list holds one entry per
 * saved place. Each entry has a name, an address and a coordinate pair. data or the list is null
 * when its key is absent, and the coordinates read 0.0 when their keys are missing.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * The collected places of the account.
 */
public class liteKrnaviDownloadCollectLocateModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CollectMessageBean> collect_message;

        public List<CollectMessageBean> getCollect_message() {
            return collect_message;
        }

        public static class CollectMessageBean {

            private String location_name;
            private String collect_locate_address;
            /**
             * The coordinates are double, unlike the float ones in
             * DownloadDefineRegionListResponse. A value such as 116.397128 is kept to all its
             * digits.
             */
            private double location_latitude;
            private double location_longitude;

            public String getLocation_name() {
                return location_name;
            }

            public String getCollect_locate_address() {
                return collect_locate_address;
            }

            public double getLocation_latitude() {
                return location_latitude;
            }

            public double getLocation_longitude() {
                return location_longitude;
            }
        }
    }
}
