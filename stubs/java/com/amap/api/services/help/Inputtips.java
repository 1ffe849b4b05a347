// Stand-in for AMap's Inputtips (AMap search SDK, not served here; it asks AMap's servers): suggests the
// stand-in places and bus lines whose name contains the typed text, nearest first when a location is set,
// answering on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private static final int MAX_TIPS = 10;

    private InputtipsQuery query;
    private InputtipsListener listener;

    /**
     * The context is unused in this stub, whereas AMap's Inputtips uses it to reach its servers.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }
    public void setQuery(InputtipsQuery query) { this.query = query; }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        PlaceData.post(() -> {
            if (listener != null) listener.onGetInputtips(tips(q), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    static List<Tip> tips(InputtipsQuery q) {
        List<Tip> out = new ArrayList<>();
        String k = q.keyword == null ? "" : q.keyword.trim();
        if (k.isEmpty()) return out;
        List<PoiItem> places = new ArrayList<>();
        // brackets are ignored, so "X公交站" finds the stop "X(公交站)"
        for (PoiItem p : PlaceData.places()) if (p.getTitle().replaceAll("[()]", "").contains(k.replaceAll("[()]", ""))) places.add(p);
        if (q.location != null) {
            places.sort((a, b) -> Float.compare(PlaceData.distance(q.location, a.getLatLonPoint()),
                    PlaceData.distance(q.location, b.getLatLonPoint())));
        }
        // Every tip here gets this one district string, whereas AMap's tips each carry the
        // district of their own place.
        String district = PlaceData.province + PlaceData.city + PlaceData.district;
        List<String> seen = new ArrayList<>();
        for (BusLineItem l : PlaceData.lines()) {
            String shortName = l.getBusLineName().substring(0, l.getBusLineName().indexOf('('));
            if (shortName.contains(k) && !seen.contains(shortName)) {
                seen.add(shortName);
                out.add(new Tip(l.getBusLineId(), shortName, null, district, ""));
            }
        }
        for (PoiItem p : places) {
            if (q.cityLimit && !TextUtils.isEmpty(q.city) && !q.city.equals(p.getCityName()) && !q.city.equals(p.getCityCode())) continue;
            out.add(new Tip(p.getPoiId(), p.getTitle(), p.getLatLonPoint(), district, p.getSnippet()));
        }
        return out.size() > MAX_TIPS ? new ArrayList<>(out.subList(0, MAX_TIPS)) : out;
    }
}
