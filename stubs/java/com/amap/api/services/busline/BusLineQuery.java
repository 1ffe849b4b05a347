// Stand-in for AMap's BusLineQuery (AMap search SDK, not served here).
package com.amap.api.services.busline;

public class BusLineQuery {
    public enum SearchType { BY_LINE_ID, BY_LINE_NAME }

    final String queryString;
    final SearchType category;
    final String city;
    int pageSize = 10;
    int pageNumber = 1;

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString;
        this.category = category;
        this.city = city;
    }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    /** Pages count from 1 (0 is read as 1). */
    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
}
