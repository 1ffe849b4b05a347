// Stand-in for AMap's BusStationItem (AMap search SDK, not served here): a bus stop and its lines.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's BusStationItem, which is Parcelable, this stop cannot be written to a Parcel or
 * Bundle.
 */
public class BusStationItem {
    private final String busStationId;
    private final String busStationName;
    private final LatLonPoint latLonPoint;
    private final List<BusLineItem> busLineItems = new ArrayList<>();

    public BusStationItem(String busStationId, String busStationName, LatLonPoint latLonPoint) {
        this.busStationId = busStationId;
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    public String getBusStationId() { return busStationId; }
    public String getBusStationName() { return busStationName; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public List<BusLineItem> getBusLineItems() { return busLineItems; }

    @Override
    public String toString() {
        return busStationName;
    }
}
