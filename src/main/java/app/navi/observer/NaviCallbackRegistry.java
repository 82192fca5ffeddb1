package app.navi.observer;

import navi.route.model.NaviConfigSource;

/** The last matched location and whether it came from a snapshot of the route. */
public final class NaviCallbackRegistry {
    public static NaviConfigSource lastLocation;
    public static boolean lastSnapshot;

    private NaviCallbackRegistry() {
    }

    public static void setLastLocation(NaviConfigSource location) {
        lastLocation = location;
    }

    public static boolean getLastSnapshot() {
        return lastSnapshot;
    }
}
