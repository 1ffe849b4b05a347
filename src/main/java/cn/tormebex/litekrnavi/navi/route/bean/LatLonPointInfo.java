package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;

/**
 * A latitude/longitude pair that can travel in an Intent (SimulateInfo keeps lists of them).
 */
public class LatLonPointInfo implements Serializable {

    private double latitude;
    private double longitude;

    public LatLonPointInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
