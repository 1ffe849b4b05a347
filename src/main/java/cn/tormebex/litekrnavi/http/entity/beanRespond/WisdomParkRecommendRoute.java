/*
 * Bundles one recommended route in a region: start and end points as RegionDetailSceneResponse
 * objects, the region id and name, and a route id. All fields are public and are set once by the
 * constructor.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * 智慧园区地点推荐
 */
public class WisdomParkRecommendRoute implements Serializable {
    //推荐路线的起点
    public RegionDetailSceneResponse recommendRouteStart;
    //推荐路线的终点
    public RegionDetailSceneResponse recommendRouteEnd;
    //区域的ID
    public Integer regionId;
    //路线的ID 一对一,一个起点，一个终点
    public Integer routeId;

    /**
     * Like the other fields it is public with no getter or setter, so code reads and writes it
     * directly.
     */
    public String regionName;

    public WisdomParkRecommendRoute(RegionDetailSceneResponse recommendRouteStart, RegionDetailSceneResponse recommendRouteEnd, Integer regionId, Integer routeId,String regionName) {
        this.recommendRouteStart = recommendRouteStart;
        this.recommendRouteEnd = recommendRouteEnd;
        this.regionId = regionId;
        this.routeId = routeId;
        this.regionName=regionName;
    }

    /**
     * Nests the full toString of both endpoint objects, so one route prints every field of its
     * start and end points.
     */
    @Override
    public String toString() {
        return "WisdomParkRecommendRoute{" +
                "recommendRouteStart=" + recommendRouteStart +
                ", recommendRouteEnd=" + recommendRouteEnd +
                ", regionId=" + regionId +
                ", routeId=" + routeId +
                ", regionName='" + regionName + '\'' +
                '}';
    }
}
