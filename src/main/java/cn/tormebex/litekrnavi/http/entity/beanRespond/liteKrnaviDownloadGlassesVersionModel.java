/*
 * The newest firmware version comes back as a single string in DataBean, read with
 * getData().getGlasses_version(); it stays null until set.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The newest glasses firmware version.
 */
public class liteKrnaviDownloadGlassesVersionModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String glasses_version;

        public String getGlasses_version() {
            return glasses_version;
        }
    }
}
