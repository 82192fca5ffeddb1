/*
 * Hosts the vivid tab in a plain activity against the test server and follows one path through it.
 * The two served items load, an event-bus source filter narrows them, and the switch button shows
 * the second list. A row of that list opens the web screen, and after the address is pointed at a
 * closed port a reload falls back to the stored items. Setup resets the local database and server;
 * teardown drains the main looper and restores the address, since the app's statics outlive each
 * test.
 */
package com.bratanix.mdc4public.ui.fragment;

import static com.bratanix.mdc4public.ui.Screens.bundled;
import static com.bratanix.mdc4public.ui.Screens.click;
import static com.bratanix.mdc4public.ui.Screens.host;
import static com.bratanix.mdc4public.ui.Screens.row;
import static com.bratanix.mdc4public.ui.Screens.serverAt;
import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The vivid tab as MainActivity shows it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VividFragmentTest {
    private String base;

    @Before
    public void server() throws Exception {
        base = Screens.start();
    }

    @After
    public void restore() {
        // Drains pending main-thread work before the address is restored.
        shadowOf(Looper.getMainLooper()).idle();
        serverAt(base);
    }

    @Test
    public void vividItemsAreStoredFilteredToggledAndOpened() {
        VividFragment vivid = new VividFragment();
        FragmentActivity host = host(vivid);
        waitFor(() -> vivid.firstAdapter.getData().size() == 2);
        assertEquals(View.GONE, vivid.mIvNotLoadDataShow.getVisibility());

        // Filtering by the source 青石古城 leaves one of the two served items, 古城夜景.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_FILTER_VIVID_BY_LY", "青石古城"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, vivid.firstAdapter.getData().size());
        assertEquals("古城夜景", vivid.firstAdapter.getData().get(0).getTITLE());

        click(vivid.mIvSwitch);
        assertSame(vivid.secondAdapter, vivid.mRvHeritageVividAllList.getAdapter());
        // The switched list keeps the filter: it holds one item, not two.
        assertEquals(1, vivid.secondAdapter.getData().size());
        click(row(vivid.mRvHeritageVividAllList, 0).findViewById(R.id.ll_item));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("23", bundled(web, "BUNDLE_ARTICLE_BROWSE_TYPE"));
        assertEquals("古城夜景", bundled(web, "BUNDLE_TITLE"));
        assertEquals(true, bundled(web, "BUNDLE_URL").endsWith("ychs_content.html?hs002"));

        // A failed call shows what was stored; a source with nothing shows the placeholder.
        serverAt("http://127.0.0.1:1");
        // Advances the main looper's clock by a second before the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        vivid.mRefreshLayout.b();
        // Both conditions are waited for together, because the toast alone could be shown before
        // the list is refilled. The list then holds both stored items, not the one the earlier
        // filter left.
        waitFor(() -> "获取数据失败，连接服务器出错".equals(ShadowToast.getTextOfLatestToast()) && vivid.secondAdapter.getData().size() == 2);
        EventBus.getDefault().post(new EventBusMessageBean("BUS_FILTER_VIVID_BY_LY", "无此来源"));
        shadowOf(Looper.getMainLooper()).idle();
        // No stored item has the source 无此来源, so the list empties and the placeholder shows.
        assertEquals(0, vivid.secondAdapter.getData().size());
        assertEquals(View.VISIBLE, vivid.mIvNotLoadDataShow.getVisibility());
    }
}
