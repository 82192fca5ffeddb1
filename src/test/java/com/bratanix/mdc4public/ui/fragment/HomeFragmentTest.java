/*
 * Robolectric tests of HomeFragment hosted alone through Screens.host. The fragment loads its news
 * list, topic image and site banners from the local test server started in server(). Each test
 * taps views and takes the next Intent from the host's queue of started activities to check where
 * the tap leads. The QR test feeds fake scan results back through receiveResult, and the failure
 * test points the app at a dead port. The banner test puts sites in the database and a position in
 * the shared LocationTracker, and it resets the tracker in finally because the tracker outlives
 * the test.
 */
package com.bratanix.mdc4public.ui.fragment;

import static com.bratanix.mdc4public.ui.Screens.bundled;
import static com.bratanix.mdc4public.ui.Screens.click;
import static com.bratanix.mdc4public.ui.Screens.host;
import static com.bratanix.mdc4public.ui.Screens.row;
import static com.bratanix.mdc4public.ui.Screens.serverAt;
import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bratanix.mdc4public.ui.Screens;

import java.util.Arrays;

import app.database.DatabaseManager;
import app.location.LocationTracker;

/** The home tab as MainActivity shows it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Base URL of this test's server. It is used to restore the address and to build expected
     * topic URLs.
     */
    private String base;

    @Before
    public void server() throws Exception {
        base = Screens.start();
    }

    @After
    public void idle() {
        // Pending main-thread work runs first, and then the server address is restored in case a
        // test redirected it.
        shadowOf(Looper.getMainLooper()).idle();
        serverAt(base);
    }

    @Test
    public void homePageShowsItsListsAndOpensWhatIsTapped() {
        HomeFragment home = new HomeFragment();
        FragmentActivity host = host(home);
        // The topic image turns visible and the second list fills only after their calls return,
        // so both are awaited before any check.
        waitFor(() -> home.mIvAnnualHeritageMeeting2020.getVisibility() == View.VISIBLE && home.vividAdapter.getData().size() == 2);
        assertEquals(2, home.realTimeInfoAdapter.getData().size());
        assertEquals(View.GONE, home.mIvNotLoadDataShow2.getVisibility());
        // Row 0 holds the first news item in the order the server returns.
        assertEquals("青石古城完成城墙修缮", home.realTimeInfoAdapter.getData().get(0).getTITLE());

        // Tapping row 1's news layout opens WebViewShowActivity with that item's title.
        click(row(home.mRvHeritageRealTimeInfo, 1).findViewById(R.id.item_news_layout));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("云岭梯田开展年度监测", bundled(web, "BUNDLE_TITLE"));

        click(home.mIvAnnualHeritageMeeting2020);
        // The expected URL is the server base followed by the topic path, so it follows whichever
        // base Screens.start() chose.
        assertEquals(base + "/pages/topic/5", bundled(shadowOf(host).getNextStartedActivity(), "BUNDLE_URL"));

        click(home.mTvSearchBox);
        assertEquals(SearchAndSelectHeritageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The four entry views and the fragment names they pass are paired by index. Each tap must
        // open HomeRelevantActivity with the matching FragmentName extra.
        int[] entries = {R.id.hpv_home_level1, R.id.hpv_home_level2, R.id.hpv_home_level3, R.id.hpv_home_level4};
        String[] names = {"HomeReadInfo", "HomeAppreciateHeritage", "HomeIncreaseKnowledge", "HomeMyDiscover"};
        for (int i = 0; i < entries.length; i++) {
            click(home.getView().findViewById(entries[i]));
            Intent entry = shadowOf(host).getNextStartedActivity();
            assertEquals(HomeRelevantActivity.class.getName(), entry.getComponent().getClassName());
            assertEquals(names[i], entry.getStringExtra("FragmentName"));
        }
    }

    @Test
    public void theQrButtonScansAndOpensOnlyWebLinks() {
        HomeFragment home = new HomeFragment();
        FragmentActivity host = host(home);
        click(home.getView().findViewById(R.id.hpv_home_level5));
        // Without camera permission the first tap asks for it, and Robolectric records that
        // request as a started activity with the permission-request action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each row gives a scan result type, the scanned text and the expected toast. A type-0
        // failure, an empty text and a non-web scheme are all refused, and none of them may start
        // an activity.
        String[][] results = {{"0", null, "解析二维码失败"}, {"1", "", "解析二维码成功，但是没有值"}, {"1", "ftp://x", "请扫描规范二维码"}};
        for (String[] result : results) {
            scan(home, host, scanned(Integer.parseInt(result[0]), result[1]));
            assertEquals(result[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        // A web link is opened with ACTION_VIEW on the scanned URL itself.
        scan(home, host, scanned(1, "https://site.example/a"));
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://site.example/a", view.getDataString());
    }

    /**
     * Each scan taps the QR button again, now with permission granted, checks that the scanner
     * activity was started, and returns result as its answer.
     */
    private static void scan(HomeFragment home, FragmentActivity host, Intent result) {
        click(home.getView().findViewById(R.id.hpv_home_level5));
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals("com.bratanix.scanqrcodehelper.ui.ScanQrCodeActivity", scan.getComponent().getClassName());
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, result);
    }

    @Test
    public void aFailedCallLeavesThePlaceholdersAndSaysSo() {
        // Loopback port 1 refuses connections, so every home call fails.
        serverAt("http://127.0.0.1:1");
        HomeFragment home = new HomeFragment();
        host(home);
        waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, home.realTimeInfoAdapter.getData().size());
        assertEquals(View.VISIBLE, home.mIvNotLoadDataShow2.getVisibility());
        // The topic image stays hidden, yet a click still runs its handler, which reports that no
        // page URL is set.
        assertEquals(View.GONE, home.mIvAnnualHeritageMeeting2020.getVisibility());
        click(home.mIvAnnualHeritageMeeting2020);
        assertEquals("网页路径为空，查看失败\n请尝试下拉刷新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannersShowTheNearestSitesAndOpenThem() {
        // Three sites with longitude and latitude. Seen from the position set next, YCD003 is
        // within metres, YCD001 is hundreds of kilometres off, and YCD002 is farther still.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getHeritageListInfoBeanDao().b(Arrays.asList(
                site("YCD001", "青石古城", "112.5521", "37.2013"), site("YCD002", "云岭梯田", "102.7431", "23.1025"),
                site("YCD003", "东海石窟", "118.7906", "32.0603")));
        // LatLng takes latitude first, so this puts the user right beside YCD003.
        LocationTracker.getInstance()._latLng = new LatLng(32.06, 118.79);
        try {
            HomeFragment home = new HomeFragment();
            FragmentActivity host = host(home);
            // The nearby list holds the two nearest sites in distance order, YCD003 then YCD001,
            // followed by lb001.
            waitFor(() -> home.mIvAnnualHeritageMeeting2020.getVisibility() == View.VISIBLE && home.nearbyHeritageList.size() == 3);
            assertEquals(Arrays.asList("YCD003", "YCD001", "lb001"), Arrays.asList(home.nearbyHeritageList.get(0).getBM(),
                    home.nearbyHeritageList.get(1).getBM(), home.nearbyHeritageList.get(2).getBM()));
            // YCD003 is within metres, so its text uses m. YCD001 is hundreds of kilometres away,
            // so its text uses km.
            assertTrue(home.distanceTexts.get(0), home.distanceTexts.get(0).matches("距您\\d+(\\.\\d+)?m"));
            assertTrue(home.distanceTexts.get(1).endsWith("km"));

            // Page 0 is YCD003 and opens its detail with the site bean in the bundle, while page
            // 2, the lb001 entry, opens a topic URL instead.
            click(page(home.mBannerNearbyHeritage, 0));
            assertEquals("YCD003", ((HeritageListInfoBean) shadowOf(host).getNextStartedActivity().getBundleExtra("INTENT_BUNDLE")
                    .getSerializable("BUNDLE_HERITAGE_INFO_BEAN")).getBM());
            click(page(home.mBannerNearbyHeritage, 2));
            assertEquals(base + "/pages/topic/0", bundled(shadowOf(host).getNextStartedActivity(), "BUNDLE_URL"));
            // The notification banner's page 1 opens YCD001's detail.
            click(page(home.mBannerHeritageNotificationTest, 1));
            assertEquals("YCD001", ((HeritageListInfoBean) shadowOf(host).getNextStartedActivity().getBundleExtra("INTENT_BUNDLE")
                    .getSerializable("BUNDLE_HERITAGE_INFO_BEAN")).getBM());
        } finally {
            // The tracker is shared across tests, so its position is reset even when an assertion
            // fails.
            LocationTracker.getInstance()._latLng = new LatLng(0, 0);
        }
    }

    /** Page i of a banner, as its pager makes it. */
    private static View page(ViewGroup banner, int position) {
        // The banner's first child is taken as its ViewPager. instantiateItem builds the view for
        // position directly, so it can be clicked without scrolling.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    private static HeritageListInfoBean site(String bm, String name, String jd, String wd) {
        HeritageListInfoBean bean = new HeritageListInfoBean();
        bean.setBM(bm);
        bean.setYCMC(name);
        bean.setJD(jd);
        bean.setWD(wd);
        return bean;
    }

    private static Intent scanned(int type, String text) {
        // Builds the Intent the scanner would return, with type and text under the two result keys
        // the fragment reads.
        return new Intent().putExtra("RESULT_KEY_TYPE", type).putExtra("RESULT_KEY_STRING", text);
    }
}
