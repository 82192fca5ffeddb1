/*
 * Receives a route segment, traffic info and route link arrays, the link arrays through two
 * separate callbacks.
 */
package navi.route;

import navi.route.model.RouteLink;
import navi.route.model.RouteSegment;
import navi.route.model.TrafficInfo;

public interface RouteResultListener {
    void onRouteSegment(RouteSegment segment);

    void onRouteLinks(RouteLink[] links);

    void onTrafficInfo(TrafficInfo info);

    void onRouteLinksUpdated(RouteLink[] links);
}
