package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for a Mapbox marker on the map: d() = getPosition, e() = getSnippet, f() = getTitle.
 */
public class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Icon icon;

    public Marker(MarkerOptions options) {
        // The position is copied: the app moves one LatLng in place and adds it again.
        position = options.position == null ? null
                : new LatLng(options.position.getLatitude(), options.position.getLongitude());
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng d() {
        return position;
    }

    public String e() {
        return snippet;
    }

    public String f() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }
}
