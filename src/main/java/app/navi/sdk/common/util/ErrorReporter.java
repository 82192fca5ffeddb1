package app.navi.sdk.common.util;

import android.util.Log;

/** Reports a caught failure of the navigation code to the log, tagged with its class and method. */
public class ErrorReporter {
    public static void report(Throwable error, String className, String method) {
        Log.e("NaviError", className + "." + method, error);
    }

    public static void reportError(Throwable error, String className, String method) {
        report(error, className, method);
    }

    public static void logException(Throwable error, String className, String method) {
        report(error, className, method);
    }

    public static void reportException(Throwable error, String className, String method) {
        report(error, className, method);
    }
}
