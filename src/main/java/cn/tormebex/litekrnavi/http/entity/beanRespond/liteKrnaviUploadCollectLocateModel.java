package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to collecting a place.
 */
public class liteKrnaviUploadCollectLocateModel extends BaseModel {
}
