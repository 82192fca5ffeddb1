/*
 * Runs through the app in a single pass with no assertions. Each step prints what it found, so a
 * failed handoff shows up as "nothing" or as an empty text list in the output.
 */
package com.bratanix.mdc4public;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanix.mdc4public.ui.activity.MainActivity;
import com.bratanix.mdc4public.ui.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandIn;

/**
 * The README's start: `mvn test -Dtest=StartRunner`. Starts the stand-in server, launches SplashActivity
 * (the manifest's launcher) under Robolectric pointed at it, agrees to the privacy text, follows the
 * splash into MainActivity, lets the Home tab load, prints the texts on screen and saves
 * target/start.png. Named so that a plain `mvn test` does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandIn.start());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_agree_button).performClick();
        Intent next = null;
        // Polls in up to 100 rounds of 100 ms real time, about 10 s. Each round runs the queued
        // main-looper work and then checks for a started activity. The loop stops at the first one
        // found.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("splash opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        // Built from the intent the splash sent, so MainActivity gets whatever extras the splash
        // put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // About 3 s of real time, with the main looper run every 100 ms, lets the Home tab's
        // replies arrive and be handled before the screen is read.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = main.getWindow().getDecorView();
        // Measured and laid out at exactly 480 by 800 px to match the bitmap below, so the printed
        // texts and the screenshot share one size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("MainActivity, tab " + main.currentFragmentIndex + ", texts on screen:");
        printTexts(root);
        // Under NATIVE graphics mode, draw renders real pixels into this bitmap.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, which under mvn is the project root, so
        // the file sits with the build output.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Depth-first walk. isShown is false when the view or any ancestor is not visible, which drops
     * hidden subtrees. Non-empty texts print in child order, indented two spaces.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
