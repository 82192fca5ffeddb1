/*
 * Robolectric tests of HeritageDetailInfoActivity covering following, checking in, sharing, the
 * official-site popup, the compare-photo button and a failed state load. Each screen is built by
 * the private open helper from a site bean placed in the intent bundle. Sign-in, site beans,
 * clicks and waiting come from HeritageDetailInfoNewActivityTest, so the signed-in user lives in
 * MDCPublicApplication and is shared by every screen in a test. Replies arrive asynchronously, so
 * tests poll fields such as punchCollectInfo with waitFor. A second screen opened on the same site
 * then reads back what the server kept.
 */
package com.bratanix.mdc4public.ui.activity;

import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.click;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.signIn;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.site;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.location.LocationTracker;

import standin.server.StandIn;

/** The deprecated detail screen of a listed site, started with the bundle it reads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HeritageDetailInfoActivityTest {

    /**
     * Runs both before and after each test, so a test that redirects the server or signs a user in
     * leaves neither behind for the next one.
     */
    @Before
    @After
    public void restore() throws Exception {
        Screens.serverAt(Screens.start());
        HeritageDetailInfoNewActivityTest.signOut();
    }

    @Test
    public void aSignedInUserFollowsAndUnfollows() throws Exception {
        signIn("u-old-follow");
        HeritageDetailInfoActivity screen = open(site("YCD002", "云岭梯田"));
        // punchCollectInfo stays null until the state request answers, so a non-null value marks
        // the end of the load.
        waitFor(() -> screen.punchCollectInfo != null);
        // The base count comes from the loaded state rather than a fixed number, and the label is
        // expected one higher: 5 shown becomes "6人".
        int shown = Integer.parseInt(screen.punchCollectInfo.getDZRS());
        click(screen, R.id.ll_follow);
        waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains((shown + 1) + "人"));
        assertEquals("关注成功，加2分", ShadowToast.getTextOfLatestToast());
        // A fresh screen reloads the state from the server, so ISGZ "1" shows the follow was
        // stored, not only drawn.
        HeritageDetailInfoActivity again = open(site("YCD002", "云岭梯田"));
        waitFor(() -> again.punchCollectInfo != null);
        assertEquals("1", again.punchCollectInfo.getISGZ());
        click(again, R.id.ll_follow);
        // The unfollow reply is asynchronous, so the toast is awaited before the in-memory flag is
        // checked.
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", again.punchCollectInfo.getISGZ());
    }

    @Test
    public void aSignedInUserChecksIn() throws Exception {
        signIn("u-old-punch");
        HeritageDetailInfoActivity screen = open(site("YCD003", "东海石窟"));
        waitFor(() -> screen.punchCollectInfo != null);
        int visitors = Integer.parseInt(screen.punchCollectInfo.getDKRS());
        click(screen, R.id.tv_namer);
        // For example, 12 visitors before the click must read "13人" afterwards.
        waitFor(() -> screen.mTvPunchUserCount.getText().toString().contains((visitors + 1) + "人"));
        // Only the prefix is checked, leaving the number of points awarded free.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("打卡成功，加"));
        HeritageDetailInfoActivity again = open(site("YCD003", "东海石窟"));
        waitFor(() -> again.punchCollectInfo != null);
        assertEquals("1", again.punchCollectInfo.getISDK());
        // The reopened screen's DKRS must equal the count drawn after the click, which proves the
        // server kept the increment.
        assertEquals(String.valueOf(visitors + 1), again.punchCollectInfo.getDKRS());
    }

    @Test
    public void theShareEarnsPointsOnce() throws Exception {
        signIn("u-old-share");
        HeritageDetailInfoActivity screen = open(site("YCD001", "青石古城"));
        click(screen, R.id.iv_share);
        // Sharing first starts a chooser; getNextStartedActivity consumes that intent from the
        // queue.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        waitFor(() -> "分享成功，加2分".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the next assertion see only what the second share produces.
        ShadowToast.reset();
        // The kept share row answers at once: no second call, no points.
        click(screen, R.id.iv_share);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOfficialSiteAndTheComparePhotoLeadOn() throws Exception {
        HeritageListInfoBean bean = site("YCD001", "青石古城");
        bean.setGWDZ_JSON_ARRAY("[{\"YCDMC\":\"青石古城\",\"YCDGWDZ\":\"https://site.example/qs\"}]");
        bean.setIsCamera("1");
        bean.setDBZP(StandIn.start() + "/img/ycd001.png");
        HeritageDetailInfoActivity screen = open(bean);
        click(screen, R.id.tv_about_url);
        // The popup is reached through gwdzAdapter.dialog, and its rows come from the single
        // GWDZ_JSON_ARRAY entry set above.
        RecyclerView rows = screen.gwdzAdapter.dialog.getPopupWindow().getContentView().findViewById(R.id.popup_gwdz_rv);
        Screens.row(rows, 0).findViewById(R.id.tvAboutUrlLook).performClick();
        // The started intent carries the YCDGWDZ value of the clicked row as its data.
        assertEquals("https://site.example/qs", shadowOf(screen).getNextStartedActivity().getDataString());

        // The compare photo asks for a sign-in, then opens with the site and its reference picture.
        click(screen, R.id.iv_capture_compare);
        // restore signed the user out, so this first click is refused and LoginActivity is
        // started.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        signIn("u-old-compare");
        click(screen, R.id.iv_capture_compare);
        Intent compare = shadowOf(screen).getNextStartedActivity();
        assertEquals("YCD001", compare.getStringExtra("INTENT_COMPARE_HERITAGE_BM"));
        assertEquals(bean.getDBZP(), compare.getStringExtra("INTENT_COMPARE_PICTURE_URL"));
        // With the screen's own heritageInfo left without a reference picture, the same click only
        // shows a toast.
        screen.heritageInfo.setDBZP("");
        click(screen, R.id.iv_capture_compare);
        assertEquals("暂无基准图，无法进行对比拍摄", ShadowToast.getTextOfLatestToast());

        // Closing the screen takes its listener off the shared tracker.
        HeritageDetailInfoActivity closed = Robolectric.buildActivity(HeritageDetailInfoActivity.class, screen.getIntent()).setup().destroy().get();
        assertFalse(LocationTracker.getInstance()._listeners.contains(closed.locationListener));
    }

    @Test
    public void nobodySignedInIsSentToLoginAndAFailedLoadRefusesToggles() throws Exception {
        HeritageDetailInfoActivity guest = open(site("YCD003", "东海石窟"));
        waitFor(() -> guest.punchCollectInfo != null);
        // Both toggles send a guest to LoginActivity with the same toast.
        for (int id : new int[]{R.id.ll_follow, R.id.tv_namer}) {
            click(guest, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        signIn("u-old-offline");
        // The state request for the next screen gets no answer from this address, so the load
        // fails.
        Screens.serverAt("http://127.0.0.1:9");
        HeritageDetailInfoActivity screen = open(site("YCD003", "东海石窟"));
        // On a failed load the counts are drawn as "??" instead of numbers.
        waitFor(() -> screen.mTvPunchUserCount.getText().toString().contains("??"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取打卡和关注情况失败——"));
        click(screen, R.id.tv_namer);
        // The toggle is refused because punchCollectInfo was never filled, which the next line
        // confirms.
        assertEquals("获取您的打卡记录异常，请尝试退出该界面重进后再试", ShadowToast.getTextOfLatestToast());
        assertNull(screen.punchCollectInfo);
        // Built without any intent, the screen finishes itself during setup.
        HeritageDetailInfoActivity bare = Robolectric.buildActivity(HeritageDetailInfoActivity.class).setup().get();
        assertTrue(bare.isFinishing());
    }

    /** As a caller would start it: the site's bean in the "INTENT_BUNDLE" its code reads. */
    private static HeritageDetailInfoActivity open(HeritageListInfoBean bean) {
        Bundle bundle = new Bundle();
        // The key names match what the screen reads from the bundle; any other key leaves it
        // without a site.
        bundle.putSerializable("BUNDLE_HERITAGE_INFO_BEAN", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeritageDetailInfoActivity.class).putExtra("INTENT_BUNDLE", bundle);
        // setup drives create, start and resume, so the returned screen has already sent its state
        // request.
        return Robolectric.buildActivity(HeritageDetailInfoActivity.class, intent).setup().get();
    }
}
