/*
 * Opens the read-info screen through Screens.relevant, takes its three child list fragments by
 * position, and checks them against the server that Screens.start brings up. Each test calls
 * open() first. The setup keeps the server base so that the teardown can point the app back at it
 * after a test has moved it. The tests cover four cases: the lists loading, a row's tap starting
 * its article page, a failed reload keeping the rows already shown, and an offline start with
 * nothing stored showing each list's placeholder.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import static com.bratanix.mdc4public.ui.Screens.bundled;
import static com.bratanix.mdc4public.ui.Screens.click;
import static com.bratanix.mdc4public.ui.Screens.relevant;
import static com.bratanix.mdc4public.ui.Screens.row;
import static com.bratanix.mdc4public.ui.Screens.serverAt;
import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.childfragment.HeritageNewsFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritageVoiceFragment;
import com.bratanix.mdc4public.ui.childfragment.InternationalNewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.bratanix.mdc4public.ui.Screens;

/** "Read info" opened from the home tab: the news, international and voice lists against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeReadInfoFragmentTest {
    /**
     * Base address returned by Screens.start. It is kept because aFailedCallShowsTheStoredLists
     * points the app elsewhere and restore() must undo that.
     */
    private String base;
    private HomeRelevantActivity screen;
    private HeritageNewsFragment news;
    private InternationalNewsFragment world;
    private HeritageVoiceFragment voice;

    @Before
    public void server() throws Exception {
        base = Screens.start();
    }

    @After
    public void restore() {
        // Pending main-looper tasks run before the address is reset, so late replies from this
        // test land while its own server setting still holds.
        shadowOf(Looper.getMainLooper()).idle();
        serverAt(base);
    }

    private void open() {
        screen = relevant("HomeReadInfo");
        // The casts depend on the fragment order: the read-info fragment comes first in the
        // activity, then news, international and voice at child indexes 0, 1 and 2.
        HomeReadInfoFragment info = (HomeReadInfoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        news = (HeritageNewsFragment) info.getChildFragmentManager().getFragments().get(0);
        world = (InternationalNewsFragment) info.getChildFragmentManager().getFragments().get(1);
        voice = (HeritageVoiceFragment) info.getChildFragmentManager().getFragments().get(2);
    }

    @Test
    public void eachListLoadsAndAnItemOpensItsPage() {
        open();
        // Waiting on the adapters' sizes, rather than idling once, lets replies that arrive off
        // the main thread finish. The expected counts are 2, 2 and 1 rows.
        waitFor(() -> news.adapter.getData().size() == 2 && world.adapter.getData().size() == 2 && voice.adapter.getData().size() == 1);
        assertEquals("云岭梯田开展年度监测", news.adapter.getData().get(0).getTitle());
        assertEquals(View.GONE, news.mIvNotLoadDataShow.getVisibility());

        // The international list's row uses a different clickable id from the other two lists.
        click(row(news.mRvHeritageFocusAllList, 0).findViewById(R.id.item_news_layout));
        // Each assertOpened call consumes the next started intent, so every click has to be
        // checked before the next one is made.
        assertOpened("19", "云岭梯田开展年度监测", "ycjj_content.html?jj002");
        click(row(world.mRvHeritageFocusAllList, 1).findViewById(R.id.ll_news_root));
        assertOpened("100", "世界遗产大会召开", "gjdt_content.html?gj001");
        click(row(voice.mRvHeritageNotificationAllList, 0).findViewById(R.id.item_news_layout));
        assertOpened("20", "东海石窟开放时间调整", "yctz_content.html?tz001");
    }

    @Test
    public void aFailedCallShowsTheStoredLists() {
        open();
        waitFor(() -> news.adapter.getData().size() == 2 && world.adapter.getData().size() == 2 && voice.adapter.getData().size() == 1);
        // From here the test expects every call to fail against this address.
        serverAt("http://127.0.0.1:1");
        // One second of main-looper time passes before b() is called on each list's refresh
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        news.mRefreshLayout.b();
        world.mRefreshLayout.b();
        voice.mRefreshLayout.b();
        // Each list says its call failed (in whichever order the replies come).
        waitFor(() -> ShadowToast.shownToastCount() >= 3);
        assertEquals(true, ShadowToast.showedToast("服务器数据异常"));
        // The lists keep the 2, 2 and 1 rows from the first load even though their calls failed.
        waitFor(() -> news.adapter.getData().size() == 2 && world.adapter.getData().size() == 2 && voice.adapter.getData().size() == 1);
    }

    @Test
    public void offlineWithNothingStoredShowsThePlaceholders() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before open(), the fragments take their offline path from the
        // start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest toast is checked here, so the offline message must be the last one
        // shown.
        assertEquals("网络未连接，获取本地数据", ShadowToast.getTextOfLatestToast());
        // Nothing has been stored in this test, so all three placeholders stay visible.
        assertEquals(View.VISIBLE, news.mIvNotLoadDataShow.getVisibility());
        assertEquals(View.VISIBLE, world.mIvNotLoadDataShow.getVisibility());
        assertEquals(View.VISIBLE, voice.mIvNotLoadDataShow.getVisibility());
    }

    private void assertOpened(String type, String title, String page) {
        // The browse type, title and URL are read back from the started intent through
        // Screens.bundled. Only the URL's ending is compared, so the server base can vary.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(type, bundled(web, "BUNDLE_ARTICLE_BROWSE_TYPE"));
        assertEquals(title, bundled(web, "BUNDLE_TITLE"));
        assertEquals(true, bundled(web, "BUNDLE_URL").endsWith(page));
    }
}
