/*
 * Runs an asynchronous nearby-POI search around a point and reports one resolved POI description
 * through a callback. PoiAroundSearch stores the point, road angle and callback in fields of the
 * shared singleton, then starts the search. onPoiSearched filters the result, and getNowPoiAddress
 * turns it into a PoiInfoFind for the callback. A second call before the first result arrives
 * overwrites that stored state.
 */
package cn.tormebex.litekrnavi.ui.navigation;

import android.content.Context;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.R;
import cn.tormebex.litekrnavi.http.entity.beanCommon.PoiInfoFind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

public class PoiSearchControl implements PoiSearch.OnPoiSearchListener {
    private PoiSearch.Query query;

    private LatLonPoint latLonPoint;

    /**
     * The holder class defers building the single instance until the first call.
     */
    public static PoiSearchControl getInstance() {
        return SingletonHolder.control;
    }

    private double current_road_angle;

    private PoiSearchFunc func;

    public void PoiAroundSearch(Context context, LatLonPoint point, double angle, PoiSearchFunc callback) {
        this.latLonPoint = point;
        this.current_road_angle=angle;
        this.func = callback;

        // Empty keyword, category type from a string resource, 30 results on page 1 sorted by
        // distance, limited below to 200 m around the point.
        query = new PoiSearch.Query("", context.getString(R.string.search_type), "");
// keyWord表示搜索字符串，
// cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(30);
// 设置搜多页size
        query.setPageNum(1);
// 设置查看第几页
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
//         PoiSearch.SearchBound(center, radius, true)，设置周边搜索的中心点以及区域
        poiSearch.setBound(new PoiSearch.SearchBound(point, 200, true));

        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int result) {
        // Only code 1000 counts as success; any other code, a result whose query differs from the
        // stored one, or an empty list ends here without calling the callback.
        if (result == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        getNowPoiAddress(poiItems);
                    }
                }
            }
        }
    }


    /**
     * 当前地点的poi点
     *
     * @param list
     */
    private void getNowPoiAddress(List<PoiItem> list) {
        // A lookup by coordinates and angle is tried first; the search's POI list is used only
        // when that lookup gives an empty POI string.
        PoiInfoFind poiInfoFind = MapSearchPoiControl.searchPoi(latLonPoint.getLatitude(), latLonPoint.getLongitude(), current_road_angle);
        if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
            poiInfoFind = MapSearchPoiControl.getPoiString(list, latLonPoint.getLatitude(), latLonPoint.getLongitude(), current_road_angle);
        }

        func.success(poiInfoFind);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public interface PoiSearchFunc {
        void success(PoiInfoFind poiInfoFind);
    }

    public static class SingletonHolder {
        private static final PoiSearchControl control = new PoiSearchControl();
    }

}
