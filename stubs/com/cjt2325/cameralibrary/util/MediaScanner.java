package com.cjt2325.cameralibrary.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Stand-in for the camera library's media scanner (the app's fork): hands new files to the system's media scanner. */
public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Scans these files. */
    public void a(String[] paths) {
        MediaScannerConnection.scanFile(context, paths, null, null);
    }
}
