/*
 * Tests the newer candidate-site detail screen the way the map opens it: a blank host activity
 * calls startDetail, and the intent it starts is used to build the real screen. The signed-in test
 * toggles follow, check-in and like, then reopens the screen to check what the server kept. It
 * then shares and follows the travel, knowledge and guide links. The other test checks the login
 * redirects and the exit when no bundle is passed. Sign-in, click and polling helpers come from
 * HeritageDetailInfoNewActivityTest.
 */
package com.bratanix.mdc4public.ui.activity;

import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.click;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.signIn;
import static com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;
import standin.server.StandIn;

/** A candidate site's detail screen as the map's info window opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PreparatoryDetailInfoNewActivityTest {

    /**
     * Runs before and after each test, so every test starts and ends signed out.
     */
    @Before
    @After
    public void signOut() {
        HeritageDetailInfoNewActivityTest.signOut();
    }

    @Test
    public void aSignedInUserFollowsChecksInLikesAndShares() throws Exception {
        signIn("u-candidate");
        PreparatoryDetailInfoNewActivity screen = open();
        waitFor(() -> screen.punchAndCollectInfo != null);
        assertEquals("松林书院", screen.mTvPreparatoryInfoTitle.getText().toString());

        // Unlike the older screen, this one takes followers from GZRS, while DZRS holds the like
        // count.
        int followers = Integer.parseInt(screen.punchAndCollectInfo.getGZRS());
        int visitors = Integer.parseInt(screen.punchAndCollectInfo.getDKRS());
        String likes = screen.punchAndCollectInfo.getDZRS();

        click(screen, R.id.ll_follow);
        waitFor(() -> screen.mTvCollectUserCount.getText().toString().contains((followers + 1) + "人"));
        assertEquals("关注成功，加2分", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_namer);
        waitFor(() -> screen.mTvPunchUserCount.getText().toString().contains((visitors + 1) + "人"));
        // Liking twice toggles the label to liked and back, so the server's like count should end
        // where it started; the reopened screen checks this against likes.
        click(screen, R.id.iv_thumbsUp);
        waitFor(() -> "已点赞".equals(screen.mTvThumbsUp.getText().toString()));
        click(screen, R.id.iv_thumbsUp);
        waitFor(() -> "点赞".equals(screen.mTvThumbsUp.getText().toString()));
        // The reopened screen shows what the server stored: still followed, and the same like
        // count.
        PreparatoryDetailInfoNewActivity again = open();
        waitFor(() -> again.punchAndCollectInfo != null);
        assertEquals("1", again.punchAndCollectInfo.getISGZ());
        assertEquals(likes, again.punchAndCollectInfo.getDZRS());

        click(screen, R.id.iv_share);
        waitFor(() -> "分享成功，加2分".equals(ShadowToast.getTextOfLatestToast()));
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // Earlier activities were drained, so the next started one is the travel page, whose URL
        // carries the site code YBD002 and the jdjj suffix.
        click(screen, R.id.tv_travel_attractions);
        Intent travel = shadowOf(screen).getNextStartedActivity();
        assertTrue(travel.getExtras().toString().contains("BUNDLE_URL=https://heritage.example/JCYGZB/jcyOpen/travel_content.html?YBD002&jdjj"));
        // The knowledge link opens the same page with the pwzx suffix.
        click(screen, R.id.tv_knowledge);
        assertTrue(shadowOf(screen).getNextStartedActivity().getExtras().toString().contains("&pwzx"));
        // The route hands over to the AMap app, which is not installed here.
        click(screen, R.id.ll_tourist_guide);
        assertEquals("请先安装高德地图客户端，之后进行导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nobodySignedInIsSentToLoginAndNoBundleCloses() throws Exception {
        PreparatoryDetailInfoNewActivity screen = open();
        // Follow, check-in and like each send a signed-out user to LoginActivity with the same
        // toast.
        for (int id : new int[]{R.id.ll_follow, R.id.tv_namer, R.id.iv_thumbsUp}) {
            click(screen, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // With no intent extras there is no bundle, so the screen finishes itself.
        PreparatoryDetailInfoNewActivity bare = Robolectric.buildActivity(PreparatoryDetailInfoNewActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals("请携带bundle跳转", ShadowToast.getTextOfLatestToast());
    }

    private static PreparatoryDetailInfoNewActivity open() throws Exception {
        // StandIn.start() is called for its effect alone, and ServiceApi.instance is cleared. The
        // bean then goes through startDetail from a plain host Activity, so the screen is built
        // from the exact intent the app creates.
        StandIn.start();
        ServiceApi.instance = null;
        PreparatoryListInfoBean bean = new PreparatoryListInfoBean();
        bean.setBM("YBD002");
        bean.setYCMC("松林书院");
        bean.setJD("120.1551");
        bean.setWD("30.2741");
        bean.setLYTS("1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PreparatoryDetailInfoNewActivity.startDetail(host, bean);
        return Robolectric.buildActivity(PreparatoryDetailInfoNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
