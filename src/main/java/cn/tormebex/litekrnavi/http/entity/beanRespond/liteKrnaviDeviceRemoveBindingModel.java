package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to unbinding the glasses.
 */
public class liteKrnaviDeviceRemoveBindingModel extends BaseModel {
}
