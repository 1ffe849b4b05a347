/*
 * Carries one kind of glasses in a DataBean whose five values are all strings. type, actPrice and
 * number have setters, so a caller can change them after the answer arrives; price and
 * deliver_time can only be read.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * Price, stock and delivery time of one kind of glasses.
 */
public class liteKrnaviDownloadGlassesPriceModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String type;
        /**
         * Price and number are strings, so they must be parsed before any sum or comparison;
         * compared as text, "100" sorts before "20".
         */
        private String price;
        private String actPrice;
        private String number;
        private String deliver_time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public String getActPrice() {
            return actPrice;
        }

        public void setActPrice(String actPrice) {
            this.actPrice = actPrice;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDeliver_time() {
            return deliver_time;
        }
    }
}
