package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for AMapUtils: straight-line (great-circle) distances. */
public final class AMapUtils {
    private AMapUtils() {
    }

    /** Metres between two points (haversine on a 6378137 m sphere). */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6378137.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }
}
