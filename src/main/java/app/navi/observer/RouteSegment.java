package app.navi.observer;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * A drawn piece of a route: its line (null when it is only a texture run of the main line), the
 * step and segment it ends at, the car's point index in that segment, and its points.
 */
public class RouteSegment {
    public Polyline polyline;
    public int stepIndex, segmentIndex, pointIndex = -1;
    public boolean dotted;
    public List<LatLng> points;

    public RouteSegment(Polyline polyline, int stepIndex, int segmentIndex, boolean dotted, List<LatLng> points) {
        this.polyline = polyline;
        this.stepIndex = stepIndex;
        this.segmentIndex = segmentIndex;
        this.dotted = dotted;
        this.points = points;
    }
}
