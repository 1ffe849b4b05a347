// Stand-in for AMap's UiSettings (AMap map SDK, not served here): gesture and control switches, kept only.
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomGestures = true, rotateGestures = true, tiltGestures = true, scrollGestures = true;
    boolean zoomControls = true, scaleControls;

    public void setZoomGesturesEnabled(boolean b) { zoomGestures = b; }
    public void setRotateGesturesEnabled(boolean b) { rotateGestures = b; }
    public void setTiltGesturesEnabled(boolean b) { tiltGestures = b; }
    public void setScrollGesturesEnabled(boolean b) { scrollGestures = b; }
    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public void setScaleControlsEnabled(boolean b) { scaleControls = b; }
}
