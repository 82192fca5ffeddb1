package app.navi.observer;

/**
 * Stand-in for the navigation SDK's UiHandler (the native navigation engine does not run here): the
 * handler that carries the core's results to the UI thread.
 */
public class UiHandler extends android.os.Handler {
    public UiHandler(android.os.Looper looper) {
        super(looper);
    }
}
