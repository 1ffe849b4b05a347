/*
 * Measures how far the current location lies from the link being travelled. The selected link of
 * the selected step supplies its first and last coordinates, and that straight segment goes to
 * GetCustomPoiPointControl.getPoint2RouteDistance. The metres come back through a callback, and
 * getInstance hands out one shared instance.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * 计算当前点到路线的垂距
 */
public class DeviationFromRoute {

    public interface DeviationFromRouteFunc{
        void getDeviationFromRouteSuccess(int distance);
    }

    public static class SingletonHolder{
        private final static DeviationFromRoute control = new DeviationFromRoute();
    }

    public static DeviationFromRoute getInstance(){
        return DeviationFromRoute.SingletonHolder.control;
    }

    /**
     * Bends between the link's end points are ignored. Both indices must be in range and the link
     * must have coordinates.
     */
    public void getDeviationFromRouteDistance(List<AMapNaviStep> stepList, int selectStepIndex, int selectLinkIndex, LatLonPoint curLocation, DeviationFromRouteFunc deviationFromRouteFunc){
        //获取当前所在路段的几何坐标
        List<NaviLatLng> naviLatLngs = stepList.get(selectStepIndex).getLinks().get(selectLinkIndex).getCoords();
        //起点
        LatLng point_r1 = new LatLng(naviLatLngs.get(0).getLatitude(), naviLatLngs.get(0).getLongitude());
        //终点
        LatLng point_r2 = new LatLng(naviLatLngs.get(naviLatLngs.size()-1).getLatitude(), naviLatLngs.get(naviLatLngs.size()-1).getLongitude());
        //当前位置到当前路段的垂距
        double poi2RouteDistance = GetCustomPoiPointControl.getPoint2RouteDistance(new LatLng(curLocation.getLatitude(),curLocation.getLongitude()), point_r1, point_r2);
        // The callback runs synchronously on the caller's thread with the metres truncated, so 7.9
        // becomes 7.
        deviationFromRouteFunc.getDeviationFromRouteSuccess((int)poi2RouteDistance);
    }
}
