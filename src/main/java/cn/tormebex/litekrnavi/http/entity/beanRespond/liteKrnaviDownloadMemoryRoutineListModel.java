/*
 * Wraps a list of memory routes, each a name paired with a float distance; callers go getData(),
 * then getMemory_routine(), then read each entry.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * The memory routes of the account.
 */
public class liteKrnaviDownloadMemoryRoutineListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MemoryRoutineBean> memory_routine;

        public List<MemoryRoutineBean> getMemory_routine() {
            return memory_routine;
        }

        public static class MemoryRoutineBean {

            private String memory_routine_name;
            /**
             * A float keeps about seven significant digits, so 0.1 is stored as roughly
             * 0.100000001; compare distances with a tolerance rather than ==.
             */
            private float memory_routine_distance;

            public String getMemory_routine_name() {
                return memory_routine_name;
            }

            public float getMemory_routine_distance() {
                return memory_routine_distance;
            }
        }
    }
}
