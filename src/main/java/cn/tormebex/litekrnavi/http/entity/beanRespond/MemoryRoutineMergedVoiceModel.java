/*
 * Gson fills status, msg and a data object whose memory_routine_voice list holds one
 * MemoryRoutineVoiceBean per entry. Both data and the list are null when their keys are absent, so
 * check each before use.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.util.List;

/**
 * The voice marks of a memory route.
 */
public class MemoryRoutineMergedVoiceModel {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MemoryRoutineVoiceBean> memory_routine_voice;

        public List<MemoryRoutineVoiceBean> getMemory_routine_voice() {
            return memory_routine_voice;
        }
    }
}
