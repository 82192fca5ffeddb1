/*
 * Lays out a StarRatingView 500 by 100, so each of the 5 stars is 100 pixels wide. Touches are
 * sent at set x positions, and the mark and the listener's reports are checked. The mark is x
 * divided by the star width, capped at 5.
 */
package com.bratanix.mdc4public.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A touch sets the mark from where it lands (each of the 5 stars an equal share of the width). */
@RunWith(RobolectricTestRunner.class)
public class StarRatingViewTest {

    @Test
    public void touchSetsTheMarkAndTellsTheListener() {
        StarRatingView view = new StarRatingView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 500, 100);
        // The mark is set before a listener is attached, so this value never reaches it.
        view.setMark(5.0F);
        List<Float> heard = new ArrayList<>();
        view.setStarChangeLister(mark -> heard.add(mark));

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250f, 50f, 0));
        // x = 250 gives 250 / 100 = 2.5.
        assertEquals(2.5f, view.getMark(), 0.001f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 380f, 50f, 0));
        // An ACTION_UP also updates the mark: 380 / 100 = 3.8.
        assertEquals(3.8f, view.getMark(), 0.001f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 900f, 50f, 0));
        // x = 900 would give 9, which is capped at the 5 stars.
        assertEquals(5f, view.getMark(), 0.001f);

        // Each of the three touches, DOWN and UP alike, is reported once, and in order.
        assertEquals(3, heard.size());
        assertEquals(2.5f, heard.get(0), 0.001f);
        assertEquals(3.8f, heard.get(1), 0.001f);
        assertEquals(5f, heard.get(2), 0.001f);
    }
}
