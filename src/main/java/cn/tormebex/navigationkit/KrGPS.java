package cn.tormebex.navigationkit;

/**
 * One sample of a walk. For a GPS fix: position, time, accuracy (metres). For a PDR sample from the
 * glasses: time, course (walking heading, degrees clockwise from north) and velocity (walking speed,
 * m/s); its position is not used. timeStamp is in milliseconds, on the same base for both kinds.
 */
public class KrGPS {
    public KrLatLng latLng = new KrLatLng(0, 0);
    public long timeStamp;
    public float accuracy;
    public float course;
    public float velocity;

    public KrGPS() {
    }

    public KrGPS(double latitude, double longitude, long timeStamp) {
        this.latLng = new KrLatLng(latitude, longitude);
        this.timeStamp = timeStamp;
    }
}
