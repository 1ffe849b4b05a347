// Stand-in for AMap's AMapNaviPath (AMap navigation SDK, not served here): a calculated walk route.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<AMapNaviStep> steps;
    private final NaviLatLng end;

    public AMapNaviPath(List<AMapNaviStep> steps, NaviLatLng end) {
        this.steps = steps;
        this.end = end;
    }

    public List<AMapNaviStep> getSteps() { return steps; }
    public NaviLatLng getEndPoint() { return end; }

    public int getAllLength() {
        int d = 0;
        for (AMapNaviStep s : steps) d += s.getLength();
        return d;
    }
}
