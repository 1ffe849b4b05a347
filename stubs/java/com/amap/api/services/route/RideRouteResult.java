// Stand-in for AMap's RideRouteResult (AMap search SDK, not served here): never produced here.
package com.amap.api.services.route;

public class RideRouteResult {
}
