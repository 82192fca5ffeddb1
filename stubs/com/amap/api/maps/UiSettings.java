/*
 * Only stores each control and gesture flag; no member reads them back.
 */
package com.amap.api.maps;

/** Stand-in for AMap's UiSettings: which controls and gestures the map offers. */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean scaleControlsEnabled;
    private int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setLogoBottomMargin(int pixels) {
        logoBottomMargin = pixels;
    }
}
