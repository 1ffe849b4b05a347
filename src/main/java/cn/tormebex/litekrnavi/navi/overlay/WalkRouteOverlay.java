/*
 * Puts one walking route on an AMap map and takes it off again. The constructor converts the two
 * end points to map coordinates once. addToMap then adds a start marker, an end marker and one
 * polyline per WalkStep, and records every shape it adds in markers and polylines. removeFromMap
 * walks those lists to remove the shapes and then empties them. zoomToSpan works apart from the
 * rest and only moves the camera.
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
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

import cn.tormebex.litekrnavi.R;

/**
 * 步行路线图层：在地图上画出一条步行路线（起点、终点标记和每一步的折线），并可调整视野。
 */
public class WalkRouteOverlay {
    /**
     * Opaque ARGB colour shared by every step's polyline.
     */
    private static final int WALK_COLOR = 0xFF1F8FFF;
    private static final float LINE_WIDTH = 18f;
    /**
     * Pixels left between the given bounds and the edges of the map view.
     */
    private static final int SPAN_PADDING = 100;

    private final AMap aMap;
    private final WalkPath walkPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Holds only shapes added through addToMap, so removeFromMap never touches the map's other
     * markers.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.walkPath = walkPath;
        this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * 添加起终点标记和每一步的折线
     */
    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end))));
        // A path with no steps draws just the two markers.
        for (WalkStep step : walkPath.getSteps()) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint p : step.getPolyline()) {
                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
            polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(WALK_COLOR)));
        }
    }

    /**
     * 移除本图层添加的标记和折线
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // Emptying the lists keeps a second removeFromMap from touching the same shapes again.
        markers.clear();
        polylines.clear();
    }

    /**
     * 把视野移到两个角点围成的范围
     */
    public void zoomToSpan(LatLng southwest, LatLng northeast) {
        // moveCamera jumps to the new view without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwest, northeast), SPAN_PADDING));
    }
}
