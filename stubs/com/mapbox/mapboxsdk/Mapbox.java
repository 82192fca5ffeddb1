package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Plain stand-in for the Mapbox SDK's entry point (the SDK's native map renderer does not run
 * here): it keeps the application context and the access token the app hands it.
 */
public final class Mapbox {
    private static Mapbox instance;
    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext(), accessToken);
        }
        return instance;
    }
}
