package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviConfigRegistry (the native navigation engine does not run
 * here): the location source the core reads.
 */
public final class NaviConfigRegistry {
    public static navi.route.model.NaviConfigSource configSource;

    public static void setConfigSource(navi.route.model.NaviConfigSource source) {
        configSource = source;
    }
}
