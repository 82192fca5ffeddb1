package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Plain stand-in for the Mapbox map (its native renderer does not run here): it keeps the camera,
 * the style, the markers and the listeners, and calls them back as the map would: the style once
 * loaded, a tapped marker, its info window, a tap on the map. Short names the app calls:
 * a/b(CameraUpdate) = animateCamera/moveCamera, a(LatLngBounds) = setLatLngBoundsForCameraTarget,
 * a(Style.Builder[, OnStyleLoaded]) = setStyle, h() = getStyle, a(MarkerOptions) = addMarker,
 * b(Marker) = removeMarker, c(Marker) = selectMarker, a(InfoWindowAdapter) = setInfoWindowAdapter,
 * a(OnMapClickListener) = addOnMapClickListener.
 */
public class MapboxMap {
    private final MapView mapView;
    private final Projection projection;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private LatLngBounds cameraBounds;
    private Style style;
    private Style loading;
    private final List<Marker> markers = new ArrayList<>();
    private Marker selectedMarker;
    private View infoWindow;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    /** The move ends at once: nothing is drawn in between. */
    public void a(CameraUpdate update) {
        b(update);
    }

    public void b(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        LatLng target = next.target;
        if (cameraBounds != null && !cameraBounds.contains(target)) {
            target = new LatLng(
                    Math.max(cameraBounds.latitudeSouth, Math.min(cameraBounds.latitudeNorth, target.getLatitude())),
                    Math.max(cameraBounds.longitudeWest, Math.min(cameraBounds.longitudeEast, target.getLongitude())));
        }
        camera = new CameraPosition(target, next.zoom);
        placeInfoWindow();
    }

    public void a(LatLngBounds bounds) {
        cameraBounds = bounds;
    }

    public void a(Style.Builder builder) {
        a(builder, null);
    }

    /**
     * The old style is dropped at once; the new one counts as loaded on the next main-loop turn,
     * unless another style was set in between.
     */
    public void a(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = null;
        loading = null;
        final Style next;
        try {
            next = new Style(builder);
        } catch (JSONException e) {
            Log.e("Mbgl-MapboxMap", "Failed to load style: " + e.getMessage());
            return;
        }
        loading = next;
        mapView.later(() -> {
            if (loading != next) return;
            style = next;
            if (callback != null) {
                callback.onStyleLoaded(next);
            }
            mapView.onStyleLoaded();
        });
    }

    public Style h() {
        return style;
    }

    public Marker a(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void b(Marker marker) {
        if (marker == selectedMarker) {
            deselectMarkers();
        }
        markers.remove(marker);
    }

    /** Shows the marker's info window from the adapter, if it gives a view. */
    public void c(Marker marker) {
        deselectMarkers();
        selectedMarker = marker;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.a(marker);
            if (infoWindow != null) {
                mapView.addView(infoWindow);
                placeInfoWindow();
            }
        }
    }

    private void deselectMarkers() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
        selectedMarker = null;
    }

    public void a(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void a(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    /** A tap at view pixels: a marker under it first, else the map itself. */
    void onTap(float x, float y) {
        Marker hit = null;
        float density = mapView.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) {
            PointF p = projection.toScreenLocation(marker.d());
            float w = marker.getIcon() == null ? 24 * density : marker.getIcon().getBitmap().getWidth();
            float h = marker.getIcon() == null ? 24 * density : marker.getIcon().getBitmap().getHeight();
            if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.a(hit)) {
                c(hit);
            }
            return;
        }
        deselectMarkers();
        LatLng point = projection.fromScreenLocation(new PointF(x, y));
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(point)) break;
        }
    }

    /** The info window sits above its marker's icon. */
    private void placeInfoWindow() {
        if (infoWindow == null || selectedMarker == null) return;
        infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PointF p = projection.toScreenLocation(selectedMarker.d());
        int iconHeight = selectedMarker.getIcon() == null ? 0 : selectedMarker.getIcon().getBitmap().getHeight();
        infoWindow.setX(p.x - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setY(p.y - iconHeight - infoWindow.getMeasuredHeight());
    }

    void clear() {
        deselectMarkers();
        markers.clear();
        mapClickListeners.clear();
        markerClickListener = null;
        infoWindowAdapter = null;
    }

    /** a(marker) = onMarkerClick: true when the click is handled and no info window should open. */
    public interface OnMarkerClickListener {
        boolean a(Marker marker);
    }

    /** a(marker) = getInfoWindow: the view to show, or null for none. */
    public interface InfoWindowAdapter {
        View a(Marker marker);
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }
}
