/*
 * Carries only data.promo_fee besides status and msg. getData returns null when data is absent,
 * and the fee reads 0 when its key is missing.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * A checked promo code.
 */
public class PromoteCodeBean {

    private int status;
    private String msg;
    private PromoteCodeBaseBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PromoteCodeBaseBean getData() {
        return data;
    }

    public static class PromoteCodeBaseBean {

        private int promo_fee;

        public int getPromo_fee() {
            return promo_fee;
        }
    }
}
