/*
 * Holds one region point: an ID, double coordinates, a Bluetooth flag, a name and a nullable
 * integer type. It has getters and setters, an all-fields constructor, an empty constructor and a
 * toString that prints every field.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

public class RegionDetailPoiResponse implements Serializable {

    /**
     * Declared public, so besides its getter and setter, any code can read or write it directly.
     */
    public String region_POI_ID;
    private double region_POI_longitude;
    private double region_POI_latitude;
    private boolean region_POI_bluetooth;
    private String region_POI_name;
    /**
     * Declared as Integer rather than int, so it is null until set, and unboxing a null result of
     * getRegion_POI_type into an int throws NullPointerException.
     */
    private Integer region_POI_type;

    public Integer getRegion_POI_type() {
        return region_POI_type;
    }

    public void setRegion_POI_type(Integer region_POI_type) {
        this.region_POI_type = region_POI_type;
    }

    public String getRegion_POI_ID() {
        return region_POI_ID;
    }

    public void setRegion_POI_ID(String region_POI_ID) {
        this.region_POI_ID = region_POI_ID;
    }

    public double getRegion_POI_longitude() {
        return region_POI_longitude;
    }

    public void setRegion_POI_longitude(double region_POI_longitude) {
        this.region_POI_longitude = region_POI_longitude;
    }

    public double getRegion_POI_latitude() {
        return region_POI_latitude;
    }

    public void setRegion_POI_latitude(double region_POI_latitude) {
        this.region_POI_latitude = region_POI_latitude;
    }

    public boolean isRegion_POI_bluetooth() {
        return region_POI_bluetooth;
    }

    public void setRegion_POI_bluetooth(boolean region_POI_bluetooth) {
        this.region_POI_bluetooth = region_POI_bluetooth;
    }

    public String getRegion_POI_name() {
        return region_POI_name;
    }

    public void setRegion_POI_name(String region_POI_name) {
        this.region_POI_name = region_POI_name;
    }

    /**
     * Takes arguments in the order ID, longitude, latitude, bluetooth, name, type. Longitude comes
     * before latitude, so swapping the two doubles compiles but stores the coordinates swapped.
     */
    public RegionDetailPoiResponse(String region_POI_ID, double region_POI_longitude, double region_POI_latitude, boolean region_POI_bluetooth, String region_POI_name, Integer region_POI_type) {
        this.region_POI_ID = region_POI_ID;
        this.region_POI_longitude = region_POI_longitude;
        this.region_POI_latitude = region_POI_latitude;
        this.region_POI_bluetooth = region_POI_bluetooth;
        this.region_POI_name = region_POI_name;
        this.region_POI_type = region_POI_type;
    }

    /**
     * Leaves the coordinates at 0.0, the flag false, and ID, name and type null.
     */
    public RegionDetailPoiResponse() {
    }

    @Override
    public String toString() {
        // Puts single quotes around ID and name and prints null for any unset object field. For
        // example, ID A with everything else unset prints
        // RegionDetailPoiResponse{region_POI_ID='A', region_POI_longitude=0.0,
        // region_POI_latitude=0.0, region_POI_bluetooth=false, region_POI_name='null',
        // region_POI_type=null}.
        return "RegionDetailPoiResponse{" +
                "region_POI_ID='" + region_POI_ID + '\'' +
                ", region_POI_longitude=" + region_POI_longitude +
                ", region_POI_latitude=" + region_POI_latitude +
                ", region_POI_bluetooth=" + region_POI_bluetooth +
                ", region_POI_name='" + region_POI_name + '\'' +
                ", region_POI_type=" + region_POI_type +
                '}';
    }
}
