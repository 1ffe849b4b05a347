/*
 * Looks up a place description for one position. initData stores latitude, longitude and an angle,
 * and PoiAroundSearch then starts an asynchronous AMap search for up to 30 POIs of the listed
 * categories within 200 m, sorted by distance. onPoiSearched passes the chosen PoiInfoFind to the
 * PoiAroundSearchUtilsRequest callback. getNowPoiAddress prefers MapSearchPoiControl.searchPoi and
 * falls back to getPoiString over the returned items when its string is empty. initData must run
 * before PoiAroundSearch, because the search reads the stored fields.
 */
package cn.tormebex.litekrnavi.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.tormebex.litekrnavi.navi.route.utils.MapSearchPoiControl;
import cn.tormebex.litekrnavi.navi.search.bean.PoiInfoFind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

/**
 * Describe:查询周围用
 */

public class PoiAroundSearchUtils implements PoiSearch.OnPoiSearchListener {

    private Context mContext;
    private PoiAroundSearchUtilsRequest poiAroundSearchUtilsRequest;
    private PoiInfoFind poiInfoFind;

    public PoiAroundSearchUtils(Context mContext, PoiAroundSearchUtilsRequest poiAroundSearchUtilsRequest) {
        this.mContext = mContext;
        this.poiAroundSearchUtilsRequest = poiAroundSearchUtilsRequest;
    }

    private double mAmapLatitude;
    private double mAmapLongitude;
    private int calAngle;

    public void initData(double mAmapLatitude, double mAmapLongitude, int calAngle) {
        this.mAmapLatitude =mAmapLatitude;
        this.mAmapLongitude =mAmapLongitude;
        this.calAngle =calAngle;
    }

    private PoiSearch poiSearch;

    public void PoiAroundSearch() {
        // Kept in a field so onPoiSearched accepts only results of the latest query; starting a
        // new search makes results still pending from an earlier one get dropped.
        query = new PoiSearch.Query("", "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|汽车服务|汽车销售|汽车维修|摩托车服务", "");
        query.setPageSize(30);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);//设置查询页码
        query.setDistanceSort(true);
        // If either coordinate is exactly 0, no search starts and the callback is never called.
        if (mAmapLatitude == 0 || mAmapLongitude == 0) {//定位信息没有返回
        } else {
            poiSearch = new PoiSearch(mContext, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mAmapLatitude, mAmapLongitude), 200, true));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    private PoiSearch.Query query;

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The callback fires only for code 1000, a non-null result whose query equals the current
        // one, and a non-empty POI list; any other result is ignored without notice.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
                List<PoiItem> poiItemList = poiResult.getPois();
                if (poiItemList != null && poiItemList.size() > 0) {
                    PoiInfoFind poiInfoFind = getNowPoiAddress(poiItemList);
                    poiAroundSearchUtilsRequest.searchRequest(poiInfoFind);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public interface PoiAroundSearchUtilsRequest {
        void searchRequest(PoiInfoFind poiInfoFind);
    }

    private PoiInfoFind getNowPoiAddress(List<PoiItem> poiItemList) {
        // Overwrites the field on each result, using the position and angle from the last initData
        // call, not the values in place when the search began.
        poiInfoFind = MapSearchPoiControl.searchPoi(mAmapLatitude, mAmapLongitude, calAngle);
        if (TextUtils.isEmpty(poiInfoFind.getPoiString())) {
            poiInfoFind = MapSearchPoiControl.getPoiString(poiItemList, mAmapLatitude, mAmapLongitude, calAngle);
        }
        return poiInfoFind;
    }

}
