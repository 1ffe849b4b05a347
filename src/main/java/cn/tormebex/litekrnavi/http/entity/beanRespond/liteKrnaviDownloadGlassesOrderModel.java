/*
 * Wraps an answer whose data part lists the account's glasses orders; callers go getData(), then
 * getOrder_list(), then read each OrderListBean. Only getters are given, so nothing in this class
 * changes an order once it is filled.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

/**
 * The glasses orders of the account.
 */
public class liteKrnaviDownloadGlassesOrderModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until set, so check it before looping.
         */
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        /**
         * Serializable, and every field is a String or a primitive, so a whole order can be
         * written with Java serialization.
         */
        public static class OrderListBean implements Serializable {

            private String order;
            private String order_subject;
            private String order_name;
            private String order_tel;
            private String order_address;
            /**
             * The amount is a whole count and the fee a double, so summed fees can show
             * floating-point rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private int order_amount;
            private double order_fee;
            private String order_time;
            private String deliver_time;

            public String getOrder() {
                return order;
            }

            public String getOrder_subject() {
                return order_subject;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getOrder_tel() {
                return order_tel;
            }

            public String getOrder_address() {
                return order_address;
            }

            public int getOrder_amount() {
                return order_amount;
            }

            public double getOrder_fee() {
                return order_fee;
            }

            public String getOrder_time() {
                return order_time;
            }

            public String getDeliver_time() {
                return deliver_time;
            }
        }
    }
}
