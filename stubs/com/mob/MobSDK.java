package com.mob;

import android.content.Context;

/** Plain stand-in for MobSDK (an outside service): the application's context, which the SDK finds by itself. */
public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
