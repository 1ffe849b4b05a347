/*
 * Serializable description of one plan entry, flagged by walkOrBus, holding walking detail
 * strings, a list of BusChildInfo entries and two LatLonPointInfo points. The constructors set
 * only the name, the flag and the bus list. The walk list and both points come only from setters.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import cn.tormebex.litekrnavi.navi.route.bean.LatLonPointInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class BusPlanInfo implements Serializable {
    private String name;
    /**
     * Nothing ties this flag to which detail list is filled, so readers should null-check
     * whichever list they use.
     */
    private boolean walkOrBus;
    private ArrayList<String> walkDetailList;
    private ArrayList<BusChildInfo> busDetailList;
    private LatLonPointInfo latLonPointStart;
    private LatLonPointInfo latLonPointSop;

    public LatLonPointInfo getLatLonPointStart() {
        return latLonPointStart;
    }

    public void setLatLonPointStart(LatLonPointInfo latLonPointStart) {
        this.latLonPointStart = latLonPointStart;
    }

    public LatLonPointInfo getLatLonPointSop() {
        return latLonPointSop;
    }

    public void setLatLonPointSop(LatLonPointInfo latLonPointSop) {
        this.latLonPointSop = latLonPointSop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isWalkOrBus() {
        return walkOrBus;
    }

    public void setWalkOrBus(boolean walkOrBus) {
        this.walkOrBus = walkOrBus;
    }

    public ArrayList<String> getWalkDetailList() {
        return walkDetailList;
    }

    public void setWalkDetailList(ArrayList<String> walkDetailList) {
        this.walkDetailList = walkDetailList;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this plan.
     */
    public ArrayList<BusChildInfo> getBusDetailList() {
        return busDetailList;
    }

    public void setBusDetailList(ArrayList<BusChildInfo> busDetailList) {
        this.busDetailList = busDetailList;
    }

    /**
     * Every field is null or false here, including both lists.
     */
    public BusPlanInfo(){}

    public BusPlanInfo(String name, boolean walkOrBus) {
        this.name = name;
        this.walkOrBus = walkOrBus;
    }

    public BusPlanInfo(boolean walkOrBus, ArrayList<BusChildInfo> busDetailList) {
        this.walkOrBus = walkOrBus;
        this.busDetailList = busDetailList;
    }

    public BusPlanInfo(String name, boolean walkOrBus, ArrayList<BusChildInfo> busDetailList) {
        this.name = name;
        this.walkOrBus = walkOrBus;
        this.busDetailList = busDetailList;
    }
}
