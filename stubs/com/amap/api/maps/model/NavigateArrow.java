/*
 * Holds an arrow's points and look in memory without drawing; remove() drops it from the list AMap
 * handed it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a turn arrow on the AMap map (drawn along its points); remove() takes it off the
 * map.
 */
public final class NavigateArrow {
    private final List<NavigateArrow> owner;
    private final List<LatLng> points = new ArrayList<>();
    private int topColor, sideColor;
    private float width;
    private boolean model3D, visible = true;

    public NavigateArrow(List<NavigateArrow> owner, NavigateArrowOptions options) {
        this.owner = owner;
        this.topColor = options.topColor;
        this.sideColor = options.sideColor;
        this.width = options.width;
        this.model3D = options.model3D;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTopColor(int color) {
        this.topColor = color;
    }

    public void setSideColor(int color) {
        this.sideColor = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void set3DModel(boolean model3D) {
        this.model3D = model3D;
    }
}
