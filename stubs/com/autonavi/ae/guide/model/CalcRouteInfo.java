package com.autonavi.ae.guide.model;

/**
 * Stand-in for the navigation engine's CalcRouteInfo (the native engine does not run here): the
 * result of a failed route calculation.
 */
public class CalcRouteInfo {
    public int state, type, errorCode, mode;
    public String stateText;
    public ErrorInfo errorInfo = new ErrorInfo();

    public static class ErrorInfo {
        public String infoCode;
    }
}
