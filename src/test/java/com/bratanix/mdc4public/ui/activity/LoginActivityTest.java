/*
 * Robolectric tests of LoginActivity: requesting a code, signing in with the code
 * StandInServer.sentCode reports, rejecting bad input and unknown accounts, recovering from a
 * failed code request, and choosing a recent account from the history popup. Before each test the
 * in-memory user is cleared, the user DAO's b() is called and an EventBus listener is registered;
 * after it the main looper is idled and the listener removed. The local click idles before
 * clicking, and the local waitFor fails through assertTrue after 5 seconds.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;

import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandIn;
import standin.server.StandInServer;

/** The sign-in screen, opened as the screens that need a user open it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    public static class Listener {
        public final List<String> heard = new ArrayList<>();

        @Subscribe
        public void getEventBusMessage(EventBusMessageBean message) {
            heard.add(message.getFlag());
        }
    }

    private final Listener listener = new Listener();
    private String server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        MDCPublicApplication.setUserBean(null);
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getUserBeanDao().b();
        EventBus.getDefault().register(listener);
    }

    @After
    public void stopListening() {
        // Idles first, so work still posted to the main looper runs while the listener is
        // registered.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void signsInWithTheCodeSentToThePhone() {
        LoginActivity screen = open();
        screen.mEtUserPhone.setText("13800000001");
        click(screen.mBtnGetVerificationCode);
        // The button stops being clickable once the countdown starts, and its label shows the
        // 60-second wait.
        waitFor(() -> !screen.mBtnGetVerificationCode.isClickable());
        assertEquals("60秒", screen.mBtnGetVerificationCode.getText().toString());

        // sentCode returns the code the server issued to that phone, so the right code is used
        // without fixing it.
        screen.mEtInputVerifyCode.setText(StandInServer.sentCode("13800000001"));
        click(screen.findViewById(R.id.btn_login));
        waitFor(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful sign-in returns RESULT_OK, posts the login event, and stores the flag, the
        // user id and the database row.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(listener.heard.contains("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS"));
        assertTrue(PrefsUtil.getBoolean(screen, "SP_FLAG_USER_LOGGED_IN", false));
        assertEquals("u0001", PrefsUtil.getString(screen, "SP_FLAG_USER_ID", ""));
        UserBean stored = DatabaseManager.getInstance(screen).getDaoSession().getUserBeanDao().load("u0001");
        assertEquals("13800000001", stored.getPHONENUMBER());
        // Read back from the database and preferences as the app does after a restart.
        MDCPublicApplication.setUserBean(null);
        // With the flag still true, getUserBean rebuilds the user from storage.
        assertEquals("试用者", MDCPublicApplication.getUserBean().getNAME());
    }

    @Test
    public void refusesAMissingOrWrongPhoneOrCode() {
        LoginActivity screen = open();
        click(screen.mBtnGetVerificationCode);
        assertEquals(screen.getString(R.string.enter_your_phone_can_not_be_null), screen.mEtUserPhone.getError().toString());
        // This number is rejected locally, so no code is ever sent for it.
        screen.mEtUserPhone.setText("12800000001");
        click(screen.findViewById(R.id.btn_login));
        assertEquals(screen.getString(R.string.this_is_an_invalid_phone_number), screen.mEtUserPhone.getError().toString());
        assertNull(StandInServer.sentCode("12800000001"));

        screen.mEtUserPhone.setText("13800000001");
        click(screen.findViewById(R.id.btn_login));
        // With a valid phone and no code, the error moves to the code field.
        assertEquals(screen.getString(R.string.verification_code_is_empty), screen.mEtInputVerifyCode.getError().toString());

        // A code never sent is refused by the server.
        screen.mEtInputVerifyCode.setText("000000x");
        click(screen.findViewById(R.id.btn_login));
        waitFor(() -> "登录失败——验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The right code for a phone with no account signs nobody in.
        screen.mEtUserPhone.setText("13900000009");
        click(screen.mBtnGetVerificationCode);
        waitFor(() -> !screen.mBtnGetVerificationCode.isClickable());
        screen.mEtInputVerifyCode.setText(StandInServer.sentCode("13900000009"));
        click(screen.findViewById(R.id.btn_login));
        waitFor(() -> "登录失败，查无此账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(MDCPublicApplication.getUserBean());
        // No login event was posted during any of the refusals.
        assertTrue(listener.heard.isEmpty());
    }

    @Test
    public void aFailedCodeRequestLeavesTheButtonForAnotherTry() throws Exception {
        // Picks a free loopback port and closes it, so requests to it are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // The finally block puts the address back and clears ServiceApi.instance again, so later
        // tests reach the server.
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:" + closed);
        ServiceApi.instance = null;
        try {
            LoginActivity screen = open();
            screen.mEtUserPhone.setText("13800000001");
            click(screen.mBtnGetVerificationCode);
            waitFor(() -> screen.getString(R.string.network_is_unstable).equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the button keeps its label and can be pressed again.
            assertTrue(screen.mBtnGetVerificationCode.isClickable());
            assertEquals("获取验证码", screen.mBtnGetVerificationCode.getText().toString());
        } finally {
            System.setProperty(StandInServer.PROPERTY, server);
            ServiceApi.instance = null;
        }
    }

    @Test
    public void recentAccountsFillThePhoneField() {
        LoginActivity screen = open();
        assertEquals("", screen.mEtUserPhone.getText().toString());
        assertEquals(View.GONE, screen.mIvClearLoginInput.getVisibility());
        click(screen.mIvOpenHistoryUserPop);
        // With no saved users, the history button only shows a toast.
        assertEquals("暂无历史记录", ShadowToast.getTextOfLatestToast());

        DatabaseManager.getInstance(screen).getDaoSession().getUserBeanDao().insert(
                new UserBean("u1", "甲", "13800000001", "", "0", "", "", "100"));
        DatabaseManager.getInstance(screen).getDaoSession().getUserBeanDao().insert(
                new UserBean("u2", "乙", "13800000002", "", "0", "", "", "200"));
        // Reopening the screen makes it read the rows inserted above; the field is filled with
        // u2's phone, and u1 appears at row 1.
        screen = open();
        assertEquals("13800000002", screen.mEtUserPhone.getText().toString());
        click(screen.mIvOpenHistoryUserPop);
        assertTrue(screen.historyPopup.dialog.getPopupWindow().isShowing());
        RecyclerView list = screen.historyPopup.dialog.getPopupWindow().getContentView().findViewById(R.id.popup_history_user_rv);
        // Lays the list out, so the view holders exist before they are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        View older = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("13800000001", ((TextView) older.findViewById(R.id.tv_account)).getText().toString());
        // Choosing a row fills the phone field and closes the popup.
        older.performClick();
        assertEquals("13800000001", screen.mEtUserPhone.getText().toString());
        assertFalse(screen.historyPopup.dialog.getPopupWindow().isShowing());

        assertEquals(View.VISIBLE, screen.mIvClearLoginInput.getVisibility());
        // The clear icon empties the field and hides itself.
        click(screen.mIvClearLoginInput);
        assertEquals("", screen.mEtUserPhone.getText().toString());
        assertEquals(View.GONE, screen.mIvClearLoginInput.getVisibility());
    }

    /** As a screen that needs a user opens it. */
    private static LoginActivity open() {
        // Started through LoginActivity.start from a FragmentActivity, then built from the intent
        // it queued; the idle runs work the screen posted while opening.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginActivity.start(caller);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void click(View view) {
        // Idles before clicking, so anything posted earlier, including ButterKnife turning clicks
        // back on, runs first.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Allows 5 seconds in 50 ms steps, idling the main looper between checks; an interrupted
        // sleep fails the test.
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
