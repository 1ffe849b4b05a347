/*
 * DataBean pairs a boolean telling whether the name exists with an int count; when unset they read
 * false and 0, as if the name were free.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Whether a memory-route name is taken, and how often.
 */
public class liteKrnaviMemoryRoutineRequestNameModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean is_exist;
        private int number;

        public boolean isIs_exist() {
            return is_exist;
        }

        public int getNumber() {
            return number;
        }
    }
}
