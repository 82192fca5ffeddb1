package com.amap.api.services.route;

/** Stand-in for AMap's BusRouteResult; the plain route search plans no bus routes. */
public class BusRouteResult {
}
