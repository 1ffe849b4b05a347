// Stand-in for AMap's BusLineSearch (AMap search SDK, not served here; it asks AMap's servers): finds
// stand-in bus lines by id or by name, pages them and answers on the main looper.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class BusLineSearch {
    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) { this.listener = listener; }

    public void searchBusLineAsyn() {
        final BusLineQuery q = query;
        PlaceData.post(() -> {
            if (listener != null) listener.onBusLineSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static BusLineResult search(BusLineQuery q) {
        List<BusLineItem> hits = new ArrayList<>();
        // q.city is never read here, so every line in amap/places.json is searched, whereas the
        // SDK searches only in the query's city.
        String s = q.queryString == null ? "" : q.queryString.trim();
        for (BusLineItem l : PlaceData.lines()) {
            boolean match = q.category == BusLineQuery.SearchType.BY_LINE_ID ? l.getBusLineId().equals(s)
                    : !s.isEmpty() && l.getBusLineName().startsWith(s.endsWith("路") ? s : s + "路");
            if (match) hits.add(l);
        }
        int size = Math.max(1, q.pageSize), page = Math.max(1, q.pageNumber);
        List<BusLineItem> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) out.add(hits.get(i));
        return new BusLineResult(q, out);
    }
}
