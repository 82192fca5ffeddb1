package navi.route;

import android.content.Context;

/**
 * The navigation mode in use, per application: 0 none, 1 and 2 navigating (1 real, 2 emulated),
 * kept in the "navi_preferences" shared preferences under "navi_mode".
 */
public final class NaviSettings {
    private static NaviSettings instance;
    private final Context context;

    private NaviSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NaviSettings getInstance(Context context) {
        if (instance == null) {
            instance = new NaviSettings(context);
        }
        return instance;
    }

    public int getNaviMode() {
        return context.getSharedPreferences("navi_preferences", Context.MODE_PRIVATE).getInt("navi_mode", 0);
    }
}
