package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * How many relatives' numbers may still be added.
 */
public class liteKrnaviDownloadRelativeAvaliableNumberBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int number;

        public int getNumber() {
            return number;
        }
    }
}
