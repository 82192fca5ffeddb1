package com.autonavi.base.amap.mapcore;

/**
 * Stand-in for the navigation engine's AeUtil (the native engine does not run here): whether the
 * native libraries are loaded; the crash hook is native.
 */
public final class AeUtil {
    public static boolean isNaviSoLoaded = false;

    public static void initCrashHandle(android.content.Context context, boolean enabled) {
    }
}
