package navi.route.model;

/** Told when a traffic or segment event drawn on a route is tapped. */
public interface RouteListener {
    void onTrafficEvent(TrafficEvent event);

    void onSegmentEvent(SegmentEvent event);
}
