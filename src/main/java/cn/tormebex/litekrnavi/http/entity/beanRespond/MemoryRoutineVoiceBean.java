/*
 * Holds one memory point for a route: a latitude, a longitude and a voice text, as in the sample
 * below. It can be filled through the three-argument constructor or created empty and filled
 * through setters.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * 路线记忆页面voice参数类
 */
public class MemoryRoutineVoiceBean implements Serializable {

    /**
     * Leaves both coordinates at 0.0 and the voice name null until setters run.
     */
    public MemoryRoutineVoiceBean() {
    }

    /**
     * Takes arguments in the order latitude, voice name, longitude. Passing the two doubles the
     * other way round still compiles but swaps the coordinates, for example latitude 120.379009
     * and longitude 37.622434.
     */
    public MemoryRoutineVoiceBean(double memory_point_latitude, String memory_point_voice_name, double memory_point_longitude) {
        this.memory_point_latitude = memory_point_latitude;
        this.memory_point_voice_name = memory_point_voice_name;
        this.memory_point_longitude = memory_point_longitude;
    }

    /**
     * memory_point_latitude : 37.622434
     * memory_point_voice_name : 路线的记忆点语音描述3
     * memory_point_longitude : 120.379009
     */

    private double memory_point_latitude;
    private String memory_point_voice_name;
    private double memory_point_longitude;

    public double getMemory_point_latitude() {
        return memory_point_latitude;
    }

    public void setMemory_point_latitude(double memory_point_latitude) {
        this.memory_point_latitude = memory_point_latitude;
    }

    public String getMemory_point_voice_name() {
        return memory_point_voice_name;
    }

    public void setMemory_point_voice_name(String memory_point_voice_name) {
        this.memory_point_voice_name = memory_point_voice_name;
    }

    public double getMemory_point_longitude() {
        return memory_point_longitude;
    }

    public void setMemory_point_longitude(double memory_point_longitude) {
        this.memory_point_longitude = memory_point_longitude;
    }
}
