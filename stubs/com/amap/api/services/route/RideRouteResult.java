package com.amap.api.services.route;

/** Stand-in for AMap's RideRouteResult; the plain route search plans no riding routes. */
public class RideRouteResult {
}
