package com.bratanix.mdc4public.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandIn;

import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.storage.StoragePaths;
import app.util.ClickGuard;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helper of the home-area screen tests: hosting, waiting for the server, reading started intents. */
public final class Screens {
    private Screens() {
    }

    /** Loops the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fragment shown in an activity's content, as MainActivity shows its tabs. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** HomeRelevantActivity as the home tab's entry buttons open it. */
    public static HomeRelevantActivity relevant(String fragmentName) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeRelevantActivity.start(home, fragmentName);
        HomeRelevantActivity screen = Robolectric.buildActivity(HomeRelevantActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A string the started intent carries in its "INTENT_BUNDLE" (WebViewShowActivity's extras). */
    public static String bundled(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra("INTENT_BUNDLE");
        return bundle == null ? null : (String) bundle.getSerializable(key);
    }

    /**
     * Starts the stand-in server and opens a new local database on the main thread, as the app's
     * start does before any screen's reply arrives (statics outlive a test under Robolectric).
     */
    public static String start() throws java.io.IOException {
        DatabaseManager.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase(StoragePaths.DirectoryPaths.DATABASE_FILE);
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        return StandIn.start();
    }

    /**
     * The app's storage paths are fixed when StoragePaths first loads, in the first test of the run
     * (on a device they lie under the external storage the file provider shares); lets the file
     * provider serve them in this test too.
     */
    public static void shareAppFiles() throws ReflectiveOperationException {
        Class<?> strategy = Class.forName("android.support.v4.content.FileProvider$SimplePathStrategy");
        Constructor<?> make = strategy.getDeclaredConstructor(String.class);
        make.setAccessible(true);
        Object paths = make.newInstance(AUTHORITY);
        Method addRoot = strategy.getDeclaredMethod("addRoot", String.class, File.class);
        addRoot.setAccessible(true);
        addRoot.invoke(paths, "external", new File(StoragePaths.getBasePath()).getParentFile());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<String, Object>) cache.get(null)).put(AUTHORITY, paths);
    }

    private static final String AUTHORITY = "com.bratanix.mdc4public.fileprovider";

    /** Points the app at the given server address (a closed port for failed calls). */
    public static void serverAt(String address) {
        System.setProperty("mdc4public.server", address);
        ServiceApi.instance = null;
    }

    /** A user's tap, far enough from the last one to pass ClickGuard and ButterKnife's debouncing. */
    public static void click(View view) {
        ClickGuard.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Lays the list out and returns the view of row i. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
