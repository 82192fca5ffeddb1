/*
 * Opens the topic pager through its start helper at topic 3 and checks the pager, the radio tabs
 * and the selected topic's web page. The server property is set to a fixed base so the page URL is
 * predictable. Its earlier value is captured when the test instance is made and put back
 * afterwards, so later tests in the run see it unchanged.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import com.bratanix.mdc4public.ui.fragment.AgentWebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The six-topic pager, opened as KnowledgeBaseFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class AboutWorldCulturalHeritageOldActivityTest {

    /**
     * JUnit makes a new instance for each test, so this reads the property before that test
     * changes it.
     */
    private final String server = System.getProperty("mdc4public.server");

    @After
    public void restoreServer() {
        // A property that was absent before is cleared rather than set to null, because
        // setProperty rejects null values.
        if (server == null) System.clearProperty("mdc4public.server");
        else System.setProperty("mdc4public.server", server);
    }

    @Test
    public void opensAtTheGivenTopicShowingItsPage() {
        // Fixes the base of the page URL checked below: topic 3 becomes this base plus
        // /pages/topic/3.
        System.setProperty("mdc4public.server", "http://localhost:8080");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start only records an intent on the host's shadow; the screen is built from that intent
        // so it receives topic index 3.
        AboutWorldCulturalHeritageOldActivity.start(host, 3);
        AboutWorldCulturalHeritageOldActivity screen = Robolectric.buildActivity(AboutWorldCulturalHeritageOldActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, screen.mVpForAboutWorldCulturalHeritage.getCurrentItem());
        RadioGroup tabs = screen.mRgAboutWorldCulturalHeritageGroup;
        assertEquals(6, tabs.getChildCount());
        assertEquals(tabs.getChildAt(3).getId(), tabs.getCheckedRadioButtonId());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) screen.mVpForAboutWorldCulturalHeritage.getAdapter();
        // getItem is expected to return the page the pager already added, not a fresh fragment, so
        // isAdded holds.
        AgentWebFragment page = (AgentWebFragment) pages.getItem(3);
        assertTrue(page.isAdded());
        assertEquals("http://localhost:8080/pages/topic/3", page.url);
        // The shadow WebView records the last URL passed to it, which shows the page was asked to
        // load its own URL.
        assertEquals(page.url, shadowOf(page.agentWeb.getWebView()).getLastLoadedUrl());

        // A tab opens its page.
        tabs.getChildAt(5).performClick();
        assertEquals(5, screen.mVpForAboutWorldCulturalHeritage.getCurrentItem());
    }
}
