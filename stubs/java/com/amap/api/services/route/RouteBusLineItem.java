// Stand-in for AMap's RouteBusLineItem (AMap search SDK, not served here): the ride of a bus step.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    private BusStationItem departureBusStation;
    private BusStationItem arrivalBusStation;
    private List<BusStationItem> passStations = new ArrayList<>();
    private List<LatLonPoint> polyline = new ArrayList<>();
    private float duration;

    public BusStationItem getDepartureBusStation() { return departureBusStation; }
    public void setDepartureBusStation(BusStationItem s) { departureBusStation = s; }
    public BusStationItem getArrivalBusStation() { return arrivalBusStation; }
    public void setArrivalBusStation(BusStationItem s) { arrivalBusStation = s; }
    /** The stops ridden past, between boarding and alighting. */
    public List<BusStationItem> getPassStations() { return passStations; }
    public void setPassStations(List<BusStationItem> passStations) { this.passStations = passStations; }
    public int getPassStationNum() { return passStations.size(); }
    public List<LatLonPoint> getPolyline() { return polyline; }
    public void setPolyline(List<LatLonPoint> polyline) { this.polyline = polyline; }
    /** Seconds. */
    public float getDuration() { return duration; }
    public void setDuration(float duration) { this.duration = duration; }
}
