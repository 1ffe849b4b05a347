/*
 * DataBean gathers five strings: partner id, prepay id, nonce string, timestamp and sign, each
 * read through its own getter. The timestamp is kept as a string rather than a number, and the
 * class offers no setters, so no code can change the values through this class.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The signed fields of a WeChat payment request.
 */
public class liteKrnaviSignPrepayidWechatPayModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
