package com.autonavi.ae.route.model;

/**
 * Stand-in for the navigation engine's POIInfo (the native engine does not run here): a route start
 * or end.
 */
public class POIInfo {
    public double latitude, longitude;
}
