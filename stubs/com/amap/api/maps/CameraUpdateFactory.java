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

    /** Fits the box into the view less the four paddings, centred in what is left. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return map -> {
            double[] sw = project(bounds.southwest), ne = project(bounds.northeast);
            double width = Math.max(1, map.getWidth() - left - right), height = Math.max(1, map.getHeight() - top - bottom);
            double zoom = Math.log(Math.min(width / Math.max(ne[0] - sw[0], 1e-9), height / Math.max(sw[1] - ne[1], 1e-9))) / Math.log(2);
            zoom = Math.max(3, Math.min(20, zoom));
            double scale = Math.pow(2, zoom);
            double x = (sw[0] + ne[0]) / 2 - (left - right) / 2.0 / scale, y = (sw[1] + ne[1]) / 2 - (top - bottom) / 2.0 / scale;
            return new CameraPosition(unproject(x, y), (float) zoom);
        };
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

    /** The point at world pixels (x, y) at zoom 0. */
    private static LatLng unproject(double x, double y) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y / 256))) - Math.PI / 2);
        return new LatLng(lat, x / 256 * 360 - 180);
    }

    /** World pixels at zoom 0. */
    static double[] project(LatLng point) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, point.latitude));
        return new double[]{(point.longitude + 180) / 360 * 256,
                (1 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) / Math.PI) / 2 * 256};
    }
}
