package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for AMap's CameraUpdateFactory. newLatLngBounds fits the box in the map view (Web
 * Mercator, 256-pixel tiles, zoom 3 to 20) keeping the padding in pixels on each side.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return map -> {
            double[] sw = project(bounds.southwest), ne = project(bounds.northeast);
            double width = Math.max(1, map.getWidth() - 2 * padding), height = Math.max(1, map.getHeight() - 2 * padding);
            double zoom = Math.log(Math.min(width / Math.max(ne[0] - sw[0], 1e-9), height / Math.max(sw[1] - ne[1], 1e-9))) / Math.log(2);
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, (float) Math.max(3, Math.min(20, zoom)));
        };
    }

    /** World pixels at zoom 0. */
    private static double[] project(LatLng point) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, point.latitude));
        return new double[]{(point.longitude + 180) / 360 * 256,
                (1 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) / Math.PI) / 2 * 256};
    }
}
