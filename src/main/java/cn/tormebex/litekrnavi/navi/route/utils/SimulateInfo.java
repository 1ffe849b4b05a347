/*
 * Serializable holder for one simulated route segment in one of two shapes, chosen by constructor:
 * a walking leg given by its start and end points, or a bus leg given by its passed stations and
 * polyline. Fields not set by the chosen constructor stay null until a setter fills them.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import cn.tormebex.litekrnavi.navi.route.bean.LatLonPointInfo;
import cn.tormebex.litekrnavi.navi.search.bean.BusStationInfo;

import java.io.Serializable;
import java.util.List;

public class SimulateInfo implements Serializable {

    /**
     * Says which shape this object holds. The constructor sets it from its argument; it is not
     * inferred from which fields are filled.
     */
    private boolean isWalkOrBus;
    private LatLonPointInfo latLonPointWalkStart;
    private LatLonPointInfo latLonPointWalkEnd;
    private List<BusStationInfo> passStations;
    private List<LatLonPointInfo> polyline;

    public boolean isWalkOrBus() {
        return isWalkOrBus;
    }

    public void setWalkOrBus(boolean walkOrBus) {
        isWalkOrBus = walkOrBus;
    }

    public LatLonPointInfo getLatLonPointWalkStart() {
        return latLonPointWalkStart;
    }

    public void setLatLonPointWalkStart(LatLonPointInfo latLonPointWalkStart) {
        this.latLonPointWalkStart = latLonPointWalkStart;
    }

    public LatLonPointInfo getLatLonPointWalkEnd() {
        return latLonPointWalkEnd;
    }

    public void setLatLonPointWalkEnd(LatLonPointInfo latLonPointWalkEnd) {
        this.latLonPointWalkEnd = latLonPointWalkEnd;
    }

    public List<BusStationInfo> getPassStations() {
        return passStations;
    }

    public void setPassStations(List<BusStationInfo> passStations) {
        this.passStations = passStations;
    }

    public List<LatLonPointInfo> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPointInfo> polyline) {
        this.polyline = polyline;
    }

    /**
     * Walking shape: passStations and polyline are left null.
     */
    public SimulateInfo(boolean isWalkOrBus, LatLonPointInfo latLonPointWalkStart, LatLonPointInfo latLonPointWalkEnd) {
        this.isWalkOrBus = isWalkOrBus;
        this.latLonPointWalkStart = latLonPointWalkStart;
        this.latLonPointWalkEnd = latLonPointWalkEnd;
    }

    /**
     * Bus shape: the walk start and end points are left null.
     */
    public SimulateInfo(boolean isWalkOrBus, List<BusStationInfo> passStations, List<LatLonPointInfo> polyline) {
        this.isWalkOrBus = isWalkOrBus;
        this.passStations = passStations;
        this.polyline = polyline;
    }
}
