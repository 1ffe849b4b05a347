// Stand-in for AMap's BusStationSearch (AMap search SDK, not served here; it asks AMap's servers): finds
// the stand-in bus stops whose name contains the query (one item per name, with all its lines) and
// answers on the main looper.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusStationSearch {
    private final BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) {
        this.query = query;
    }

    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) { this.listener = listener; }

    public void searchBusStationAsyn() {
        final BusStationQuery q = query;
        PlaceData.post(() -> {
            if (listener != null) listener.onBusStationSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static BusStationResult search(BusStationQuery q) {
        String s = q.queryString == null ? "" : q.queryString.replace("(公交站)", "").trim();
        Map<String, BusStationItem> byName = new LinkedHashMap<>();
        for (BusLineItem l : PlaceData.lines()) {
            for (BusStationItem st : l.getBusStations()) {
                if (s.isEmpty() || !st.getBusStationName().contains(s)) continue;
                BusStationItem have = byName.get(st.getBusStationName());
                if (have == null) byName.put(st.getBusStationName(), st);
                else if (!have.getBusLineItems().contains(l)) have.getBusLineItems().add(l);
            }
        }
        return new BusStationResult(q, new ArrayList<>(byName.values()));
    }
}
