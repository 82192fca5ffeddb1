/*
 * Walks the annual-meeting screens by following their links. launch resolves an intent against the
 * manifest, builds the named activity and checks that one content view was set. open clicks a link
 * and launches whatever that click started. Each screen reached this way becomes the source for
 * its own links, so a broken link fails at the click that uses it.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import static com.bratanix.mdc4public.ui.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The annual-meeting overview as the host starts it, the pages its "more" links open, and the static product page. */
@RunWith(RobolectricTestRunner.class)
public class AnnualMeetingActivityTest {

    @Test
    public void eachMoreLinkOpensItsPageAndThePagesShow() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An explicit intent from a plain host gives launch a component to resolve and load.
        Activity meeting = launch(new Intent(host, AnnualMeetingActivity.class));
        assertEquals("监测年会", ((TextView) meeting.findViewById(R.id.tv_title)).getText().toString());

        assertEquals(AnnualMonitorResultsActivity.class, open(meeting, R.id.tv_more_monitoring_results).getClass());
        assertEquals(PreviousAnnualMeetingsActivity.class, open(meeting, R.id.tv_more_previous_annual_meetings).getClass());
        // The logo page is a source too: its award-winning link opens one more page.
        Activity logo = open(meeting, R.id.tv_more_logo);
        assertEquals(AwardWinningDisplayActivity.class, open(logo, R.id.tv_award_winning_display).getClass());

        // The photo works' three entries each name their category.
        Activity photos = open(meeting, R.id.tv_more_photographic_works);
        // Screens.click clears the click guard before each tap, so three taps in a row all
        // register; each toast names the entry's category.
        click(photos.findViewById(R.id.tv_photo_heritage_beauty));
        assertEquals("遗产美图", ShadowToast.getTextOfLatestToast());
        click(photos.findViewById(R.id.tv_photo_heritage_and_protection));
        assertEquals("遗产与保护", ShadowToast.getTextOfLatestToast());
        click(photos.findViewById(R.id.tv_photo_heritage_and_me));
        assertEquals("遗产与我", ShadowToast.getTextOfLatestToast());

        // Nothing here links to the product page, so it is launched directly and launch's own
        // checks are its whole test.
        launch(new Intent(host, ProductDetailActivity.class));
    }

    /** Clicks the link and starts the screen it asks for. */
    private static Activity open(Activity from, int link) throws ReflectiveOperationException {
        click(from.findViewById(link));
        // getNextStartedActivity also removes the intent from the shadow's queue, so each open
        // sees only what its own click started.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Starts a screen the manifest registers, as the system would, and checks that its layout shows. */
    private static Activity launch(Intent intent) throws ReflectiveOperationException {
        // resolveActivity returns null for an activity the manifest does not register, so an
        // unregistered screen fails here.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // Loads the class named by the intent's component, so any screen a link names can be built
        // without being listed here.
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(page, intent).setup().get();
        // Exactly one child under android.R.id.content shows that setContentView ran.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        return screen;
    }
}
