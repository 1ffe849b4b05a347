package cn.tormebex.navigationkit;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Route planning over a park's road graph (POIs joined by links), and the junction choices of the
 * park preview: which roads leave a junction to the left, straight on and to the right, and which
 * of them the user picks by turning or tilting the phone.
 */
public class KrRoutePlanner {
    /** Id of the placeholder POI in an empty slot of getNectRouteArray. */
    private static final String NO_ROAD = "0000";
    /** Samples kept for the gesture, one second at the callers' 50 ms rate. */
    private static final int GESTURE_SAMPLES = 20;
    /** Degrees the phone must turn (or its front dip) within that second to count as a choice. */
    private static final int GESTURE_ANGLE = 30;

    private final LinkedHashMap<String, KrPOI> pois = new LinkedHashMap<>();
    private final HashMap<String, LinkedHashMap<String, Double>> roads = new HashMap<>();
    private final ArrayDeque<int[]> attitude = new ArrayDeque<>();
    private KrPOI previous;
    private KrPOI current;

    /**
     * Loads the graph. Links whose ends are not among the POIs are skipped. True when at least one
     * link could be used.
     */
    public boolean setAllEdge(ArrayList<KrLink> links, ArrayList<KrPOI> vertexs) {
        pois.clear();
        roads.clear();
        for (KrPOI poi : vertexs) {
            pois.put(poi.id, poi);
        }
        for (KrLink link : links) {
            KrPOI a = pois.get(link.startPoiID);
            KrPOI b = pois.get(link.endPoiID);
            if (a == null || b == null || a == b) {
                continue;
            }
            double metres = link.distance > 0 ? link.distance
                    : KrLatLng.distance(a.latitude, a.longitude, b.latitude, b.longitude);
            connect(a.id, b.id, metres);
            connect(b.id, a.id, metres);
        }
        return !roads.isEmpty();
    }

    private void connect(String from, String to, double metres) {
        LinkedHashMap<String, Double> out = roads.get(from);
        if (out == null) {
            out = new LinkedHashMap<>();
            roads.put(from, out);
        }
        Double old = out.get(to);
        if (old == null || metres < old) {
            out.put(to, metres);
        }
    }

    /**
     * The shortest route (Dijkstra over the link distances) from the graph POI nearest the start to
     * the one nearest the end, as route segments. One segment when both are the same POI; empty
     * when there is no graph or no way between them.
     */
    public ArrayList<KrRouteSegment> krPlanRoute(double startLat, double startLng, double endLat, double endLng) {
        KrPOI from = nearest(startLat, startLng);
        KrPOI to = nearest(endLat, endLng);
        ArrayList<KrPOI> path = new ArrayList<>();
        if (from == null || to == null) {
            return KrRouteSegment.build(path);
        }
        HashMap<String, Double> dist = new HashMap<>();
        HashMap<String, String> prev = new HashMap<>();
        HashSet<String> done = new HashSet<>();
        dist.put(from.id, 0.0);
        while (true) {
            String u = null;
            for (Map.Entry<String, Double> e : dist.entrySet()) {
                if (!done.contains(e.getKey()) && (u == null || e.getValue() < dist.get(u))) {
                    u = e.getKey();
                }
            }
            if (u == null || u.equals(to.id)) {
                break;
            }
            done.add(u);
            for (Map.Entry<String, Double> e : roads.get(u).entrySet()) {
                double d = dist.get(u) + e.getValue();
                Double old = dist.get(e.getKey());
                if (old == null || d < old) {
                    dist.put(e.getKey(), d);
                    prev.put(e.getKey(), u);
                }
            }
        }
        if (dist.containsKey(to.id)) {
            for (String id = to.id; id != null; id = prev.get(id)) {
                path.add(0, pois.get(id));
            }
        }
        return KrRouteSegment.build(path);
    }

    /** The linked POI nearest a position, or null without links. */
    private KrPOI nearest(double lat, double lng) {
        KrPOI best = null;
        double bestMetres = Double.MAX_VALUE;
        for (String id : roads.keySet()) {
            KrPOI poi = pois.get(id);
            double metres = KrLatLng.distance(lat, lng, poi.latitude, poi.longitude);
            if (metres < bestMetres) {
                bestMetres = metres;
                best = poi;
            }
        }
        return best;
    }

    /**
     * Puts the preview walker on the first given POI and returns the POIs linked to it, nearest
     * first. Null when that POI is not in the graph.
     */
    public ArrayList<KrPOI> setStartPoint(ArrayList<KrPOI> starts) {
        if (starts == null || starts.isEmpty() || starts.get(0) == null || !roads.containsKey(starts.get(0).id)) {
            return null;
        }
        previous = null;
        current = pois.get(starts.get(0).id);
        final LinkedHashMap<String, Double> out = roads.get(current.id);
        ArrayList<String> ids = new ArrayList<>(out.keySet());
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Double.compare(out.get(a), out.get(b));
            }
        });
        ArrayList<KrPOI> next = new ArrayList<>();
        for (String id : ids) {
            next.add(pois.get(id));
        }
        return next;
    }

    /**
     * The walker has reached the given POI: the roads leaving it as three slots, [left, straight,
     * right], relative to the direction it came from (more than 45 degrees anticlockwise is left,
     * more than 45 clockwise is right). The road back is not offered; a slot with no road holds a
     * POI with id "0000". Where two roads fall in one slot, the one nearest the slot's ideal
     * direction (-90, 0, 90) wins.
     */
    public ArrayList<KrPOI> getNectRouteArray(KrPOI arrived) {
        KrPOI[] slots = new KrPOI[3];
        double[] miss = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        KrPOI at = arrived == null ? null : pois.get(arrived.id);
        if (at != null && roads.containsKey(at.id)) {
            if (at != current) {
                previous = current;
                current = at;
            }
            double in = previous == null ? 0
                    : KrLatLng.bearing(previous.latitude, previous.longitude, at.latitude, at.longitude);
            for (String id : roads.get(at.id).keySet()) {
                KrPOI road = pois.get(id);
                if (road == previous) {
                    continue;
                }
                double d = KrLatLng.turn(in, KrLatLng.bearing(at.latitude, at.longitude, road.latitude, road.longitude));
                int slot = d < -45 ? 0 : (d > 45 ? 2 : 1);
                double m = Math.abs(d - (slot - 1) * 90);
                if (m < miss[slot]) {
                    miss[slot] = m;
                    slots[slot] = road;
                }
            }
        }
        ArrayList<KrPOI> result = new ArrayList<>();
        for (KrPOI slot : slots) {
            if (slot == null) {
                slot = new KrPOI();
                slot.id = NO_ROAD;
            }
            result.add(slot);
        }
        return result;
    }

    /** Records the phone's heading and pitch (degrees), as the callers do every 50 ms. */
    public synchronized void setAngleData(int heading, int pitch) {
        attitude.addLast(new int[]{heading, pitch});
        while (attitude.size() > GESTURE_SAMPLES) {
            attitude.removeFirst();
        }
    }

    /**
     * The user's choice at a junction from the last second of samples: 1 when the phone turned
     * left (anticlockwise) by 30 degrees or more, 3 when it turned right, 2 when its front dipped
     * (pitch rose) by 30 or more, otherwise 0. A choice clears the samples, so it is reported once.
     */
    public synchronized int judgeTurn() {
        if (attitude.size() < 2) {
            return 0;
        }
        int[] first = attitude.peekFirst();
        int[] last = attitude.peekLast();
        double turn = KrLatLng.turn(first[0], last[0]);
        int result = 0;
        if (turn <= -GESTURE_ANGLE) {
            result = 1;
        } else if (turn >= GESTURE_ANGLE) {
            result = 3;
        } else if (last[1] - first[1] >= GESTURE_ANGLE) {
            result = 2;
        }
        if (result != 0) {
            attitude.clear();
        }
        return result;
    }
}
