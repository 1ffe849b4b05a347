/*
 * Adds a data object with one kr_device string to BaseModel's status and msg; either one is null
 * when its key is absent.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The glasses bound to the account.
 */
public class liteKrnaviDownloadBindingDeviceModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String kr_device;

        public String getKr_device() {
            return kr_device;
        }
    }
}
