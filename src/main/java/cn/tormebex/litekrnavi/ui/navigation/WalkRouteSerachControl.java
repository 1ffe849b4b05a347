/*
 * Plans a walking route between two points and turns it into spoken-style Chinese sentences for
 * walk navigation. walkRouteSearch stores the navigation steps and callback, then starts an
 * asynchronous route search. onWalkRouteSearched takes the first returned path and hands its
 * steps, with the stored navigation steps, to walkSimulateDialog, whose sentences go to the
 * callback. The stored steps and callback are static, so each call replaces them for whatever
 * result arrives next.
 */
package cn.tormebex.litekrnavi.ui.navigation;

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
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行导航里面的简单路线规划
 */

public class WalkRouteSerachControl implements RouteSearch.OnRouteSearchListener {
    /**
     * Written through this in walkRouteSearch but static, so all instances share it.
     */
    private static List<AMapNaviStep> naviStepsList;

    private static WaklRouteSerachFunc func;

    /**
     * 单例
     *
     * @return
     */
    public static WalkRouteSerachControl getInstance() {
        return SingletonHolder.control;
    }

    public void walkRouteSearch(Context context, LatLonPoint src, LatLonPoint dst,List<AMapNaviStep> amapNaviStepList, WaklRouteSerachFunc function) {
        this.naviStepsList=amapNaviStepList;
        this.func = function;
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
        // 步行规划模式
        int mode = RouteSearch.WALK_DEFAULT;
        // fromAndTo包含路径规划的起点和终点，query包含路径规划的类型和模式
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(src, dst);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
        // 异步算路动作
        routeSearch.calculateWalkRouteAsyn(query);

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // A failure code, a null result, missing paths or zero paths all show the same
        // network-error toast, and the callback is not called.
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first path is used; any others are ignored.
                    WalkPath walkPath = result.getPaths().get(0);
                    ArrayList<String> list = walkSimulateDialog(walkPath.getSteps(),naviStepsList);
                    func.sucess(list);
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

    /**
     * Returns one sentence per link, not per step. Walk steps beyond the end of naviSteps are
     * skipped.
     */
    public ArrayList<String> walkSimulateDialog(List<WalkStep> stepList, List<AMapNaviStep> naviSteps) {
        ArrayList<String> aa = new ArrayList<>();
        // Walk step i is paired with navigation step i by position, so the loop stops at the end
        // of the shorter list.
        for (int i = 0; i < stepList.size() && i < naviSteps.size(); i++) {
            WalkStep st = stepList.get(i);
            String action = st.getAction();
            String orientation = st.getOrientation();
            String road = st.getRoad();

            // A missing road name is replaced with an unnamed-road label so the sentence never
            // contains null.
            if (null == road || TextUtils.isEmpty(road)) {
                road = "无名道路";
            }

            List<AMapNaviLink> list = naviSteps.get(i).getLinks();

            // A navigation step with no links adds no sentence.
            for (int j = 0; j < list.size(); j++) {
                AMapNaviLink aMapNaviLink = list.get(j);
                int length = aMapNaviLink.getLength();
                boolean hasTrafficLights = aMapNaviLink.getTrafficLights();
                String aa1 = "";
                if (hasTrafficLights) {
                    aa1 = "红绿灯";
                }
                String bb = "";
                // Only the last link of a step carries the step's action; earlier links, and a
                // last link with an empty action, read as going straight.
                if (j == (list.size() - 1)) {
                    bb = action;
                }
                LogUtils.e("walkSimulateDialog=", bb);
                if (TextUtils.isEmpty(bb)) {
                    bb = "直行";
                }
                String cc ;
                // A turn gets the intersection word in front of it; going straight gets nothing
                // extra.
                if(bb.equals("直行")){
                    cc="";
                }else{
                    cc="路口";
                }

                String se = "";
                if (TextUtils.isEmpty(orientation)) {
                    // Example: orientation 东, road 中山路, a last link of 120 m with traffic lights
                    // and action 左转 gives 朝东沿中山路行走 + mToKm(120) + 后红绿灯路口左转.
                    se = "沿" + road + "行走" + MyUtils.mToKm(length) + "后" + aa1 + cc + bb;
                } else {
                    se = "朝" + orientation + "沿" + road + "行走" + MyUtils.mToKm(length) + "后" + aa1 + cc + bb;
                }
                // The final link of the final walk step becomes an arrival sentence that drops the
                // light and turn parts; it is reached only when naviSteps has at least as many
                // entries as stepList.
                if (i == (stepList.size() - 1) && j == (list.size() - 1)) {
                    if (TextUtils.isEmpty(orientation)) {
                        se = "沿" + road + "行走" + MyUtils.mToKm(length) + "后到达目的地";
                    } else {
                        se = "朝" + orientation + "沿" + road + "行走" + MyUtils.mToKm(length) + "后到达目的地";
                    }
                }
                aa.add(se);
            }
        }
        return aa;
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    public static class SingletonHolder {
        private static final WalkRouteSerachControl control = new WalkRouteSerachControl();
    }

    public interface WaklRouteSerachFunc {
        void sucess(ArrayList<String> routeList);
    }

}
