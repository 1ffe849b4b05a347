/* Stand-in for Baidu's search SDK place record (com.baidu.mapapi.search.core.PoiInfo): one
 * place of the stand-in place data (see PlaceData). */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    private final String uid;
    private final String name;
    private final String address;
    private final String city;
    private final String type;
    private final LatLng location;

    public PoiInfo(String uid, String name, String address, String city, String type, LatLng location) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.city = city;
        this.type = type;
        this.location = location;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public LatLng getLocation() {
        return location;
    }
}
