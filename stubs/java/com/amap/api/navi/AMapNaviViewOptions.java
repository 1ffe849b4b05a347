// Stand-in for AMap's AMapNaviViewOptions (AMap navigation SDK, not served here): switches, kept only.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean layoutVisible = true, naviNight, autoChangeZoom = true, compass = true;
    private boolean trafficLayer = true, trafficInfoUpdate = true, laneInfoShow = true, routeListButton = true;

    public void setLayoutVisible(boolean b) { layoutVisible = b; }
    public void setNaviNight(boolean b) { naviNight = b; }
    public void setAutoChangeZoom(boolean b) { autoChangeZoom = b; }
    public void setCompassEnabled(boolean b) { compass = b; }
    public void setTrafficLayerEnabled(boolean b) { trafficLayer = b; }
    public void setTrafficInfoUpdateEnabled(boolean b) { trafficInfoUpdate = b; }
    public void setLaneInfoShow(boolean b) { laneInfoShow = b; }
    public void setRouteListButtonShow(boolean b) { routeListButton = b; }
}
