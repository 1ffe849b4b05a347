/*
 * Serializable pairing of a stop name with its LatLonPointInfo position, the element type of
 * BusChildInfo's passStations list.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import cn.tormebex.litekrnavi.navi.route.bean.LatLonPointInfo;

import java.io.Serializable;

public class BusStationInfo implements Serializable {
    private String busStationName;
    private LatLonPointInfo latLonPoint;

    /**
     * Both fields start null until they are set.
     */
    public BusStationInfo(){}

    public BusStationInfo(String busStationName, LatLonPointInfo latLonPoint) {
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public void setBusStationName(String busStationName) {
        this.busStationName = busStationName;
    }

    public LatLonPointInfo getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPointInfo latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    /**
     * Builds a debug string from the name and the point's own toString. String concatenation
     * prints a missing name or point as null.
     */
    @Override
    public String toString() {
        return "BusStationInfo{" +
                "busStationName='" + busStationName + '\'' +
                ", latLonPoint=" + latLonPoint +
                '}';
    }
}
