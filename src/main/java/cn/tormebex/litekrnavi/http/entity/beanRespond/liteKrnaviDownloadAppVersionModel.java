/*
 * app_version is text, so parse it before comparing versions, since "1.10" sorts before "1.9" as a
 * string.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * The current app version.
 */
public class liteKrnaviDownloadAppVersionModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String app_version;

        public String getApp_version() {
            return app_version;
        }
    }
}
