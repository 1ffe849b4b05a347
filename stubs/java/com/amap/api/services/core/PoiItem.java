// Stand-in for AMap's PoiItem (AMap search SDK, not served here): one place of a search result.
package com.amap.api.services.core;

/**
 * Unlike AMap's PoiItem, which implements Parcelable, this stub does not, so it cannot be written
 * to a Parcel or put in an Intent or Bundle as a parcelable extra; only id, point, title and
 * snippet come from the constructor.
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private LatLonPoint enter;
    private String typeDes = "";
    private String typeCode = "";
    private String tel = "";
    private String cityName = "";
    private String cityCode = "";
    private String adName = "";
    private String adCode = "";
    private int distance = -1;
    private PoiItemExtension poiExtension = new PoiItemExtension("");

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getEnter() { return enter; }
    public void setEnter(LatLonPoint enter) { this.enter = enter; }
    public String getTypeDes() { return typeDes; }
    public void setTypeDes(String typeDes) { this.typeDes = typeDes; }
    public String getTypeCode() { return typeCode; }
    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    /** Metres from the search centre; -1 when the search had none. */
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public PoiItemExtension getPoiExtension() { return poiExtension; }
    public void setPoiExtension(PoiItemExtension poiExtension) { this.poiExtension = poiExtension; }

    @Override
    public String toString() {
        return title;
    }
}
