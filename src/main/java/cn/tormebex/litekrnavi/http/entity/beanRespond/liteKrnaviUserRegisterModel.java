package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to registering an account.
 */
public class liteKrnaviUserRegisterModel extends BaseModel {
}
