// Stand-in for AMap's AMapNaviPath (AMap navigation SDK, not served here): a calculated walk route.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<AMapNaviStep> steps;
    private final NaviLatLng start;
    private final NaviLatLng end;

    public AMapNaviPath(List<AMapNaviStep> steps, NaviLatLng start, NaviLatLng end) {
        this.steps = steps;
        this.start = start;
        this.end = end;
    }

    public List<AMapNaviStep> getSteps() { return steps; }
    public NaviLatLng getStartPoint() { return start; }
    public NaviLatLng getEndPoint() { return end; }

    public List<NaviLatLng> getCoordList() {
        List<NaviLatLng> out = new ArrayList<>();
        for (AMapNaviStep s : steps) {
            for (NaviLatLng p : s.getCoords()) if (out.isEmpty() || !out.get(out.size() - 1).equals(p)) out.add(p);
        }
        return out;
    }

    public int getAllLength() {
        int d = 0;
        for (AMapNaviStep s : steps) d += s.getLength();
        return d;
    }

    public int getAllTime() {
        int t = 0;
        for (AMapNaviStep s : steps) t += s.getTime();
        return t;
    }
}
