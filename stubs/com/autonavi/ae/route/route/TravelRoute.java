package com.autonavi.ae.route.route;

import com.autonavi.ae.route.model.POIInfo;

/**
 * Stand-in for the navigation engine's TravelRoute (the native engine does not run here): a walk or
 * ride route the core calculated.
 */
public class TravelRoute {
    public POIInfo startInfo = new POIInfo(), endInfo = new POIInfo();
    public long pathId;
    public int length, travelTime, routeIncident, guideGroups;
    public String pathText;
    public TravelRouteSegment[] segments = new TravelRouteSegment[0];

    public POIInfo getStartInfo() {
        return startInfo;
    }

    public POIInfo getEndInfo() {
        return endInfo;
    }

    public long getPathID() {
        return pathId;
    }

    public int getLength() {
        return length;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public int getSegmentCount() {
        return segments.length;
    }

    public TravelRouteSegment getSegment(int index) {
        return segments[index];
    }

    public String getPathText() {
        return pathText;
    }

    public int getRouteIncident() {
        return routeIncident;
    }

    public int getGuideGroups() {
        return guideGroups;
    }
}
