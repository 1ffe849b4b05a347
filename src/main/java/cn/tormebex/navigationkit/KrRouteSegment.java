package cn.tormebex.navigationkit;

import java.util.ArrayList;
import java.util.List;

/**
 * One point of a navigation route and the leg that leaves it: angle is the leg's bearing (degrees
 * clockwise from north) and length its metres to the next point, both 0 at the last point. action
 * is what the walker does on reaching this point: "起点" at the first point, "终点" at the last,
 * otherwise the turn from the incoming leg to the outgoing one. shake marks the points where the
 * walker has to turn.
 */
public class KrRouteSegment {
    public KrPOI poi = new KrPOI();
    public String action = "";
    public float angle;
    public float length;
    public int routeType;
    public boolean shake;

    /**
     * The turn words for a change of bearing: up to 20 degrees is straight on, up to 45 a fork
     * ahead, up to 150 a turn, beyond that a U-turn. A clockwise change is to the right.
     */
    static String action(double inBearing, double outBearing) {
        double d = KrLatLng.turn(inBearing, outBearing);
        double a = Math.abs(d);
        if (a <= 20) {
            return "直行";
        }
        if (a > 150) {
            return "掉头";
        }
        if (a <= 45) {
            return d > 0 ? "向右前方直行" : "向左前方直行";
        }
        return d > 0 ? "右转" : "左转";
    }

    /** One segment per point, in order, with copies of the points. */
    static ArrayList<KrRouteSegment> build(List<KrPOI> points) {
        ArrayList<KrRouteSegment> segments = new ArrayList<>();
        int n = points.size();
        for (int i = 0; i < n; i++) {
            KrRouteSegment segment = new KrRouteSegment();
            KrPOI poi = points.get(i);
            segment.poi = poi.copy();
            if (i < n - 1) {
                KrPOI next = points.get(i + 1);
                double bearing = KrLatLng.bearing(poi.latitude, poi.longitude, next.latitude, next.longitude);
                segment.angle = (float) bearing;
                segment.length = (float) KrLatLng.distance(poi.latitude, poi.longitude, next.latitude, next.longitude);
                if (i == 0) {
                    segment.action = "起点";
                } else {
                    KrPOI last = points.get(i - 1);
                    segment.action = action(KrLatLng.bearing(last.latitude, last.longitude, poi.latitude, poi.longitude), bearing);
                    segment.shake = !"直行".equals(segment.action);
                }
            } else {
                segment.action = "终点";
            }
            segments.add(segment);
        }
        return segments;
    }
}
