/*
 * Describes one point of a region: id, name, description, float coordinates, three boolean flags
 * and an optional route id. Three constructors fill different subsets, so which flags and whether
 * routeId is set depends on the constructor a caller picked. Fields a constructor leaves out keep
 * Java defaults, false for the booleans and null for routeId. Setters let code fill or change any
 * field afterwards, and toString lists every field for logging.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * 展示某个区域详情的地点数据
 */
public class RegionDetailSceneResponse implements Serializable {

    //Region链接
    private String region_POI_ID;
    /**
     * Coordinates are single-precision floats, unlike the double coordinates in the download
     * models, so narrowing a double coordinate to store it here drops precision.
     */
    private float region_POI_longitude;
    private float region_POI_latitude;
    private boolean region_POI_bluetooth;
    /**
     * Its lower-case "poi" differs from the other region_POI fields, so its accessors are
     * isRegion_poi_default and setRegion_poi_default, and only the seven-argument constructor sets
     * it.
     */
    private boolean region_poi_default;
    private String region_POI_name;
    /**
     * Only the eight-argument constructor sets this flag; the other two leave it false.
     */
    private boolean searchOrRecommend;
    private String regionDescription;
    //路线ID
    private Integer routeId;

    public boolean isRegion_poi_default() {
        return region_poi_default;
    }

    public void setRegion_poi_default(boolean region_poi_default) {
        this.region_poi_default = region_poi_default;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public boolean isSearchOrRecommend() {
        return searchOrRecommend;
    }

    public void setSearchOrRecommend(boolean searchOrRecommend) {
        this.searchOrRecommend = searchOrRecommend;
    }

    public String getRegionDescription() {
        return regionDescription;
    }

    public void setRegionDescription(String regionDescription) {
        this.regionDescription = regionDescription;
    }

    public String getRegion_POI_ID() {
        return region_POI_ID;
    }

    public void setRegion_POI_ID(String region_POI_ID) {
        this.region_POI_ID = region_POI_ID;
    }

    public float getRegion_POI_longitude() {
        return region_POI_longitude;
    }

    public void setRegion_POI_longitude(float region_POI_longitude) {
        this.region_POI_longitude = region_POI_longitude;
    }

    public float getRegion_POI_latitude() {
        return region_POI_latitude;
    }

    public void setRegion_POI_latitude(float region_POI_latitude) {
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
     * Seven-argument form: sets the default flag but leaves searchOrRecommend false and routeId
     * null.
     */
    public RegionDetailSceneResponse(String region_POI_ID, float region_POI_longitude, float region_POI_latitude, boolean region_POI_bluetooth, boolean region_poi_default, String region_POI_name, String regionDescription) {
        this.region_POI_ID = region_POI_ID;
        this.region_POI_longitude = region_POI_longitude;
        this.region_POI_latitude = region_POI_latitude;
        this.region_POI_bluetooth = region_POI_bluetooth;
        this.region_poi_default=region_poi_default;

        this.region_POI_name = region_POI_name;
        this.regionDescription = regionDescription;
    }

    /**
     * Six-argument form: leaves region_poi_default and searchOrRecommend false and routeId null,
     * for example new RegionDetailSceneResponse(id, 1f, 2f, true, name, desc) yields
     * region_poi_default=false, searchOrRecommend=false, routeId=null.
     */
    public RegionDetailSceneResponse(String region_POI_ID, float region_POI_longitude, float region_POI_latitude, boolean region_POI_bluetooth, String region_POI_name, String regionDescription) {
        this.region_POI_ID = region_POI_ID;
        this.region_POI_longitude = region_POI_longitude;
        this.region_POI_latitude = region_POI_latitude;
        this.region_POI_bluetooth = region_POI_bluetooth;
        this.region_POI_name = region_POI_name;
        this.regionDescription = regionDescription;
    }

    /**
     * Eight-argument form: sets searchOrRecommend and routeId but leaves region_poi_default false;
     * its parameters put regionDescription last, after routeId, unlike the field order.
     */
    public RegionDetailSceneResponse(String region_POI_ID, float region_POI_longitude, float region_POI_latitude, boolean region_POI_bluetooth, String region_POI_name, boolean searchOrRecommend, Integer routeId, String regionDescription) {
        this.region_POI_ID = region_POI_ID;
        this.region_POI_longitude = region_POI_longitude;
        this.region_POI_latitude = region_POI_latitude;
        this.region_POI_bluetooth = region_POI_bluetooth;

        this.region_POI_name = region_POI_name;

        this.searchOrRecommend = searchOrRecommend;
        this.regionDescription = regionDescription;
        this.routeId = routeId;
    }

    /**
     * Prints routeId as "null" when unset and the float coordinates in Float.toString form, so
     * 120.50f shows as 120.5.
     */
    @Override
    public String toString() {
        return "RegionDetailSceneResponse{" +
                "region_POI_ID='" + region_POI_ID + '\'' +
                ", region_POI_longitude=" + region_POI_longitude +
                ", region_POI_latitude=" + region_POI_latitude +
                ", region_POI_bluetooth=" + region_POI_bluetooth +
                ", region_poi_default=" + region_poi_default +
                ", region_POI_name='" + region_POI_name + '\'' +
                ", searchOrRecommend=" + searchOrRecommend +
                ", regionDescription='" + regionDescription + '\'' +
                ", routeId=" + routeId +
                '}';
    }
}
