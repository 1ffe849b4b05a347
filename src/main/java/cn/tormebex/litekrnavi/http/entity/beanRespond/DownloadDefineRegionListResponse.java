/*
 * Gson fills status, msg and a data object whose define_region_list holds one DefineRegionListBean
 * per region. Keys must match the field names exactly, because RetrofitClient uses a plain Gson
 * with no naming policy. A missing data or list key leaves null.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * The defined regions (parks).
 */
public class DownloadDefineRegionListResponse {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<DefineRegionListBean> define_region_list;

        public List<DefineRegionListBean> getDefine_region_list() {
            return define_region_list;
        }

        public static class DefineRegionListBean {

            private int region_id;
            private String region_name;
            private String region_city;
            private String region_text;
            private String region_picture;
            /**
             * region_version is text, so compare it as a string or parse it first.
             */
            private String region_version;
            /**
             * The coordinates are float, which keeps about seven significant digits. A longitude
             * of 116.397128 is stored as roughly 116.39713, a change of under a metre.
             */
            private float region_latitude;
            private float region_longitude;

            public int getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public String getRegion_city() {
                return region_city;
            }

            public String getRegion_text() {
                return region_text;
            }

            public String getRegion_picture() {
                return region_picture;
            }

            public String getRegion_version() {
                return region_version;
            }

            public float getRegion_latitude() {
                return region_latitude;
            }

            public float getRegion_longitude() {
                return region_longitude;
            }
        }
    }
}
