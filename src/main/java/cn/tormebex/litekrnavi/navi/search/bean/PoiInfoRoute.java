/*
 * Holds a list of saved routes; each DataBean keeps start and end names and coordinates, a route
 * name, a distance, an int crossroad value, and a boolean way flag with detail text, all in public
 * fields.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import java.util.List;

public class PoiInfoRoute {

    private List<DataBean> collect_routine_list;

    /**
     * Despite their names, this getter and setter read and write collect_routine_list.
     */
    public List<DataBean> getCollect_locate_list() {
        return collect_routine_list;
    }

    public void setCollect_locate_list(List<DataBean> collect_routine_list) {
        this.collect_routine_list = collect_routine_list;
    }

    public static class DataBean {
        public int collect_routine_crossroad;
        public float collect_routine_distance;
        public double collect_routine_final_latitude;
        public double collect_routine_final_longitude;
        public String collect_routine_final_name;
        public String collect_routine_name;
        public double collect_routine_start_latitude;
        public double collect_routine_start_longitude;
        public String collect_routine_start_name;
        public boolean collect_routine_way;
        public String collect_routine_way_detail;
    }
}
