package app.navi.observer;

import com.autonavi.ae.guide.model.CalcRouteInfo;

/**
 * Stand-in for the navigation SDK's error-code table (the native navigation engine does not run
 * here): its mapping of the route service's info codes is not known, so a code passes unchanged.
 */
public final class ErrorCodes {
    public static CalcRouteInfo.ErrorInfo lastError;
    public static int lastCode;

    public static int convertErrorCode(int infoCode) {
        return infoCode;
    }

    public static void recordError(CalcRouteInfo.ErrorInfo error, int code) {
        lastError = error;
        lastCode = code;
    }
}
