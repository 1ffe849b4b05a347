/*
 * Carries a navigation coordinate with a POI text, an int type and a road angle string. Instances
 * are filled either through the four-argument constructor or field by field with the setters after
 * the no-arg constructor, which leaves the fields null or 0.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import com.amap.api.navi.model.NaviLatLng;

public class NaviLatLngSpeakInfo {
    private NaviLatLng naviLatLng;
    private String poiString;
    private int type;
    private String road_angle_string;

    public NaviLatLngSpeakInfo() {
    }

    public NaviLatLng getNaviLatLng() {
        return naviLatLng;
    }

    public void setNaviLatLng(NaviLatLng naviLatLng) {
        this.naviLatLng = naviLatLng;
    }

    public String getRoad_angle_string() {
        return road_angle_string;
    }

    public void setRoad_angle_string(String road_angle_string) {
        this.road_angle_string = road_angle_string;
    }

    public String getPoiString() {
        return poiString;
    }

    public void setPoiString(String poiString) {
        this.poiString = poiString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NaviLatLngSpeakInfo(NaviLatLng naviLatLng, String poiString, int type, String road_angle_string) {
        this.naviLatLng = naviLatLng;
        this.poiString = poiString;
        this.type = type;
        this.road_angle_string = road_angle_string;
    }

    @Override
    public String toString() {
        // Latitude and longitude come directly from naviLatLng and are separated by a single
        // apostrophe, so naviLatLng must be non-null before toString is called.
        return "NaviLatLngSpeakInfo{" +
                "naviLatLng=" + naviLatLng.getLatitude() +"'"+naviLatLng.getLongitude()+
                ", poiString='" + poiString + '\'' +
                ", type=" + type+
                ", road_angle_string='" + road_angle_string + '\'' +
                '}';
    }
}
