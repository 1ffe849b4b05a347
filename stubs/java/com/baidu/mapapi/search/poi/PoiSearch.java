/* Stand-in for Baidu's search SDK place search (com.baidu.mapapi.search.poi.PoiSearch): no Baidu
 * server here, so a nearby search looks in the stand-in place data (PlaceData) for places whose
 * name, address or type contains the keyword within the radius, nearest first, cuts out the asked
 * page and hands it to the listener on the main looper. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option.location == null) return false;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : PlaceData.near(option.location.latitude, option.location.longitude, option.radius)) {
            if (matches(p.getName(), option.keyword) || matches(p.getAddress(), option.keyword)
                    || matches(p.getType(), option.keyword)) found.add(p);
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    private static boolean matches(String text, String keyword) {
        return text != null && keyword != null && text.contains(keyword);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
