package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviResourceReleaser (the native navigation engine does not run
 * here): the core's shared executor and its release.
 */
public final class NaviResourceReleaser {
    private static java.util.concurrent.ExecutorService executor;

    public static synchronized java.util.concurrent.Executor getExecutor() {
        if (executor == null) {
            executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public static synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
