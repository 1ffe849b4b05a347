package cn.tormebex.navigationkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Places POIs (such as a park's scenes) on a route: each is moved to its nearest point on the
 * route's polyline, and those close enough to the route are kept in the order they are passed.
 */
public class KrPoiProjection {
    private final ArrayList<KrLatLng> line = new ArrayList<>();
    private final ArrayList<KrPOI> pois;

    public KrPoiProjection(ArrayList<KrRouteSegment> segments, ArrayList<KrPOI> pois) {
        for (KrRouteSegment segment : segments) {
            line.add(segment.poi.latLng());
        }
        this.pois = pois;
    }

    /**
     * The POIs at most maxDistance metres off the route, each with its id and name at its
     * projected point on the route, ordered by distance along the route.
     */
    public ArrayList<KrPOI> GetProjectedPoi(double maxDistance) {
        final ArrayList<Hit> hits = new ArrayList<>();
        final ArrayList<KrPOI> projected = new ArrayList<>();
        for (KrPOI poi : pois) {
            Hit hit = project(line, poi.latLng());
            if (hit != null && hit.off <= maxDistance) {
                KrPOI moved = poi.copy();
                moved.latitude = hit.point.latitude;
                moved.longitude = hit.point.longitude;
                hits.add(hit);
                projected.add(moved);
            }
        }
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < hits.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Double.compare(hits.get(a).along, hits.get(b).along);
            }
        });
        ArrayList<KrPOI> result = new ArrayList<>();
        for (int i : order) {
            result.add(projected.get(i));
        }
        return result;
    }

    /** The nearest point on a polyline: its leg, position, metres off the line and metres along it. */
    static final class Hit {
        int leg;
        KrLatLng point;
        double off;
        double along;
    }

    /** Null for an empty line. */
    static Hit project(List<KrLatLng> line, KrLatLng p) {
        Hit best = null;
        if (line.size() == 1) {
            best = new Hit();
            best.point = line.get(0);
            best.off = KrLatLng.distance(best.point, p);
        }
        double along = 0;
        for (int i = 0; i + 1 < line.size(); i++) {
            KrLatLng a = line.get(i);
            KrLatLng b = line.get(i + 1);
            KrLatLng q = KrLatLng.lerp(a, b, KrLatLng.fraction(a, b, p));
            double off = KrLatLng.distance(q, p);
            if (best == null || off < best.off) {
                best = new Hit();
                best.leg = i;
                best.point = q;
                best.off = off;
                best.along = along + KrLatLng.distance(a, q);
            }
            along += KrLatLng.distance(a, b);
        }
        return best;
    }
}
