package com.autonavi.ae.route.route;

/**
 * Stand-in for the navigation engine's TravelRouteLink (the native engine does not run here):
 * points as lon, lat pairs.
 */
public class TravelRouteLink {
    public int travelTime, roadClass, ownership, roadType, length;
    public String roadName;
    public boolean trafficLight;
    public double[] points = new double[0];

    public int getTravelTime() {
        return travelTime;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getOwnership() {
        return ownership;
    }

    public int getRoadType() {
        return roadType;
    }

    public boolean hasTrafficLight() {
        return trafficLight;
    }

    public int getLength() {
        return length;
    }

    public double[] getPoints() {
        return points;
    }
}
