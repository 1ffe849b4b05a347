/*
 * DataBean pairs an order string with a prepay_id string; both can only be read through getters
 * and stay null until set.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * A WeChat prepay order.
 */
public class liteKrnaviSignWechatPayModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order;
        private String prepay_id;

        public String getOrder() {
            return order;
        }

        public String getPrepay_id() {
            return prepay_id;
        }
    }
}
