package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NativeLibraryInitializer (the native navigation engine does not
 * run here): loading of the native libraries; there are none here.
 */
public final class NativeLibraryInitializer {
    public static void init() {
    }

    public static void loadNative() {
    }
}
