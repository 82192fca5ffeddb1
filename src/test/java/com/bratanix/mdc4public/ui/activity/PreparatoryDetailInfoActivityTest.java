/*
 * Covers the older candidate-site detail screen. The open helper packs a PreparatoryListInfoBean
 * into a bundle, points the image at the local server and drops the cached ServiceApi before
 * building the screen. Sign-in, click and polling helpers come from
 * HeritageDetailInfoNewActivityTest. The tests cover the follow, check-in and share round trips
 * with their point toasts. They also cover the intro and picture dialogs, the guide link, the AMap
 * route and the scroll-driven title bar. The last two tests check the login redirects when nobody
 * is signed in and the screen's behaviour when the counts request cannot reach a server.
 */
package com.bratanix.mdc4public.ui.activity;

import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.click;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.signIn;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import standin.server.StandIn;

/** The older candidate-site detail screen, started with the bundle its code reads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PreparatoryDetailInfoActivityTest {

    /**
     * Runs both before and after each test, so every test starts and ends signed out whatever the
     * previous one left.
     */
    @Before
    @After
    public void signOut() {
        HeritageDetailInfoNewActivityTest.signOut();
    }

    @Test
    public void aSignedInUserFollowsChecksInAndShares() throws Exception {
        signIn("u-old-candidate");
        PreparatoryDetailInfoActivity screen = open(site());
        // punchAndCollectInfo is filled in only once the counts request returns, so the test waits
        // for it before reading any count.
        waitFor(() -> screen.punchAndCollectInfo != null);
        assertEquals("松林书院", screen.mTvPreparatoryInfoTitle.getText().toString());
        // This older screen shows DZRS as its follow count.
        int followers = Integer.parseInt(screen.punchAndCollectInfo.getDZRS());
        int visitors = Integer.parseInt(screen.punchAndCollectInfo.getDKRS());
        assertEquals("关注人数\n" + followers + "人", screen.mTvCollectUserCount.getText().toString());

        click(screen, R.id.ll_follow);
        // The test waits for the shown count to reach followers + 1 (for example 12 becoming 13人)
        // and then checks the points toast.
        waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains((followers + 1) + "人"));
        assertEquals("关注成功，加2分", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_namer);
        waitFor(() -> screen.mTvPunchUserCount.getText().toString().contains((visitors + 1) + "人"));
        assertEquals("打卡成功，加5分", ShadowToast.getTextOfLatestToast());
        // A second follow tap unfollows: ISGZ drops to "0" and the count returns to its starting
        // value.
        click(screen, R.id.ll_follow);
        waitFor(() -> "0".equals(screen.punchAndCollectInfo.getISGZ()));
        assertEquals("关注人数\n" + followers + "人", screen.mTvCollectUserCount.getText().toString());
        // A freshly opened screen reloads from the server, proving that the check-in (ISDK "1")
        // and the unfollow were stored, not only shown.
        PreparatoryDetailInfoActivity again = open(site());
        waitFor(() -> again.punchAndCollectInfo != null);
        assertEquals("1", again.punchAndCollectInfo.getISDK());
        assertEquals("0", again.punchAndCollectInfo.getISGZ());
        // A check-in tap from the second screen also toggles, bringing the visitor count back to
        // its starting value.
        click(again, R.id.tv_namer);
        waitFor(() -> again.mTvPunchUserCount.getText().toString().contains(visitors + "人"));

        // The share earns points once: the action history keeps it.
        click(screen, R.id.ibtn_share);
        waitFor(() -> "分享成功，加2分".equals(ShadowToast.getTextOfLatestToast()));
        // The repeat share shows the plain toast with no points; there is no state to poll for, so
        // the test sleeps briefly and drains the main looper before reading the toast.
        click(screen, R.id.ibtn_share);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePictureIntroGuidesRouteAndTitleBarOpen() throws Exception {
        PreparatoryListInfoBean bean = site();
        // An empty ZCBF_JSON_ARRAY and a YCGK made of 400 repeats of a short line check that the
        // intro dialog shows long text unchanged.
        bean.setZCBF_JSON_ARRAY("[]");
        bean.setYCGK(new String(new char[400]).replace("\0", "书院\n"));
        PreparatoryDetailInfoActivity screen = open(bean);
        click(screen, R.id.niv_preparatoryInfo_img);
        // The picture preview opens asynchronously, so its popup is polled for; the intro popup is
        // asserted at once.
        waitFor(() -> screen.imagePreviewDialog.dialog.getPopupWindow().isShowing());
        click(screen, R.id.ll_synopsis);
        assertTrue(screen.introDialog.dialog.getPopupWindow().isShowing());
        assertEquals(bean.getYCGK(), screen.introDialog.contentView.getText().toString());

        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // Earlier started activities were drained, so the next one read is the guide page, whose
        // URL ends with the site code and the cxzn suffix.
        click(screen, R.id.tv_strategy);
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(Screens.bundled(guide, "BUNDLE_URL").endsWith("travel_content.html?YBD001&cxzn"));

        // The route hands over to the AMap app: missing, it is asked for; present, it gets the plan's own point.
        click(screen, R.id.iv_go_navigation);
        assertEquals("请先安装高德地图客户端，之后进行导航", ShadowToast.getTextOfLatestToast());
        // Registering a package named com.autonavi.minimap with the shadow package manager is what
        // makes the next tap reach the route dialog instead of the install toast.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Location fix = new Location("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        // A fix is pushed straight into the shared LocationTracker's listener, giving the route
        // the start point seen as slat and slon below.
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        click(screen, R.id.iv_go_navigation);
        assertTrue(screen.routePointAdapter.dialog.getPopupWindow().isShowing());
        View row = Screens.row(screen.routePointAdapter.recyclerView, 0);
        // Tapping the first route-point row, whose view id is delete, starts the navigation
        // intent.
        click(row.findViewById(R.id.delete));
        Intent route = shadowOf(screen).getNextStartedActivity();
        // The destination is the site's WGS-84 position converted by CoordinateConverter to
        // GCJ-02, so dlat and dlon must equal the converted values, not the raw 30.2741 and
        // 120.1551.
        CoordinateConverter.GeoPoint end = CoordinateConverter.wgsToGcj(30.2741, 120.1551);
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString().startsWith("amapuri://route/plan/?sid=&slat=30.25&slon=120.16&"));
        assertTrue(route.getDataString().contains("&dlat=" + end.getLatitude() + "&dlon=" + end.getLongitude() + "&dname=松林书院"));

        // The title bar shows once the page scrolls past half the picture.
        assertEquals(View.GONE, screen.mRlActivityTitleContainerLayout.getVisibility());
        // Scrolling by the whole picture height is well past the threshold.
        screen.mMyScrollView.scrollTo(0, screen.mNivPreparatoryInfoImg.getHeight());
        assertEquals(View.VISIBLE, screen.mRlActivityTitleContainerLayout.getVisibility());
        click(screen, R.id.iv_activity_title_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nobodySignedInIsSentToLoginAndNoBundleCloses() throws Exception {
        PreparatoryDetailInfoActivity screen = open(site());
        // Follow and check-in are each checked the same way: a redirect to LoginActivity together
        // with the sign-in toast.
        for (int id : new int[]{R.id.ll_follow, R.id.tv_namer}) {
            click(screen, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // Built with no intent extras, the screen finds no INTENT_BUNDLE and finishes itself.
        PreparatoryDetailInfoActivity bare = Robolectric.buildActivity(PreparatoryDetailInfoActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals("请携带bundle跳转", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadShowsUnknownCountsAndRefusesToggles() throws Exception {
        signIn("u-old-offline");
        // The current server address is saved so finally can restore it; meanwhile ServiceApi
        // points at the loopback address on port 9, where the requests here fail.
        String server = StandIn.start();
        Screens.serverAt("http://127.0.0.1:9");
        try {
            PreparatoryDetailInfoActivity screen = open(site());
            // On failure the counts show ?? and the error toast begins with a fixed prefix.
            waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains("??"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取打卡和关注情况失败"));
            // With no counts loaded, a check-in tap is refused locally with a toast, and
            // punchAndCollectInfo stays null.
            click(screen, R.id.tv_namer);
            assertEquals("获取您的打卡记录异常，请尝试退出该界面重进后再试", ShadowToast.getTextOfLatestToast());
            assertNull(screen.punchAndCollectInfo);
        } finally {
            Screens.serverAt(server);
        }
    }

    /**
     * Builds the bean fields the screen reads: code YBD001, name, longitude in JD, latitude in WD
     * and an intro. Each call returns a new bean, so a test may change it freely.
     */
    private static PreparatoryListInfoBean site() {
        PreparatoryListInfoBean bean = new PreparatoryListInfoBean();
        bean.setBM("YBD001");
        bean.setYCMC("松林书院");
        bean.setJD("120.1551");
        bean.setWD("30.2741");
        bean.setYCGK("松林中的一座古代书院。");
        return bean;
    }

    private static PreparatoryDetailInfoActivity open(PreparatoryListInfoBean bean) throws Exception {
        // Sets the picture URL on the local server and clears the cached ServiceApi instance. It
        // then packs the bean under BUNDLE_PREPARATORY_INFO_BEAN inside the INTENT_BUNDLE extra,
        // the keys the screen reads. Note that this changes the bean passed in.
        bean.setDBZP(StandIn.start() + "/img/ybd002.png");
        ServiceApi.instance = null;
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_PREPARATORY_INFO_BEAN", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreparatoryDetailInfoActivity.class).putExtra("INTENT_BUNDLE", bundle);
        return Robolectric.buildActivity(PreparatoryDetailInfoActivity.class, intent).setup().get();
    }
}
