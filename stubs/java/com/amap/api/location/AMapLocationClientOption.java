// Stand-in for AMap's AMapLocationClientOption (AMap location SDK, not served here).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private long interval = 2000;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    /**
     * Only stored; the stub client never reads it, unlike AMap, where this mode chooses between
     * network and GPS positioning.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    /** Milliseconds between fixes. */
    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public long getInterval() { return interval; }
    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    /** One fix only (the freshest), like setOnceLocation. */
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLocationLatest = b; return this; }
    public boolean isOnceLocationLatest() { return onceLocationLatest; }
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationMode getLocationMode() { return locationMode; }
}
