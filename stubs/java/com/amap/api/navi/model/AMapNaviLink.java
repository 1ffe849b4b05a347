// Stand-in for AMap's AMapNaviLink (AMap navigation SDK, not served here): a straight piece of a step, from
// crossing to crossing; it has traffic lights when the crossing at its end has.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviLink {
    private final List<NaviLatLng> coords;
    private final int length;
    private final String roadName;
    private final boolean trafficLights;

    public AMapNaviLink(List<NaviLatLng> coords, int length, String roadName, boolean trafficLights) {
        this.coords = coords;
        this.length = length;
        this.roadName = roadName;
        this.trafficLights = trafficLights;
    }

    public List<NaviLatLng> getCoords() { return coords; }
    /** Metres. */
    public int getLength() { return length; }
    public String getRoadName() { return roadName; }
    /** Footway class; the stand-in's links are all ordinary (10). */
    public int getRoadClass() { return 10; }
    public int getRoadType() { return 0; }
    public boolean getTrafficLights() { return trafficLights; }
}
