/* Stand-in for Baidu's map SDK my-location layer style (com.baidu.mapapi.map.MyLocationConfiguration). */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    /**
     * Only NORMAL here; Baidu's enum also has FOLLOWING and COMPASS.
     */
    public enum LocationMode {NORMAL}

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
