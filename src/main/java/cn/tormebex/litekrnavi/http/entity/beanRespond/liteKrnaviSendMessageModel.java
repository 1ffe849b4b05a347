package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The SMS verification code sent to a phone.
 */
public class liteKrnaviSendMessageModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
