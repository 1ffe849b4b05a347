package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer that carries no data.
 */
public class liteKrnaviNoDataModel extends BaseModel {
}
