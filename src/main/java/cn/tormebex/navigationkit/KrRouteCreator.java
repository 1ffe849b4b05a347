package cn.tormebex.navigationkit;

import java.util.ArrayList;

/**
 * Creates the navigation route of a memory route from its merged trace and the AMap walking route
 * searched along it. Where AMap's route keeps to the walked trace its road geometry is used
 * (routeType 0); when too little of it does, the trace itself is used (routeType 1). The line is
 * reduced to the points that shape it and turned into route segments.
 */
public class KrRouteCreator {
    /** AMap route points further than this (metres) from the trace are not used. */
    private static final double ON_TRACE_METRES = 30;
    /** Douglas-Peucker tolerance (metres) of the route's points. */
    private static final double SHAPE_METRES = 3;

    private final ArrayList<KrLatLng> trace;
    private final ArrayList<KrLatLng> aMapRoute = new ArrayList<>();
    private ArrayList<KrRouteSegment> route;

    public KrRouteCreator(ArrayList<KrLatLng> mergedTrace) {
        this.trace = mergedTrace;
    }

    public void SetAMapRoute(ArrayList<KrLatLng> route) {
        aMapRoute.clear();
        aMapRoute.addAll(route);
        this.route = null;
    }

    /** The route segments; point ids are their four-digit indices, named 起点, the id, ..., 终点. */
    public ArrayList<KrRouteSegment> GetNaviRoute() {
        ArrayList<KrLatLng> kept = new ArrayList<>();
        for (KrLatLng p : aMapRoute) {
            KrPoiProjection.Hit hit = KrPoiProjection.project(trace, p);
            if (hit != null && hit.off <= ON_TRACE_METRES) {
                kept.add(p);
            }
        }
        int routeType = 0;
        if (kept.size() < 2) {
            kept = trace;
            routeType = 1;
        }
        ArrayList<KrPOI> pois = new ArrayList<>();
        ArrayList<Integer> shape = KrLatLng.keyPoints(kept, SHAPE_METRES, 0);
        for (int k = 0; k < shape.size(); k++) {
            KrLatLng p = kept.get(shape.get(k));
            KrPOI poi = new KrPOI(p.latitude, p.longitude);
            poi.id = String.format("%04d", k);
            poi.name = k == 0 ? "起点" : (k == shape.size() - 1 ? "终点" : poi.id);
            pois.add(poi);
        }
        route = KrRouteSegment.build(pois);
        for (KrRouteSegment segment : route) {
            segment.routeType = routeType;
        }
        return route;
    }

    /**
     * The voice marks moved onto the navigation route: one result per mark, in the same order,
     * each at the route point nearest the mark (the mark unchanged without a route).
     */
    public ArrayList<KrGPS> GetVoiceMarkGPS(ArrayList<KrGPS> marks) {
        if (route == null) {
            GetNaviRoute();
        }
        ArrayList<KrLatLng> line = new ArrayList<>();
        for (KrRouteSegment segment : route) {
            line.add(segment.poi.latLng());
        }
        ArrayList<KrGPS> moved = new ArrayList<>();
        for (KrGPS mark : marks) {
            KrGPS gps = new KrGPS(mark.latLng.latitude, mark.latLng.longitude, mark.timeStamp);
            gps.accuracy = mark.accuracy;
            gps.course = mark.course;
            gps.velocity = mark.velocity;
            KrPoiProjection.Hit hit = KrPoiProjection.project(line, mark.latLng);
            if (hit != null) {
                gps.latLng = new KrLatLng(hit.point.latitude, hit.point.longitude);
            }
            moved.add(gps);
        }
        return moved;
    }
}
