package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer of the app server: status 0 is success, -1 failure with msg.
 */
public class BaseModel {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
