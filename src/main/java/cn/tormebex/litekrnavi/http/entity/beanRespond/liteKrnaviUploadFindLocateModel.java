package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to recording a found place.
 */
public class liteKrnaviUploadFindLocateModel extends BaseModel {
}
