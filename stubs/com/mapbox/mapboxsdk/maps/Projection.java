package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Stand-in for Mapbox's Projection: Web Mercator between map points and the view's pixels, with
 * 512-pixel tiles, for the camera the map holds.
 */
public class Projection {
    static final double TILE_SIZE = 512;
    static final double MAX_LATITUDE = 85.05112878;
    static final double MAX_ZOOM = 25.5;

    private final MapboxMap map;
    private final MapView view;

    Projection(MapboxMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    /** World pixel coordinates of a point at zoom 0. */
    static double[] project(LatLng point) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.getLatitude()));
        double x = (point.getLongitude() + 180) / 360 * TILE_SIZE;
        double y = (1 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) / Math.PI) / 2 * TILE_SIZE;
        return new double[]{x, y};
    }

    static LatLng unproject(double x, double y) {
        double lng = x / TILE_SIZE * 360 - 180;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y / TILE_SIZE))) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    /**
     * Bearing and tilt play no part here, unlike Mapbox's Projection, since this camera holds only
     * a target and a zoom.
     */
    public PointF toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double[] p = project(point), c = project(camera.target);
        return new PointF((float) ((p[0] - c[0]) * scale + view.getWidth() / 2.0),
                (float) ((p[1] - c[1]) * scale + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double[] c = project(camera.target);
        return unproject(c[0] + (point.x - view.getWidth() / 2.0) / scale,
                c[1] + (point.y - view.getHeight() / 2.0) / scale);
    }

    /** The camera that shows the whole box inside the view less the padding. */
    public CameraPosition cameraFor(LatLngBounds bounds, int padding) {
        double[] ne = project(new LatLng(bounds.latitudeNorth, bounds.longitudeEast));
        double[] sw = project(new LatLng(bounds.latitudeSouth, bounds.longitudeWest));
        LatLng center = unproject((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2);
        double width = Math.max(1, view.getWidth() - 2 * padding), height = Math.max(1, view.getHeight() - 2 * padding);
        double zoom = Math.log(Math.min(width / Math.max(ne[0] - sw[0], 1e-9), height / Math.max(sw[1] - ne[1], 1e-9))) / Math.log(2);
        return new CameraPosition(center, Math.max(0, Math.min(MAX_ZOOM, zoom)));
    }
}
