/*
 * The order time and delivery time of a paid order come back as two strings in a Serializable
 * DataBean, so the bean can be passed on through Java serialization; neither value is parsed here.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * A paid order.
 */
public class liteKrnaviQueryPayModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String order_time;
        private String deliver_time;

        public String getOrder_time() {
            return order_time;
        }

        public String getDeliver_time() {
            return deliver_time;
        }
    }
}
