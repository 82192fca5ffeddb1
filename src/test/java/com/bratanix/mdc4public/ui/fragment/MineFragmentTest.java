/*
 * Drives the Mine tab of MainActivity under Robolectric: the signed-in profile with its point,
 * record and medal counts, the weekly sign-in dialog, logout, cache clearing, the about and
 * privacy pages, the update check, and the login prompts shown when nobody is signed in. Each test
 * builds a fresh MainActivity through mineTab(), which opens the tab and drains the activities
 * started so far, so later getNextStartedActivity() calls see only what the test's own taps start.
 * StandIn.start() runs before every test, and signOut() runs after it, so a signed-in user never
 * carries into the next test.
 */
package com.bratanix.mdc4public.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.uploadbean.UploadCasualCaptureBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadContributionBean;
import com.bratanix.mdc4public.ui.activity.AboutAppActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.MainActivity;
import com.bratanix.mdc4public.ui.activity.ShowPrivacyPolicyActivity;
import com.bratanix.mdc4public.ui.activity.SignedIn;

import app.api.ServiceApi;
import app.popup.SignInDialog;
import app.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.StandIn;

/** The Mine tab, tab 4 of MainActivity, with a signed-in user or with nobody. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Runs before each test because MainActivity and the tab issue ServiceApi calls as soon as
     * they are built, and the update test relies on the check MainActivity makes when it opens.
     */
    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void signOut() {
        // Idling first lets main-looper callbacks still queued from the test run while the user is
        // set; clearing the user afterwards makes the next test start signed out unless it signs
        // in itself.
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void theUserSeesTheProfileSignsInForTheWeekAndLogsOut() {
        SignedIn.user("u0002", "李青", "13800000002");
        // A report and a contribution on the server: two records, 5 points each, the first medal (1 point).
        UploadCasualCaptureBean report = new UploadCasualCaptureBean();
        report.UserID = "u0002";
        // Both uploads come before mineTab(), so the counts the tab fetches already include them.
        SignedIn.call((ok, failed) -> ServiceApi.getInstance().saveYcdsb(report, "", ok, failed));
        UploadContributionBean contribution = new UploadContributionBean("YCD001", "青石古城", "u0002", "李青", 112.553, 37.199, "城门", "古城南门");
        SignedIn.call((ok, failed) -> ServiceApi.getInstance().saveYcdtg(contribution, "", ok, failed));
        MineFragment mine = mineTab();
        assertEquals("李青", mine.mTvUserName.getText().toString());
        assertEquals("13800000002", mine.mTvUserPhone.getText().toString());
        assertEquals(View.VISIBLE, mine.mLlLogoutLayout.getVisibility());
        // The counts arrive asynchronously, so the test waits for them instead of asserting at
        // once; 2 records × 5 points gives the 10.
        SignedIn.await(() -> "10".contentEquals(mine.mTvUserIntegralCount.getText()) && "2".contentEquals(mine.mTvUserRecordCount.getText()));
        assertEquals("1", mine.mTvUserMedalCount.getText().toString());

        // The week's sign-ins come from the server; today's sign-in is kept there.
        SignedIn.tap(mine.mTvSignIn);
        // The second tap further down is checked through this same reference, so the test relies
        // on the fragment keeping one dialog instance across taps.
        SignInDialog signIn = mine.signInDialog;
        assertTrue(signIn.dialog.popupWindow.isShowing());
        // The week is loaded before the sign-in button is used; seven entries means one per day.
        SignedIn.await(() -> signIn.signAdapter.getData().size() == 7);
        signIn.signImage.performClick();
        // A successful sign-in replaces the week dialog with the success dialog, which is why the
        // first is already closed once the second shows.
        SignedIn.await(() -> signIn.successDialog.dialog.popupWindow.isShowing());
        assertFalse(signIn.dialog.popupWindow.isShowing());
        signIn.successDialog.dialog.popupWindow.getContentView().findViewById(R.id.dialog_confirm).performClick();
        assertFalse(signIn.successDialog.dialog.popupWindow.isShowing());
        // The sign-in adds one point: 10 becomes 11.
        SignedIn.await(() -> "11".contentEquals(mine.mTvUserIntegralCount.getText()));
        SignedIn.tap(mine.mTvSignIn);
        SignedIn.await(() -> signIn.signAdapter.getData().size() == 7);
        // Reopened, exactly one day carries "1", and the button has lost its listener, so a second
        // sign-in on the same day cannot be started.
        assertEquals(1, signIn.signAdapter.getData().stream().filter(day -> day.getDAY().equals("1")).count());
        assertFalse(signIn.signImage.hasOnClickListeners());
        signIn.dismiss();

        SignedIn.tap(mine.mLlLogoutLayout);
        SignedIn.confirm();
        assertNull(MDCPublicApplication.getUserBean());
        // The stored id is overwritten with an empty string rather than removed, so the null
        // default passed here is not what comes back.
        assertEquals("", PrefsUtil.getString(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_ID", null));
        assertEquals("点击登录", mine.mTvUserName.getText().toString());
        assertEquals(View.GONE, mine.mLlLogoutLayout.getVisibility());
        assertEquals(View.GONE, mine.mTvSignIn.getVisibility());
        assertEquals("帐号已退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignInTheServerDoesNotAnswerIsNotShownAsDone() throws Exception {
        SignedIn.user("u0001", "试用者", "13800000001");
        MineFragment mine = mineTab();
        SignedIn.tap(mine.mTvSignIn);
        SignInDialog signIn = mine.signInDialog;
        SignedIn.await(() -> signIn.signImage.hasOnClickListeners());
        // The server goes down only after the week has loaded, so only the sign-in request itself
        // fails.
        SignedIn.serverDown();
        try {
            signIn.signImage.performClick();
            // The expected text joins the fixed prefix to the app's string resource, so the check
            // follows the resource wording.
            String failed = "签到失败," + mine.getString(R.string.str_did_not_connect_to_server_try_again);
            SignedIn.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs even when the wait times out, so later tests are never left without the server.
            SignedIn.serverUp();
        }
        // After the failure the week dialog stays open and no success dialog is shown.
        assertTrue(signIn.dialog.popupWindow.isShowing());
        assertFalse(signIn.successDialog.dialog.popupWindow.isShowing());
    }

    @Test
    public void theCacheIsClearedAndAboutShowsThePrivacyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With nothing else in the cache, 2048 bytes / 1024 gives the 2.00KB shown, with two
        // decimals.
        Files.write(new File(app.getCacheDir(), "page.bin").toPath(), new byte[2048]);
        MineFragment mine = mineTab();
        assertEquals("2.00KB", mine.mTvCacheSize.getText().toString());
        SignedIn.tap(mine.getView().findViewById(R.id.ll_mine_clear_cache));
        assertEquals("0B", mine.mTvCacheSize.getText().toString());
        assertFalse(new File(app.getCacheDir(), "page.bin").exists());

        SignedIn.tap(mine.getView().findViewById(R.id.ll_mine_about_app));
        // Robolectric records started activities instead of launching them, so the about page is
        // built from the intent the tap recorded.
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class,
                shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("v1.0.0", mine.mTvAppVersionName.getText().toString());
        // The about title is the app name followed directly by the version name.
        assertEquals(app.getString(R.string.app_name) + "v1.0.0", about.mTvAppName.getText().toString());
        about.findViewById(R.id.tv_service_agree).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(ShowPrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        ShowPrivacyPolicyActivity page = Robolectric.buildActivity(ShowPrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("隐私政策", page.mToolbarTitle.getText().toString());
        assertEquals("http://app-docs.example/privacy_policy/privacy_policy.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndSaysWhenThereIsNone() {
        MineFragment mine = mineTab();
        // MainActivity checks once when it opens; the entry checks again.
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // This first dialog is the check MainActivity made on opening; its negative button
        // dismisses it before the entry's own check runs.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SignedIn.tap(mine.getView().findViewById(R.id.ll_mine_check_update));
        // The wait is for a different dialog object, because the first one remains the latest
        // until the new one appears.
        SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("检测到有最新版本v1.1.0"));
        assertEquals("立刻升级", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // The installed version is the server's latest.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 2;
        // The toast is reset so that no earlier toast can satisfy the wait below.
        ShadowToast.reset();
        SignedIn.tap(mine.getView().findViewById(R.id.ll_mine_check_update));
        SignedIn.await(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No new dialog appears when there is nothing newer; the offer is still the latest.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void nobodySignedInSeesTheLoginEntryAndEveryOwnPageAsksForLogin() {
        MineFragment mine = mineTab();
        assertEquals("点击登录", mine.mTvUserName.getText().toString());
        assertEquals(View.GONE, mine.mTvUserPhone.getVisibility());
        assertEquals(View.GONE, mine.mTvSignIn.getVisibility());
        // Each of these rows opens a page of the user's own; with no user, each must start
        // LoginActivity instead.
        int[] ownPages = {R.id.ll_mine_my_monitor_record, R.id.ll_mine_my_coin, R.id.ll_mine_my_comment, R.id.ll_mine_my_medal,
                R.id.ll_mine_my_collect, R.id.ll_mine_my_track, R.id.rl_mine_user_info};
        for (int page : ownPages) {
            SignedIn.tap(mine.getView().findViewById(page));
            // If a tap starts nothing, next is null and the test fails there.
            Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // Only the last toast is checked, though every tap above goes through the same prompt.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static MineFragment mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the bottom-navigation item opens the Mine tab; the idle lets the fragment
        // switch run before the fragment is read.
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_back_back_mine);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 in MainActivity's fragment list holds this tab.
        MineFragment mine = (MineFragment) main.fragments.get(4);
        assertTrue(mine.isVisible());
        // The location permission request.
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return mine;
    }
}
