// Stand-in for AMap's BusStationQuery (AMap search SDK, not served here).
package com.amap.api.services.busline;

public class BusStationQuery {
    final String queryString;
    final String city;

    public BusStationQuery(String queryString, String city) {
        this.queryString = queryString;
        this.city = city;
    }
}
