/*
 * A serializable pair of a long delta_time and a record_name. Both are set through the only
 * constructor and can be changed with the setters.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;

public class RecordVoice implements Serializable {
    private long delta_time;
    private String record_name;

    public RecordVoice(long delta_time, String record_name) {
        this.delta_time = delta_time;
        this.record_name = record_name;
    }

    public long getDelta_time() {
        return delta_time;
    }

    public void setDelta_time(long delta_time) {
        this.delta_time = delta_time;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }
}
