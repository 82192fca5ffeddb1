package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for Mapbox's MarkerOptions under the short names the app calls: b(String) = title,
 * a(String) = snippet, a/b(LatLng) = position, a(Icon) = icon. The map copies them into a new
 * Marker on each addMarker, so one options object can be reused.
 */
public class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    Icon icon;

    public MarkerOptions b(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions a(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions b(LatLng position) {
        return a(position);
    }

    public MarkerOptions a(Icon icon) {
        this.icon = icon;
        return this;
    }
}
