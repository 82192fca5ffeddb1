package app.navi.observer;

/**
 * Stand-in for the navigation SDK's SoLoader (the native navigation engine does not run here):
 * loading of the native libraries; there are none here, so load throws.
 */
public final class SoLoader {
    public static void prepare() {
    }

    public static void load(String library) {
        System.loadLibrary(library);
    }
}
