// Stand-in for AMap's PoiItemExtension (AMap search SDK, not served here): rating and opening hours.
package com.amap.api.services.core;

public class PoiItemExtension {
    private final String opentime;
    private final String rating;

    public PoiItemExtension(String opentime, String rating) {
        this.opentime = opentime;
        this.rating = rating;
    }

    public String getOpentime() { return opentime; }
    public String getmRating() { return rating; }
}
