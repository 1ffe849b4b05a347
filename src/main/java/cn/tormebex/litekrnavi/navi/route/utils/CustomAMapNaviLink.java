/*
 * Mutable route point with public fields, shared between the route-splitting and segment-building
 * code. Road data copied from a navigation link (coordinates, road class, type, name, traffic
 * lights, step icon) is set when the point is created. Index id, name, turn action, bearing and
 * distance to the next point are written later by CustomNaviLinkJniGpsData. The constructors
 * differ only in which fields they fill, and every field not passed keeps its Java default of
 * null, 0 or false.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import java.io.Serializable;

public class CustomAMapNaviLink implements Serializable {
    // 是否在其附器可播报
    public boolean isReaded;

    /**
     * Set only by the constructor that takes sceneNumber; 0 otherwise.
     */
    public int sceneNumber;


    // 自定义添加
    // 是否是终点(1:不是;2:附注播报和其他状况;0:是)
    public int poiTarget;
    /**
     * Holds a four-digit zero-padded list index once getKrRouteSegments or
     * KrRouteSegment2LinkPoint runs, or the region POI id when built from POI responses.
     */
    public String id;
    public String name;
    public int poiType;
    /**
     * Bearing and straight-line distance in metres to the following point, written by the segment
     * builders; the last point of a list gets 0 for both.
     */
    public float angle;
    public float length;
    public String poiAction;


    // 导航原有属性
    public double poiLat, poiLng;
    /**
     * Copied from the link's road class; the start and end markers built while splitting a path
     * use 100 here and in linkRoadType.
     */
    public int LinkRoadClass;
    public int linkRoadType;
    public String linkRoadName;
    /**
     * True only on the last coordinate of a link that reports traffic lights; every other
     * coordinate of that link gets false.
     */
    public boolean linkTrafficLights;
    /**
     * Receives the step's icon type on the last coordinate of each step and stays 0 on all other
     * coordinates.
     */
    public int iconType;






    /**
     * The only constructor that also takes an id; name, angle, length and sceneNumber stay at
     * their defaults.
     */
    public CustomAMapNaviLink(String id,int poiType,String poiAction,double poiLat, double poiLng, int linkRoadClass, int linkRoadType, String linkRoadName, boolean linkTrafficLights, int poiTarget) {
        this.id = id;
        this.poiType = poiType;
        this.poiAction = poiAction;
        this.poiLat = poiLat;
        this.poiLng = poiLng;
        LinkRoadClass = linkRoadClass;
        this.linkRoadType = linkRoadType;
        this.linkRoadName = linkRoadName;
        this.linkTrafficLights = linkTrafficLights;
        this.poiTarget = poiTarget;
    }

    /**
     * Leaves id and name null, so those must be filled later, as getKrRouteSegments does.
     */
    public CustomAMapNaviLink(int poiType,String poiAction,double poiLat, double poiLng, int linkRoadClass, int linkRoadType, String linkRoadName, boolean linkTrafficLights, int poiTarget) {
        this.poiType = poiType;
        this.poiAction = poiAction;
        this.poiLat = poiLat;
        this.poiLng = poiLng;
        LinkRoadClass = linkRoadClass;
        this.linkRoadType = linkRoadType;
        this.linkRoadName = linkRoadName;
        this.linkTrafficLights = linkTrafficLights;
        this.poiTarget = poiTarget;
    }


    /**
     * Used for the start and end markers, which need a readable name ("起点" or "终点").
     */
    public CustomAMapNaviLink(int poiType,String poiAction,double poiLat, double poiLng, int linkRoadClass, int linkRoadType, String linkRoadName, boolean linkTrafficLights, int poiTarget,String name) {
        this.poiType = poiType;
        this.poiAction = poiAction;
        this.poiLat = poiLat;
        this.poiLng = poiLng;
        LinkRoadClass = linkRoadClass;
        this.linkRoadType = linkRoadType;
        this.linkRoadName = linkRoadName;
        this.linkTrafficLights = linkTrafficLights;
        this.poiTarget = poiTarget;
        this.name = name;
    }

    public CustomAMapNaviLink(int poiType,String poiAction,double poiLat, double poiLng, int linkRoadClass, int linkRoadType, String linkRoadName, boolean linkTrafficLights, int poiTarget,int sceneNumber) {
        this.poiType = poiType;
        this.poiAction = poiAction;
        this.poiLat = poiLat;
        this.poiLng = poiLng;
        LinkRoadClass = linkRoadClass;
        this.linkRoadType = linkRoadType;
        this.linkRoadName = linkRoadName;
        this.linkTrafficLights = linkTrafficLights;
        this.poiTarget = poiTarget;
        this.sceneNumber = sceneNumber;
    }



    /**
     * Used where every field is assigned directly, such as the conversions from segments or region
     * POIs.
     */
    public CustomAMapNaviLink() {
    }

    /**
     * Argument order differs from the other constructors; road class, road type and sceneNumber
     * are not set and stay 0.
     */
    public CustomAMapNaviLink(boolean linkTrafficLights, int poiTarget, String id, String name, int poiType, float angle, float length, String poiAction, double poiLat, double poiLng, String linkRoadName) {
        this.linkTrafficLights = linkTrafficLights;
        this.poiTarget = poiTarget;
        this.id = id;
        this.name = name;
        this.poiType = poiType;
        this.angle = angle;
        this.length = length;
        this.poiAction = poiAction;
        this.poiLat = poiLat;
        this.poiLng = poiLng;
        this.linkRoadName = linkRoadName;

    }

    @Override
    public String toString() {
        // Prints every field, including isReaded and sceneNumber, for logging a point's full
        // state.
        return "CustomAMapNaviLink{" +
                ", iconType=" + iconType +
                "linkTrafficLights=" + linkTrafficLights +
                ", poiTarget=" + poiTarget +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", poiType=" + poiType +
                ", angle=" + angle +
                ", length=" + length +
                ", poiAction='" + poiAction + '\'' +
                ", poiLat=" + poiLat +
                ", poiLng=" + poiLng +
                ", LinkRoadClass=" + LinkRoadClass +
                ", linkRoadType=" + linkRoadType +
                ", linkRoadName='" + linkRoadName + '\'' +
                ", sceneNumber=" + sceneNumber +
                ", isReaded="+ isReaded +
                '}';
    }
}
