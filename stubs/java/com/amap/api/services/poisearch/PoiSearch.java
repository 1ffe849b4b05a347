// Stand-in for AMap's PoiSearch (AMap search SDK, not served here; it asks AMap's servers): searches the
// stand-in place data by keyword, category and circle, sorts, pages and answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is unused in this stub, whereas AMap's PoiSearch uses it to reach its servers.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        PlaceData.post(() -> {
            if (listener != null) listener.onPoiSearched(search(q, b), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static PoiResult search(Query q, SearchBound b) {
        List<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : PlaceData.places()) {
            if (!matchesKeyword(p, q.keyword) || !matchesType(p, q.category)) continue;
            if (q.cityLimit && !TextUtils.isEmpty(q.city) && !q.city.equals(p.getCityName())
                    && !q.city.equals(p.getCityCode()) && !q.city.equals(p.getAdCode())) continue;
            if (b != null) {
                int d = Math.round(PlaceData.distance(b.center, p.getLatLonPoint()));
                if (d > b.radius) continue;
                p.setDistance(d);
            }
            hits.add(p);
        }
        if (b != null && b.distanceSort && q.distanceSort) hits.sort((x, y) -> Integer.compare(x.getDistance(), y.getDistance()));
        int size = Math.max(1, q.pageSize);
        int page = Math.max(1, q.pageNum);
        ArrayList<PoiItem> pageItems = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) pageItems.add(hits.get(i));
        return new PoiResult(q, b, pageItems, (hits.size() + size - 1) / size);
    }

    // Any "|"-separated word found in the name, address or category; an empty keyword matches all.
    private static boolean matchesKeyword(PoiItem p, String keyword) {
        if (TextUtils.isEmpty(keyword)) return true;
        for (String k : keyword.split("\\|")) {
            k = k.trim();
            if (k.isEmpty()) continue;
            if (p.getTitle().contains(k) || p.getSnippet().contains(k) || p.getTypeDes().contains(k)) return true;
        }
        return false;
    }

    // Any "|"-separated category equal to a level of the place's "a;b;c" category, or a code prefix.
    private static boolean matchesType(PoiItem p, String category) {
        if (TextUtils.isEmpty(category)) return true;
        for (String c : category.split("\\|")) {
            c = c.trim();
            if (c.isEmpty()) continue;
            if (c.matches("\\d+") && p.getTypeCode().startsWith(c)) return true;
            for (String level : p.getTypeDes().split(";")) if (level.equals(c)) return true;
        }
        return false;
    }

    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;
        boolean distanceSort = true;
        boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageSize() { return pageSize; }
        /** Pages count from 1 (0 is read as 1). */
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
