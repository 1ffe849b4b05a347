package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to deleting a memory route.
 */
public class liteKrnaviDeleteMemoryRoutineModel extends BaseModel {
}
