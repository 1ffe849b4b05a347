/*
 * Detects and names the turn at the next corner of the link being driven. Each call filters the
 * link's coordinates and looks at three consecutive filtered points from a saved index. When the
 * position is within 5 m of the middle point, it speaks the bend between the incoming and outgoing
 * bearings through GetCustomPoiPointControl.getCorner. The index and its list are static, so
 * progress is shared by every instance and persists between calls.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航拐弯计算
 */
public class NaviPoiCornerComputeControl {


    //需要的成员变量
    private LatLng currentPointFirst;
    /**
     * These are scratch values rewritten on every call; only the two static fields below carry
     * over.
     */
    private LatLng currentPointSecond;
    private LatLng currentPointThree;
    private LatLng my_latlng;
    private String sound_string = "";
    private double road_angle;
    private GetCustomPoiPointControl naviGetCustomPoi;
    //当前播报的行程道路索引
    private static int currentPointIndex =0;
    //索引所在的路段点集合
    private static List<NaviLatLng> currentPointList;

    /**
     * 导航路段拐弯分析 模拟和导航
     */
    public String linkPoiCornerNanalyse(List<NaviLatLng> mLatlngList,LatLonPoint Location){
        // Filtering reruns on each call, so the saved index counts positions in the filtered list,
        // not in mLatlngList.
        List<NaviLatLng> filterCoords = filterCoords(mLatlngList);
        // A new link, or a new route, counts its corners from its first point.
        if (mLatlngList != currentPointList) {
            // The lists are compared by reference, so a newly built list with the same points also
            // restarts at 0.
            currentPointList = mLatlngList;
            currentPointIndex = 0;
        }
        naviGetCustomPoi = new GetCustomPoiPointControl();
        my_latlng = new LatLng(Location.getLatitude(),Location.getLongitude());

        sound_string = "";
        // Needs three filtered points from the index on; when fewer remain the result is empty.
        if(currentPointIndex <= filterCoords.size()-3){

            //判断是否在当前的节点附近
            currentPointFirst = new LatLng(filterCoords.get(currentPointIndex).getLatitude(),
                    filterCoords.get(currentPointIndex).getLongitude());

            currentPointSecond = new LatLng(filterCoords.get(currentPointIndex+1).getLatitude(),
                    filterCoords.get(currentPointIndex+1).getLongitude());

            currentPointThree = new LatLng(filterCoords.get(currentPointIndex+2).getLatitude(),
                    filterCoords.get(currentPointIndex+2).getLongitude());

            //计算距拐点的距离
            int shixiansort=(int) AMapUtils.calculateLineDistance(my_latlng, currentPointSecond);

            // The corner counts as reached within 5 m. The index then advances whether or not a
            // turn is spoken; a fix already nearer the exit point than the corner passes the corner
            // unspoken, so the corners after it are still checked.
            if(shixiansort >= 5 && AMapUtils.calculateLineDistance(my_latlng, currentPointThree) < shixiansort){
                currentPointIndex++;
            } else if(shixiansort < 5){
                double poiAngle= naviGetCustomPoi.getPoiAngle00(currentPointFirst, currentPointSecond);
                double road_angle= naviGetCustomPoi.getPoiAngle00(currentPointSecond, currentPointThree);
                // This is the incoming bearing minus the outgoing one, wrapped. For example, north
                // then east gives 0 − 90 = −90, which getCorner speaks as 右向弯道.
                double jiaodu=poiAngle-road_angle;

                if (jiaodu > 180) {
                    jiaodu=jiaodu-360;
                }else if (jiaodu<-180)
                {
                    jiaodu=jiaodu+360;
                }

                // Bends of 10 degrees or less stay silent, yet the index still moves on.
                if(jiaodu>10||jiaodu<-10)
                {
                    sound_string=naviGetCustomPoi.getCorner(poiAngle, road_angle);
                }


                currentPointIndex++;
            }
        }

        return sound_string;
    }


    /**
     * 当前路的各个点自我分析过滤，结果相近的两个点可以忽略
     * @param lat_lng_list 高德地图的当前路径的精化点的集合
     * @return 当前路径的精化点的集合(过滤后)
     */
    public List<NaviLatLng> filterCoords(List<NaviLatLng> lat_lng_list){
        List<NaviLatLng> naviLatLngList=new ArrayList<>();
        double distanceCompare;
        for(int i=0;i<lat_lng_list.size();i++){
            if( i<lat_lng_list.size()-1){
                distanceCompare = AMapUtils.calculateLineDistance(new LatLng(lat_lng_list.get(i).getLatitude(),lat_lng_list.get(i).getLongitude()), new LatLng(lat_lng_list.get(i+1).getLatitude(),lat_lng_list.get(i+1).getLongitude()));
            }else{
                distanceCompare = 0;
            }

            // Only consecutive raw points are compared. A next point under 3 m away is dropped
            // without being compared onward, and the last point counts as 0 m. Worked: P0 and P1 2
            // m apart, with P2 10 m on, give P0, P2.
            if(distanceCompare < 3){//表示两点距离很接近，不需要把i+1点加入
                //当前点已加入，i再++后跳过后一点，即相当于忽略后一点。
                naviLatLngList.add(lat_lng_list.get(i));
                i++;
            }else{
                naviLatLngList.add(lat_lng_list.get(i));
            }
        }
        return naviLatLngList;
    }
}
