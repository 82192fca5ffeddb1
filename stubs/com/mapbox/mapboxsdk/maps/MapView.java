package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Mapbox's MapView (the native renderer does not run here): a FrameLayout
 * that owns one MapboxMap, hands it to getMapAsync callbacks once created, reports each loaded
 * style and turns taps into marker and map clicks. Short names the app calls: a(Bundle) =
 * onCreate, a(OnMapReadyCallback) = getMapAsync, h/g/f/i = onStart/onResume/onPause/onStop,
 * d() = onDestroy, e() = onLowMemory.
 */
public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap map = new MapboxMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final List<OnDidFinishLoadingStyleListener> styleListeners = new ArrayList<>();
    private boolean created;
    private boolean destroyed;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void a(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            a(callback);
        }
        waiting.clear();
    }

    /** The map comes on a later main-loop turn, as from the renderer; never after onDestroy. */
    public void a(OnMapReadyCallback callback) {
        if (!created) {
            waiting.add(callback);
            return;
        }
        later(() -> callback.onMapReady(map));
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    void onStyleLoaded() {
        for (OnDidFinishLoadingStyleListener listener : new ArrayList<>(styleListeners)) {
            listener.onDidFinishLoadingStyle();
        }
    }

    // Start, resume, pause, stop and low memory drive rendering, and nothing is rendered here.
    public void h() {
    }

    public void g() {
    }

    public void f() {
    }

    public void i() {
    }

    public void e() {
    }

    public void d() {
        destroyed = true;
        waiting.clear();
        styleListeners.clear();
        map.clear();
    }

    /** Runs on the main looper even while the view is not attached to a window; not after onDestroy. */
    void later(Runnable action) {
        handler.post(() -> {
            if (!destroyed) action.run();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop && !destroyed) {
                map.onTap(event.getX(), event.getY());
            }
        }
        return true;
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }
}
