package com.autonavi.amap.navicore;

/**
 * Stand-in for the navigation engine's AMapNaviCoreLogger (the native engine does not run here):
 * the core log, written to the Android log.
 */
public final class AMapNaviCoreLogger {
    public static void init(android.content.Context context) {
    }

    public static void addInfoLog(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void flushLog() {
    }
}
