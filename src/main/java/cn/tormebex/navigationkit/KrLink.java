package cn.tormebex.navigationkit;

/**
 * A walkable road between two POIs of a park, usable both ways. distance is in metres; 0 or less
 * means unknown, and the straight-line distance is used instead.
 */
public class KrLink {
    public String startPoiID;
    public String endPoiID;
    public int distance;
}
