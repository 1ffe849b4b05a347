/*
 * Adds a data object holding one message string to BaseModel's status and msg; data is null when
 * the key is absent.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to a glasses binding request.
 */
public class liteKrnaviDeviceRequestBindingModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
