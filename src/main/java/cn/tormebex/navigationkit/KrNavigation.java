package cn.tormebex.navigationkit;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Guidance along a planned route: snaps position fixes onto the route, tells whether the walker
 * keeps heading away from the road, and lays out the points of a straight leg for a simulated walk.
 */
public class KrNavigation {
    /** Spacing of the points from getRoutePoints, in metres. */
    private static final double STEP_METRES = 1.0;
    /** Offsets kept for getTurnResult, one second at the callers' 50 ms rate. */
    private static final int TURN_SAMPLES = 20;

    private final ArrayList<KrRouteSegment> points = new ArrayList<>();
    private final ArrayList<KrLatLng> line = new ArrayList<>();
    private final ArrayDeque<Integer> offsets = new ArrayDeque<>();

    public void setAllPoints(ArrayList<KrRouteSegment> segments) {
        points.clear();
        line.clear();
        points.addAll(segments);
        for (KrRouteSegment segment : segments) {
            line.add(segment.poi.latLng());
        }
    }

    /**
     * The nearest point of the route to a fix. Its id and name are those of the route point that
     * starts the leg it lies on (the point last passed). Without a route the fix itself is
     * returned, with an empty id.
     */
    public KrPOI transLatLon(double latitude, double longitude) {
        KrPoiProjection.Hit hit = KrPoiProjection.project(line, new KrLatLng(latitude, longitude));
        if (hit == null) {
            return new KrPOI(latitude, longitude);
        }
        KrPOI poi = points.get(hit.leg).poi.copy();
        poi.latitude = hit.point.latitude;
        poi.longitude = hit.point.longitude;
        return poi;
    }

    /** Records the angle (degrees) between the walker's heading and the road, as the callers do every 50 ms. */
    public synchronized void setDirectionData(int offsetAngle) {
        offsets.addLast(offsetAngle);
        while (offsets.size() > TURN_SAMPLES) {
            offsets.removeFirst();
        }
    }

    /**
     * True when the walker has kept off the road's direction by more than settingAngle degrees for
     * the whole last second, so a short swing of the head is not reported. A report clears the
     * samples, so the next one needs another full second.
     */
    public synchronized boolean getTurnResult(int settingAngle) {
        if (offsets.size() < TURN_SAMPLES) {
            return false;
        }
        for (int offset : offsets) {
            if (Math.abs(offset) <= settingAngle) {
                return false;
            }
        }
        offsets.clear();
        return true;
    }

    /**
     * The points of the straight leg from start to end, every metre, both ends included, as route
     * segments (ids are their indices).
     */
    public ArrayList<KrRouteSegment> getRoutePoints(double startLat, double startLng, double endLat, double endLng) {
        KrLatLng start = new KrLatLng(startLat, startLng);
        KrLatLng end = new KrLatLng(endLat, endLng);
        int steps = Math.max(1, (int) Math.ceil(KrLatLng.distance(start, end) / STEP_METRES));
        ArrayList<KrPOI> pois = new ArrayList<>();
        for (int i = 0; i <= steps; i++) {
            KrLatLng p = KrLatLng.lerp(start, end, (double) i / steps);
            KrPOI poi = new KrPOI(p.latitude, p.longitude);
            poi.id = String.valueOf(i);
            pois.add(poi);
        }
        return KrRouteSegment.build(pois);
    }
}
