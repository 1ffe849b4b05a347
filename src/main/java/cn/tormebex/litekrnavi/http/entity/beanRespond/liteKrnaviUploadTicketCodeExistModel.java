package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to checking a ticket code.
 */
public class liteKrnaviUploadTicketCodeExistModel extends BaseModel {

    @Override
    public String toString() {
        return "liteKrnaviUploadTicketCodeExistModel{status=" + getStatus() + ", msg='" + getMsg() + "'}";
    }
}
