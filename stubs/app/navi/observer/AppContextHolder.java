package app.navi.observer;

/**
 * Stand-in for the navigation SDK's AppContextHolder (the native navigation engine does not run
 * here): keeps the application context.
 */
public final class AppContextHolder {
    public static android.content.Context context;

    public static void init(android.content.Context ctx) {
        context = ctx;
    }
}
