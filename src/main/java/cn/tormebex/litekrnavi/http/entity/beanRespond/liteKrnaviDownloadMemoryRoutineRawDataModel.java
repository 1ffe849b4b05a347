/*
 * Maps a paged server reply carrying recorded routes in raw form. The outer envelope holds status,
 * message, three int counters named for paging and a DataBean; DataBean holds a list of
 * MemoryRoutineBean, each wrapping one RoutineBean, and each RoutineBean holds two lists, trace
 * and turn, of timestamped samples. Reading a sample follows
 * getData().getMemory_routine().get(i).getRoutine().getTrace().get(j), and any level may be null,
 * so each step needs a null check. Every class implements Serializable, as in the merged-data
 * reply.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope fields match the merged-data reply field for field; only the DataBean tree differs.
 */
public class liteKrnaviDownloadMemoryRoutineRawDataModel implements Serializable {

    /**
     * Primitive status and counters read 0 when absent from the reply.
     */
    private int status;
    private int page_size;
    private int page_total;
    private int page_index;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be instantiated on its own without an enclosing reply object.
     */
    public static class DataBean implements Serializable {
        /**
         * Each element is one recorded route, not one point, unlike the merged-data reply where
         * each element is a single point.
         */
        private List<MemoryRoutineBean> memory_routine;

        public List<MemoryRoutineBean> getMemory_routine() {
            return memory_routine;
        }

        public void setMemory_routine(List<MemoryRoutineBean> memory_routine) {
            this.memory_routine = memory_routine;
        }

        public static class MemoryRoutineBean implements Serializable {

            /**
             * One RoutineBean per element, null until set, so getRoutine() needs a null check
             * before its lists are read.
             */
            private RoutineBean routine;

            public RoutineBean getRoutine() {
                return routine;
            }

            public void setRoutine(RoutineBean routine) {
                this.routine = routine;
            }

            public static class RoutineBean implements Serializable {
                /**
                 * Trace and turn are independent lists; nothing here links a turn sample to a
                 * position in trace, so their lengths and orders can differ.
                 */
                private List<TraceBean> trace;
                private List<TurnBean> turn;
                public List<TurnBean> getTurn() {
                    return turn;
                }

                public void setTurn(List<TurnBean> turn) {
                    this.turn = turn;
                }
                public List<TraceBean> getTrace() {
                    return trace;
                }

                public void setTrace(List<TraceBean> trace) {
                    this.trace = trace;
                }

                /**
                 * TraceBean and TurnBean declare the same six fields with the same types, but as
                 * separate classes neither can be assigned to the other, so code that treats both
                 * alike copies them field by field.
                 */
                public static class TraceBean implements Serializable {
                    /**
                     * Coordinates, accuracy, course and velocity are floats, while the merged-data
                     * points use double coordinates, so copying between them widens or narrows
                     * precision.
                     */
                    private float memory_point_latitude;
                    /**
                     * Stored as given with no range check, so a negative accuracy or NaN is kept.
                     */
                    private float memory_point_accuracy;
                    private float memory_point_course;
                    private float memory_point_longitude;
                    /**
                     * The timestamp is a long, so it can hold epoch milliseconds without overflow;
                     * this class does not fix the unit.
                     */
                    private long memory_point_timestamp;
                    /**
                     * Velocity is stored as supplied; nothing here derives it from successive
                     * timestamps and positions.
                     */
                    private float memory_point_velocity;

                    public float getMemory_point_latitude() {
                        return memory_point_latitude;
                    }

                    public void setMemory_point_latitude(float memory_point_latitude) {
                        this.memory_point_latitude = memory_point_latitude;
                    }

                    public float getMemory_point_accuracy() {
                        return memory_point_accuracy;
                    }

                    public void setMemory_point_accuracy(float memory_point_accuracy) {
                        this.memory_point_accuracy = memory_point_accuracy;
                    }

                    public float getMemory_point_course() {
                        return memory_point_course;
                    }

                    public void setMemory_point_course(float memory_point_course) {
                        this.memory_point_course = memory_point_course;
                    }

                    public float getMemory_point_longitude() {
                        return memory_point_longitude;
                    }

                    public void setMemory_point_longitude(float memory_point_longitude) {
                        this.memory_point_longitude = memory_point_longitude;
                    }

                    public long getMemory_point_timestamp() {
                        return memory_point_timestamp;
                    }

                    public void setMemory_point_timestamp(long memory_point_timestamp) {
                        this.memory_point_timestamp = memory_point_timestamp;
                    }

                    public float getMemory_point_velocity() {
                        return memory_point_velocity;
                    }

                    public void setMemory_point_velocity(float memory_point_velocity) {
                        this.memory_point_velocity = memory_point_velocity;
                    }
                }

                /**
                 * Same shape as TraceBean, kept in the separate turn list of the same RoutineBean.
                 */
                public static class TurnBean implements Serializable {
                    private float memory_point_latitude;
                    private float memory_point_accuracy;
                    private float memory_point_course;
                    private float memory_point_longitude;
                    /**
                     * A primitive long timestamp reads 0 when absent from the reply, so a caller
                     * sorting by time would place such a sample first.
                     */
                    private long memory_point_timestamp;
                    private float memory_point_velocity;

                    public float getMemory_point_latitude() {
                        return memory_point_latitude;
                    }

                    public void setMemory_point_latitude(float memory_point_latitude) {
                        this.memory_point_latitude = memory_point_latitude;
                    }

                    public float getMemory_point_accuracy() {
                        return memory_point_accuracy;
                    }

                    public void setMemory_point_accuracy(float memory_point_accuracy) {
                        this.memory_point_accuracy = memory_point_accuracy;
                    }

                    public float getMemory_point_course() {
                        return memory_point_course;
                    }

                    public void setMemory_point_course(float memory_point_course) {
                        this.memory_point_course = memory_point_course;
                    }

                    public float getMemory_point_longitude() {
                        return memory_point_longitude;
                    }

                    public void setMemory_point_longitude(float memory_point_longitude) {
                        this.memory_point_longitude = memory_point_longitude;
                    }

                    public long getMemory_point_timestamp() {
                        return memory_point_timestamp;
                    }

                    public void setMemory_point_timestamp(long memory_point_timestamp) {
                        this.memory_point_timestamp = memory_point_timestamp;
                    }

                    public float getMemory_point_velocity() {
                        return memory_point_velocity;
                    }

                    public void setMemory_point_velocity(float memory_point_velocity) {
                        this.memory_point_velocity = memory_point_velocity;
                    }
                }
            }
        }
    }
}
