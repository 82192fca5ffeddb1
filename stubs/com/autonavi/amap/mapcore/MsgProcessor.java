package com.autonavi.amap.mapcore;

/**
 * Stand-in for the navigation engine's MsgProcessor (the native engine does not run here): hands
 * device info to the native core.
 */
public final class MsgProcessor {
    public static void nativeInitInfo(android.content.Context context, String info, String type, String version,
                                      String coreVersion, String build) {
    }
}
