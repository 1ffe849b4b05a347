/*
 * The answer's data part holds one delivery time as a string, read through
 * getData().getDeliver_time(); both stay null until set.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The glasses delivery time.
 */
public class liteKrnaviDownloadGlassesDeliverTimeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deliver_time;

        public String getDeliver_time() {
            return deliver_time;
        }
    }
}
