package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviStatsLogger (the native navigation engine does not run
 * here): the core's statistics log; nothing is logged here.
 */
public final class NaviStatsLogger {
    public static void init(android.content.Context context) {
    }
}
