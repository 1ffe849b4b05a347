package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to starting a glasses binding.
 */
public class liteKrnaviDeviceStartBindingModel extends BaseModel {
}
