package app.util;

import android.content.Context;

/**
 * Every accessor uses the single private file "MDC_PUBLIC_SP". Reading a key stored under another
 * type throws ClassCastException. Writes use apply(), so memory updates at once and disk later.
 */
public class PrefsUtil {

    public static boolean getBoolean2(Context context, String s, boolean defaultValue) {
        return context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).getBoolean(s, defaultValue);
    }

    public static void putBoolean2(Context context, String s, boolean value) {
        context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).edit().putBoolean(s, value).apply();
    }

    public static String getString2(Context context, String s, String defaultValue) {
        return context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).getString(s, defaultValue);
   }

    public static void putString2(Context context, String s, String value) {
        context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).edit().putString(s, value).apply();
    }

    public static int getInt2(Context context, String s, int defaultValue) {
        return context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).getInt(s, defaultValue);
    }

    public static void putInt2(Context context, String s,int value) {
        context.getSharedPreferences("MDC_PUBLIC_SP", Context.MODE_PRIVATE).edit().putInt(s, value).apply();
    }
}
