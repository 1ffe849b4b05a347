// Stand-in for AMap's AMapLocationClient (AMap location SDK, not served here): hands on to Android's
// LocationManager (GPS provider, main looper) and turns each fix into an AMapLocation, with the address of
// the nearest place in the stand-in place data, for the listener.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {
    /** AMap's error code for a missing location permission. */
    public static final int ERROR_NO_PERMISSION = 12;

    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toAMap(location));
            if (option.isOnceLocation() || option.isOnceLocationLatest()) stopLocation();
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

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public boolean isStarted() { return started; }

    /** Asks for GPS fixes at the option's interval; without the permission the listener gets error 12. */
    public void startLocation() {
        if (started) return;
        try {
            // Always the GPS provider with only the interval, and the option's location mode is
            // ignored, whereas AMap also uses network positioning depending on that mode.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(0, option.getInterval()), 0f, gps,
                    Looper.getMainLooper());
            started = true;
        } catch (SecurityException | IllegalArgumentException e) {
            final AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(ERROR_NO_PERMISSION);
            failed.setErrorInfo(e.getMessage());
            PlaceData.post(() -> deliver(failed));
        }
    }

    public void stopLocation() {
        if (!started) return;
        manager.removeUpdates(gps);
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Empty in this stub, whereas AMap keeps locating in the background under the given
     * notification.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private void deliver(AMapLocation l) {
        if (listener != null) listener.onLocationChanged(l);
    }

    private AMapLocation toAMap(Location fix) {
        AMapLocation l = new AMapLocation(fix);
        l.setErrorCode(0);
        PoiItem near = PlaceData.nearest(new LatLonPoint(fix.getLatitude(), fix.getLongitude()));
        l.setProvince(PlaceData.province);
        l.setCity(PlaceData.city);
        l.setCityCode(PlaceData.cityCode);
        l.setDistrict(PlaceData.district);
        l.setAdCode(PlaceData.adCode);
        if (near != null) {
            l.setPoiName(near.getTitle());
            l.setAoiName(near.getDistance() <= 50 ? near.getTitle() : "");
            l.setStreet(PlaceData.street(near));
            l.setAddress(PlaceData.province + PlaceData.city + PlaceData.district + near.getSnippet() + "靠近" + near.getTitle());
        }
        return l;
    }
}
