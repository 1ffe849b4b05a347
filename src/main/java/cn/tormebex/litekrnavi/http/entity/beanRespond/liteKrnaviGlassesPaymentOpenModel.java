/*
 * One boolean in DataBean, read with isNew_Year_Sale(); it defaults to false, so an unset flag
 * reads as not open.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Whether the glasses sale is open.
 */
public class liteKrnaviGlassesPaymentOpenModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean New_Year_Sale;

        public boolean isNew_Year_Sale() {
            return New_Year_Sale;
        }
    }
}
