package cn.tormebex.navigationkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges several recordings (traces with their turns) of one memory route. The first trace added
 * is the reference: the others must be the same route to merge, and the merged trace follows the
 * reference, each point averaged with the nearest points of the other traces.
 */
public class KrRouteMerge {
    /** A point this close (metres) to the other trace lies on the same route. */
    private static final double SAME_ROUTE_METRES = 30;
    /** Share of each trace's points that must lie on the other one. */
    private static final double SAME_ROUTE_SHARE = 0.8;
    /** Starts, and ends, of the same route lie this close (metres). */
    private static final double END_METRES = 50;
    /** A merged corner is a node when a recorded turn lies this close (metres). */
    private static final double TURN_METRES = 15;

    private final ArrayList<ArrayList<KrLatLng>> traces = new ArrayList<>();
    private final ArrayList<KrLatLng> turns = new ArrayList<>();

    /** Adds one recording; an empty trace is ignored. */
    public void AddTrace(ArrayList<KrGPS> trace, ArrayList<KrGPS> turnList) {
        ArrayList<KrLatLng> line = new ArrayList<>();
        for (KrGPS gps : trace) {
            line.add(new KrLatLng(gps.latLng.latitude, gps.latLng.longitude));
        }
        if (!line.isEmpty()) {
            traces.add(line);
        }
        for (KrGPS gps : turnList) {
            turns.add(new KrLatLng(gps.latLng.latitude, gps.latLng.longitude));
        }
    }

    /**
     * True when every trace is the same route as the first: its start and end within 50 m of the
     * first's, and at least 80% of the points of each within 30 m of the other. False without traces.
     */
    public boolean JudgeCanMerged() {
        if (traces.isEmpty()) {
            return false;
        }
        ArrayList<KrLatLng> first = traces.get(0);
        for (int i = 1; i < traces.size(); i++) {
            ArrayList<KrLatLng> other = traces.get(i);
            if (KrLatLng.distance(first.get(0), other.get(0)) > END_METRES
                    || KrLatLng.distance(first.get(first.size() - 1), other.get(other.size() - 1)) > END_METRES
                    || share(first, other) < SAME_ROUTE_SHARE
                    || share(other, first) < SAME_ROUTE_SHARE) {
                return false;
            }
        }
        return true;
    }

    private static double share(List<KrLatLng> points, List<KrLatLng> line) {
        int near = 0;
        for (KrLatLng p : points) {
            if (KrPoiProjection.project(line, p).off <= SAME_ROUTE_METRES) {
                near++;
            }
        }
        return (double) near / points.size();
    }

    /** The merged trace; the first trace alone when the traces cannot be merged. */
    public ArrayList<KrLatLng> GetMergedTrace() {
        ArrayList<KrLatLng> merged = new ArrayList<>();
        if (traces.isEmpty()) {
            return merged;
        }
        boolean canMerge = JudgeCanMerged();
        for (KrLatLng p : traces.get(0)) {
            double lat = p.latitude;
            double lng = p.longitude;
            int n = 1;
            for (int i = 1; canMerge && i < traces.size(); i++) {
                KrLatLng q = KrPoiProjection.project(traces.get(i), p).point;
                lat += q.latitude;
                lng += q.longitude;
                n++;
            }
            merged.add(new KrLatLng(lat / n, lng / n));
        }
        return merged;
    }

    /**
     * The nodes that split the merged trace into legs: its start, its corners that a recorded turn
     * confirms, and its end.
     */
    public ArrayList<KrLatLng> GetNodes() {
        ArrayList<KrLatLng> merged = GetMergedTrace();
        ArrayList<KrLatLng> nodes = new ArrayList<>();
        ArrayList<Integer> corners = KrLatLng.keyPoints(merged, KrGPSPDRTrace.TURN_TOLERANCE, KrGPSPDRTrace.MIN_TURN);
        for (int k = 0; k < corners.size(); k++) {
            KrLatLng corner = merged.get(corners.get(k));
            boolean node = k == 0 || k == corners.size() - 1;
            for (int t = 0; !node && t < turns.size(); t++) {
                node = KrLatLng.distance(corner, turns.get(t)) <= TURN_METRES;
            }
            if (node) {
                nodes.add(corner);
            }
        }
        return nodes;
    }
}
