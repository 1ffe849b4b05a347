package com.amap;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.*;
import com.amap.api.maps.*;
import com.amap.api.maps.model.*;
import com.amap.api.navi.*;
import com.amap.api.navi.model.*;
import com.amap.api.services.busline.*;
import com.amap.api.services.core.*;
import com.amap.api.services.help.*;
import com.amap.api.services.poisearch.*;
import com.amap.api.services.route.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmapStandInSmokeTmpTest {
    @Test
    public void all() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        LatLonPoint here = new LatLonPoint(30.2792, 120.1280);
        PoiSearch.Query q = new PoiSearch.Query("", "公交车站|便利店", "");
        q.setPageSize(5);
        q.setPageNum(1);
        PoiSearch ps = new PoiSearch(c, q);
        ps.setBound(new PoiSearch.SearchBound(here, 500, true));
        ps.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            public void onPoiSearched(PoiResult r, int code) {
                System.out.println("POI " + code + " pages=" + r.getPageCount());
                for (PoiItem p : r.getPois()) System.out.println("  " + p.getTitle() + " " + p.getDistance() + " " + p.getTypeDes() + " " + p.getSnippet());
            }
            public void onPoiItemSearched(PoiItem i, int code) { }
        });
        ps.searchPOIAsyn();
        shadowOf(Looper.getMainLooper()).idle();

        Inputtips it = new Inputtips(c, new InputtipsQuery("K", "杭州市"));
        it.setInputtipsListener((l, code) -> { for (Tip t : l) System.out.println("TIP " + t.getName() + " " + t.getPoiID() + " " + t.getPoint()); });
        it.requestInputtipsAsyn();
        shadowOf(Looper.getMainLooper()).idle();

        BusLineSearch bs = new BusLineSearch(c, new BusLineQuery("K2", BusLineQuery.SearchType.BY_LINE_NAME, "杭州市"));
        bs.setOnBusLineSearchListener((r, code) -> { for (BusLineItem l : r.getBusLines()) System.out.println("LINE " + l.getBusLineName() + " " + l.getBusLineId() + " " + l.getDistance() + " " + l.getBusStations()); });
        bs.searchBusLineAsyn();
        shadowOf(Looper.getMainLooper()).idle();

        LatLonPoint to = new LatLonPoint(30.2850, 120.1395);
        RouteSearch rs = new RouteSearch(c);
        rs.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            public void onBusRouteSearched(BusRouteResult r, int code) {
                for (BusPath p : r.getPaths()) {
                    System.out.println("BUSPATH cost=" + p.getCost() + " dist=" + p.getDistance() + " walk=" + p.getWalkDistance() + " dur=" + p.getDuration());
                    for (BusStep s : p.getSteps()) {
                        if (s.getWalk() != null) for (WalkStep w : s.getWalk().getSteps()) System.out.println("   walk " + w.getInstruction());
                        for (RouteBusLineItem l : s.getBusLines()) System.out.println("   ride " + l.getBusLineName() + " " + l.getDepartureBusStation() + "->" + l.getArrivalBusStation() + " pass " + l.getPassStationNum());
                    }
                }
            }
            public void onDriveRouteSearched(DriveRouteResult r, int code) { }
            public void onWalkRouteSearched(WalkRouteResult r, int code) {
                WalkPath p = r.getPaths().get(0);
                System.out.println("WALK " + code + " " + p.getDistance() + "m " + p.getDuration() + "s");
                for (WalkStep w : p.getSteps()) System.out.println("  " + w.getInstruction() + " / " + w.getAction() + " " + w.getOrientation() + " pts=" + w.getPolyline().size());
            }
            public void onRideRouteSearched(RideRouteResult r, int code) { }
        });
        rs.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(here, to), 0));
        rs.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(new LatLonPoint(30.2700, 120.1300), new LatLonPoint(30.2900, 120.1305)), 0, "杭州市", 0));
        shadowOf(Looper.getMainLooper()).idle();

        // location
        AMapLocationClient lc = new AMapLocationClient(c);
        AMapLocationClientOption o = new AMapLocationClientOption();
        o.setInterval(1000);
        lc.setLocationOption(o);
        lc.setLocationListener(l -> System.out.println("LOC " + l.getErrorCode() + " " + l.getLatitude() + "," + l.getLongitude() + " " + l.getAddress() + " street=" + l.getStreet() + " acc=" + l.getAccuracy()));
        shadowOf((Application) c).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        lc.startLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2800); fix.setLongitude(120.1300); fix.setAccuracy(5); fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        lc.stopLocation();

        // map
        MapView mv = new MapView(c);
        AMap map = mv.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(30.27, 120.12), new LatLng(30.29, 120.14)), 100));
        System.out.println("CAM " + map.getCameraPosition());
        map.addMarker(new MarkerOptions().position(new LatLng(30.28, 120.13)).title("x"));
        System.out.println("MARKERS " + map.getMapScreenMarkers().size());

        // navi emulator
        AMapNavi navi = AMapNavi.getInstance(c);
        AMapNaviListener l = (AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{AMapNaviListener.class}, (p, m, a) -> {
            String n = m.getName();
            if (n.equals("equals")) return p == a[0];
            if (n.equals("hashCode")) return 1;
            if (n.equals("toString")) return "L";
            if (n.equals("onInitNaviSuccess")) navi.calculateWalkRoute(new NaviLatLng(here.getLatitude(), here.getLongitude()), new NaviLatLng(to.getLatitude(), to.getLongitude()));
            if (n.equals("onCalculateRouteSuccess") && a[0] instanceof int[]) { System.out.println("NAVI path " + navi.getNaviPath().getAllLength() + " steps " + navi.getNaviPath().getSteps().size()); navi.startNavi(2); }
            if (n.equals("onGetNavigationText") && a.length == 2) System.out.println("NAVI say " + a[1]);
            if (n.equals("onNaviInfoUpdate")) { NaviInfo i = (NaviInfo) a[0]; System.out.println("NAVI info step " + i.getCurStep() + " link " + i.getCurLink() + " stepLeft " + i.getCurStepRetainDistance() + " left " + i.getPathRetainDistance() + " icon " + i.getIconType() + " road " + i.getCurrentRoadName()); }
            if (n.equals("onArriveDestination") || n.equals("onEndEmulatorNavi")) System.out.println("NAVI " + n);
            return null;
        });
        navi.addAMapNaviListener(l);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200; i++) ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        navi.destroy();
    }
}
