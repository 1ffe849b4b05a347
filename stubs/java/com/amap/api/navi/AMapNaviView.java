// Stand-in for AMap's AMapNaviView (AMap navigation SDK, not served here; its renderer is native): a plain
// FrameLayout owning one in-memory AMap, view options and a listener it never calls.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

public class AMapNaviView extends FrameLayout {
    private AMap map;
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public AMapNaviViewOptions getViewOptions() { return options; }
    public void setViewOptions(AMapNaviViewOptions options) { this.options = options; }
    public void setAMapNaviViewListener(AMapNaviViewListener listener) { this.listener = listener; }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) map.setMyLocationEnabled(false);
    }
}
