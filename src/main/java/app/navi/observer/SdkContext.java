package app.navi.observer;

import android.content.Context;
import android.content.res.Resources;

/** The context whose resources the navigation code draws its images from. */
public final class SdkContext {
    public static Context context;

    private SdkContext() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
