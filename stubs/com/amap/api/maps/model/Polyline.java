package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a line on the AMap map; remove() takes it off the map. */
public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public void remove() {
        owner.remove(this);
    }
}
