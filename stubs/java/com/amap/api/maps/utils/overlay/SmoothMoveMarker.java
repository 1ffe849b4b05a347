// Stand-in for AMap's SmoothMoveMarker (AMap map SDK, not served here): a marker on the in-memory map
// moved along the given points over the total duration, on a main-looper timer.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long TICK_MS = 100;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private long totalMs = 10000;
    private Marker marker;
    private long elapsed;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    /** Sets the path and puts the marker at its start. */
    public void setPoints(List<LatLng> ps) {
        handler.removeCallbacksAndMessages(null);
        points.clear();
        points.addAll(ps);
        if (points.isEmpty()) return;
        if (marker == null || !map.getMapScreenMarkers().contains(marker)) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor).anchor(0.5f, 0.5f));
        }
        marker.setPosition(points.get(0));
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public Marker getMarker() {
        return marker;
    }

    public void startSmoothMove() {
        if (marker == null || points.size() < 2) return;
        elapsed = 0;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::step, TICK_MS);
    }

    public void stopMove() {
        handler.removeCallbacksAndMessages(null);
    }

    private void step() {
        elapsed += TICK_MS;
        double total = 0;
        for (int i = 1; i < points.size(); i++) total += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        double want = total * Math.min(1.0, elapsed / (double) Math.max(1, totalMs));
        LatLng at = points.get(points.size() - 1);
        for (int i = 1; i < points.size(); i++) {
            double d = AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
            if (want <= d && d > 0) {
                double f = want / d;
                LatLng a = points.get(i - 1), b = points.get(i);
                at = new LatLng(a.latitude + f * (b.latitude - a.latitude), a.longitude + f * (b.longitude - a.longitude));
                break;
            }
            want -= d;
        }
        marker.setPosition(at);
        if (elapsed < totalMs) handler.postDelayed(this::step, TICK_MS);
    }
}
