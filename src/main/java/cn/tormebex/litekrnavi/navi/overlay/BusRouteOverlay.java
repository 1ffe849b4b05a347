/*
 * Draws one bus route onto an AMap. addToMap adds markers and polylines and records each in two
 * lists, removeFromMap removes everything recorded, and zoomToSpan fits the camera to the start,
 * the end and every recorded polyline point. The lists are the only link between these calls, so
 * addToMap must run before zoomToSpan for the lines to count.
 */
package cn.tormebex.litekrnavi.navi.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

import cn.tormebex.litekrnavi.R;

/**
 * 公交路线图层：在地图上画出一条公交路线（起终点、上下车站标记，步行段和乘车段的折线），并可调整视野。
 */
public class BusRouteOverlay {
    /**
     * ARGB colours; the leading FF makes both lines fully opaque.
     */
    private static final int WALK_COLOR = 0xFF1F8FFF;
    private static final int BUS_COLOR = 0xFF2DB84D;
    private static final float LINE_WIDTH = 18f;
    private static final int SPAN_PADDING = 100;

    private final AMap aMap;
    private final BusPath busPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Only what this overlay added goes in here, so removing them leaves other map objects alone.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.busPath = busPath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
    }

    /**
     * 添加起终点、上下车站标记，以及每段步行和乘车的折线
     */
    public void addToMap() {
        // Calling addToMap twice draws everything twice and records both copies; removeFromMap
        // still removes all of them.
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end))));
        for (BusStep busStep : busPath.getSteps()) {
            // A step may have no walking part, and this check skips it; the step's bus lines are
            // still drawn.
            if (busStep.getWalk() != null) {
                for (WalkStep walkStep : busStep.getWalk().getSteps()) {
                    addLine(walkStep.getPolyline(), WALK_COLOR);
                }
            }
            // Each bus line adds one polyline and two markers. A path of two steps with one line
            // each therefore ends with 2 + 2 × 2 = 6 markers and 2 bus polylines, plus any walking
            // lines.
            for (RouteBusLineItem busLine : busStep.getBusLines()) {
                addLine(busLine.getPolyline(), BUS_COLOR);
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(busLine.getDepartureBusStation().getLatLonPoint()))
                        .title(busLine.getDepartureBusStation().getBusStationName() + "上车")));
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(busLine.getArrivalBusStation().getLatLonPoint()))
                        .title(busLine.getArrivalBusStation().getBusStationName() + "下车")));
            }
        }
    }

    private void addLine(List<LatLonPoint> line, int color) {
        List<LatLng> points = new ArrayList<>();
        for (LatLonPoint p : line) {
            points.add(toLatLng(p));
        }
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(color)));
    }

    /**
     * 移除本图层添加的标记和折线
     */
    public void removeFromMap() {
        // Clearing afterwards makes a second call do nothing and lets addToMap start fresh.
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /**
     * 把视野移到包含整条路线（起终点和所有折线点）的范围
     */
    public void zoomToSpan() {
        // Before addToMap, or after removeFromMap, the lists are empty, so the bounds cover only
        // the start and end.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (Polyline polyline : polylines) {
            for (LatLng p : polyline.getPoints()) {
                builder.include(p);
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    /**
     * 把视野移到两个角点围成的范围
     */
    public void zoomToSpan(LatLng southwest, LatLng northeast) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwest, northeast), SPAN_PADDING));
    }

    /**
     * A null point throws NullPointerException here, including a null start or end passed to the
     * constructor.
     */
    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
