/* Stand-in for Baidu's location SDK client (com.baidu.location.LocationClient): there is no Baidu
 * location service here, so it hands on to Android's LocationManager (GPS provider, main looper)
 * and delivers each fix as a BDLocation to the registered listeners. Address and city come from
 * the nearest place of the stand-in place data, the nearby-place list from the places within
 * 500 m (see com.baidu.mapapi.search.core.PlaceData). Coordinates are passed on unconverted. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener gps = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        if (option.scanSpan >= 1000) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0f, gps, Looper.getMainLooper());
        } else {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, gps, Looper.getMainLooper());
        }
    }

    public void stop() {
        if (!started) return;
        started = false;
        manager.removeUpdates(gps);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix now: the last known GPS fix, if any, is delivered on the main looper. */
    public void requestLocation() {
        if (!started) return;
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) new Handler(Looper.getMainLooper()).post(() -> deliver(last));
    }

    private void deliver(Location fix) {
        if (!started) return;
        BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        List<PoiInfo> near = PlaceData.near(fix.getLatitude(), fix.getLongitude(), -1);
        if (option.needAddress && !near.isEmpty()) {
            location.addrStr = near.get(0).getAddress();
            location.city = near.get(0).getCity();
        }
        if (option.needPoiList) {
            location.poiList = new ArrayList<>();
            for (PoiInfo p : near) {
                double d = PlaceData.distance(fix.getLatitude(), fix.getLongitude(),
                        p.getLocation().latitude, p.getLocation().longitude);
                if (d > 500 || location.poiList.size() == 10) break;
                location.poiList.add(new Poi(p.getUid(), p.getName()));
            }
        }
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
    }
}
