/*
 * Here data is the list itself, not an object that wraps a list. It is null when the key is
 * missing, and each element carries a title, a time string and an is_over flag.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * The limited-time activities.
 */
public class LimitTimeActListBean {

    private int status;
    private String msg;
    private List<LimitTimeActBaseBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<LimitTimeActBaseBean> getData() {
        return data;
    }

    public static class LimitTimeActBaseBean {

        private String activity_title;
        private String activity_time;
        /**
         * An int, not a boolean; Gson leaves 0 when the key is missing, so an absent key reads the
         * same as 0.
         */
        private int is_over;

        public String getActivity_title() {
            return activity_title;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public int getIs_over() {
            return is_over;
        }
    }
}
