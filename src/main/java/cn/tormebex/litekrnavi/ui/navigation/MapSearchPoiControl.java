/*
 * Picks the nearest point of interest to the current position and reports where it lies relative
 * to the heading. One method scans addresses saved in the local database; the other two scan AMap
 * search results. Each keeps the closest item strictly under 200 m, then uses
 * GetCustomPoiPointControl.getPoiAngle00 and getPoiDirection for the left or right word and wraps
 * the result in a PoiInfoFind. getPoiString also filters items through isNeedSpeak against the
 * walking kinds stored in the database.
 */
package cn.tormebex.litekrnavi.ui.navigation;

import cn.tormebex.litekrnavi.db.DatabaseUtils;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfo;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfoFind;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class MapSearchPoiControl {

    /**
     * 获取附近保存的兴趣点，只有10米以内的点才返回名称等信息。
     */
    public static PoiInfoFind searchPoi(double Latitude, double Longitude, double baseHeading) {
        // tempDistance starts at 200, so only points closer than 200 m can replace spot; if none
        // does, it stays 200 and spot stays 0. The initial 30 in distance is overwritten on the
        // first pass.
        List<PoiInfo> infoList = DatabaseUtils.getInstance().readSaveAddress();
        int tempDistance = 200;
        int spot = 0;
        int distance = 30;
        for (int i = 0; i < infoList.size(); i++) {
            PoiInfo poiInfo = infoList.get(i);
            double poiLatitude = poiInfo.getPoiLat();
            double poiLongitude = poiInfo.getPoiLng();
            distance = (int) AMapUtils.calculateLineDistance(new LatLng(poiLatitude, poiLongitude), new LatLng(Latitude, Longitude));
            if (distance < tempDistance) {
                spot = i;
                tempDistance = distance;
            }
        }
        String name = "";
        String direction = "";
        LatLng lng = null;
        String address = "";

        // Details are filled only when the nearest saved point is under 10 m; otherwise name,
        // direction and address stay empty and lng stays null. An empty list never reaches get,
        // because tempDistance stays 200.
        if (tempDistance < 10) {

            PoiInfo poiInfo = infoList.get(spot);
            name = poiInfo.getPoiName();


            lng = new LatLng(poiInfo.getPoiLat(), poiInfo.getPoiLng());
            double poiAngle00 = GetCustomPoiPointControl.getPoiAngle00(new LatLng(Latitude, Longitude), lng);
            direction = GetCustomPoiPointControl.getPoiDirection(poiAngle00, baseHeading);
            address = poiInfo.getPoiAddress();
        }
        return new PoiInfoFind(name, 0, direction, tempDistance, lng, address);
    }

    /**
     * 获取距离当前点最近的兴趣点
     *
     * @param poiItems    兴趣点列表
     * @param Latitude    当前纬度
     * @param Longitude   当前经度
     * @param baseHeading 当前朝向
     * @return 最近的兴趣点信息
     */
    public static PoiInfoFind getPoiStringSimulate(List<PoiItem> poiItems, double Latitude, double Longitude, double baseHeading) {
        // The list must be non-empty, because get(spot) below runs unconditionally. When no item
        // is under 200 m, spot stays 0, so the first item is returned whatever its distance.
        int tempDistance = 200;
        int spot = 0;
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem item = poiItems.get(i);
            LatLonPoint point = item.getLatLonPoint();

            double poiLatitude = point.getLatitude();
            double poiLongitude = point.getLongitude();
            String name = item.getTitle();

            int distance = (int) AMapUtils.calculateLineDistance(new LatLng(poiLatitude, poiLongitude), new LatLng(Latitude, Longitude));
            if (distance < tempDistance) {
                spot = i;
                tempDistance = distance;
            }
        }

        PoiItem poiItem = poiItems.get(spot);

        String name = poiItem.getTitle();

        String id = poiItem.getPoiId();
        String type = poiItem.getTypeDes();
        LatLonPoint point1 = poiItem.getLatLonPoint();
        LatLng lng = new LatLng(point1.getLatitude(), point1.getLongitude());
        double angle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(Latitude, Longitude), lng);
        String direction = GetCustomPoiPointControl.getPoiDirection(angle, baseHeading);
        return new PoiInfoFind(name, id, 1, type, lng, direction);
    }

    public static PoiInfoFind getPoiString(List<PoiItem> poiItems, double Latitude, double Longitude, double baseHeading) {
        int tempDistance = 200;
        int spot = 0;
        // Items whose type contains none of the stored kinds are skipped. If no item qualifies,
        // the first item is still reported with distance 200, and an empty list makes get(spot)
        // throw.
        List<String> poiKind = DatabaseUtils.getInstance().readFreeWalkKind();
        for (int i = 0; i < poiItems.size(); i++) {

            LatLonPoint point = poiItems.get(i).getLatLonPoint();
            LatLonPoint enter = poiItems.get(i).getEnter();
            boolean isNeedSpeak = false;

            String oldType = poiItems.get(i).getTypeDes();
            isNeedSpeak = isNeedSpeak(oldType, poiKind);

            double poiLatitude;
            double poiLongitude;
            // Distance is measured to the entrance when one is given, otherwise to the item's
            // location; the bearing below always uses the item's location.
            if (isNeedSpeak) {
                if (enter != null) {
                    poiLatitude = enter.getLatitude();
                    poiLongitude = enter.getLongitude();
                } else {
                    poiLatitude = point.getLatitude();
                    poiLongitude = point.getLongitude();
                }
                int distance = (int) AMapUtils.calculateLineDistance(new LatLng(poiLatitude, poiLongitude), new LatLng(Latitude, Longitude));
                if (tempDistance > distance) {
                    spot = i;
                    tempDistance = distance;
                }
            }

        }

        double angle = GetCustomPoiPointControl.getPoiAngle00(new LatLng(Latitude, Longitude), new LatLng(poiItems.get(spot).getLatLonPoint().getLatitude(), poiItems.get(spot).getLatLonPoint().getLongitude()));
        String direction = GetCustomPoiPointControl.getPoiDirection(angle, baseHeading);
        PoiItem poiItem = poiItems.get(spot);
        String name = poiItem.getTitle();
        // The address joins city, district and snippet with no separator.
        String address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
        String id = poiItems.get(spot).getPoiId();
        String type = poiItems.get(spot).getTypeDes();
        return new PoiInfoFind(name, id, 1, type, direction, address, tempDistance);
    }

    /**
     * 判断是不是播报的点
     *
     * @param oldType 兴趣点类型
     * @param poiKind 需要播报的类型
     * @return 类型包含任一播报类型时为true
     */
    public static boolean isNeedSpeak(String oldType, List<String> poiKind) {
        boolean isNeedSpeak = false;
        // Matching is by substring, so a kind matches any type description that contains it; an
        // empty kind list gives false.
        for (String s : poiKind) {
            if (oldType.contains(s)) {
                isNeedSpeak = true;
                break;
            }
        }
        return isNeedSpeak;
    }
}
