package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to uploading raw memory-route data.
 */
public class liteKrnaviUploadMemoryRoutineRawDataModel extends BaseModel {
}
