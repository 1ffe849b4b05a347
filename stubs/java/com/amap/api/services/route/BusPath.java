// Stand-in for AMap's BusPath (AMap search SDK, not served here).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {
    private final List<BusStep> steps = new ArrayList<>();

    public List<BusStep> getSteps() { return steps; }

    /** Yuan: the fares of the rides. */
    public float getCost() {
        // The stub sums each ride's basic fare, whereas AMap's BusPath reports the cost its server
        // returns.
        float c = 0;
        for (BusStep s : steps) for (RouteBusLineItem l : s.getBusLines()) c += l.getBasicPrice();
        return c;
    }

    public float getWalkDistance() {
        float d = 0;
        for (BusStep s : steps) if (s.getWalk() != null) d += s.getWalk().getDistance();
        return d;
    }

    public float getDistance() {
        float d = getWalkDistance();
        for (BusStep s : steps) for (RouteBusLineItem l : s.getBusLines()) d += l.getDistance();
        return d;
    }

    /** Seconds. */
    public long getDuration() {
        float t = 0;
        for (BusStep s : steps) {
            if (s.getWalk() != null) t += s.getWalk().getDuration();
            for (RouteBusLineItem l : s.getBusLines()) t += l.getDuration();
        }
        return Math.round(t);
    }
}
