/*
 * Gson fills status, msg and a data object with the user's code, a number, an end time and three
 * flags. Any key missing from the JSON leaves null, 0 or false.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The user's state in the group-buy activity.
 */
public class RequestNewYearActResponse {

    private int status;
    private String msg;
    private requestNewYearActSubResponse data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public requestNewYearActSubResponse getData() {
        return data;
    }

    public static class requestNewYearActSubResponse {

        private String code;
        private int number;
        /**
         * The JSON key must be exactly "New_Year_over_time", capital letters included, because the
         * default Gson matches names as written.
         */
        private long New_Year_over_time;
        private boolean is_launch;
        private boolean venus;
        private boolean intoer;

        public String getCode() {
            return code;
        }

        public int getNumber() {
            return number;
        }

        public long getNew_Year_over_time() {
            return New_Year_over_time;
        }

        /**
         * The getter is named isIs_launch because the field itself is is_launch.
         */
        public boolean isIs_launch() {
            return is_launch;
        }

        public boolean isVenus() {
            return venus;
        }

        public boolean isIntoer() {
            return intoer;
        }
    }
}
