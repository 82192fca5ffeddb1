package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for AMap's MapView (the native renderer does not run here): a FrameLayout that
 * owns one AMap and reports it loaded on the main-loop turn after onCreate.
 */
public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AMap map = new AMap(this);
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(() -> {
            if (!destroyed) map.onLoaded();
        });
    }

    public AMap getMap() {
        return map;
    }

    // Resume, pause and saving state drive rendering, and nothing is rendered here.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
