// Stand-in for AMap's AMapNaviStep (AMap navigation SDK, not served here): one stretch between turns.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviStep {
    private final List<AMapNaviLink> links;
    private final int length;
    private final int time;
    private final int iconType;

    public AMapNaviStep(List<AMapNaviLink> links, int length, int time, int iconType) {
        this.links = links;
        this.length = length;
        this.time = time;
        this.iconType = iconType;
    }

    public List<AMapNaviLink> getLinks() { return links; }

    public List<NaviLatLng> getCoords() {
        List<NaviLatLng> out = new ArrayList<>();
        for (AMapNaviLink l : links) {
            for (NaviLatLng p : l.getCoords()) if (out.isEmpty() || !out.get(out.size() - 1).equals(p)) out.add(p);
        }
        return out;
    }

    public int getLength() { return length; }
    public int getTime() { return time; }
    /** The manoeuvre at the step's end, as AMap's IconType: 2 left, 3 right, 9 straight, 15 destination. */
    public int getIconType() { return iconType; }

    /** The lights at the ends of its links. */
    public int getTrafficLightNumber() {
        int n = 0;
        for (AMapNaviLink l : links) if (l.getTrafficLights()) n++;
        return n;
    }
}
