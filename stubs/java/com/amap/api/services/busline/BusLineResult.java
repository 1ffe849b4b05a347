// Stand-in for AMap's BusLineResult (AMap search SDK, not served here).
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {
    private final BusLineQuery query;
    private final List<BusLineItem> busLines;

    BusLineResult(BusLineQuery query, List<BusLineItem> busLines) {
        this.query = query;
        this.busLines = busLines;
    }

    public BusLineQuery getQuery() { return query; }
    public List<BusLineItem> getBusLines() { return busLines; }
}
