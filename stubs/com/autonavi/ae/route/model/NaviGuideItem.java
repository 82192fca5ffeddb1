package com.autonavi.ae.route.model;

/**
 * Stand-in for the navigation engine's NaviGuideItem (the native engine does not run here): one
 * guidance item of a route.
 */
public class NaviGuideItem {
}
