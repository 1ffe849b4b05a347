// Stand-in for AMap's BusLineItem (AMap search SDK, not served here): one direction of a bus line.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unlike the SDK's BusLineItem, which is Parcelable, this item cannot be written to a Parcel or
 * passed as an Intent extra.
 */
public class BusLineItem {
    private String busLineId = "";
    private String busLineName = "";
    private String cityCode = "";
    private float basicPrice;
    private float distance;
    private Date firstBusTime;
    private Date lastBusTime;
    private List<BusStationItem> busStations = new ArrayList<>();
    private List<LatLonPoint> directionsCoordinates = new ArrayList<>();

    public String getBusLineId() { return busLineId; }
    public void setBusLineId(String busLineId) { this.busLineId = busLineId; }
    /** For example "K1路(A站--B站)". */
    public String getBusLineName() { return busLineName; }
    public void setBusLineName(String busLineName) { this.busLineName = busLineName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public float getBasicPrice() { return basicPrice; }
    public void setBasicPrice(float basicPrice) { this.basicPrice = basicPrice; }
    /** Length of the whole line in metres. */
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public Date getFirstBusTime() { return firstBusTime; }
    public void setFirstBusTime(Date firstBusTime) { this.firstBusTime = firstBusTime; }
    public Date getLastBusTime() { return lastBusTime; }
    public void setLastBusTime(Date lastBusTime) { this.lastBusTime = lastBusTime; }
    public List<BusStationItem> getBusStations() { return busStations; }
    public void setBusStations(List<BusStationItem> busStations) { this.busStations = busStations; }
    public List<LatLonPoint> getDirectionsCoordinates() { return directionsCoordinates; }
    public void setDirectionsCoordinates(List<LatLonPoint> c) { directionsCoordinates = c; }

    @Override
    public String toString() {
        return busLineName;
    }
}
