package com.autonavi.ae.route.route;

/**
 * Stand-in for the navigation engine's TravelRouteSegment (the native engine does not run here):
 * points as lon, lat pairs.
 */
public class TravelRouteSegment {
    public int travelTime, maneuverIconId, length;
    public double[] points;
    public TravelRouteLink[] links = new TravelRouteLink[0];

    public int getTravelTime() {
        return travelTime;
    }

    public int getManeuverIconID() {
        return maneuverIconId;
    }

    public int getLength() {
        return length;
    }

    public double[] getPoints() {
        return points;
    }

    public int getLinkCount() {
        return links.length;
    }

    public TravelRouteLink getLink(int index) {
        return links[index];
    }
}
