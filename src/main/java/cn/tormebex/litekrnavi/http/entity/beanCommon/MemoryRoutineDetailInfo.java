/*
 * A serializable record for one point on a remembered route. It holds an id and name, float
 * coordinates, a shake flag, an action string, an int type, an angle and a distance. It can be
 * filled in one step through the full constructor, or step by step through the setters after the
 * no-arg constructor.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;

public class MemoryRoutineDetailInfo implements Serializable {
    private String memory_point_id;
    private String memory_point_name;
    /**
     * Coordinates are float, which keeps about seven significant digits. For a longitude between
     * 64 and 128 the step between floats is 2^-17 degree, about 0.0000076 degree or roughly 0.85 m
     * at the equator. Finer input is rounded.
     */
    private float memory_point_longitude;
    private float memory_point_latitude;
    private boolean memory_point_shake;
    private String memory_point_action;
    private int memory_point_type;
    private float memory_point_angle;
    private float memory_point_distance;

    /**
     * The arguments take longitude before latitude, which is the reverse of
     * MemoryRoutineTaceOrTurnsInfo. Both are float, so swapping them still compiles and quietly
     * moves the point.
     */
    public MemoryRoutineDetailInfo(String memory_point_id, String memory_point_name, float memory_point_longitude, float memory_point_latitude, boolean memory_point_shake, String memory_point_action, int memory_point_type, float memory_point_angle, float memory_point_distance) {
        this.memory_point_id = memory_point_id;
        this.memory_point_name = memory_point_name;
        this.memory_point_longitude = memory_point_longitude;
        this.memory_point_latitude = memory_point_latitude;
        this.memory_point_shake = memory_point_shake;
        this.memory_point_action = memory_point_action;
        this.memory_point_type = memory_point_type;
        this.memory_point_angle = memory_point_angle;
        this.memory_point_distance = memory_point_distance;
    }

    /**
     * Leaves the strings null, the numbers 0 and shake false until the setters run.
     */
    public MemoryRoutineDetailInfo() {
    }

    public String getMemory_point_id() {
        return memory_point_id;
    }

    public void setMemory_point_id(String memory_point_id) {
        this.memory_point_id = memory_point_id;
    }

    public String getMemory_point_name() {
        return memory_point_name;
    }

    public void setMemory_point_name(String memory_point_name) {
        this.memory_point_name = memory_point_name;
    }

    public float getMemory_point_longitude() {
        return memory_point_longitude;
    }

    public void setMemory_point_longitude(float memory_point_longitude) {
        this.memory_point_longitude = memory_point_longitude;
    }

    public float getMemory_point_latitude() {
        return memory_point_latitude;
    }

    public void setMemory_point_latitude(float memory_point_latitude) {
        this.memory_point_latitude = memory_point_latitude;
    }

    public boolean isMemory_point_shake() {
        return memory_point_shake;
    }

    public void setMemory_point_shake(boolean memory_point_shake) {
        this.memory_point_shake = memory_point_shake;
    }

    public String getMemory_point_action() {
        return memory_point_action;
    }

    public void setMemory_point_action(String memory_point_action) {
        this.memory_point_action = memory_point_action;
    }

    /**
     * The int field is widened to float on return, so a type of 3 comes back as 3.0f. The setter
     * takes int, so a value read here must be cast back before it is stored again.
     */
    public float getMemory_point_type() {
        return memory_point_type;
    }

    public void setMemory_point_type(int memory_point_type) {
        this.memory_point_type = memory_point_type;
    }

    public float getMemory_point_angle() {
        return memory_point_angle;
    }

    public void setMemory_point_angle(float memory_point_angle) {
        this.memory_point_angle = memory_point_angle;
    }

    public float getMemory_point_distance() {
        return memory_point_distance;
    }

    public void setMemory_point_distance(float memory_point_distance) {
        this.memory_point_distance = memory_point_distance;
    }
}
