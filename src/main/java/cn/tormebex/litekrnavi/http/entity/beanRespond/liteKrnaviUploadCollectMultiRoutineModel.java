package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to collecting several routes.
 */
public class liteKrnaviUploadCollectMultiRoutineModel extends BaseModel {
}
