/*
 * Puts a map marker at each point of what lies along a route. Every public draw method reduces its
 * items to points and passes them to draw, which adds the marker, shows or hides it by the current
 * enabled flag and keeps it in markers; setEnabled, clear and destroy then act on that list. After
 * destroy the map is null, so later draws add nothing.
 */
package route.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

import navi.route.model.RouteListener;
import navi.route.model.SegmentEvent;
import navi.route.model.TrafficEvent;

/**
 * Draws what lies along a route as markers: traffic and segment events, turns, cameras and service
 * areas. clear() takes them all off the map; while disabled they stay hidden.
 */
public class ArrowDrawer {
    public final Context context;
    public AMap map;
    public final List<Marker> markers = new ArrayList<>();
    public boolean enabled = true;
    public RouteListener listener;

    public ArrowDrawer(Context context, AMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * A null list throws from the for-each; a null coord inside it is skipped by draw.
     */
    public void drawTrafficEvent(List<TrafficEvent> events) {
        for (TrafficEvent event : events) {
            draw(event.coord);
        }
    }

    public void drawTrafficIncidents(List<TrafficEvent> events) {
        drawTrafficEvent(events);
    }

    public void drawSegmentEvents(List<SegmentEvent> events) {
        for (SegmentEvent event : events) {
            draw(event.coord);
        }
    }

    public void drawTurnInfo(List<NaviLatLng> points) {
        drawPoints(points);
    }

    public void drawCameras(List<NaviLatLng> points) {
        drawPoints(points);
    }

    public void drawServiceAreas(List<NaviLatLng> points) {
        drawPoints(points);
    }

    private void drawPoints(List<NaviLatLng> points) {
        for (NaviLatLng point : points) {
            draw(point);
        }
    }

    private void draw(NaviLatLng point) {
        // A null map means destroy has run or none was given; nothing is added then.
        if (map == null || point == null) {
            return;
        }
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())));
        // Markers added while disabled start hidden, so a later setEnabled(true) is what shows
        // them.
        marker.setVisible(enabled);
        markers.add(marker);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (Marker marker : markers) {
            marker.setVisible(enabled);
        }
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Emptying the list after removing keeps setEnabled from touching removed markers and lets
        // each clear start fresh.
        markers.clear();
    }

    public void destroy() {
        clear();
        map = null;
        listener = null;
    }
}
