// Stand-in for AMap's AMap (AMap map SDK, not served here; it draws with native code): the in-memory
// state of one map — markers, polylines, camera, own-location feed, listeners and settings — which the
// getters read back. Nothing is drawn.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_NIGHT = 3;

    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener onMarkerClickListener;

    private final LocationSource.OnLocationChangedListener myLocationListener = location -> myLocation = location;

    public AMap(View view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(polylines, options);
        polylines.add(p);
        return p;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Returns every added marker whatever the camera shows, whereas AMap returns only the markers
     * within the current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the lines now on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public int getMapType() { return mapType; }
    public void setMapType(int mapType) { this.mapType = mapType; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public Location getMyLocation() { return myLocation; }
    public OnMarkerClickListener getOnMarkerClickListener() { return onMarkerClickListener; }
    /**
     * Only stored and never called, since nothing is drawn or tapped here; AMap calls it when the
     * user taps a marker.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener l) { onMarkerClickListener = l; }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(myLocationListener);
    }

    /** With a location source set, switching on activates it with the map's listener; off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        // With no source set, this stub shows no own location, whereas AMap then locates the
        // device itself and draws it with the location style.
        if (locationSource == null) return;
        if (enabled) locationSource.activate(myLocationListener);
        else locationSource.deactivate();
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = camera.target;
        float zoom = camera.zoom;
        if (update.bounds != null) {
            target = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
            zoom = boundsZoom(update);
        }
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
    }

    /** No animation here: the camera goes straight to the end state. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    // The largest Web-Mercator zoom (256-pixel tiles) at which the box fits the view less padding.
    private float boundsZoom(CameraUpdate u) {
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view != null && view.getHeight() > 0 ? view.getHeight() : 1920;
        w = Math.max(1, w - 2 * u.padding);
        h = Math.max(1, h - 2 * u.padding);
        double lngFrac = (u.bounds.northeast.longitude - u.bounds.southwest.longitude) / 360.0;
        double latFrac = (mercY(u.bounds.northeast.latitude) - mercY(u.bounds.southwest.latitude)) / (2 * Math.PI);
        double z = MAX_ZOOM;
        if (lngFrac > 0) z = Math.min(z, log2(w / 256.0 / lngFrac));
        if (latFrac > 0) z = Math.min(z, log2(h / 256.0 / latFrac));
        return (float) z;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 * Math.log((1 + s) / (1 - s));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
