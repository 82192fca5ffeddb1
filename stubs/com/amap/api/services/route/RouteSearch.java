package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for AMap's route search (a web service that is not reached here): a drive or
 * walk query is answered on the main thread, code 1000, with one path straight from the origin
 * to the destination, one step long, its length the great-circle distance.
 * a(DriveRouteQuery) = calculateDriveRouteAsyn, a(WalkRouteQuery) = calculateWalkRouteAsyn.
 */
public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(b_2 listener) {
        this.listener = listener;
    }

    public void a(DriveRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        float distance = distance(from, to);
        DrivePath path = new DrivePath(distance, Collections.singletonList(new DriveStep(Arrays.asList(from, to))));
        DriveRouteResult result = new DriveRouteResult(from, to, Collections.singletonList(path));
        handler.post(() -> {
            if (listener != null) listener.a(result, 1000);
        });
    }

    public void a(WalkRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        float distance = distance(from, to);
        WalkPath path = new WalkPath(distance, Collections.singletonList(new WalkStep(Arrays.asList(from, to))));
        WalkRouteResult result = new WalkRouteResult(from, to, Collections.singletonList(path));
        handler.post(() -> {
            if (listener != null) listener.a(result, 1000);
        });
    }

    /** Metres between two points (haversine on a 6378137 m sphere). */
    static float distance(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.a()), lat2 = Math.toRadians(to.a());
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.b() - from.b());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6378137.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** The plain search takes no driving mode, via points or areas to avoid into account. */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    /** The search listener (OnRouteSearchListener): a(result, code) for each kind of route. */
    public interface b_2 {
        void a(BusRouteResult result, int errorCode);

        void a(DriveRouteResult result, int errorCode);

        void a(WalkRouteResult result, int errorCode);

        void a(RideRouteResult result, int errorCode);
    }
}
