/*
 * Carries a navigation coordinate together with an int type and a road angle string. Values come
 * from the three-argument constructor or the setters, and the no-arg constructor leaves every
 * field at its default.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import com.amap.api.navi.model.NaviLatLng;

public class NaviLatLngSearchInfo {
    private NaviLatLng naviLatLng;
    private int type;
    private String road_angle_string;

    public String getRoad_angle_string() {
        return road_angle_string;
    }

    public void setRoad_angle_string(String road_angle_string) {
        this.road_angle_string = road_angle_string;
    }

    public NaviLatLng getNaviLatLng() {
        return naviLatLng;
    }

    public void setNaviLatLng(NaviLatLng naviLatLng) {
        this.naviLatLng = naviLatLng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NaviLatLngSearchInfo(NaviLatLng naviLatLng, int type, String road_angle_string) {
        this.naviLatLng = naviLatLng;
        this.type = type;
        this.road_angle_string = road_angle_string;
    }

    public NaviLatLngSearchInfo() {
    }

    @Override
    public String toString() {
        // Reads latitude and longitude straight from naviLatLng, so an instance whose point was
        // never set throws NullPointerException here; the two values are separated by two spaces.
        return "NaviLatLngSearchInfo{" +
                "naviLatLng=" + naviLatLng.getLatitude() +"  "+naviLatLng.getLongitude()+
                ", type=" + type +
                ", road_angle_string='" + road_angle_string + '\'' +
                '}';
    }
}
