// Stand-in helper for the AMap route stand-ins (AMap's route servers are not reached here): builds walk
// paths from geometry — a staircase through two corners (start → half-way north/south → across → end), or
// straight when the ends are nearly in line; each stretch one WalkStep cut into points at most 100 m apart,
// turns judged from bearings, the road named after the nearest place's street — and
// bus paths from the stand-in bus lines (walk to the best stop, ride, walk on). AMapNavi uses the same
// walk geometry.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class RoutePlanner {
    public static final float WALK_SPEED = 1.2f;   // m/s
    private static final float BUS_SPEED = 5.5f;   // m/s
    private static final float STOP_TIME = 30f;    // s per stop passed
    private static final double MAX_LINK = 100;    // m
    private static final double STRAIGHT = 30;     // m: less than this across or along, walk straight
    private static final double ROAD_NEAR = 60;    // m: a place this near a stretch names its road
    private static final String[] DIRS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private RoutePlanner() {
    }

    public static double bearing(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    public static String orientation(double bearing) {
        return DIRS[(int) Math.round(bearing / 45) % 8];
    }

    /** "左转"/"右转"/"直行" for a change of heading from one bearing to the next. */
    public static String turn(double from, double to) {
        double d = ((to - from) % 360 + 540) % 360 - 180;
        return Math.abs(d) < 30 ? "直行" : d > 0 ? "右转" : "左转";
    }

    /** The walk steps from a to b; empty when they are less than a metre apart. */
    public static List<WalkStep> walkSteps(LatLonPoint a, LatLonPoint b) {
        double midLat = (a.getLatitude() + b.getLatitude()) / 2;
        LatLonPoint[] corners = {a, new LatLonPoint(midLat, a.getLongitude()), new LatLonPoint(midLat, b.getLongitude()), b};
        if (PlaceData.distance(a, new LatLonPoint(a.getLatitude(), b.getLongitude())) < STRAIGHT
                || PlaceData.distance(a, new LatLonPoint(b.getLatitude(), a.getLongitude())) < STRAIGHT) {
            corners = new LatLonPoint[]{a, b};
        }
        List<LatLonPoint> pts = new ArrayList<>();
        for (LatLonPoint p : corners) {
            if (pts.isEmpty() || PlaceData.distance(pts.get(pts.size() - 1), p) >= 1) pts.add(p);
        }
        List<WalkStep> steps = new ArrayList<>();
        for (int i = 0; i + 1 < pts.size(); i++) {
            LatLonPoint s = pts.get(i), e = pts.get(i + 1);
            float d = PlaceData.distance(s, e);
            double br = bearing(s, e);
            WalkStep step = new WalkStep();
            int pieces = (int) Math.ceil(d / MAX_LINK);
            List<LatLonPoint> line = new ArrayList<>();
            for (int k = 0; k <= pieces; k++) {
                double f = k / (double) pieces;
                line.add(new LatLonPoint(s.getLatitude() + f * (e.getLatitude() - s.getLatitude()),
                        s.getLongitude() + f * (e.getLongitude() - s.getLongitude())));
            }
            step.setPolyline(line);
            step.setDistance(d);
            step.setDuration(d / WALK_SPEED);
            step.setOrientation(orientation(br));
            step.setRoad(road(s, e));
            boolean last = i + 2 == pts.size();
            step.setAction(last ? "" : turn(br, bearing(e, pts.get(i + 2))));
            step.setInstruction((step.getRoad().isEmpty() ? "" : "沿" + step.getRoad()) + "向" + step.getOrientation()
                    + "步行" + Math.round(d) + "米" + (last ? "到达目的地" : step.getAction()));
            steps.add(step);
        }
        return steps;
    }

    // The street of the place (bus stops aside) nearest to the stretch s-e, if within ROAD_NEAR, else "".
    private static String road(LatLonPoint s, LatLonPoint e) {
        double k = Math.cos(Math.toRadians(s.getLatitude())) * 111320, m = 110540;
        double dx = (e.getLongitude() - s.getLongitude()) * k, dy = (e.getLatitude() - s.getLatitude()) * m;
        double len2 = dx * dx + dy * dy, best = ROAD_NEAR;
        String road = "";
        for (PoiItem p : PlaceData.places()) {
            if (p.getTypeCode().equals("150700")) continue;
            double px = (p.getLatLonPoint().getLongitude() - s.getLongitude()) * k, py = (p.getLatLonPoint().getLatitude() - s.getLatitude()) * m;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
            double d = Math.hypot(px - t * dx, py - t * dy);
            if (d < best) {
                best = d;
                road = PlaceData.street(p);
            }
        }
        return road;
    }

    public static WalkPath walkPath(LatLonPoint a, LatLonPoint b) {
        WalkPath path = new WalkPath();
        path.getSteps().addAll(walkSteps(a, b));
        return path;
    }

    /** Up to three one-ride bus paths, quickest first; none when walking the whole way is shorter. */
    public static List<BusPath> busPaths(LatLonPoint from, LatLonPoint to) {
        float direct = PlaceData.distance(from, to);
        List<BusPath> out = new ArrayList<>();
        for (BusLineItem line : PlaceData.lines()) {
            List<BusStationItem> st = line.getBusStations();
            int bi = -1, bj = -1;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < st.size(); i++) {
                for (int j = i + 1; j < st.size(); j++) {
                    float w = PlaceData.distance(from, st.get(i).getLatLonPoint()) + PlaceData.distance(st.get(j).getLatLonPoint(), to);
                    if (w < best) {
                        best = w;
                        bi = i;
                        bj = j;
                    }
                }
            }
            if (bi < 0 || best >= direct) continue;
            out.add(busPath(from, to, line, bi, bj));
        }
        out.sort((x, y) -> Long.compare(x.getDuration(), y.getDuration()));
        return out.size() > 3 ? new ArrayList<>(out.subList(0, 3)) : out;
    }

    private static BusPath busPath(LatLonPoint from, LatLonPoint to, BusLineItem line, int i, int j) {
        List<BusStationItem> st = line.getBusStations();
        RouteBusLineItem ride = new RouteBusLineItem();
        ride.setBusLineId(line.getBusLineId());
        ride.setBusLineName(line.getBusLineName());
        ride.setCityCode(line.getCityCode());
        ride.setBasicPrice(line.getBasicPrice());
        ride.setFirstBusTime(line.getFirstBusTime());
        ride.setLastBusTime(line.getLastBusTime());
        ride.setBusStations(st);
        ride.setDepartureBusStation(st.get(i));
        ride.setArrivalBusStation(st.get(j));
        ride.setPassStations(new ArrayList<>(st.subList(i + 1, j)));
        List<LatLonPoint> poly = new ArrayList<>();
        float len = 0;
        for (int k = i; k <= j; k++) {
            poly.add(st.get(k).getLatLonPoint());
            if (k > i) len += PlaceData.distance(st.get(k - 1).getLatLonPoint(), st.get(k).getLatLonPoint());
        }
        ride.setPolyline(poly);
        ride.setDirectionsCoordinates(poly);
        ride.setDistance(len);
        ride.setDuration(len / BUS_SPEED + STOP_TIME * (j - i - 1));
        BusPath path = new BusPath();
        BusStep first = new BusStep();
        first.setWalk(walk(from, st.get(i).getLatLonPoint()));
        first.getBusLines().add(ride);
        path.getSteps().add(first);
        BusStep last = new BusStep();
        last.setWalk(walk(st.get(j).getLatLonPoint(), to));
        path.getSteps().add(last);
        return path;
    }

    private static RouteBusWalkItem walk(LatLonPoint a, LatLonPoint b) {
        List<WalkStep> steps = walkSteps(a, b);
        if (steps.isEmpty()) return null;
        RouteBusWalkItem w = new RouteBusWalkItem(a, b);
        w.getSteps().addAll(steps);
        return w;
    }
}
