// Stand-in for AMap's AMapNaviCross (AMap navigation SDK, not served here): a plain value this stand-in never fills.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
