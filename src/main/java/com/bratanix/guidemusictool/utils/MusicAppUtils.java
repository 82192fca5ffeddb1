/*
 * Holds one process-wide Application in a static field. The field is set by the first init call
 * that yields a non-null value; otherwise it is looked up through Android's hidden ActivityThread
 * by reflection. getApplication returns the stored value or falls back to that lookup, which
 * stores what it finds, so later calls take the fast path.
 */
package com.bratanix.guidemusictool.utils;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class MusicAppUtils {

    public static Application mApplication;

    /**
     * Static-only holder: constructing it always throws.
     */
    public MusicAppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Application getApplication() {
        if (mApplication != null) return mApplication;
        return getApplicationByReflect();
    }

    /**
     * Reads the current Application via currentActivityThread().getApplication(). A null result,
     * or any of the four caught reflection failures, ends in NullPointerException; a reflection
     * failure prints its stack trace first.
     */
    public static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            // init keeps any value already stored, so this returns the first Application recorded,
            // which need not be app.
            init((Application) app);
            return mApplication;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    public static void init(Context context) {
        if (context == null) {
            init(getApplicationByReflect());
        } else {
            init((Application) context.getApplicationContext());
        }
    }

    /**
     * The first non-null value wins; once the field is set, later calls change nothing.
     */
    public static void init(Application app) {
        if (mApplication == null) {
            if (app == null) {
                mApplication = getApplicationByReflect();
            } else {
                mApplication = app;
            }
        }
    }
}
