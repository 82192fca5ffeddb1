package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviTrackLogger (the native navigation engine does not run
 * here): the core's track log; nothing is logged here.
 */
public final class NaviTrackLogger {
    public static void init(android.content.Context context) {
    }
}
