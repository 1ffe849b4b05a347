/*
 * DataBean carries the account's phone number, nickname and access token, plus a second account
 * name and token pair: five strings with getters and no setters.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The logged-in account.
 */
public class liteKrnaviUserLoginModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_telephone;
        private String user_nickname;
        /**
         * The access token is a credential; keep it out of logs and toString output.
         */
        private String user_access_token;
        private String netease_account;
        private String netease_token;

        public String getUser_telephone() {
            return user_telephone;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_access_token() {
            return user_access_token;
        }

        public String getNetease_account() {
            return netease_account;
        }

        public String getNetease_token() {
            return netease_token;
        }
    }
}
