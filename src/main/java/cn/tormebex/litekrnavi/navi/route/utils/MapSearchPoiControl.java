/*
 * Picks the nearest point of interest to the current position, either from the saved-address table
 * or from a search result list. It pairs that point with a left or right word from
 * GetCustomPoiPointControl.getPoiDirection against a supplied heading. Each method scans its list
 * once and keeps the smallest whole-metre distance, seeded at 200 so farther items never win, then
 * packs the choice into a PoiInfoFind.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfo;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
  * 找点计算类.该类主要用于计算当前位置附近有无收藏点，有的话提示方向
  */
public class MapSearchPoiControl {
    /**
     * 从数据库读取收藏地址，如果在表里找到了，就进行定位播报
     */
    public static PoiInfoFind searchPoi(double lat, double lng, double originMapDegress){
        String poiName = "";
        LatLng poiLatlng = null;
        String poiDirection = "";
        String poiAddress = "";
        List<PoiInfo> poiList = DatabaseUtils.getInstance().readSaveAddress();
        // Index 0 stays the choice when nothing is under 200 m, and min then stays 200.
        int min = 200;
        int index = 0;
        int distance = 30;
        for(int i = 0;i <poiList.size();i++){
            PoiInfo item = poiList.get(i);
            double latitude = item.getPoiLat(),longtitude = item.getPoiLng();
            distance = (int)AMapUtils.calculateLineDistance(new LatLng(latitude, longtitude),
                    new LatLng(lat,lng));
            if(distance < min){
                min = distance;
                index = i;
            }
        }

        // Name, location, side and address are filled only within 10 m. Otherwise they stay empty
        // or null, while min, possibly 200, is still returned.
        if(min < 10){
            PoiInfo item = poiList.get(index);
            poiName = item.getPoiName();
            poiLatlng = new LatLng(item.getPoiLat(),item.getPoiLng());
            poiDirection = GetCustomPoiPointControl.getPoiDirection(GetCustomPoiPointControl.
                    getPoiAngle00(new LatLng(lat, lng), poiLatlng), originMapDegress);
            poiAddress = item.getPoiAddress();
        }
        PoiInfoFind poiStringInfo = new PoiInfoFind(poiName,0,poiDirection,min,poiLatlng,poiAddress);
        return poiStringInfo;
    }

    /**
     * 当前位置做半径的范围检索收藏点
     */
    public static PoiInfoFind getPoiString(List<PoiItem> pois, double curLatitude, double curLongitude, double fix_direction){
        String poiDirection;
        String poiName;
        String poiID;
        String poiAddress;
        String poiKindString;
        int index = 0;
        int min = 200;

        List<String> free_walk_kinds = DatabaseUtils.getInstance().readFreeWalkKind();
        for(int i = 0;i < pois.size();i++){
            LatLonPoint latlng = pois.get(i).getLatLonPoint();
            LatLonPoint entrance = pois.get(i).getEnter();
            double Latitude,Longtitude;
            String poiKind = pois.get(i).getTypeDes();
            //筛选语音播报类别
            if(isNeedSpeak(poiKind, free_walk_kinds)){
                // Distance is taken to the entrance when one is given, but the side word below is
                // computed from the main coordinate.
                if(entrance != null){//有入口点
                    Latitude = entrance.getLatitude();
                    Longtitude = entrance.getLongitude();
                }else{//无入口点
                    Latitude = latlng.getLatitude();
                    Longtitude = latlng.getLongitude();
                }
                int distance = (int)AMapUtils.calculateLineDistance(new LatLng(Latitude,Longtitude), new LatLng(curLatitude,curLongitude));
                if(min > distance){
                    min = distance;
                    index = i;
                }
            }
        }
        LatLng curPoint = new LatLng(curLatitude,curLongitude);
        LatLng poiPoint = new LatLng(pois.get(index).getLatLonPoint().getLatitude(),pois.get(index).getLatLonPoint().getLongitude());
        poiDirection = GetCustomPoiPointControl.getPoiDirection(GetCustomPoiPointControl.getPoiAngle00(
                curPoint, poiPoint), fix_direction);
        poiName = pois.get(index).getTitle();
        poiID = pois.get(index).getPoiId();
        poiKindString = pois.get(index).getTypeDes();
        // The address is city, district and snippet joined with no separator.
        poiAddress = pois.get(index).getCityName()+pois.get(index).getAdName()+pois.get(index).getSnippet();
        PoiInfoFind pii = new PoiInfoFind(poiName,poiID,1,poiKindString,poiDirection,poiAddress,min);
        return pii;
    }


    public static boolean isNeedSpeak(String poiKind, List<String> free_walk_kinds) {
        //先查看是否处于播报类别中
        for(String kind: free_walk_kinds){
            // This is a substring match, so a kind matches any longer type description that
            // contains it. An empty kind list matches nothing.
            if(poiKind.contains(kind)){
                return true;
            }
        }
        return false;
    }

    /**
     * 模拟导航收藏点工作
     */
    public static PoiInfoFind getPoiStringSimulate(List<PoiItem> free_walk_pois, double curLatitude, double curLongitude, double fix_direction) {
        String poiDirection;
        String poiName;
        String poiID;
        String poiKindString;
        int index = 0;
        int min = 200;

        // Unlike getPoiString there is no kind filter and no entrance lookup. The same 200 m seed
        // and index-0 fallback apply, so the list must be non-empty.
        for (int i = 0; i < free_walk_pois.size(); i++) {
            PoiItem item = free_walk_pois.get(i);
            LatLonPoint latLonPoint = item.getLatLonPoint();
            double Latitude = latLonPoint.getLatitude();
            double Longtitude = latLonPoint.getLongitude();
            item.getTitle();
            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(Latitude, Longtitude),
                    new LatLng(curLatitude, curLongitude));
            if (distance < min) {
                min = distance;
                index = i;
            }
        }

        poiName = free_walk_pois.get(index).getTitle();
        poiID = free_walk_pois.get(index).getPoiId();
        poiKindString = free_walk_pois.get(index).getTypeDes();
        LatLonPoint poiPoint = free_walk_pois.get(index).getLatLonPoint();
        LatLng mapIndexLatlng = new LatLng(poiPoint.getLatitude(),poiPoint.getLongitude());
        poiDirection = GetCustomPoiPointControl.getPoiDirection(GetCustomPoiPointControl.getPoiAngle00(
                new LatLng(curLatitude, curLongitude), mapIndexLatlng), fix_direction);

        // This variant returns the POI coordinate but not min, so the distance is not reported.
        return new PoiInfoFind(poiName, poiID, 1, poiKindString, mapIndexLatlng,poiDirection);
    }

}
