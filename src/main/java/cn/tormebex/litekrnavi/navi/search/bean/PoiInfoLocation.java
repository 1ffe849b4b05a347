/*
 * Holds a list of saved locations, each with a name, latitude, longitude and address kept in
 * public fields of the nested DataBean.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import java.util.List;

public class PoiInfoLocation {

    /**
     * Null until setCollect_locate_list is called.
     */
    private List<DataBean> collect_locate_list;

    public List<DataBean> getCollect_locate_list() {
        return collect_locate_list;
    }

    public void setCollect_locate_list(List<DataBean> collect_locate_list) {
        this.collect_locate_list = collect_locate_list;
    }

    public static class DataBean {

        public String collect_locate_address;
        public double collect_locate_latitude;
        public double collect_locate_longitude;
        public String collect_locate_name;

        /**
         * Takes name, latitude, longitude and address in that order, which is not the order the
         * fields are declared in.
         */
        public DataBean(String collect_locate_name, double collect_locate_latitude, double collect_locate_longitude, String collect_locate_address) {
            this.collect_locate_name = collect_locate_name;
            this.collect_locate_latitude = collect_locate_latitude;
            this.collect_locate_longitude = collect_locate_longitude;
            this.collect_locate_address = collect_locate_address;
        }
    }
}
