package navi.route.model;

import com.amap.api.navi.model.NaviLatLng;

/** A traffic incident on a route and where it is. */
public class TrafficEvent {
    public NaviLatLng coord;
}
