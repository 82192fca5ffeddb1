package com.download.library;

import android.util.Log;

/** Stand-in for the Downloader's Runtime: the download module's debug switch and its log. */
public class Runtime {

    private static final Runtime INSTANCE = new Runtime();

    /** Switched on by AgentWebConfig.debug(). */
    public volatile boolean debug;

    /** getInstance() */
    public static Runtime k() {
        return INSTANCE;
    }

    /** log(tag, msg): written while debugging. */
    public void b(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    /** isDebug() */
    public boolean j() {
        return debug;
    }
}
