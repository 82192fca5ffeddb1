package app.shared.core.map.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched route on the AMap map: one line through the steps' points from the start to
 * the end, a green start marker, a red end marker, and a marker where each step begins.
 */
abstract class RouteOverlay {
    final AMap aMap;
    final LatLng startPoint;
    final LatLng endPoint;
    final int lineColor;
    boolean nodeIconVisible = true;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();

    RouteOverlay(AMap aMap, LatLonPoint start, LatLonPoint end, int lineColor) {
        this.aMap = aMap;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.lineColor = lineColor;
    }

    static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.a(), point.b());
    }

    /** Each step's line, in order. */
    abstract List<List<LatLonPoint>> stepLines();

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        line.add(startPoint);
        for (List<LatLonPoint> step : stepLines()) {
            if (nodeIconVisible && !step.isEmpty()) {
                addMarker(toLatLng(step.get(0)), BitmapDescriptorFactory.HUE_AZURE);
            }
            for (LatLonPoint point : step) {
                line.add(toLatLng(point));
            }
        }
        line.add(endPoint);
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(line).color(lineColor).width(18f)));
        addMarker(startPoint, BitmapDescriptorFactory.HUE_GREEN);
        addMarker(endPoint, BitmapDescriptorFactory.HUE_RED);
    }

    void addMarker(LatLng position, float hue) {
        markers.add(aMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    /** Moves the camera so the start, the end and every step point show, 100 pixels in. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (List<LatLonPoint> step : stepLines()) {
            for (LatLonPoint point : step) {
                bounds.include(toLatLng(point));
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /** Takes the overlay's markers off the map; the line stays. */
    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
