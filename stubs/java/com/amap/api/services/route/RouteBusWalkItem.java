// Stand-in for AMap's RouteBusWalkItem (AMap search SDK, not served here): the walk of a bus step.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteBusWalkItem extends WalkPath {
    private final LatLonPoint origin;
    private final LatLonPoint destination;

    public RouteBusWalkItem(LatLonPoint origin, LatLonPoint destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public LatLonPoint getOrigin() { return origin; }
    public LatLonPoint getDestination() { return destination; }
}
