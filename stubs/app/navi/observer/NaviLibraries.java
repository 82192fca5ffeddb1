package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviLibraries (the native navigation engine does not run here):
 * the name of the native core library.
 */
public final class NaviLibraries {
    public static final String coreLibrary = "AMapSDK_NAVI";
}
