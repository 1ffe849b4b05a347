/*
 * An envelope of status and msg around data, whose push_list holds NaviLocationMsgBean entries. It
 * is Serializable like its nested wrapper, so it can travel in an Intent.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the location-share invitations pushed to this user.
 */
public class NaviMsgListBean implements Serializable {

    private NaviMsgListDataBean data;
    private int status;
    private String msg;

    public NaviMsgListDataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class NaviMsgListDataBean implements Serializable {
        /**
         * Null, not empty, when nothing has filled it.
         */
        private List<NaviLocationMsgBean> push_list;

        public List<NaviLocationMsgBean> getPush_list() {
            return push_list;
        }
    }
}
