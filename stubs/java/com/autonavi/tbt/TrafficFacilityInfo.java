// Stand-in for AutoNavi's TrafficFacilityInfo (AMap navigation engine, not served here): a plain value this
// stand-in never fills.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
