package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to adding a relative's number.
 */
public class liteKrnaviUploadRelativeTelBean extends BaseModel {
}
