package com.blankj.utilcode.util;

import android.app.Application;

/** Stand-in for blankj AndroidUtilCode's Utils (not served): holds the Application the other utils use. */
public final class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    /** Before init (a host that skips the app's onCreate) the framework's current application is used. */
    public static Application getApp() {
        if (sApp == null) {
            try {
                sApp = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils.init(Application) was not called", e);
            }
        }
        return sApp;
    }
}
