/*
 * Robolectric tests of WebViewShowActivity, opened the way its callers open it: a plain
 * FragmentActivity host runs startWithTitleAndUrl or start, and the intent it started builds the
 * screen. The server address comes from the StandInServer.PROPERTY system property, and
 * ServiceApi.instance is reset whenever that address changes. An article's browse flags arrive
 * asynchronously in browseInfo, so openNews waits for them. Reopening the same article id within a
 * test reads back what the server kept from earlier actions. Each test uses its own id.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bratanix.guidemusictool.music.AudioMediaPlayer;
import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.guidemusictool.music.MusicPlayerController;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseArticleBrowseInfoBean;
import com.bratanix.mdc4public.ui.fragment.AgentWebFragment;

import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.storage.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandIn;
import standin.server.StandInServer;

/** The article viewer, opened as the news lists and the lecture list open it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebViewShowActivityTest {

    /**
     * The article id is appended after the '?', and the WebView must load exactly that URL.
     */
    private static final String NEWS_URL = "https://doc.heritage-portal.example/JCYGZB/jcyOpen/ycjj_content.html?";
    /**
     * Holds the address returned by StandIn.start(), so a test that points the app elsewhere can
     * restore it.
     */
    private String server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        MDCPublicApplication.setUserBean(null);
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getUserHistoryActionRecordBeanDao().b();
    }

    @After
    public void enableClicks() {
        // ButterKnife's click debouncing turns clicks back on from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewsArticleIsShownAndItsLikeKept() {
        WebViewShowActivity screen = openNews("jj001");
        assertEquals("青石古城完成城墙修缮", screen.mTvTitle.getText().toString());
        // With type "19" the screen shows this label in place of a close hint.
        assertEquals("遗产新闻", screen.mTvTipClickToClose.getText().toString());
        AgentWebFragment page = (AgentWebFragment) screen.getSupportFragmentManager().findFragmentById(R.id.webViewTree);
        assertEquals(NEWS_URL + "jj001", shadowOf(page.agentWeb.getWebView()).getLastLoadedUrl());
        // "0" means the article is not yet liked by this viewer.
        assertEquals("0", screen.browseInfo.getIsDz());

        click(screen, R.id.ll_boost);
        waitFor(() -> "点赞成功，加1分".equals(ShadowToast.getTextOfLatestToast()) && "1".equals(screen.browseInfo.getIsDz()));
        // The extra idle lets the icon update posted after the toast run before the drawable is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_favor_pressed, shadowOf(screen.mIvBoost.getDrawable()).getCreatedFromResId());

        // A fresh screen reads both the like flag and the like count back from the server, so both
        // read "1".
        WebViewShowActivity again = openNews("jj001");
        assertEquals("1", again.browseInfo.getIsDz());
        assertEquals("1", again.browseInfo.getDZWZ());
        click(again, R.id.ll_boost);
        waitFor(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        // Unliking takes the kept like count back to "0", as a third open shows.
        assertEquals("0", openNews("jj001").browseInfo.getDZWZ());
    }

    @Test
    public void aReadAndAShareEarnPointsOnce() {
        WebViewShowActivity screen = openNews("jj-once");
        // Opening alone records a read, and the share is clicked only once that record exists.
        waitFor(() -> !screen.hasNoViewRecord());
        click(screen, R.id.ll_share);
        // Sharing starts a system chooser, which the next started intent must be.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        waitFor(() -> "转发成功，加2分".equals(ShadowToast.getTextOfLatestToast()) && !screen.hasNoForwardRecord());

        // The reset clears earlier toasts, so the null check below only sees toasts from the
        // second share.
        ShadowToast.reset();
        WebViewShowActivity again = openNews("jj-once");
        click(again, R.id.ll_share);
        shadowOf(Looper.getMainLooper()).idle();
        // After a second open and share, the read and forward counts are still 1 and no points
        // toast appeared, so each earns points only once.
        ParseArticleBrowseInfoBean counts = openNews("jj-once").browseInfo;
        assertEquals("1", counts.getLLWZ());
        assertEquals("1", counts.getZFWZ());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingAsksForASignInFirst() {
        WebViewShowActivity screen = openNews("jj002");
        click(screen, R.id.ll_collect);
        // Following while signed out only toasts and starts the login screen, whose intent is
        // taken next.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(screen).getNextStartedActivity();
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        signIn.mEtUserPhone.setText("13800000001");
        click(signIn, R.id.btn_get_verification_code);
        // The button stops being clickable once the code request has gone through and its
        // countdown runs.
        waitFor(() -> !signIn.mBtnGetVerificationCode.isClickable());
        // The server hands back the code it sent to that phone, and the test types it in.
        signIn.mEtInputVerifyCode.setText(StandInServer.sentCode("13800000001"));
        click(signIn, R.id.btn_login);
        // The login event has the viewer read the flags again, now for the user.
        waitFor(() -> "u0001".equals(screen.browseInfo.getUSERID()));

        click(screen, R.id.ll_collect);
        waitFor(() -> "关注成功，加1分".equals(ShadowToast.getTextOfLatestToast()) && "1".equals(screen.browseInfo.getIsGz()));
        shadowOf(Looper.getMainLooper()).idle();
        // The icon is checked by the resource it was created from.
        assertEquals(R.drawable.ic_collected, shadowOf(screen.mIvCollect.getDrawable()).getCreatedFromResId());
        click(screen, R.id.ll_collect);
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // After unfollowing, a fresh open reads the kept follow count as "0".
        assertEquals("0", openNews("jj002").browseInfo.getGZWZ());
    }

    @Test
    public void withoutTheServerTheCardRefusesALike() throws Exception {
        int closed;
        // Binding an ephemeral loopback port and closing it straight away leaves a port that
        // refuses connections.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:" + closed);
        // Clearing the instance makes the next getInstance build ServiceApi again from the new
        // address.
        ServiceApi.instance = null;
        try {
            WebViewShowActivity screen = open(host -> WebViewShowActivity.startWithTitleAndUrl(host, "19", "x", NEWS_URL + "jj003"));
            // The expected toast joins the fetch-failure text with the app's http_failed string.
            String failed = "获取文章阅读情况失败——" + screen.getString(R.string.http_failed);
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            click(screen, R.id.ll_boost);
            // With no browse record loaded, a like is refused with a toast and nothing is sent.
            assertEquals("获取您的点赞记录异常，请尝试退出该界面重进后再试", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.hasNoViewRecord());
        } finally {
            // Restoring the address in finally keeps later tests on the server even when an assert
            // above fails.
            System.setProperty(StandInServer.PROPERTY, server);
            ServiceApi.instance = null;
        }
    }

    @Test
    public void aLectureDownloadsItsAudioAndPlaysIt() {
        HeritageLectureBean lecture = new HeritageLectureBean();
        lecture.setId("jz001");
        lecture.setTitle("什么是世界遗产");
        lecture.setYp(server + "/files/audio/lecture-001.mp3");
        lecture.setThumbnail(server + "/img/lecture001.png");
        // The cache name is the title, an underscore and the audio URL's file name. Deleting it
        // makes this open ask and download.
        File cached = new File(StoragePaths.DirectoryPaths.mp3Dir, "什么是世界遗产_lecture-001.mp3");
        cached.delete();
        WebViewShowActivity screen = open(host -> WebViewShowActivity.start(host, "50", lecture));
        // Lectures (type "50") hide the like, share and follow card.
        assertEquals(View.GONE, screen.mCvUserArticleActionLayout.getVisibility());

        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> yes = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(yes, "确定", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        Intent[] play = new Intent[1];
        // A started service intent is the sign that the download finished and playback was asked
        // for.
        waitFor(() -> (play[0] = shadowOf(screen.getApplication()).getNextStartedService()) != null);
        assertTrue(cached.length() > 0);
        assertEquals(View.VISIBLE, screen.mRlPlayMusicParentLayout.getVisibility());

        // Gives ShadowMediaPlayer a 60000 ms entry for the cached path so the shadow player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The service is driven by hand with the captured intent. Start id 1 here and 2 for the
        // pause are just distinct ids.
        Robolectric.buildService(MusicPlayService.class, play[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioMediaPlayer.Status.STARTED, MusicPlayerController.getInstance().getStatus());
        assertEquals("什么是世界遗产", screen.mTvMusicHeritageArticleImageTitle.getText().toString());

        click(screen, R.id.iv_music_play_or_pause);
        // The pause button sends a service intent with ACTION_PAUSE, which is replayed into a new
        // service below.
        Intent pause = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(MusicPlayService.ACTION_PAUSE, pause.getAction());
        Robolectric.buildService(MusicPlayService.class, pause).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioMediaPlayer.Status.PAUSED, MusicPlayerController.getInstance().getStatus());
        MusicPlayService.stopPlayerService(screen);

        // The kept file plays at once on the next open, without asking or downloading.
        ShadowDialog.reset();
        open(host -> WebViewShowActivity.start(host, "50", lecture));
        assertNull(ShadowDialog.getLatestDialog());
        Intent replay = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(MusicPlayService.ACTION_START, replay.getAction());
        // The first queued track is the cached file, not the remote URL.
        assertEquals(cached.getAbsolutePath(), MusicPlayerController.getInstance().getMusicListQueue().get(0).getMusicFilePath());
        MusicPlayService.stopPlayerService(screen);
    }

    /** As HeritageNewsFragment opens an article of its list. */
    private WebViewShowActivity openNews(String id) {
        WebViewShowActivity screen = open(host -> WebViewShowActivity.startWithTitleAndUrl(host, "19", "青石古城完成城墙修缮", NEWS_URL + id));
        // browseInfo stays null until the article's flags arrive from the server.
        waitFor(() -> screen.browseInfo != null);
        return screen;
    }

    private static WebViewShowActivity open(java.util.function.Consumer<FragmentActivity> caller) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller.accept(host);
        ActivityController<WebViewShowActivity> screen = Robolectric.buildActivity(WebViewShowActivity.class, shadowOf(host).getNextStartedActivity());
        screen.setup();
        // Idling after setup runs work the screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static void click(android.app.Activity screen, int id) {
        // Idling before the click lets a previous click's re-enable run, so clicks in a row all
        // register.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Unlike StartTest's count of rounds, this wait has a 5 s deadline. A condition that
        // already holds skips the sleep altogether.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
