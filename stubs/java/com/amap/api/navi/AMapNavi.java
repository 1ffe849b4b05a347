// Stand-in for AMap's AMapNavi (AMap navigation SDK, not served here; its engine is native): calculates a
// walk route with the same geometry as the RouteSearch stand-in, each stretch cut into links at the street
// crossings of the place data it passes (a link ending at a crossing with lights has them), and guides along
// it — in emulator mode by moving at the emulator speed on a one-second main-looper timer, in GPS mode from
// the fixes of Android's LocationManager (each snapped to the route; when fixes stay off it, the route is
// planned again from the fix, as the SDK does on yaw) — driving the listener's location, progress, text,
// re-plan and arrival callbacks on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.route.RoutePlanner;
import com.amap.api.services.route.WalkStep;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AMapNavi {
    private static final int ROUTE_ID = 12;
    private static final int ERROR_SAME_POINT = 2;   // no route: start and end coincide
    private static final float ARRIVE_METRES = 10f;
    private static final float TURN_NOTICE_METRES = 50f;
    private static final double NEAR_CROSSING = 30;   // m: a stretch this near a crossing passes it
    private static final double YAW_METRES = 30;      // m off the route ...
    private static final int YAW_FIXES = 3;           // ... for this many fixes in a row: plan again

    private static final Object TICK = new Object();
    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private List<String> actions = new ArrayList<>();
    private int emulatorSpeed = 60;   // km/h
    private int naviType;
    private double travelled;
    private int noticedStep;
    private double gap;   // m from the last fix to the route
    private int offFixes;

    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            follow(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi(context);
        return instance;
    }

    /** The listener is told onInitNaviSuccess on the main looper. */
    public void addAMapNaviListener(final AMapNaviListener l) {
        if (listeners.contains(l)) return;
        listeners.add(l);
        handler.post(() -> {
            if (listeners.contains(l)) l.onInitNaviSuccess();
        });
    }

    public AMapNaviPath getNaviPath() { return path; }
    public void setEmulatorNaviSpeed(int kmh) { emulatorSpeed = kmh; }
    /**
     * The flag is ignored here and nothing is spoken; the SDK's built-in voice would read the
     * navigation text aloud when this is switched on.
     */
    public void setUseInnerVoice(boolean use) { }

    public boolean calculateWalkRoute(final NaviLatLng from, final NaviLatLng to) {
        handler.post(() -> {
            List<WalkStep> walk = RoutePlanner.walkSteps(new LatLonPoint(from.getLatitude(), from.getLongitude()),
                    new LatLonPoint(to.getLatitude(), to.getLongitude()));
            if (walk.isEmpty()) {
                for (AMapNaviListener l : copy()) {
                    l.onCalculateRouteFailure(ERROR_SAME_POINT);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_SAME_POINT, new int[0]));
                }
                return;
            }
            stopNavi();
            path = toPath(walk, to);
            calculated();
        });
        return true;
    }

    private void calculated() {
        for (AMapNaviListener l : copy()) {
            l.onCalculateRouteSuccess(new int[]{ROUTE_ID});
            l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{ROUTE_ID}));
        }
    }

    private AMapNaviPath toPath(List<WalkStep> walk, NaviLatLng to) {
        List<AMapNaviStep> steps = new ArrayList<>();
        actions = new ArrayList<>();
        JSONArray crossings = PlaceData.crossings();
        for (int i = 0; i < walk.size(); i++) {
            WalkStep w = walk.get(i);
            List<LatLonPoint> pl = w.getPolyline();
            NaviLatLng s = navi(pl.get(0)), e = navi(pl.get(pl.size() - 1));
            // link ends as fractions of the stretch, with the lights of the crossing there
            TreeMap<Double, Boolean> ends = new TreeMap<>();
            ends.put(1.0, false);
            for (int c = 0; c < crossings.length(); c++) {
                JSONObject x = crossings.optJSONObject(c);
                NaviLatLng p = new NaviLatLng(x.optDouble("lat"), x.optDouble("lng"));
                double f = foot(s, e, p);
                if (metres(point(s, e, f), p) >= NEAR_CROSSING || f * w.getDistance() <= NEAR_CROSSING) continue;
                ends.put((1 - f) * w.getDistance() < NEAR_CROSSING ? 1.0 : f, x.optBoolean("lights"));
            }
            List<AMapNaviLink> links = new ArrayList<>();
            NaviLatLng a = s;
            for (Map.Entry<Double, Boolean> end : ends.entrySet()) {
                NaviLatLng b = point(s, e, end.getKey());
                links.add(new AMapNaviLink(Arrays.asList(a, b), Math.round(metres(a, b)), w.getRoad(), end.getValue()));
                a = b;
            }
            boolean last = i == walk.size() - 1;
            int icon = last ? 15 : "左转".equals(w.getAction()) ? 2 : "右转".equals(w.getAction()) ? 3 : 9;
            steps.add(new AMapNaviStep(links, Math.round(w.getDistance()), Math.round(w.getDuration()), icon));
            actions.add(last ? "" : w.getAction());
        }
        return new AMapNaviPath(steps, to);
    }

    /** NaviType.GPS (1) follows location fixes, NaviType.EMULATOR (2) moves by itself. */
    public boolean startNavi(int type) {
        if (path == null) return false;
        stopNavi();
        naviType = type;
        travelled = 0;
        noticedStep = -1;
        offFixes = 0;
        for (AMapNaviListener l : copy()) l.onStartNavi(type);
        AMapNaviStep first = path.getSteps().get(0);
        NaviLatLng a = first.getCoords().get(0), b = first.getCoords().get(1);
        say("步行导航开始，从当前位置向" + RoutePlanner.orientation(bearing(a, b)) + "出发，"
                + (road(0).isEmpty() ? "" : "沿" + road(0)) + "步行" + first.getLength() + "米");
        if (type == NaviType.EMULATOR) {
            handler.postAtTime(this::tick, TICK, SystemClock.uptimeMillis() + 1000);
        } else {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gps, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                for (AMapNaviListener l : copy()) l.onGpsOpenStatus(false);
            }
        }
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacksAndMessages(TICK);
        if (naviType == NaviType.GPS) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
        }
        naviType = 0;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        path = null;
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    private void tick() {
        if (naviType != NaviType.EMULATOR) return;
        travelled += emulatorSpeed / 3.6;
        if (progress()) handler.postAtTime(this::tick, TICK, SystemClock.uptimeMillis() + 1000);
    }

    private void follow(Location fix) {
        if (naviType != NaviType.GPS) return;
        NaviLatLng p = new NaviLatLng(fix.getLatitude(), fix.getLongitude());
        travelled = snap(p);
        offFixes = gap > YAW_METRES ? offFixes + 1 : 0;
        if (offFixes >= YAW_FIXES) replan(p);
        progress();
    }

    // Fixes stayed off the route: tells the listeners, plans from p to the same end and goes on along it.
    private void replan(NaviLatLng p) {
        offFixes = 0;
        for (AMapNaviListener l : copy()) l.onReCalculateRouteForYaw();
        NaviLatLng to = path.getEndPoint();
        path = toPath(RoutePlanner.walkSteps(new LatLonPoint(p.getLatitude(), p.getLongitude()),
                new LatLonPoint(to.getLatitude(), to.getLongitude())), to);
        travelled = 0;
        noticedStep = -1;
        calculated();
    }

    // Distance along the route of the route point nearest to p; gap becomes p's distance from it.
    private double snap(NaviLatLng p) {
        double at = 0, along = 0;
        gap = Double.MAX_VALUE;
        for (AMapNaviStep s : path.getSteps()) {
            for (AMapNaviLink l : s.getLinks()) {
                NaviLatLng a = l.getCoords().get(0), b = l.getCoords().get(1);
                double t = foot(a, b, p), d = metres(point(a, b, t), p);
                if (d < gap) {
                    gap = d;
                    at = along + t * l.getLength();
                }
                along += l.getLength();
            }
        }
        return at;
    }

    // Fraction along a-b of the point of a-b nearest to p.
    private static double foot(NaviLatLng a, NaviLatLng b, NaviLatLng p) {
        double k = Math.cos(Math.toRadians(p.getLatitude()));
        double dx = (b.getLongitude() - a.getLongitude()) * k, dy = b.getLatitude() - a.getLatitude();
        double px = (p.getLongitude() - a.getLongitude()) * k, py = p.getLatitude() - a.getLatitude();
        double len2 = dx * dx + dy * dy;
        return len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
    }

    private static NaviLatLng point(NaviLatLng a, NaviLatLng b, double f) {
        return new NaviLatLng(a.getLatitude() + f * (b.getLatitude() - a.getLatitude()),
                a.getLongitude() + f * (b.getLongitude() - a.getLongitude()));
    }

    private static float metres(NaviLatLng a, NaviLatLng b) {
        return PlaceData.distance(new LatLonPoint(a.getLatitude(), a.getLongitude()), new LatLonPoint(b.getLatitude(), b.getLongitude()));
    }

    private static NaviLatLng navi(LatLonPoint p) {
        return new NaviLatLng(p.getLatitude(), p.getLongitude());
    }

    // Reports the position `travelled` metres along the route; false once arrived.
    private boolean progress() {
        int total = path.getAllLength();
        double t = Math.min(travelled, total);
        double stepStart = 0;
        int si = 0, li = 0;
        NaviLatLng pos = path.getEndPoint();
        float br = 0;
        outer:
        for (si = 0; si < path.getSteps().size(); si++) {
            AMapNaviStep s = path.getSteps().get(si);
            double linkStart = stepStart;
            for (li = 0; li < s.getLinks().size(); li++) {
                AMapNaviLink l = s.getLinks().get(li);
                NaviLatLng a = l.getCoords().get(0), b = l.getCoords().get(1);
                br = (float) bearing(a, b);
                if (t <= linkStart + l.getLength() || (si == path.getSteps().size() - 1 && li == s.getLinks().size() - 1)) {
                    pos = point(a, b, l.getLength() == 0 ? 1 : Math.min(1, (t - linkStart) / l.getLength()));
                    break outer;
                }
                linkStart += l.getLength();
            }
            stepStart += s.getLength();
        }
        AMapNaviStep step = path.getSteps().get(si);
        int stepLeft = (int) Math.round(stepStart + step.getLength() - t);
        int left = (int) Math.round(total - t);
        float speed = naviType == NaviType.EMULATOR ? emulatorSpeed : RoutePlanner.WALK_SPEED * 3.6f;
        for (AMapNaviListener l : copy()) {
            l.onLocationChange(new AMapNaviLocation(pos, br, speed, System.currentTimeMillis()));
            l.onNaviInfoUpdate(new NaviInfo(pos.getLatitude(), pos.getLongitude(), si, li, stepLeft, left,
                    Math.round(left / RoutePlanner.WALK_SPEED), step.getIconType(), road(si),
                    si + 1 < path.getSteps().size() ? road(si + 1) : ""));
        }
        if (left <= ARRIVE_METRES) {
            say("到达目的地附近，步行导航结束");
            boolean emulator = naviType == NaviType.EMULATOR;
            stopNavi();
            for (AMapNaviListener l : copy()) {
                l.onArriveDestination();
                if (emulator) l.onEndEmulatorNavi();
            }
            return false;
        }
        if (stepLeft <= TURN_NOTICE_METRES && noticedStep < si && si < actions.size() - 1) {
            noticedStep = si;
            say("前方" + actions.get(si));
        }
        return true;
    }

    private String road(int step) {
        List<AMapNaviLink> links = path.getSteps().get(step).getLinks();
        return links.isEmpty() || links.get(0).getRoadName() == null ? "" : links.get(0).getRoadName();
    }

    private void say(String text) {
        for (AMapNaviListener l : copy()) {
            l.onGetNavigationText(1, text);
            l.onGetNavigationText(text);
        }
    }

    private static double bearing(NaviLatLng a, NaviLatLng b) {
        return RoutePlanner.bearing(new LatLonPoint(a.getLatitude(), a.getLongitude()), new LatLonPoint(b.getLatitude(), b.getLongitude()));
    }

    private List<AMapNaviListener> copy() {
        return new ArrayList<>(listeners);
    }
}
