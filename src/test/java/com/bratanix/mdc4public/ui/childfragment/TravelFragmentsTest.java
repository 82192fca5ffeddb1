/*
 * Robolectric test that adds the three travel fragments to one HomeRelevantActivity, each with an
 * argument Bundle holding one string, and checks that each fragment's detail TextView shows that
 * string.
 */
package com.bratanix.mdc4public.ui.childfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The three travel tab pages in the app's fragment host, each showing the text its arguments carry. */
@RunWith(RobolectricTestRunner.class)
public class TravelFragmentsTest {

    /**
     * Puts text under key in a new argument Bundle. The keys are passed exactly as written,
     * trailing space included, and the assertions only pass if the fragments read those same
     * strings.
     */
    private static Fragment page(Fragment fragment, String key, String text) {
        Bundle arguments = new Bundle();
        arguments.putString(key, text);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Test
    public void eachPageShowsItsText() {
        HomeRelevantActivity screen = Screens.relevant("Travel");
        screen.addFragment(page(new TravelGuideFragment(), "BUNDLE_GUIDE_INFO ", "沿古城墙步行两小时"));
        screen.addFragment(page(new TravelOpeningHoursFragment(), "BUNDLE_OPEN_HOURS_INFO ", "8:00-18:00"));
        screen.addFragment(page(new TravelTicketInformation(), "BUNDLE_TICKET_INFO ", "成人票60元"));
        // One idle runs all three adds, so all three views exist when findViewById is called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沿古城墙步行两小时", text(screen, R.id.tv_travel_guide_detail));
        assertEquals("8:00-18:00", text(screen, R.id.tv_travel_open_hours_detail));
        assertEquals("成人票60元", text(screen, R.id.tv_travel_tickert_infprmation_detail));
    }

    /**
     * Searches the whole activity for the id, which works because each fragment uses a different
     * TextView id.
     */
    private static String text(HomeRelevantActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
