/*
 * Pairs an ordering number with a point id for one recommended-route entry of a region, both set
 * through the only constructor, since there is no no-argument form.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * 展示尝试区域详情的recommendPoi数据
 */
public class RegionDetailRouteRecommendPoiResponse implements Serializable {
    //区域的地点顺序
    private Integer regionOrder;
    //区域地点的id
    private String pioId;

    /**
     * regionOrder is boxed, so it can be null, and unboxing it to int in a caller would then throw
     * a NullPointerException.
     */
    public Integer getRegionOrder() {
        return regionOrder;
    }

    public void setRegionOrder(Integer regionOrder) {
        this.regionOrder = regionOrder;
    }

    public String getPioId() {
        return pioId;
    }

    public void setPioId(String pioId) {
        this.pioId = pioId;
    }

    public RegionDetailRouteRecommendPoiResponse(Integer regionOrder, String pioId) {
        this.regionOrder = regionOrder;
        this.pioId = pioId;
    }

    @Override
    public String toString() {
        return "RegionDetailRouteRecommendPoiResponse{" +
                "regionOrder=" + regionOrder +
                ", pioId='" + pioId + '\'' +
                '}';
    }
}
