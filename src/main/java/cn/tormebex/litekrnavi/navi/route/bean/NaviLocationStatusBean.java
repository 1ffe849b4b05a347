/*
 * An envelope of status and msg around one NaviLocationStatusBaseBean, which pairs a location
 * share's id string with an int status. The class has getters only; nothing in it sets the fields.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;

/**
 * Reply carrying one location share: its id and status.
 */
public class NaviLocationStatusBean implements Serializable {

    private NaviLocationStatusBaseBean data;
    private int status;
    private String msg;

    public NaviLocationStatusBaseBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class NaviLocationStatusBaseBean implements Serializable {
        private String locate_share_id;
        /**
         * A plain int; the class gives its values no meaning.
         */
        private int locate_share_status;

        public String getLocate_share_id() {
            return locate_share_id;
        }

        public int getLocate_share_status() {
            return locate_share_status;
        }
    }
}
