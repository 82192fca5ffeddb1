/*
 * Keeps its own copy of the line's points and look and draws nothing; remove() drops it from
 * AMap's list, and each id comes from one static counter shared by all lines.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a line on the AMap map; remove() takes it off the map. */
public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private int color;
    private float width;
    private boolean visible;
    private float zIndex, shownFrom, shownTo;
    private BitmapDescriptor customTexture;
    private final String id = "Polyline" + (++count);
    private static int count;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        takeOptions(options);
    }

    public void remove() {
        owner.remove(this);
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    /** Takes over the options' points, colour, width, textures, z-index and visibility. */
    public void setOptions(PolylineOptions options) {
        setPoints(options.points);
        this.color = options.color;
        takeOptions(options);
    }

    private void takeOptions(PolylineOptions options) {
        this.width = options.width;
        this.visible = options.visible;
        this.zIndex = options.zIndex;
        this.customTexture = options.customTexture;
        this.shownFrom = options.shownFrom;
        this.shownTo = options.shownTo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
    }

    public void setShownRange(float from, float to) {
        this.shownFrom = from;
        this.shownTo = to;
    }
}
