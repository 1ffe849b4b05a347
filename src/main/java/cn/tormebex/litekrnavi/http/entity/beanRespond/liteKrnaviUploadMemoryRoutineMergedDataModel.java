package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to uploading merged memory-route data.
 */
public class liteKrnaviUploadMemoryRoutineMergedDataModel extends BaseModel {
}
