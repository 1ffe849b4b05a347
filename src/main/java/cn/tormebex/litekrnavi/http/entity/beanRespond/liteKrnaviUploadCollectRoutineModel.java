/*
 * One boolean in DataBean reports whether the route was saved; it reads false when unset, the same
 * as not saved.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to collecting a route.
 */
public class liteKrnaviUploadCollectRoutineModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean is_saved;

        public boolean isIs_saved() {
            return is_saved;
        }
    }
}
