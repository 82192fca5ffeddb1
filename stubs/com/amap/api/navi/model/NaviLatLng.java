package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's NaviLatLng (the navigation engine does not run here): a type the
 * app's navigation interfaces name; no file reads a member of it.
 */
public class NaviLatLng {
}
