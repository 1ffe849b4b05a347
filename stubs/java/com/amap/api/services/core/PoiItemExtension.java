// Stand-in for AMap's PoiItemExtension (AMap search SDK, not served here): the rating.
package com.amap.api.services.core;

public class PoiItemExtension {
    private final String rating;

    public PoiItemExtension(String rating) {
        this.rating = rating;
    }

    public String getmRating() { return rating; }
}
