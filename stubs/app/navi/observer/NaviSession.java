package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviSession (the native navigation engine does not run here):
 * the receiver of the locator's fixes.
 */
public interface NaviSession {
    void onLocationChanged(android.location.Location location);
}
