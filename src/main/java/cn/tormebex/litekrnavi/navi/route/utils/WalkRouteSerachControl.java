/*
 * Requests a walking route between two points and turns it into one Chinese instruction per
 * navigation link. walkRouteSearch saves the navigation steps and the callback in static fields,
 * then starts an asynchronous walk query. onWalkRouteSearched takes the first returned path,
 * passes its steps with the saved navigation steps to walkSimulateDialog, and sends the resulting
 * list to the callback. Failures only show a toast. The static fields hold just the latest call's
 * steps and callback, and every response uses them.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.utils.LogUtils;
import cn.tormebex.litekrnavi.utils.MyUtils;

import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线搜索
 */
public class WalkRouteSerachControl implements RouteSearch.OnRouteSearchListener {

    /**
     * Written by walkRouteSearch and read when the asynchronous result arrives.
     */
    private static List<AMapNaviStep> naviStepsList;
    private static WaklRouteSerachFunc func;

    public static WalkRouteSerachControl getInstance() {
        return SingletonHolder.control;
    }

    /**
     * 步行路线搜索
     *
     * @param context
     * @param search_location
     * @param aimLatLng
     * @param naviSteps
     * @param walkRouteSearch
     */
    public void walkRouteSearch(Context context, LatLonPoint search_location, LatLonPoint aimLatLng, List<AMapNaviStep> naviSteps, WaklRouteSerachFunc walkRouteSearch) {
        naviStepsList = naviSteps;
        func = walkRouteSearch;
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(search_location, aimLatLng);
        RouteSearch.WalkRouteQuery mWalkRouteQuery = new RouteSearch.WalkRouteQuery(mFromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(mWalkRouteQuery);
    }

    //步行
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Only result code 1000 with a path list is described, and only the first path is used; a
        // null result or path list shows the same toast as a failed code.
        if (rCode == 1000) {
            if ((result != null) && (result.getPaths() != null)) {
                // An empty path list shows a toast and does not call func.
                if (result.getPaths().size() > 0) {
                    List<WalkStep> walkSteps = result.getPaths().get(0).getSteps();
                    ArrayList<String> desc = walkSimulateDialog(walkSteps, naviStepsList);
                    func.sucess(desc);
                } else {
                    MyUtils.toast("网络连接错误");
                }
            } else {
                MyUtils.toast("网络连接错误");
            }
        } else {
            MyUtils.toast("网络连接错误");
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    /**
     * 步行路线拼接
     *
     * @param walkStepList
     * @param aNaviStepList
     * @return
     */
    public ArrayList<String> walkSimulateDialog(List<WalkStep> walkStepList, List<AMapNaviStep> aNaviStepList) {
        // Produces one line per link of each navigation step, not one per walk step. Walk steps
        // beyond the end of aNaviStepList are not described.
        ArrayList<String> descList = new ArrayList<String>();
        // Walk steps and navigation steps are paired by index, so both lists must describe the
        // same route in the same order; the shorter list sets the count.
        int stepCount = Math.min(walkStepList.size(), aNaviStepList.size());
        for (int n = 0; n < stepCount; n++) {
            WalkStep aWalkstep = walkStepList.get(n);
            String desc = "";
            String action = aWalkstep.getAction();
            String orientation = aWalkstep.getOrientation();
            String strRoad = aWalkstep.getRoad();
            if ((strRoad == null) || (TextUtils.isEmpty(strRoad))) {
                strRoad = "无名道路";
            }
            List<AMapNaviLink> aMapNaviLinkList = aNaviStepList.get(n).getLinks();
            String lightCount = "";
            for (int m = 0; m < aMapNaviLinkList.size(); m++) {
                AMapNaviLink aMapNaviLink = aMapNaviLinkList.get(m);
                //该子路段的长度
                int length = aMapNaviLink.getLength();
                //该子路段是否有经过红绿灯
                boolean isTrafficLight = aMapNaviLink.getTrafficLights();
                if (isTrafficLight) {
                    lightCount = "红绿灯";
                } else {
                    lightCount = "";
                }
                //路口动作，仅最后一个子路段使用该Step的动作
                String paths = "";
                if (m == (aMapNaviLinkList.size() - 1)) {
                    paths = action;
                }
                LogUtils.e("walkSimulateDialog=", paths);
                // Links without an action read as 直行, and 路口 is added only for a real turn.
                // Example: orientation 东, an empty road name, and two links of 50 and 120 with a
                // light on the second and action 左转 give 朝东沿无名道路行走 + mToKm(50) + 后直行, then
                // 朝东沿无名道路行走 + mToKm(120) + 后红绿灯路口左转.
                paths = (TextUtils.isEmpty(paths)) ? "直行" : paths;
                String crossing = (paths.equals("直行")) ? "" : "路口";
                if (TextUtils.isEmpty(orientation)) {
                    desc = "沿" + strRoad + "行走" + MyUtils.mToKm(length) + "后" + lightCount + crossing + paths;
                } else {
                    desc = "朝" + orientation + "沿" + strRoad + "行走" + MyUtils.mToKm(length) + "后" + lightCount + crossing + paths;
                }

                //到达终点
                if (((n) == (stepCount - 1)) && ((m == (aMapNaviLinkList.size() - 1)))) {
                    if (TextUtils.isEmpty(orientation)) {
                        desc = "沿" + strRoad + "行走" + MyUtils.mToKm(length) + "后到达目的地";
                    } else {
                        desc = "朝" + orientation + "沿" + strRoad + "行走" + MyUtils.mToKm(length) + "后到达目的地";
                    }
                }

                descList.add(desc);
            }
        }
        return descList;
    }

    public static class SingletonHolder {
        private static final WalkRouteSerachControl control = new WalkRouteSerachControl();
    }

    public interface WaklRouteSerachFunc {
        void sucess(ArrayList<String> descriptions);
    }
}
