/*
 * Robolectric tests of HeritageDetailInfoNewActivity, opened through its static start from a host
 * activity, and of the screens it leads to: the comment form, the zone map, route planning and the
 * web page. The class also holds the shared static helpers (site, signIn, signOut, click, button,
 * waitFor) that other test classes import, so a change here reaches them too. The server address
 * is set through the StandInServer.PROPERTY system property, and ServiceApi.instance is cleared
 * alongside each change so a cached instance is not reused. Asynchronous replies are handled by
 * sleeping briefly and idling the main looper until a condition holds.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.amap.api.location.AMapLocation;
import app.location.CoordinateConverter;
import app.location.LocationTracker;

import app.api.ServiceApi;
import app.util.ClickGuard;
import app.util.PrefsUtil;
import standin.server.StandIn;
import standin.server.StandInServer;

/** A listed site's detail screen as the map's info window opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HeritageDetailInfoNewActivityTest {

    @Before
    @After
    public void restore() throws Exception {
        // StandIn.start() returns the base address that the property points requests at.
        System.setProperty(StandInServer.PROPERTY, StandIn.start());
        ServiceApi.instance = null;
        signOut();
    }

    /** As the app signs out: the stored sign-in and the user in memory both go. */
    public static void signOut() {
        // The flag must be false as well: LoginActivityTest shows getUserBean reloading a stored
        // user after setUserBean(null) when the flag is true.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_LOGGED_IN", false);
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void aSignedInUserFollowsChecksInLikesSharesAndComments() throws Exception {
        // signIn sets only the in-memory user, which is enough for the screen's sign-in checks.
        signIn("u-detail");
        HeritageDetailInfoNewActivity screen = open(site("YCD002", "云岭梯田"));
        waitFor(() -> screen.punchAndCollectInfo != null);
        assertEquals("云岭梯田", screen.mTvHeritageInfoTitle.getText().toString());
        // Counts are read first: other users may act on the same site while the server runs.
        int followers = Integer.parseInt(screen.punchAndCollectInfo.getGZRS());
        int visitors = Integer.parseInt(screen.punchAndCollectInfo.getDKRS());
        int likes = Integer.parseInt(screen.punchAndCollectInfo.getDZRS());
        // The label joins a caption, a line break and the count with "人", so 7 followers reads
        // "关注人数\n7人".
        assertEquals("关注人数\n" + followers + "人", screen.mTvCollectUserCount.getText().toString());

        click(screen, R.id.ll_collect);
        waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains((followers + 1) + "人"));
        assertEquals("关注成功，加2分", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.ll_punch);
        waitFor(() -> screen.mTvPunchUserCount.getText().toString().contains((visitors + 1) + "人"));
        click(screen, R.id.iv_thumbs_up);
        waitFor(() -> "已点赞".equals(screen.mTvThumbsUp.getText().toString()));
        click(screen, R.id.ll_collect);
        // Clicking follow a second time unfollows, so the label returns to the original count, for
        // example from "8人" back to "7人".
        waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains(followers + "人"));
        // What the server keeps is what the next visit reads.
        HeritageDetailInfoNewActivity again = open(site("YCD002", "云岭梯田"));
        waitFor(() -> again.punchAndCollectInfo != null);
        // The reopened screen shows the unfollow (ISGZ "0"), the check-in (ISDK "1") and one more
        // like, all as the server stored them.
        assertEquals("0", again.punchAndCollectInfo.getISGZ());
        assertEquals("1", again.punchAndCollectInfo.getISDK());
        assertEquals(String.valueOf(likes + 1), again.punchAndCollectInfo.getDZRS());

        // The share earns points once: the action history keeps it.
        click(screen, R.id.iv_share);
        waitFor(() -> "分享成功，加2分".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        click(screen, R.id.iv_share);
        // A fixed pause followed by one idle lets the reply land; waitFor is not used because the
        // expected text is also a prefix of the earlier one, so only the final toast is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        while (shadowOf(screen).getNextStartedActivity() != null) ;
        click(screen, R.id.tv_write_comment);
        Intent write = shadowOf(screen).getNextStartedActivity();
        PublishMyCommentActivity comment = Robolectric.buildActivity(PublishMyCommentActivity.class, write).setup().get();
        // The form fills its label row asynchronously, and the shown server supplies three labels.
        waitFor(() -> comment.mLvSelectLabelContainer.getChildCount() == 3);
        click(comment, R.id.btn_submit);
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        StringBuilder text = new StringBuilder();
        // 150 characters are typed, but the field keeps 140 and the counter reads "140/140".
        for (int i = 0; i < 150; i++) text.append('好');
        comment.mEtInputCommentContent.setText(text);
        assertEquals(140, comment.mEtInputCommentContent.length());
        assertEquals("140/140", comment.mTvInputFontCount.getText().toString());
        // Selects the second label before submitting.
        comment.mLvSelectLabelContainer.getChildAt(1).performClick();
        click(comment, R.id.btn_submit);
        // The confirmation dialog's button is found by its text through button.
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        waitFor(comment::isFinishing);
        HeritageDetailInfoNewActivity third = open(site("YCD002", "云岭梯田"));
        waitFor(() -> third.punchAndCollectInfo != null);
        // Compares the comment count before and after: if again read 4, third must read 5.
        assertEquals(Integer.parseInt(again.punchAndCollectInfo.getPLRS()) + 1, Integer.parseInt(third.punchAndCollectInfo.getPLRS()));
    }

    @Test
    public void nobodySignedInIsSentToLoginAndNoBundleCloses() throws Exception {
        HeritageDetailInfoNewActivity screen = open(site("YCD003", "东海石窟"));
        waitFor(() -> screen.punchAndCollectInfo != null);
        // Every action that needs a user sends a guest to LoginActivity with the same toast.
        for (int id : new int[]{R.id.ll_collect, R.id.ll_punch, R.id.iv_thumbs_up, R.id.tv_write_comment}) {
            click(screen, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // Without an intent the screen finishes itself and asks for a bundle in a toast.
        HeritageDetailInfoNewActivity bare = Robolectric.buildActivity(HeritageDetailInfoNewActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals("请携带bundle跳转", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedStateLoadShowsUnknownCountsAndRefusesToggles() throws Exception {
        signIn("u-offline");
        // Nothing answers at this address, so the state load fails.
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9");
        ServiceApi.instance = null;
        HeritageDetailInfoNewActivity screen = open(site("YCD003", "东海石窟"));
        waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains("??"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取打卡、关注和点赞情况失败——"));
        click(screen, R.id.ll_collect);
        // With punchAndCollectInfo still null, the follow toggle is refused instead of sending a
        // request.
        assertEquals("获取您的关注记录异常，请尝试退出该界面重进后再试", ShadowToast.getTextOfLatestToast());
        assertNull(screen.punchAndCollectInfo);
    }

    @Test
    public void theSiteMapAndTheRouteLeadOn() throws Exception {
        HeritageListInfoBean bean = site("YCD001", "青石古城");
        // The site's own coordinates; the route check below measures the fixes against them.
        bean.setJD("112.5521");
        bean.setWD("37.2013");
        bean.setZCBF_JSON_ARRAY("[{\"ZCMC\":\"南城门\",\"JD\":\"112.5530\",\"WD\":\"37.1990\"}]");
        bean.setGWDZ_JSON_ARRAY("[{\"YCDMC\":\"青石古城\",\"YCDGWDZ\":\"https://site.example/qs\"}]");
        bean.setHSHS_JSON_ARRAY("[{\"BASIC_ID\":\"hs002\",\"BASIC_TITLE\":\"古城夜景\"}]");
        HeritageDetailInfoNewActivity screen = open(bean);
        while (shadowOf(screen).getNextStartedActivity() != null) ;

        click(screen, R.id.iv_map);
        ActivityController<ViewMapHeritageAndBufferAreaActivity> zonesScreen = Robolectric.buildActivity(ViewMapHeritageAndBufferAreaActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        ViewMapHeritageAndBufferAreaActivity zones = zonesScreen.get();
        // Waits until the map object and its h() exist, and then for both buffer markers.
        waitFor(() -> zones.mMapboxMap != null && zones.mMapboxMap.h() != null);
        waitFor(() -> zones.mBufferMarkers.size() == 2);
        // The first heritage marker carries the ZCMC of the one ZCBF_JSON_ARRAY entry.
        assertEquals("南城门", zones.mHeritageMarkers.get(0).f());
        assertTrue(zones.mMapboxMap.h().a("LAYER_ID_ALL_YCQ") != null && zones.mMapboxMap.h().a("LAYER_ID_ALL_HCQ") != null);
        // Passing the first buffer marker to a shows the info popup; a map click through
        // MapEventListener hides it again.
        zones.a(zones.mBufferMarkers.get(0));
        assertTrue(zones.mInfoPopup.dialog.getPopupWindow().isShowing());
        new app.activity.MapEventListener(zones).onMapClick(null);
        assertTrue(!zones.mInfoPopup.dialog.getPopupWindow().isShowing());
        // The tracker's GCJ-02 fix is drawn as WGS-84, where the locate button centres.
        fix(CoordinateConverter.wgsToGcj(37.2, 112.55));
        // The marker is compared within 1e-4 degrees, which absorbs the error of converting the
        // fix there and back.
        assertEquals(37.2, zones.mLocationMarker.d().getLatitude(), 1e-4);
        assertEquals(112.55, zones.mLocationMarker.d().getLongitude(), 1e-4);
        zonesScreen.destroy();
        // Destroying the zone screen removes its listener from the shared tracker.
        assertFalse(LocationTracker.getInstance()._listeners.contains(zones.mLocationListener));

        // Route: within 10 km the walk is drawn, farther the drive.
        click(screen, R.id.iv_navigation);
        // The route button first shows the route-point popup; route picks its row 0.
        assertTrue(screen.routePointDialog.dialog.getPopupWindow().isShowing());
        AMapRoutePlanActivity walk = route(screen);
        // The first fix lies about 0.2 km from the site's WD/JD, so only one walking-coloured line
        // is drawn.
        assertEquals(Arrays.asList(0xFF6DB74D), lineColours(walk));
        // This fix is about 0.3 degrees of latitude from the site, more than 30 km, so the driving
        // colour is expected.
        fix(CoordinateConverter.wgsToGcj(37.5, 112.9));
        assertEquals(Arrays.asList(0xFF537EDC), lineColours(route(screen)));

        click(screen, R.id.tv_show_travel_guide);
        Intent travel = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewShowActivity.class.getName(), travel.getComponent().getClassName());
        // The travel guide URL carries the site's BM, YCD001, in its query.
        assertTrue(travel.getExtras().toString().contains("BUNDLE_URL=https://portal.example/JCYGZB/jcyOpen/travel_content.html?YCD001&cxzn"));
        // The one HSHS_JSON_ARRAY entry gives the adapter one row.
        assertEquals(1, screen.vividAdapter.getData().size());

        click(screen, R.id.tv_synopsis);
        assertTrue(screen.twoTextDialog.dialog.getPopupWindow().isShowing());
        assertEquals("简介", screen.twoTextDialog.titleView.getText().toString());
        click(screen, R.id.iv_explain);
        assertTrue(screen.isPlaying);
        // The player row's button asks the music service to play the queued track.
        while (shadowOf(screen.getApplication()).getNextStartedService() != null) ;
        click(screen, R.id.iv_music_play_or_pause);
        assertEquals(MusicPlayService.ACTION_START, shadowOf(screen.getApplication()).getNextStartedService().getAction());
        // The official site opens in the browser.
        click(screen, R.id.tv_about_url);
        View sites = screen.introDialog.dialog.getPopupWindow().getContentView();
        RecyclerView siteRows = sites.findViewById(R.id.popup_gwdz_rv);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition returns null.
        siteRows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        siteRows.layout(0, 0, 480, 800);
        siteRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAboutUrlLook).performClick();
        Intent official = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, official.getAction());
        assertEquals("https://site.example/qs", official.getDataString());
    }

    /**
     * Lays out the route-point list, clicks row 0's delete view, and builds the route plan screen
     * from the intent that click queued; the idle lets the plan's posted work draw its lines.
     */
    private static AMapRoutePlanActivity route(HeritageDetailInfoNewActivity screen) throws Exception {
        RecyclerView rows = screen.routePointDialog.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        AMapRoutePlanActivity plan = Robolectric.buildActivity(AMapRoutePlanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return plan;
    }

    /**
     * Reads the colour of each polyline on plan.aMap through its private fields; getDeclaredField
     * looks only at the object's own class, so the names must exist there.
     */
    private static List<Integer> lineColours(AMapRoutePlanActivity plan) throws Exception {
        List<Integer> colours = new ArrayList<>();
        for (Object line : (List<?>) field(plan.aMap, "polylines")) colours.add((Integer) field(line, "color"));
        return colours;
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Feeds a fix straight into the tracker's listener, wrapped as an AMapLocation, so every
     * registered listener hears it at once.
     */
    private static void fix(CoordinateConverter.GeoPoint point) {
        Location fix = new Location("gps");
        fix.setLatitude(point.getLatitude());
        fix.setLongitude(point.getLongitude());
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
    }

    /**
     * A minimal site bean; tests replace JD and WD where a position matters.
     */
    static HeritageListInfoBean site(String bm, String name) {
        HeritageListInfoBean bean = new HeritageListInfoBean();
        bean.setBM(bm);
        bean.setYCMC(name);
        bean.setJD("102.7431");
        bean.setWD("23.1025");
        bean.setYCGK("梯田");
        bean.setLYTS("1");
        return bean;
    }

    static void signIn(String id) {
        UserBean user = new UserBean();
        user.setID(id);
        user.setNAME("试用者");
        MDCPublicApplication.setUserBean(user);
    }

    /**
     * Goes through the screen's own static start from a plain host activity, so the test uses the
     * intent that start builds.
     */
    private static HeritageDetailInfoNewActivity open(HeritageListInfoBean bean) throws Exception {
        StandIn.start();
        ServiceApi.instance = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HeritageDetailInfoNewActivity.start(host, bean);
        return Robolectric.buildActivity(HeritageDetailInfoNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static void click(Activity screen, int id) throws Exception {
        click(screen.findViewById(id));
    }

    /** A user's click, some time after the last one: neither the app's nor ButterKnife's guard holds it back. */
    public static void click(View view) throws Exception {
        // Zeroing lastClickTime and setting ButterKnife's static enabled flag back to true lets
        // clicks made in quick succession all go through.
        ClickGuard.lastClickTime = 0;
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        // Runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text matches; null
     * if none does, which makes the caller's performClick throw.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Checks before every wait, allows 10 seconds in steps of 50 ms, and idles the main looper
     * each round so callbacks from background replies run.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
