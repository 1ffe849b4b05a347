package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;

/**
 * Reply to an uploaded navigation record: the record's id and the share of users this trip beats
 * (0..1).
 */
public class UploadNaviRecordBean implements Serializable {

    private UploadNaviRecordBaseBean data;
    private int status;
    private String msg;

    public UploadNaviRecordBaseBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class UploadNaviRecordBaseBean implements Serializable {
        private int navigation_id;
        private float navigation_percent;

        public int getNavigation_id() {
            return navigation_id;
        }

        public float getNavigation_percent() {
            return navigation_percent;
        }
    }
}
