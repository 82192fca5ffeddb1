/*
 * Reads navigation settings by key from one private shared preferences file, giving back the
 * caller's default when the key is absent.
 */
package app.navi.observer;

import android.content.Context;

/** The navigation settings, kept in the "navi_preferences" shared preferences. */
public final class NaviPreferences {
    private NaviPreferences() {
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // A value stored under the key with another type makes this lookup throw
        // ClassCastException.
        return context.getSharedPreferences("navi_preferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("navi_preferences", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
