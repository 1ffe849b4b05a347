// Stand-in for AMap's BusRouteResult (AMap search SDK, not served here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult {
    private final RouteSearch.BusRouteQuery query;
    private final List<BusPath> paths;

    BusRouteResult(RouteSearch.BusRouteQuery query, List<BusPath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public List<BusPath> getPaths() { return paths; }
    public LatLonPoint getStartPos() { return query.fromAndTo.from; }
    public LatLonPoint getTargetPos() { return query.fromAndTo.to; }
}
