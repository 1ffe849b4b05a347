// Stand-in for AMap's WalkRouteResult (AMap search SDK, not served here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult {
    private final RouteSearch.WalkRouteQuery query;
    private final List<WalkPath> paths;

    WalkRouteResult(RouteSearch.WalkRouteQuery query, List<WalkPath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public List<WalkPath> getPaths() { return paths; }
    public LatLonPoint getStartPos() { return query.fromAndTo.from; }
    public LatLonPoint getTargetPos() { return query.fromAndTo.to; }
}
