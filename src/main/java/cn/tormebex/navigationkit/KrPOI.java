/*
 * Holds a point's id, name and coordinates, with id and name empty by default; copy and latLng
 * pass them on as a new KrPOI or KrLatLng.
 */
package cn.tormebex.navigationkit;

/**
 * A point of a route or of a park's road graph.
 */
public class KrPOI {
    public String id = "";
    public String name = "";
    public double latitude;
    public double longitude;

    public KrPOI() {
    }

    public KrPOI(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    KrPOI copy() {
        KrPOI poi = new KrPOI(latitude, longitude);
        poi.id = id;
        poi.name = name;
        return poi;
    }

    KrLatLng latLng() {
        return new KrLatLng(latitude, longitude);
    }
}
