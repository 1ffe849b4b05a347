/*
 * Holds status and msg alongside data, a wrapper whose one list pairs each account string with a
 * registered flag. The reply and both nested types are Serializable, so the whole reply can be put
 * in an Intent or Bundle.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the question which of the given phone numbers have an account.
 */
public class NaviFriendBean implements Serializable {

    private NaviFriendDataBean data;
    private int status;
    private String msg;

    public NaviFriendDataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class NaviFriendDataBean implements Serializable {
        /**
         * Null until something sets it; nothing in this class creates an empty list.
         */
        private List<NaviFriendBaseBean> account_register_list;

        public List<NaviFriendBaseBean> getAccount_register_list() {
            return account_register_list;
        }
    }

    public static class NaviFriendBaseBean implements Serializable {
        private String account;
        private boolean is_register;

        public String getAccount() {
            return account;
        }

        /**
         * The getter is named isIs_register because the field itself already starts with is_.
         */
        public boolean isIs_register() {
            return is_register;
        }
    }
}
