/*
 * Single callback that receives a RouteRecord; it is registered through
 * NaviService.addRouteDataListener.
 */
package navi.route;

import navi.route.data.RouteRecord;

public interface RouteDataListener {
    void onRouteRecord(RouteRecord record);
}
