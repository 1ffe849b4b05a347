/*
 * Runs an asynchronous nearby POI search around a point and hands one chosen PoiInfoFind back
 * through PoiSearchFunc. PoiAroundSearch stores the point, the road angle and the callback in the
 * singleton and then fires the query. When the response arrives, onPoiSearched filters it, and
 * getNowPoiAddress first asks MapSearchPoiControl.searchPoi, falling back to picking from the
 * search results. A later call replaces the stored values that any pending response will use.
 */
package cn.tormebex.litekrnavi.navi.route.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchControl implements PoiSearch.OnPoiSearchListener {

    private PoiSearch.Query query;
    private LatLonPoint latLonPoint;
    private double current_road_angle;
    private PoiSearchFunc func;

    public static PoiSearchControl getInstance() {
        return PoiSearchControl.SingletonHolder.control;
    }

    /**
     * 附近搜索poi
     *
     * @param context
     * @param latLonPoint
     * @param current_road_angle
     * @param func
     */
    public void PoiAroundSearch(Context context, LatLonPoint latLonPoint, double current_road_angle, PoiSearchFunc func) {
        this.latLonPoint = latLonPoint;
        this.current_road_angle = current_road_angle;
        this.func = func;

        // The empty keyword leaves only the POI type from the string resource to limit results: at
        // most 30 items from page 1, sorted by distance, within a radius of 200 around
        // latLonPoint.
        query = new PoiSearch.Query("", context.getString(R.string.search_type), ""); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型

        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        query.setDistanceSort(true);// 按照距离排序
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoint, 200, true);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only result code 1000 with a non-empty list reaches the callback; any other outcome ends
        // silently, so func may never be called.
        if (rCode == 1000) {
            if ((result != null) && (result.getQuery() != null)) {
                // Responses whose query does not equal the latest stored one are dropped.
                if (result.getQuery().equals(query)) {
                    ArrayList<PoiItem> poiItemArrayList = result.getPois();
                    if (poiItemArrayList != null && poiItemArrayList.size() > 0) {
                        getNowPoiAddress(poiItemArrayList);
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 获得自选点的Poi
     *
     * @param poiItemArrayList
     */
    private void getNowPoiAddress(List<PoiItem> poiItemArrayList) {
        PoiInfoFind poiDirectionLeft = MapSearchPoiControl.searchPoi(latLonPoint.getLatitude(), latLonPoint.getLongitude(), current_road_angle);
        // The fallback runs only when the first lookup returns empty POI text.
        if (TextUtils.isEmpty(poiDirectionLeft.getPoiString())) {
            poiDirectionLeft = MapSearchPoiControl.getPoiString(poiItemArrayList, latLonPoint.getLatitude(), latLonPoint.getLongitude(), current_road_angle);
        }
        func.success(poiDirectionLeft);
    }

    public static class SingletonHolder {
        private static final PoiSearchControl control = new PoiSearchControl();
    }

    public interface PoiSearchFunc {
        void success(PoiInfoFind poiInfoFind);
    }
}
