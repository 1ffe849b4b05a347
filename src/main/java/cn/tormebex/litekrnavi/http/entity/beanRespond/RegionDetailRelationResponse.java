/*
 * Holds one link between two points of a region: an end id, a start id, an int distance, an int
 * scene number and an optional road name, all set through a constructor and changeable through
 * setters.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * 展示某个区域详情的关系数据
 */
public class RegionDetailRelationResponse implements Serializable {

    //Relation链接
    private String POI_end_ID;
    /**
     * Distance is an int, so any fractional value is dropped or rounded before it reaches this
     * object.
     */
    private int POI_distance;
    private int sceneNumber;

    private String POI_start_ID;

    /**
     * Only the five-argument constructor fills this, so objects built with the four-argument one
     * keep it null until setLinkRoadName is called.
     */
    private String linkRoadName;


    public RegionDetailRelationResponse(String POI_end_ID, int POI_distance, int sceneNumber, String POI_start_ID, String linkRoadName) {
        this.POI_end_ID = POI_end_ID;
        this.POI_distance = POI_distance;
        this.sceneNumber = sceneNumber;
        this.POI_start_ID = POI_start_ID;
        this.linkRoadName=linkRoadName;
    }
    /**
     * Same as the five-argument form but without the road name, so linkRoadName stays null and
     * getLinkRoadName returns null.
     */
    public RegionDetailRelationResponse(String POI_end_ID, int POI_distance, int sceneNumber, String POI_start_ID
    ) {
        this.POI_end_ID = POI_end_ID;
        this.POI_distance = POI_distance;
        this.sceneNumber = sceneNumber;
        this.POI_start_ID = POI_start_ID;
    }

    public String getLinkRoadName() {
        return linkRoadName;
    }

    public void setLinkRoadName(String linkRoadName) {
        this.linkRoadName = linkRoadName;
    }

    public int getSceneNumber() {
        return sceneNumber;
    }

    public void setSceneNumber(int sceneNumber) {
        this.sceneNumber = sceneNumber;
    }

    public String getPOI_end_ID() {
        return POI_end_ID;
    }

    public void setPOI_end_ID(String POI_end_ID) {
        this.POI_end_ID = POI_end_ID;
    }

    public int getPOI_distance() {
        return POI_distance;
    }

    public void setPOI_distance(int POI_distance) {
        this.POI_distance = POI_distance;
    }

    public String getPOI_start_ID() {
        return POI_start_ID;
    }

    public void setPOI_start_ID(String POI_start_ID) {
        this.POI_start_ID = POI_start_ID;
    }
}
