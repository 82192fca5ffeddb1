package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviCacheManager (the native navigation engine does not run
 * here): the core's cache, which does not exist here.
 */
public final class NaviCacheManager {
    private static final NaviCacheManager INSTANCE = new NaviCacheManager();

    public static NaviCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(android.content.Context context) {
    }
}
