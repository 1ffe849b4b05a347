package cn.tormebex.navigationkit;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A WGS-84 position in degrees. The package-level helpers below are the spherical-earth maths
 * the kit shares: distances by the haversine formula, bearings clockwise from north in [0, 360),
 * and nearest points on a leg (flat-earth within one leg, which is fine at street scale).
 */
public class KrLatLng {
    static final double EARTH_RADIUS = 6371000.0;

    public double latitude;
    public double longitude;

    public KrLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double sinLat = Math.sin((p2 - p1) / 2);
        double sinLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = sinLat * sinLat + Math.cos(p1) * Math.cos(p2) * sinLng * sinLng;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double distance(KrLatLng a, KrLatLng b) {
        return distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /** Initial bearing from a to b, degrees clockwise from north, in [0, 360). */
    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    static double bearing(KrLatLng a, KrLatLng b) {
        return bearing(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /** Signed change from one bearing to another in (-180, 180]; positive is clockwise (to the right). */
    static double turn(double from, double to) {
        double d = (to - from) % 360;
        if (d > 180) {
            d -= 360;
        } else if (d <= -180) {
            d += 360;
        }
        return d;
    }

    /** The point reached from a after the given metres along the given bearing. */
    static KrLatLng offset(KrLatLng a, double bearing, double metres) {
        double d = metres / EARTH_RADIUS;
        double b = Math.toRadians(bearing);
        double p1 = Math.toRadians(a.latitude);
        double p2 = Math.asin(Math.sin(p1) * Math.cos(d) + Math.cos(p1) * Math.sin(d) * Math.cos(b));
        double l2 = Math.toRadians(a.longitude)
                + Math.atan2(Math.sin(b) * Math.sin(d) * Math.cos(p1), Math.cos(d) - Math.sin(p1) * Math.sin(p2));
        return new KrLatLng(Math.toDegrees(p2), Math.toDegrees(l2));
    }

    /** Where p falls on the leg a-b, as a fraction in [0, 1] of the way from a to b. */
    static double fraction(KrLatLng a, KrLatLng b, KrLatLng p) {
        double k = Math.cos(Math.toRadians(a.latitude));
        double bx = (b.longitude - a.longitude) * k;
        double by = b.latitude - a.latitude;
        double px = (p.longitude - a.longitude) * k;
        double py = p.latitude - a.latitude;
        double len2 = bx * bx + by * by;
        if (len2 == 0) {
            return 0;
        }
        double t = (px * bx + py * by) / len2;
        return t < 0 ? 0 : (t > 1 ? 1 : t);
    }

    static KrLatLng lerp(KrLatLng a, KrLatLng b, double t) {
        return new KrLatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t);
    }

    /**
     * Indices of the points that shape a line: the first, the last, and the corners that
     * Douglas-Peucker keeps at the given tolerance (metres) whose bend is at least minTurn degrees.
     */
    static ArrayList<Integer> keyPoints(List<KrLatLng> pts, double tolerance, double minTurn) {
        ArrayList<Integer> kept = new ArrayList<>();
        int n = pts.size();
        if (n == 0) {
            return kept;
        }
        boolean[] keep = new boolean[n];
        keep[0] = true;
        keep[n - 1] = true;
        ArrayDeque<int[]> ranges = new ArrayDeque<>();
        ranges.push(new int[]{0, n - 1});
        while (!ranges.isEmpty()) {
            int[] r = ranges.pop();
            KrLatLng a = pts.get(r[0]);
            KrLatLng b = pts.get(r[1]);
            int far = -1;
            double farOff = tolerance;
            for (int i = r[0] + 1; i < r[1]; i++) {
                KrLatLng p = pts.get(i);
                double off = distance(lerp(a, b, fraction(a, b, p)), p);
                if (off > farOff) {
                    farOff = off;
                    far = i;
                }
            }
            if (far > 0) {
                keep[far] = true;
                ranges.push(new int[]{r[0], far});
                ranges.push(new int[]{far, r[1]});
            }
        }
        for (int i = 0; i < n; i++) {
            if (keep[i]) {
                kept.add(i);
            }
        }
        for (int k = kept.size() - 2; k >= 1; k--) {
            KrLatLng prev = pts.get(kept.get(k - 1));
            KrLatLng at = pts.get(kept.get(k));
            KrLatLng next = pts.get(kept.get(k + 1));
            if (Math.abs(turn(bearing(prev, at), bearing(at, next))) < minTurn) {
                kept.remove(k);
            }
        }
        return kept;
    }
}
