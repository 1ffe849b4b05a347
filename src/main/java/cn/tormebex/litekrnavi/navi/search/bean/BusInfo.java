/*
 * Serializable record of one bus line: its id and name, fare and trip distance, plus the first and
 * last bus times kept as plain strings. Three constructors build either the full record, only the
 * times, or everything except the times. Any field a constructor does not take stays at its Java
 * default.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import java.io.Serializable;

public class BusInfo implements Serializable {
    private String busLineId;       // 线路id

    private String busLineName;     // 线路名称

    private float basicPrice;       // 票价

    private float distance;         // 行程距离

    /**
     * Both times are stored as text rather than parsed values, so no format is checked when they
     * are set.
     */
    private String firstBusTimeStr;

    private String lastBusTimeStr;

    public BusInfo(String busLineId, String busLineName, float basicPrice, float distance, String firstBusTimeStr, String lastBusTimeStr) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.basicPrice = basicPrice;
        this.distance = distance;
        this.firstBusTimeStr = firstBusTimeStr;
        this.lastBusTimeStr = lastBusTimeStr;
    }

    /**
     * Builds a times-only record: id and name stay null while price and distance stay 0, so a
     * reader cannot tell a zero fare from an unset one.
     */
    public BusInfo(String firstBusTimeStr, String lastBusTimeStr) {
        this.firstBusTimeStr = firstBusTimeStr;
        this.lastBusTimeStr = lastBusTimeStr;
    }

    /**
     * Both time strings stay null here, so code displaying them must handle that case.
     */
    public BusInfo(String busLineId, String busLineName, float basicPrice, float distance) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.basicPrice = basicPrice;
        this.distance = distance;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(String busLineId) {
        this.busLineId = busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public float getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(float basicPrice) {
        this.basicPrice = basicPrice;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getFirstBusTimeStr() {
        return firstBusTimeStr;
    }

    public void setFirstBusTimeStr(String firstBusTimeStr) {
        this.firstBusTimeStr = firstBusTimeStr;
    }

    public String getLastBusTimeStr() {
        return lastBusTimeStr;
    }

    public void setLastBusTimeStr(String lastBusTimeStr) {
        this.lastBusTimeStr = lastBusTimeStr;
    }
}
