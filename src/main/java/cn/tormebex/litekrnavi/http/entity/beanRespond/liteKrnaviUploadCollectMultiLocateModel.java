package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to collecting several places.
 */
public class liteKrnaviUploadCollectMultiLocateModel extends BaseModel {
}
