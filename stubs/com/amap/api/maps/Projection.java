package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's Projection: map points to view pixels for the map's camera (Web Mercator).
 */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double[] p = CameraUpdateFactory.project(point), c = CameraUpdateFactory.project(camera.target);
        return new Point((int) Math.round((p[0] - c[0]) * scale + map.getWidth() / 2.0),
                (int) Math.round((p[1] - c[1]) * scale + map.getHeight() / 2.0));
    }
}
