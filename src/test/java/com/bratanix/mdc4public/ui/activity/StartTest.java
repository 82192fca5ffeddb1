/*
 * Robolectric tests that drive SplashActivity and MainActivity against the StandIn server, which
 * is started before each test. Each test also begins signed out. waitFor polls a condition and
 * runs the main looper's pending work between sleeps, and every wait in these tests goes through
 * it. nextStarted builds on waitFor to take the next activity the application started.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;

import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.database.DaoSession;
import app.util.PrefsUtil;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandIn;

/** The program's start: SplashActivity's consent, then MainActivity with its tabs and its start-up calls. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
        // The user is kept in static application state, so clearing it stops a sign-in from one
        // test from carrying into the next.
        MDCPublicApplication.setUserBean(null);
    }

    /**
     * The condition is checked once before any sleep, so one that already holds returns at once.
     * Otherwise the loop allows 200 rounds of 50 ms, about 10 s plus the idle time. If the
     * condition still fails, the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 200 && !held; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }

    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array as it checks. Asking again would give the next intent or null.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunAsksForConsentAgreeOpensMainAndTheNextStartSkipsTheQuestion() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.mRlShowPrivacyPolicyParentLayout.getVisibility());
        // The sleep and idle give any delayed start a chance to run, so the null below shows that
        // nothing opens before the user agrees.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        first.findViewById(R.id.tv_agree_button).performClick();
        assertEquals(View.GONE, first.mRlShowPrivacyPolicyParentLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second SplashActivity sees the agreement from the first one, skips the consent layout
        // and goes straight to MainActivity.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, second.mRlShowPrivacyPolicyParentLayout.getVisibility());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFiveTabsSwitchFromTheBottomNavigation() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // items and tabs pair by position: vivid goes to tab 1 and so on, and home, listed last,
        // goes back to tab 0.
        int[] items = {R.id.menu_back_back_vivid, R.id.menu_back_back_map, R.id.menu_back_back_reporting,
                R.id.menu_back_back_mine, R.id.menu_back_back_home};
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            main.mBottomNavigationView.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], main.currentFragmentIndex);
            // Exactly one of the five fragments may be visible. Tab t must be shown only when t
            // equals the expected index.
            for (int t = 0; t < 5; t++) {
                Fragment tab = main.fragments.get(t);
                assertEquals("tab " + t, t == tabs[i], !tab.isHidden());
            }
        }
    }

    @Test
    public void theStartUpSyncStoresTheServersListsInTheLocalDatabase() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // A failed call completes the future exceptionally, so get fails within 20 s instead of
        // waiting out the timeout on no answer.
        ServiceApi.getInstance().getAllInfo(answer::complete, (name, error) -> answer.completeExceptionally(error));
        ParseHeritagePreparatoryListInfoBean all = (ParseHeritagePreparatoryListInfoBean) ApiResultParser
                .parseObject(answer.get(20, TimeUnit.SECONDS), ParseHeritagePreparatoryListInfoBean.class).getValue();
        DaoSession db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        // Emptying both tables first means any rows found afterwards were written by
        // MainActivity's own start-up sync.
        db.getHeritageListInfoBeanDao().deleteAll();
        db.getPreparatoryListInfoBeanDao().deleteAll();

        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait ends when the preparatory table has as many rows as result_ybml. The heritage
        // codes are then compared as sorted lists, so the order in which they were stored doesn't
        // matter.
        waitFor(() -> db.getPreparatoryListInfoBeanDao().loadAll().size() == all.getResult_ybml().size());
        List<String> stored = db.getHeritageListInfoBeanDao().loadAll().stream()
                .map(HeritageListInfoBean::getBM).sorted().collect(Collectors.toList());
        assertEquals(all.getResult_ycml().stream().map(ParseHeritagePreparatoryListInfoBean.ResultYcmlBean::getBM)
                .sorted().collect(Collectors.toList()), stored);
    }

    @Test
    public void aStoredUserTheServerNoLongerKnowsIsSignedOutAndOfferedTheLoginScreen() throws Exception {
        // The id "no-such-user" is one the server's user check doesn't know.
        UserBean gone = new UserBean("no-such-user", "旧用户", "13900000000", "", "", "", "", "1");
        MDCPublicApplication.setUserBean(gone);
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_LOGGED_IN", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(MDCPublicApplication.getUserBean());
        // The default passed here is true, so reading false proves the flag was actually written
        // as false.
        assertFalse(PrefsUtil.getBoolean(main, "SP_FLAG_USER_LOGGED_IN", true));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login;
        // Intents without a component are skipped until the LoginActivity one appears.
        // assertNotNull fails the test if the queue runs out first.
        do {
            login = shadowOf(main).getNextStartedActivity();
            assertNotNull(login);
        } while (login.getComponent() == null); // the location permission request comes first
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
