// Stand-in for AMap's RouteSearch (AMap search SDK, not served here; it asks AMap's servers): plans walk
// and bus routes with RoutePlanner and answers on the main looper with code 1000.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int BUS_DEFAULT = 0;
    public static final int WALK_DEFAULT = 0;
    public static final int WalkDefault = 0;

    private OnRouteSearchListener listener;

    /**
     * The context is unused here, whereas AMap's RouteSearch uses it to reach its servers.
     */
    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    /** One path, none when start and end are the same point. */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        PlaceData.post(() -> {
            List<WalkPath> paths = new ArrayList<>();
            WalkPath p = RoutePlanner.walkPath(query.fromAndTo.from, query.fromAndTo.to);
            if (!p.getSteps().isEmpty()) paths.add(p);
            if (listener != null) listener.onWalkRouteSearched(new WalkRouteResult(query, paths), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        PlaceData.post(() -> {
            // Only the two points are used here, and mode, city and nightFlag are ignored, though
            // AMap plans bus routes with them.
            List<BusPath> paths = RoutePlanner.busPaths(query.fromAndTo.from, query.fromAndTo.to);
            if (listener != null) listener.onBusRouteSearched(new BusRouteResult(query, paths), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final String city;
        final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }
    }
}
