// Stand-in for AMap's SpatialRelationUtil (AMap map SDK, not served here).
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The point of the line nearest to p, with the index of the vertex its segment starts at
     * (locally flat projection, x scaled by cos(latitude)). Null for an empty line.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng p) {
        if (line == null || line.isEmpty() || p == null) return null;
        if (line.size() == 1) return new Pair<>(0, line.get(0));
        double k = Math.cos(Math.toRadians(p.latitude));
        int bestIndex = 0;
        LatLng best = line.get(0);
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < line.size() - 1; i++) {
            LatLng a = line.get(i), b = line.get(i + 1);
            double ax = a.longitude * k, ay = a.latitude, bx = b.longitude * k, by = b.latitude;
            double px = p.longitude * k, py = p.latitude;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len));
            double qx = ax + t * dx, qy = ay + t * dy;
            double d = (px - qx) * (px - qx) + (py - qy) * (py - qy);
            if (d < bestD) {
                bestD = d;
                bestIndex = i;
                best = new LatLng(qy, qx / k);
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
