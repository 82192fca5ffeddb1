package app.navi.observer;

/** The name app.navi.observer's classes use for app.navi.sdk.common.util.ErrorReporter. */
public class ErrorReporter extends app.navi.sdk.common.util.ErrorReporter {
}
