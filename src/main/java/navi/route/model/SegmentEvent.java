package navi.route.model;

import com.amap.api.navi.model.NaviLatLng;

/** An event on one road segment of a route and where it is. */
public class SegmentEvent {
    public NaviLatLng coord;
}
