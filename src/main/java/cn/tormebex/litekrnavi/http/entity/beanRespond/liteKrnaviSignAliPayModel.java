/*
 * DataBean holds an order string and a sign string side by side; nothing here joins or checks
 * them, and each is null until set.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * A signed Alipay order.
 */
public class liteKrnaviSignAliPayModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order;
        private String sign;

        public String getOrder() {
            return order;
        }

        public String getSign() {
            return sign;
        }
    }
}
