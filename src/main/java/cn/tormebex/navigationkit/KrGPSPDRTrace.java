package cn.tormebex.navigationkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Builds the walked trace of a memory-route recording from GPS fixes and the glasses' PDR samples
 * (pedestrian dead reckoning), and finds its turns.
 *
 * The trace starts at the first usable fix. Each PDR sample moves it by velocity x time since the
 * previous sample along course; each later fix pulls it toward the fix, harder the more accurate
 * the fix is, and only gently after PDR movement (the steps hold the short-term shape, the fixes
 * correct their drift). Without PDR movement the trace is the smoothed fixes.
 */
public class KrGPSPDRTrace {
    /** Fixes less accurate than this (metres) are ignored, unless there are no others. */
    private static final float MAX_ACCURACY = 50;
    /** A fix of this accuracy (metres) pulls the trace halfway to itself... */
    private static final double PULL_ACCURACY = 5;
    /** ...or a tenth of that when PDR has moved the trace since the previous fix. */
    private static final double PULL_WITH_STEPS = 0.1;
    /** PDR samples further apart than this (ms) count only this much, as the stream stalled. */
    private static final long MAX_STEP_MS = 2000;
    /** Trace points closer than this (metres) to the previous one are not kept. */
    private static final double MIN_SPACING = 1;
    /** Corner tolerance (metres) and least bend (degrees) of a turn. */
    static final double TURN_TOLERANCE = 8;
    static final double MIN_TURN = 30;

    private ArrayList<KrGPS> trace = new ArrayList<>();
    private ArrayList<KrGPS> turns = new ArrayList<>();

    public ArrayList<KrGPS> GetTrace(ArrayList<KrGPS> gpsList, ArrayList<KrGPS> pdrList) {
        trace = new ArrayList<>();
        turns = new ArrayList<>();
        ArrayList<KrGPS> fixes = new ArrayList<>();
        for (KrGPS gps : gpsList) {
            if (gps.accuracy <= MAX_ACCURACY) {
                fixes.add(gps);
            }
        }
        if (fixes.isEmpty()) {
            fixes.addAll(gpsList);
        }
        if (fixes.isEmpty()) {
            return trace;
        }
        ArrayList<KrGPS> steps = new ArrayList<>(pdrList);
        Comparator<KrGPS> byTime = new Comparator<KrGPS>() {
            @Override
            public int compare(KrGPS a, KrGPS b) {
                return Long.compare(a.timeStamp, b.timeStamp);
            }
        };
        Collections.sort(fixes, byTime);
        Collections.sort(steps, byTime);

        KrGPS first = fixes.get(0);
        KrLatLng pos = new KrLatLng(first.latLng.latitude, first.latLng.longitude);
        float accuracy = first.accuracy;
        long lastStep = first.timeStamp;
        emit(pos, first.timeStamp, accuracy);
        boolean stepped = false;
        int f = 1;
        for (KrGPS step : steps) {
            if (step.timeStamp < first.timeStamp) {
                continue;
            }
            while (f < fixes.size() && fixes.get(f).timeStamp <= step.timeStamp) {
                KrGPS fix = fixes.get(f++);
                pos = pull(pos, fix, stepped);
                stepped = false;
                accuracy = fix.accuracy;
                emit(pos, fix.timeStamp, accuracy);
            }
            long ms = Math.min(step.timeStamp - lastStep, MAX_STEP_MS);
            lastStep = step.timeStamp;
            if (step.velocity > 0 && ms > 0) {
                pos = KrLatLng.offset(pos, step.course, step.velocity * ms / 1000.0);
                stepped = true;
                emit(pos, step.timeStamp, accuracy);
            }
        }
        while (f < fixes.size()) {
            KrGPS fix = fixes.get(f++);
            pos = pull(pos, fix, stepped);
            stepped = false;
            emit(pos, fix.timeStamp, fix.accuracy);
        }

        ArrayList<KrLatLng> points = new ArrayList<>();
        for (KrGPS gps : trace) {
            points.add(gps.latLng);
        }
        ArrayList<Integer> corners = KrLatLng.keyPoints(points, TURN_TOLERANCE, MIN_TURN);
        for (int k = 1; k < corners.size() - 1; k++) {
            turns.add(trace.get(corners.get(k)));
        }
        return trace;
    }

    private static KrLatLng pull(KrLatLng pos, KrGPS fix, boolean stepped) {
        double w = PULL_ACCURACY / (PULL_ACCURACY + Math.max(0, fix.accuracy));
        return KrLatLng.lerp(pos, fix.latLng, stepped ? w * PULL_WITH_STEPS : w);
    }

    private void emit(KrLatLng pos, long time, float accuracy) {
        KrGPS point = new KrGPS(pos.latitude, pos.longitude, time);
        point.accuracy = accuracy;
        if (!trace.isEmpty()) {
            KrGPS last = trace.get(trace.size() - 1);
            double metres = KrLatLng.distance(last.latLng, pos);
            if (metres < MIN_SPACING) {
                return;
            }
            point.course = (float) KrLatLng.bearing(last.latLng, pos);
            if (time > last.timeStamp) {
                point.velocity = (float) (metres * 1000 / (time - last.timeStamp));
            }
        }
        trace.add(point);
    }

    /** The turns of the trace from the last GetTrace: its points where the walk bends by 30 degrees or more. */
    public ArrayList<KrGPS> GetTurns() {
        return turns;
    }

    /** Metres along the trace from the last GetTrace; 0 before any. */
    public float GetTraceMoveDistance() {
        double metres = 0;
        for (int i = 1; i < trace.size(); i++) {
            metres += KrLatLng.distance(trace.get(i - 1).latLng, trace.get(i).latLng);
        }
        return (float) metres;
    }

    /** 0 while the recording has both kinds of data, 1 when no GPS fix has come, 2 when no PDR sample has. */
    public int IsNormalData(ArrayList<KrGPS> gpsList, ArrayList<KrGPS> pdrList) {
        if (gpsList.isEmpty()) {
            return 1;
        }
        if (pdrList.isEmpty()) {
            return 2;
        }
        return 0;
    }
}
