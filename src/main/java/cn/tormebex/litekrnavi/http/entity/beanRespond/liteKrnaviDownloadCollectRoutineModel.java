/*
 * Maps a paged server reply that carries a list of collected routes. The outer object holds
 * status, message, three int counters named for paging and a DataBean; DataBean holds the list;
 * each CollectRoutineMessageBean describes one route with named start and end coordinates,
 * distance, crossroad count and a boolean way flag with detail text. Accessor names in the inner
 * classes often differ from their field names, so the field name and the property name a getter
 * exposes are not the same for many entries.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

public class liteKrnaviDownloadCollectRoutineModel {

    /**
     * status, the page counters and msg default to 0 and null when the reply omits them, so a
     * missing value reads the same as a zero.
     */
    private int status;
    private int page_size;
    private int page_total;
    private int page_index;
    private String msg;
    /**
     * Null until set; callers check it before reading the route list.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints data through DataBean's inherited Object.toString, which shows the class name and
     * hash code rather than the route list.
     */
    @Override
    public String toString() {
        return "liteKrnaviDownloadCollectRoutineModel{" +
                "status=" + status +
                ", page_size=" + page_size +
                ", page_total=" + page_total +
                ", page_index=" + page_index +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Neither DataBean nor the outer class implements Serializable, so writing the whole reply
     * with Java serialization throws NotSerializableException, while the list elements can be
     * serialized on their own.
     */
    public static class DataBean {
        /**
         * The field is collect_routine_list but its getter and setter are named
         * get/setCollect_routine_message; a mapper that reads fields uses the first name, one that
         * uses bean properties uses the second.
         */
        private List<CollectRoutineMessageBean> collect_routine_list;

        public List<CollectRoutineMessageBean> getCollect_routine_message() {
            return collect_routine_list;
        }

        public void setCollect_routine_message(List<CollectRoutineMessageBean> collect_routine_list) {
            this.collect_routine_list = collect_routine_list;
        }

        /**
         * One collected route; its accessors mostly drop the collect_routine_ prefix, such as
         * getStart_name and getFinal_latitude, or use a navigation_ prefix, so searching by field
         * name misses them.
         */
        public static class CollectRoutineMessageBean implements Serializable {

            private int collect_routine_crossroad;
            /**
             * Distances and coordinates are doubles here, while the region classes use float.
             */
            private double collect_routine_distance;
            private double collect_routine_final_latitude;
            private double collect_routine_final_longitude;
            private String collect_routine_final_name;
            private String collect_routine_name;
            private double collect_routine_start_latitude;
            private double collect_routine_start_longitude;
            private String collect_routine_start_name;
            /**
             * Boolean with a get-style accessor, getCollect_routine_way, rather than an is-style
             * one; its companion text is collect_routine_way_detail.
             */
            private boolean collect_routine_way;
            private String collect_routine_way_detail;

            /**
             * Returns collect_routine_name; there is no separate navigation name field.
             */
            public String getNavigation_name() {
                return collect_routine_name;
            }

            public void setNavigation_name(String collect_routine_name) {
                this.collect_routine_name = collect_routine_name;
            }

            public boolean getCollect_routine_way() {
                return collect_routine_way;
            }

            public void setCollect_routine_way(boolean collect_routine_way) {
                this.collect_routine_way = collect_routine_way;
            }

            public String getCollect_routine_way_detail() {
                return collect_routine_way_detail;
            }

            public void setCollect_routine_way_detail(String collect_routine_way_detail) {
                this.collect_routine_way_detail = collect_routine_way_detail;
            }

            public String getStart_name() {
                return collect_routine_start_name;
            }

            public void setStart_name(String collect_routine_start_name) {
                this.collect_routine_start_name = collect_routine_start_name;
            }

            public double getStart_longitude() {
                return collect_routine_start_longitude;
            }

            public void setStart_longitude(double collect_routine_start_longitude) {
                this.collect_routine_start_longitude = collect_routine_start_longitude;
            }

            public double getStart_latitude() {
                return collect_routine_start_latitude;
            }

            public void setStart_latitude(double collect_routine_start_latitude) {
                this.collect_routine_start_latitude = collect_routine_start_latitude;
            }

            public String getFinal_name() {
                return collect_routine_final_name;
            }

            public void setFinal_name(String collect_routine_final_name) {
                this.collect_routine_final_name = collect_routine_final_name;
            }

            public double getFinal_longitude() {
                return collect_routine_final_longitude;
            }

            public void setFinal_longitude(double collect_routine_final_longitude) {
                this.collect_routine_final_longitude = collect_routine_final_longitude;
            }

            public double getFinal_latitude() {
                return collect_routine_final_latitude;
            }

            public void setFinal_latitude(double collect_routine_final_latitude) {
                this.collect_routine_final_latitude = collect_routine_final_latitude;
            }

            /**
             * This pair reads and writes collect_routine_distance, and the crossroad pair below
             * works on collect_routine_crossroad; the navigation_routine prefix exists only in the
             * method names.
             */
            public double getNavigation_routine_distance() {
                return collect_routine_distance;
            }

            public void setNavigation_routine_distance(double collect_routine_distance) {
                this.collect_routine_distance = collect_routine_distance;
            }

            public int getNavigation_routine_crossroad() {
                return collect_routine_crossroad;
            }

            public void setNavigation_routine_crossroad(int collect_routine_crossroad) {
                this.collect_routine_crossroad = collect_routine_crossroad;
            }


        }
    }
}
