/*
 * A serializable position sample: latitude, longitude, course, velocity and accuracy as float, and
 * a timestamp as long. Instances are built only through the full constructor, because no no-arg
 * constructor exists. Every field can be replaced afterwards through its setter.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;

public class MemoryRoutineTaceOrTurnsInfo implements Serializable {
    /**
     * Float storage rounds coordinates to about seven significant digits. For a latitude between
     * 32 and 64 the float step is 2^-18 degree, roughly 0.4 m.
     */
    private float memory_point_latitude;
    private float memory_point_longitude;
    private float memory_point_course;
    private float memory_point_velocity;
    private float memory_point_accuracy;
    private long memory_point_timestamp;

    /**
     * The order is latitude, then longitude, then course, velocity and accuracy. This is the
     * reverse of MemoryRoutineDetailInfo's coordinate order. The first five arguments are all
     * float, so a misordered call compiles without complaint.
     */
    public MemoryRoutineTaceOrTurnsInfo(float memory_point_latitude, float memory_point_longitude, float memory_point_course, float memory_point_velocity, float memory_point_accuracy, long memory_point_timestamp) {
        this.memory_point_latitude = memory_point_latitude;
        this.memory_point_longitude = memory_point_longitude;
        this.memory_point_course = memory_point_course;
        this.memory_point_velocity = memory_point_velocity;
        this.memory_point_accuracy = memory_point_accuracy;
        this.memory_point_timestamp = memory_point_timestamp;
    }

    public float getMemory_point_latitude() {
        return memory_point_latitude;
    }

    public void setMemory_point_latitude(float memory_point_latitude) {
        this.memory_point_latitude = memory_point_latitude;
    }

    public float getMemory_point_longitude() {
        return memory_point_longitude;
    }

    public void setMemory_point_longitude(float memory_point_longitude) {
        this.memory_point_longitude = memory_point_longitude;
    }

    public float getMemory_point_course() {
        return memory_point_course;
    }

    public void setMemory_point_course(float memory_point_course) {
        this.memory_point_course = memory_point_course;
    }

    public float getMemory_point_velocity() {
        return memory_point_velocity;
    }

    public void setMemory_point_velocity(float memory_point_velocity) {
        this.memory_point_velocity = memory_point_velocity;
    }

    public float getMemory_point_accuracy() {
        return memory_point_accuracy;
    }

    public void setMemory_point_accuracy(float memory_point_accuracy) {
        this.memory_point_accuracy = memory_point_accuracy;
    }

    public long getMemory_point_timestamp() {
        return memory_point_timestamp;
    }

    public void setMemory_point_timestamp(long memory_point_timestamp) {
        this.memory_point_timestamp = memory_point_timestamp;
    }
}
