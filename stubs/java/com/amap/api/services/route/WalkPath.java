// Stand-in for AMap's WalkPath (AMap search SDK, not served here).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath {
    private final List<WalkStep> steps = new ArrayList<>();

    public List<WalkStep> getSteps() { return steps; }

    /** Metres. */
    public float getDistance() {
        float d = 0;
        for (WalkStep s : steps) d += s.getDistance();
        return d;
    }

    /** Seconds. */
    public long getDuration() {
        float t = 0;
        for (WalkStep s : steps) t += s.getDuration();
        return Math.round(t);
    }
}
