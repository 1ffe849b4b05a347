/*
 * Holds one point-of-interest result with the direction, distance, address and coordinates used to
 * describe it, plus a separate set of route-guidance fields (road names, icon type, remaining step
 * distance, region text). Callers pick whichever overloaded constructor matches the subset they
 * have and fill the rest through setters. Fields that no constructor or setter touched stay null,
 * or 0 for the int fields. toString reports only the POI fields, not the coordinates or the
 * guidance fields.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import com.amap.api.maps.model.LatLng;

/**
 * 寻找方向
 */
public class PoiInfoFind {

    /**
     * This initializer is always replaced, since every constructor assigns its poiString argument
     * here.
     */
    private String poiString = "";
    private String poiId;
    private Integer type;
    private String typeDes;
    /**
     * Keeps this empty default only for the three constructors that take no direction argument;
     * the others store whatever is passed, including null.
     */
    private String direction = "";
    private String poiAddress;
    /**
     * Boxed, so it is null when the object is built by a constructor without a distance; unboxing
     * getDistance() into an int would then throw NullPointerException.
     */
    private Integer distance;
    /**
     * The field shares its simple name with the imported LatLng type, so in assignments such as
     * LatLng = latLng the name means this field, while the accessors spell out the full type name.
     */
    private LatLng LatLng;


    public PoiInfoFind(String poiString, Integer type) {
        this.poiString = poiString;
        this.type = type;
    }

    public PoiInfoFind(String poiString, Integer type, LatLng latLng) {
        this.poiString = poiString;
        this.type = type;
        LatLng = latLng;
    }

    public PoiInfoFind(String poiString, Integer type, String direction, Integer distance) {
        this.poiString = poiString;
        this.type = type;
        this.direction = direction;
        this.distance = distance;
    }

    public PoiInfoFind(String poiString, Integer type, String direction, Integer distance, LatLng latLng) {
        this.poiString = poiString;
        this.type = type;
        this.direction = direction;
        this.distance = distance;
        LatLng = latLng;
    }

    public PoiInfoFind(String poiString, Integer type, String direction, Integer distance, LatLng latLng, String poiAddress) {
        this.poiString = poiString;
        this.type = type;
        this.direction = direction;
        this.distance = distance;
        LatLng = latLng;
        this.poiAddress = poiAddress;
    }

    public PoiInfoFind(String poiString, String poiId, Integer type, String typeDes, LatLng latLng) {
        this.poiString = poiString;
        this.poiId = poiId;
        this.type = type;
        this.typeDes = typeDes;
        LatLng = latLng;
    }

    public PoiInfoFind(String poiString, String poiId, Integer type, String typeDes, LatLng latLng, String direction) {
        this.poiString = poiString;
        this.poiId = poiId;
        this.type = type;
        this.typeDes = typeDes;
        LatLng = latLng;
        this.direction = direction;
    }

    /**
     * Sets every POI field except the coordinates, which stay null until setLatLng is called.
     */
    public PoiInfoFind(String poiString, String poiId, Integer type, String typeDes, String direction, String poiAddress, Integer distance) {
        this.poiString = poiString;
        this.poiId = poiId;
        this.type = type;
        this.typeDes = typeDes;
        this.direction = direction;
        this.poiAddress = poiAddress;
        this.distance = distance;
    }

    @Override
    public String toString() {
        // The coordinates and the guidance fields declared below are not part of this text.
        return "PoiInfoFind{" +
                "poiString='" + poiString + '\'' +
                ", poiId='" + poiId + '\'' +
                ", type=" + type +
                ", typeDes='" + typeDes + '\'' +
                ", direction='" + direction + '\'' +
                ", poiAddress='" + poiAddress + '\'' +
                ", distance=" + distance +
                '}';
    }


    /**
     * The guidance fields are set only through their setters; no constructor assigns them.
     */
    private String nextRoadName;
    private String currentRoadName;
    private int iconType;
    /**
     * Like iconType, this stays 0 until set, because a primitive cannot be null.
     */
    private int curStepRetainDistance;
    private String regionDescription;

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public String getRegionDescription() {
        return regionDescription;
    }

    public void setRegionDescription(String regionDescription) {
        this.regionDescription = regionDescription;
    }

    public com.amap.api.maps.model.LatLng getLatLng() {
        return LatLng;
    }

    public void setLatLng(com.amap.api.maps.model.LatLng latLng) {
        LatLng = latLng;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getPoiString() {
        return poiString;
    }

    public void setPoiString(String poiString) {
        this.poiString = poiString;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

}
