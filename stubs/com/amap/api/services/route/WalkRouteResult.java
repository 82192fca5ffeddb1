package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Stand-in for AMap's WalkRouteResult: a() = getStartPos, b() = getTargetPos, c() = getPaths. */
public class WalkRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<WalkPath> paths;

    WalkRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<WalkPath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public LatLonPoint a() {
        return startPos;
    }

    public LatLonPoint b() {
        return targetPos;
    }

    public List<WalkPath> c() {
        return paths;
    }
}
