/*
 * Holds the summary of one region as loaded from the server: an int id, name, city, text, picture,
 * a version string and float coordinates. It offers both a full constructor and an empty one
 * paired with setters. Unlike the other region classes here it does not implement Serializable, so
 * it cannot be passed through Java serialization as it is.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * 描述了从服务器加载下来的区域的信息
 */
public class RegionListResponse {
    private float region_latitude;
    /**
     * Primitive int id: an object built with the empty constructor reports 0 until setRegion_id is
     * called, so 0 cannot be told apart from an unset id.
     */
    private int region_id;
    /**
     * The version is kept as a String, so comparing versions here means comparing strings unless a
     * caller parses them first.
     */
    private String region_version;
    private String region_city;
    private String region_text;
    private float region_longitude;
    private String region_picture;
    private String region_name;

    public float getRegion_latitude() {
        return region_latitude;
    }

    public void setRegion_latitude(float region_latitude) {
        this.region_latitude = region_latitude;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_version() {
        return region_version;
    }

    public void setRegion_version(String region_version) {
        this.region_version = region_version;
    }

    public String getRegion_city() {
        return region_city;
    }

    public void setRegion_city(String region_city) {
        this.region_city = region_city;
    }

    public String getRegion_text() {
        return region_text;
    }

    public void setRegion_text(String region_text) {
        this.region_text = region_text;
    }

    public float getRegion_longitude() {
        return region_longitude;
    }

    public void setRegion_longitude(float region_longitude) {
        this.region_longitude = region_longitude;
    }

    public String getRegion_picture() {
        return region_picture;
    }

    public void setRegion_picture(String region_picture) {
        this.region_picture = region_picture;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * Parameter order follows the field declarations, starting with latitude and putting longitude
     * sixth, so the two coordinates are not adjacent and can be passed in swapped positions
     * without any compile error.
     */
    public RegionListResponse(float region_latitude, int region_id, String region_version, String region_city,
                              String region_text, float region_longitude, String region_picture,
                              String region_name) {
        this.region_latitude = region_latitude;
        this.region_id = region_id;
        this.region_version = region_version;
        this.region_city = region_city;
        this.region_text = region_text;
        this.region_longitude = region_longitude;
        this.region_picture = region_picture;
        this.region_name = region_name;
    }

    /**
     * Leaves every String null and both floats and the id zero; code can create the object empty
     * and then fill it through the setters.
     */
    public RegionListResponse() {
    }

    /**
     * Quotes the String fields and prints nulls as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "RegionListResponse{" +
                "region_latitude=" + region_latitude +
                ", region_id=" + region_id +
                ", region_version='" + region_version + '\'' +
                ", region_city='" + region_city + '\'' +
                ", region_text='" + region_text + '\'' +
                ", region_longitude=" + region_longitude +
                ", region_picture='" + region_picture + '\'' +
                ", region_name='" + region_name + '\'' +
                '}';
    }
}
