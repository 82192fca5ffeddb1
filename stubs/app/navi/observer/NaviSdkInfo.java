package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviSdkInfo (the native navigation engine does not run here):
 * the SDK's name and build.
 */
public final class NaviSdkInfo {
    public static final String buildTag = "";
    private static final NaviSdkInfo INSTANCE = new NaviSdkInfo();

    public static NaviSdkInfo get() {
        return INSTANCE;
    }
}
