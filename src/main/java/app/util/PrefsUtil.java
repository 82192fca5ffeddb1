/*
 * Static wrappers that read and write boolean, string and int values in one private
 * SharedPreferences file named MDC_PUBLIC_SP, keyed by the caller's key. Getters return the given
 * default when the key is absent. Writes use apply, so memory updates at once and disk is written
 * in the background.
 */
package app.util;

import android.content.Context;

public class PrefsUtil {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).getString(key, defaultValue);
   }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Throws ClassCastException if the key holds a value of another type, such as one written by
     * putString.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key,int value) {
        context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
