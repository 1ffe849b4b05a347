/*
 * Mutable, serializable bean shared by several kinds of location record. These are search results
 * (name, coordinates, distance, address, id, phone, rating), route segments (start and end
 * coordinates, a crossroad value, a route name) and entries carrying StoryType and StoryUrl. Each
 * constructor fills one subset of fields and leaves the rest at Java defaults: null for String and
 * Integer, 0 for numbers and false for booleans. SearchResultItemAdapter reads isKeyPoi,
 * isBusRoute, poiName, poiAddress and poiDistance to choose and fill a row.
 */
package cn.tormebex.litekrnavi.navi.search.bean;

import java.io.Serializable;

/**
 * 地址信息
 */
public class PoiInfo implements Serializable {

    private String poiName;
    //纬度
    private double poiLat;
    //经度
    private double poiLng;
    /**
     * The adapter shows 0 as a fixed zero text and formats any other value after truncating it to
     * an int. Constructors that take no distance leave it at 0, so those entries display as zero.
     */
    private double poiDistance;
    private String poiAddress;
    /**
     * StoryType, type, adapter and id are Integer rather than int, so they are null when unset.
     * Unboxing them into an int then throws NullPointerException, so check for null first.
     */
    private Integer StoryType;
    private String StoryUrl;
    private Integer type;

    /**
     * These four are filled only by the two route-segment constructors or the setters. Point-style
     * constructors leave them at 0.
     */
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private String routeName;
    /**
     * Set only by the segment constructor that takes start and end points, distance and crossroad,
     * or by setCrossroad.
     */
    private int crossroad;
    /**
     * No constructor sets this field, so it stays null until setAdapter is called.
     */
    private Integer adapter;
    /**
     * Becomes true only through the four constructors taking isSeize, or through setSeize.
     */
    private boolean isSeize;
    private String poiId;
    private String desType;
    private String tel;
    private String district;
    /**
     * The explicit false matches the default. Only the constructor taking name, isBusRoute and
     * isKeyPoi, or setKeyPoi, can make it true, and a true value makes the adapter hide every view
     * except the name.
     */
    private boolean isKeyPoi = false;
    private Integer id;
    private String rating;
    /**
     * Set by the three constructors that take an isBusRoute argument, or by setBusRoute. The
     * adapter checks it only when isKeyPoi is false, and then hides the distance and divider.
     */
    private boolean isBusRoute;

    public PoiInfo() {
    }

    public PoiInfo(String routeName) {
        this.routeName = routeName;
    }

    /**
     * Arguments run latitude then longitude, matching poiLat and poiLng. Swapping them still
     * compiles but stores a different place.
     */
    public PoiInfo(String name, double lat, double lng) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
    }

    public PoiInfo(String routeName, String poiName, double poiLat, double poiLng) {
        this.routeName = routeName;
        this.poiName = poiName;
        this.poiLat = poiLat;
        this.poiLng = poiLng;
    }

    public PoiInfo(String name, double lat, double lng, Integer type) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.type = type;
    }

    /**
     * The only constructor taking isBusRoute together with a poiId. It stores no coordinates, so
     * poiLat and poiLng stay 0.
     */
    public PoiInfo(String name, String address,boolean isBusRoute,String poiId) {
        this.poiName = name;
        this.poiAddress = address;
        this.poiId=poiId;
        this.isBusRoute = isBusRoute;
    }

    public PoiInfo(Integer id, String address) {
        this.poiAddress = address;
        this.id = id;
    }

    /**
     * Suits list entries without coordinates or address. Passing isKeyPoi as true makes the
     * adapter ignore isBusRoute.
     */
    public PoiInfo(String name,boolean isBusRoute,boolean isKeyPoi) {
        this.poiName = name;
        this.isBusRoute = isBusRoute;
        this.isKeyPoi = isKeyPoi;
    }

    public PoiInfo(String name, double lat, double lng, String address) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiAddress = address;
    }

    public PoiInfo(String name, double lat, double lng, String address,boolean isBusRoute) {
        this.poiName = name;
        this.isBusRoute = isBusRoute;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiAddress = address;
    }

    public PoiInfo(String name, double lat, double lng, String address, boolean isSeize, String poiId) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiAddress = address;
        this.isSeize = isSeize;
        this.poiId = poiId;
    }

    // poiId
    public PoiInfo(String name, double lat, double lng, String address, String poiId) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiAddress = address;
        this.poiId = poiId;
    }

    // poiId
    public PoiInfo(String name, double lat, double lng, double distance, String address, boolean isSeize, String poiId, String tel, String rating) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiDistance = distance;
        this.poiAddress = address;
        this.isSeize = isSeize;
        this.poiId = poiId;
        this.tel = tel;
        this.rating = rating;
    }

    // poiId district
    public PoiInfo(String name, double lat, double lng, double distance, String address, String district, boolean isSeize, String poiId, String tel, String rating) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiDistance = distance;
        this.poiAddress = address;
        this.district = district;
        this.isSeize = isSeize;
        this.poiId = poiId;
        this.tel = tel;
        this.rating = rating;
    }

    // poiId
    public PoiInfo(String name, double lat, double lng, double distance, String address, boolean isSeize, String poiId, String tel, String rating, String desType) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiDistance = distance;
        this.poiAddress = address;
        this.isSeize = isSeize;
        this.poiId = poiId;
        this.tel = tel;
        this.rating = rating;
        this.desType = desType;
    }

    /**
     * Route-segment form in which poiName, poiLat and poiLng stay at defaults and poiDistance
     * holds the segment distance.
     */
    public PoiInfo(double startLatitude, double startLongitude, double endLatitude, double endLongitude, double poiDistance, int crossroad, String routeName) {
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.poiDistance = poiDistance;
        this.crossroad = crossroad;
        this.routeName = routeName;
    }

    public PoiInfo(String routeName, double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        this.routeName = routeName;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
    }

    /**
     * Sets only name and distance, so the coordinates stay 0.
     */
    public PoiInfo(String name, double distance) {
        this.poiName = name;
        this.poiDistance = distance;
    }

    /**
     * The Integer argument goes to StoryType, not to type, so type stays null and poiName stays
     * null as well.
     */
    public PoiInfo(double lat, double lng, Integer type, String url) {
        this.poiLat = lat;
        this.poiLng = lng;
        this.StoryType = type;
        this.StoryUrl = url;
    }

    public PoiInfo(String name, double lat, double lng, double distance) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiDistance = distance;
    }

    public PoiInfo(String name, double lat, double lng, double distance, String address) {
        this.poiName = name;
        this.poiLat = lat;
        this.poiLng = lng;
        this.poiDistance = distance;
        this.poiAddress = address;
    }

    public int getCrossroad() {
        return crossroad;
    }

    public void setCrossroad(int crossroad) {
        this.crossroad = crossroad;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String name) {
        this.poiName = name;
    }

    public double getPoiLat() {
        return poiLat;
    }

    public void setPoiLat(double lat) {
        this.poiLat = lat;
    }

    public double getPoiLng() {
        return poiLng;
    }

    public void setPoiLng(double lng) {
        this.poiLng = lng;
    }

    public double getPoiDistance() {
        return poiDistance;
    }

    public void setPoiDistance(double distance) {
        this.poiDistance = distance;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String address) {
        this.poiAddress = address;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStoryType() {
        return StoryType;
    }

    public void setStoryType(Integer storyType) {
        StoryType = storyType;
    }

    public String getStoryUrl() {
        return StoryUrl;
    }

    public void setStoryUrl(String storyUrl) {
        StoryUrl = storyUrl;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public Integer getAdapter() {
        return adapter;
    }

    public void setAdapter(Integer adapter) {
        this.adapter = adapter;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean isSeize() {
        return isSeize;
    }

    public void setSeize(boolean seize) {
        isSeize = seize;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isBusRoute() {
        return isBusRoute;
    }

    public void setBusRoute(boolean busRoute) {
        isBusRoute = busRoute;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDesType() {
        return desType;
    }

    public void setDesType(String desType) {
        this.desType = desType;
    }

    public boolean isKeyPoi() {
        return isKeyPoi;
    }

    public void setKeyPoi(boolean keyPoi) {
        isKeyPoi = keyPoi;
    }
}
