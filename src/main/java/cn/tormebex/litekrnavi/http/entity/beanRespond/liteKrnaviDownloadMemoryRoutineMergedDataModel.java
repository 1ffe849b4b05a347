/*
 * Maps a paged server reply whose data is a flat list of memory points. The outer object carries
 * status, message, three int counters named for paging and a DataBean; DataBean holds the list;
 * each MemoryRoutineBean is one point with id, name, coordinates, distance, angle, an int type, an
 * action string and a shake flag. Every level implements Serializable, so a whole reply can go
 * through Java serialization as long as the List implementation in use is serializable too.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;
import java.util.List;

public class liteKrnaviDownloadMemoryRoutineMergedDataModel implements Serializable {

    /**
     * Unlike the collect-route reply, this class has no toString, so logging it prints only the
     * class name and hash code.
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

    public static class DataBean implements Serializable {
        /**
         * Null when the reply has no memory_routine entry, so an empty list and an absent one are
         * different cases for callers.
         */
        private List<MemoryRoutineBean> memory_routine;

        public List<MemoryRoutineBean> getMemory_routine() {
            return memory_routine;
        }

        public void setMemory_routine(List<MemoryRoutineBean> memory_routine) {
            this.memory_routine = memory_routine;
        }

        /**
         * Field names and accessor names match here, so the bean property names equal the
         * memory_point_* field names.
         */
        public static class MemoryRoutineBean implements Serializable {

            /**
             * The setters store any double, including negative values or NaN; no unit or range
             * check is applied.
             */
            private double memory_point_distance;
            private double memory_point_angle;
            private double memory_point_latitude;
            /**
             * Primitive int type defaults to 0 when missing, so 0 cannot be told apart from an
             * unset type.
             */
            private int memory_point_type;
            private String memory_point_action;
            private boolean memory_point_shake;//标记此点是否是震动点
            private String memory_point_name;
            /**
             * Declared after name and apart from latitude; field order has no effect on the
             * accessors or on mapping by name.
             */
            private double memory_point_longitude;
            /**
             * The point id is a String, unlike the int region ids, and stays null if the reply
             * omits it.
             */
            private String memory_point_id;

            public double getMemory_point_distance() {
                return memory_point_distance;
            }

            public void setMemory_point_distance(double memory_point_distance) {
                this.memory_point_distance = memory_point_distance;
            }

            public double getMemory_point_angle() {
                return memory_point_angle;
            }

            public void setMemory_point_angle(double memory_point_angle) {
                this.memory_point_angle = memory_point_angle;
            }

            public int getMemory_point_type() {
                return memory_point_type;
            }

            public void setMemory_point_type(int memory_point_type) {
                this.memory_point_type = memory_point_type;
            }

            public String getMemory_point_action() {
                return memory_point_action;
            }

            public void setMemory_point_action(String memory_point_action) {
                this.memory_point_action = memory_point_action;
            }

            public boolean isMemory_point_shake() {
                return memory_point_shake;
            }

            public void setMemory_point_shake(boolean memory_point_shake) {
                this.memory_point_shake = memory_point_shake;
            }

            public double getMemory_point_latitude() {
                return memory_point_latitude;
            }

            public void setMemory_point_latitude(double memory_point_latitude) {
                this.memory_point_latitude = memory_point_latitude;
            }

            public double getMemory_point_longitude() {
                return memory_point_longitude;
            }

            public void setMemory_point_longitude(double memory_point_longitude) {
                this.memory_point_longitude = memory_point_longitude;
            }

            public String getMemory_point_name() {
                return memory_point_name;
            }

            public void setMemory_point_name(String memory_point_name) {
                this.memory_point_name = memory_point_name;
            }

            public String getMemory_point_id() {
                return memory_point_id;
            }

            public void setMemory_point_id(String memory_point_id) {
                this.memory_point_id = memory_point_id;
            }
        }
    }
}
