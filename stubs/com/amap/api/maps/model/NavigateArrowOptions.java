/*
 * Chainable arrow settings; width defaults to 10 and both colours to 0, which is transparent.
 */
package com.amap.api.maps.model;

/** Stand-in for AMap's NavigateArrowOptions: the look of a turn arrow. */
public final class NavigateArrowOptions {
    float zIndex, width = 10f;
    int topColor, sideColor;
    boolean model3D;

    public NavigateArrowOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public NavigateArrowOptions topColor(int color) {
        this.topColor = color;
        return this;
    }

    public NavigateArrowOptions sideColor(int color) {
        this.sideColor = color;
        return this;
    }

    public NavigateArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public NavigateArrowOptions set3DModel(boolean model3D) {
        this.model3D = model3D;
        return this;
    }
}
