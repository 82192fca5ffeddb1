package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Stand-in for Mapbox's CameraUpdateFactory: a(LatLng) = newLatLng, a(LatLng, double) =
 * newLatLngZoom, a(LatLngBounds, int) = newLatLngBounds (fits the box in the map's view, keeping
 * the padding in pixels on each side).
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate a(LatLng latLng) {
        return map -> new CameraPosition(latLng, map.getCameraPosition().zoom);
    }

    public static CameraUpdate a(LatLng latLng, double zoom) {
        return map -> new CameraPosition(latLng, zoom);
    }

    public static CameraUpdate a(LatLngBounds bounds, int padding) {
        return map -> map.getProjection().cameraFor(bounds, padding);
    }
}
