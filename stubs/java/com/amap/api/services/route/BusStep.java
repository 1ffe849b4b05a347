// Stand-in for AMap's BusStep (AMap search SDK, not served here): a walk followed by a ride (or none).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusStep {
    private RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines = new ArrayList<>();

    public RouteBusWalkItem getWalk() { return walk; }
    public void setWalk(RouteBusWalkItem walk) { this.walk = walk; }
    public List<RouteBusLineItem> getBusLines() { return busLines; }
}
