/*
 * A serializable container for one remembered routine: a name, a float distance, and two lists of
 * position samples of the same element type. One list is reached through the Tracs accessors and
 * the other through the Truns accessors. The lists are not linked in any way: each is read and set
 * on its own.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;
import java.util.ArrayList;

public class MemoryRoutineErrorDataInfo implements Serializable {
    private String memory_routine_name;
    private float memory_routine_distance;
    /**
     * ArrayList and MemoryRoutineTaceOrTurnsInfo are both Serializable, so these lists are written
     * out with the object. Both stay null until their setters run, because the only constructor
     * does not create them.
     */
    private ArrayList<MemoryRoutineTaceOrTurnsInfo> MemoryRoutineDetailInfosTracs;
    private ArrayList<MemoryRoutineTaceOrTurnsInfo> MemoryRoutineDetailInfosTruns;

    public MemoryRoutineErrorDataInfo() {

    }

    public String getMemory_routine_name() {
        return memory_routine_name;
    }

    public void setMemory_routine_name(String memory_routine_name) {
        this.memory_routine_name = memory_routine_name;
    }

    public float getMemory_routine_distance() {
        return memory_routine_distance;
    }

    public void setMemory_routine_distance(float memory_routine_distance) {
        this.memory_routine_distance = memory_routine_distance;
    }

    public ArrayList<MemoryRoutineTaceOrTurnsInfo> getMemoryRoutineDetailInfosTracs() {
        return MemoryRoutineDetailInfosTracs;
    }

    /**
     * The parameter differs from the field only by its first letter's case, so the assignment
     * reaches the field. Renaming the parameter to match the field would turn this into a
     * self-assignment. The list reference is stored as given, so later changes the caller makes to
     * the list show up here.
     */
    public void setMemoryRoutineDetailInfosTracs(ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTracs) {
        MemoryRoutineDetailInfosTracs = memoryRoutineDetailInfosTracs;
    }

    public ArrayList<MemoryRoutineTaceOrTurnsInfo> getMemoryRoutineDetailInfosTruns() {
        return MemoryRoutineDetailInfosTruns;
    }

    public void setMemoryRoutineDetailInfosTruns(ArrayList<MemoryRoutineTaceOrTurnsInfo> memoryRoutineDetailInfosTruns) {
        MemoryRoutineDetailInfosTruns = memoryRoutineDetailInfosTruns;
    }
}
