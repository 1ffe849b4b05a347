// Stand-in for AMap's NaviInfo (AMap navigation SDK, not served here): progress along the route.
package com.amap.api.navi.model;

public class NaviInfo {
    public double m_Latitude;
    public double m_Longitude;
    int curStep, curLink, curStepRetainDistance, pathRetainDistance, pathRetainTime, iconType;
    String currentRoadName, nextRoadName;

    public NaviInfo(double lat, double lng, int curStep, int curLink, int curStepRetainDistance, int pathRetainDistance,
                    int pathRetainTime, int iconType, String currentRoadName, String nextRoadName) {
        m_Latitude = lat;
        m_Longitude = lng;
        this.curStep = curStep;
        this.curLink = curLink;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.iconType = iconType;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
    }

    public int getCurStep() { return curStep; }
    public int getCurLink() { return curLink; }
    /** Metres to the end of the current step. */
    public int getCurStepRetainDistance() { return curStepRetainDistance; }
    public int getPathRetainDistance() { return pathRetainDistance; }
    /** Seconds. */
    public int getPathRetainTime() { return pathRetainTime; }
    public int getIconType() { return iconType; }
    public String getCurrentRoadName() { return currentRoadName; }
    public String getNextRoadName() { return nextRoadName; }
}
