package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadMyCommentBean;

import com.flyco.dialog.widget.NormalDialog;

import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.PrefsUtil;
import e.b.c_2;
import e.b.e_2;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.server.StandIn;
import standin.server.StandInServer;

/** Test helper for the user's own screens: a signed-in user as the app keeps one, opening, waiting. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Starts the stand-in server and signs the user in as MainActivity.saveUserInfo stores one. */
    public static UserBean user(String id, String name, String phone) {
        try {
            StandIn.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        UserBean user = new UserBean(id, name, phone, "", "1", "云岭", "1985-06-15", String.valueOf(System.currentTimeMillis()));
        Application app = RuntimeEnvironment.getApplication();
        MDCPublicApplication.setUserBean(user);
        PrefsUtil.putString(app, "SP_FLAG_USER_ID", id);
        AbstractDao dao = DatabaseManager.getInstance(app).getDaoSession().getUserBeanDao();
        dao.detachAll();
        dao.insertOrReplace(user);
        return user;
    }

    /** Opens the screen the way its caller does (start is the caller's call) from a plain host. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> start) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Points the app's remote calls at a closed port (ServiceApi is built again from the address). */
    public static void serverDown() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:" + port);
        ServiceApi.instance = null;
    }

    /** Points them back at the stand-in server. */
    public static void serverUp() throws IOException {
        System.clearProperty(StandInServer.PROPERTY);
        System.setProperty(StandInServer.PROPERTY, StandIn.start());
        ServiceApi.instance = null;
    }

    /** A click past ClickGuard's window (one click in 500 ms counts). */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses "确定" on the confirm dialog (ConfirmDialogHelper's) shown last. */
    public static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog dialog = shown.stream().filter(d -> d instanceof NormalDialog).reduce((a, b) -> b).get();
        assertTrue(dialog.isShowing());
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's comment on a site, kept by the server as the comment screen's save call sends it. */
    public static void comment(UserBean user, String site, String siteName, String text) {
        UploadMyCommentBean bean = new UploadMyCommentBean();
        bean.YCDBM = site;
        bean.YCDMC = siteName;
        bean.PingFen = "4";
        bean.PLNR = text;
        bean.UserID = user.getID();
        bean.UserName = user.getNAME();
        assertTrue(call((ok, failed) -> ServiceApi.getInstance().saveMyPingJia(bean, ok, failed)).contains("\"IsSuccess\":true"));
    }

    /** One remote call through the app's ServiceApi (to seed the server); its answer. */
    public static String call(BiConsumer<c_2<String>, e_2> request) {
        String[] answer = new String[1];
        request.accept(response -> answer[0] = response, (message, error) -> answer[0] = "failed: " + message);
        await(() -> answer[0] != null);
        return answer[0];
    }
}
