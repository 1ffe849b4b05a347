/*
 * Holds a paged reply whose data wraps kr_friend_list. Each entry in that list has a name, a phone
 * string and a registered flag, and field names follow the JSON keys of the Javadoc sample.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

public class FriendTelListBean implements Serializable {
    /**
     * status : 1
     * page_size : 10
     * page_total : 1
     * page_index : 0
     * msg : ok
     * data : {"kr_friend_list":[{"friend_name":"nihao","friend_tel":"...","is_register":true},{"friend_name":"nihao","friend_tel":"...","is_register":true}]}
     */

    private int status;
    private int page_size;
    private int page_total;
    private int page_index;
    private String msg;
    private FriendTelBaseListBean data;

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

    public FriendTelBaseListBean getData() {
        return data;
    }

    public void setData(FriendTelBaseListBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing FriendTelListBean.
     * Outside code must create it as reply.new FriendTelBaseListBean(), and serializing it also
     * writes that enclosing reply.
     */
    public class FriendTelBaseListBean implements Serializable{
        private List<FriendTelBaseBean> kr_friend_list;

        public List<FriendTelBaseBean> getKr_friend_list() {
            return kr_friend_list;
        }

        public void setKr_friend_list(List<FriendTelBaseBean> kr_friend_list) {
            this.kr_friend_list = kr_friend_list;
        }
    }

    /**
     * Follows the same enclosing-instance rule. Entries are reached through
     * getData().getKr_friend_list(), which gives null at either step until the matching setter
     * runs.
     */
    public class FriendTelBaseBean implements Serializable {
        /**
         * friend_name : nihao
         * friend_tel :
         * is_register : true
         */

        private String friend_name;
        private String friend_tel;
        /**
         * Defaults to false, so an entry built without setIs_register reads as not registered. The
         * getter name isIs_register comes from adding the is prefix to the field name.
         */
        private boolean is_register;

        public String getFriend_name() {
            return friend_name;
        }

        public void setFriend_name(String friend_name) {
            this.friend_name = friend_name;
        }

        public boolean isIs_register() {
            return is_register;
        }

        public void setIs_register(boolean is_register) {
            this.is_register = is_register;
        }

        public String getFriend_tel() {
            return friend_tel;
        }

        public void setFriend_tel(String friend_tel) {
            this.friend_tel = friend_tel;
        }
    }


}
