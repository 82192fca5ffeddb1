package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Stand-in for AMap's DriveRouteResult: a() = getStartPos, b() = getTargetPos, c() = getPaths. */
public class DriveRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<DrivePath> paths) {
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

    public List<DrivePath> c() {
        return paths;
    }
}
