package app.navi.observer;

/**
 * Stand-in for the navigation SDK's GpsLocator (the native navigation engine does not run here):
 * the GPS locator; no fixes arrive here.
 */
public class GpsLocator {
    public NaviSession listener;
    public boolean running;

    public GpsLocator(android.content.Context context) {
    }

    public void setListener(NaviSession listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        listener = null;
    }
}
