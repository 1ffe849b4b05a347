/*
 * Wraps a location-update response: an int status, a message, paging values (index, total, size)
 * and a nested data object. The nested object holds the share partner, a flag telling whether
 * location sharing is on, and the partner's longitude and latitude. Both classes only store
 * values; nothing here checks status or paging ranges, and data stays null until setData is
 * called.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;

public class NaviUpdateLocationBean implements Serializable {

    private NaviUpdateLocationBaseBean data;
    private int status;
    private String msg;
    private int page_index;
    private int page_total;
    private int page_size;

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

    public NaviUpdateLocationBaseBean getData() {
        return data;
    }

    public void setData(NaviUpdateLocationBaseBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer instance. Its
     * coordinates are floats, which keep about seven significant digits: a longitude near 116 is
     * held only to about 0.00001 degree, roughly a metre on the ground.
     */
    public static class NaviUpdateLocationBaseBean implements Serializable{

        private String share_partner;
        private boolean is_locate_share;
        private float share_longitude;
        private float share_latitude;

        public String getShare_partner() {
            return share_partner;
        }

        public void setShare_partner(String share_partner) {
            this.share_partner = share_partner;
        }

        public float getShare_longitude() {
            return share_longitude;
        }

        public void setShare_longitude(float share_longitude) {
            this.share_longitude = share_longitude;
        }

        public float getShare_latitude() {
            return share_latitude;
        }

        public void setShare_latitude(float share_latitude) {
            this.share_latitude = share_latitude;
        }

        public boolean isIs_locate_share() {
            return is_locate_share;
        }

        public void setIs_locate_share(boolean is_locate_share) {
            this.is_locate_share = is_locate_share;
        }
    }
}
