package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NativeInfoProvider (the native navigation engine does not run
 * here): the device info handed to the native core; none is available here.
 */
public final class NativeInfoProvider {
    public static NativeInfoProvider getInstance(NaviSdkInfo info) {
        return new NativeInfoProvider();
    }

    public boolean isAvailable(android.content.Context context) {
        return false;
    }

    public String getInfo(android.content.Context context) {
        return null;
    }
}
