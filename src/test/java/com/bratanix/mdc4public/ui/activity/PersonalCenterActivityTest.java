/*
 * Exercises the profile editor under Robolectric. A signed-in user's fields are edited through the
 * real widgets and dialogs and submitted. The result is then checked in three places: the
 * in-memory UserBean, the server's getUserInfo reply and the local UserBean table. The first test
 * covers the avatar upload and a full successful save. The second covers refusal of a blank name
 * and a save made while SignedIn.serverDown() is in force. The find helper walks dialog view trees
 * to reach the DatePicker and NumberPicker widgets inside the AlertDialogs.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.luck.picture.lib.config.PictureConfig;

import app.api.ServiceApi;
import app.database.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The profile, as the Mine tab's header opens it: avatar, name, sex, birthday, area, kept on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @After
    public void signOut() {
        // Queued main-looper work from the screen runs before the signed-in user is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
    }

    /**
     * Runs with native graphics, so the avatar image is decoded and compressed by real bitmap code
     * rather than Robolectric's legacy shadows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theProfileIsChangedOnTheServerAndKeptHere() throws Exception {
        SignedIn.user("u0003", "赵岚", "13800000003");
        PersonalCenterActivity screen = SignedIn.open(PersonalCenterActivity.class, PersonalCenterActivity::start);
        // The name field starts from the signed-in user's profile.
        assertEquals("赵岚", screen.mEtInputNewUserName.getText().toString());
        assertEquals(R.id.rb_select_male, screen.mRgSelectSex.getCheckedRadioButtonId());

        // A picture from the gallery, cropped and compressed, goes up as a head image.
        screen.mNivNewAvatar.performClick();
        // Tapping the avatar starts the picture library's chooser under
        // PictureConfig.CHOOSE_REQUEST, and the result is fed back under that same request through
        // receiveResult.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // A real PNG file is written into the cache directory, so the result's data URI points at
        // readable image bytes.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Files.write(picture.toPath(), MyMonitorRecordActivityTest.png());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload runs asynchronously, so the success toast is polled for.
        SignedIn.await(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = MDCPublicApplication.getUserBean().getHEADIMG();
        // The new head image URL lies on the local server under files/headImg with a UUID-like
        // name; the assertion message shows the actual value if it fails.
        assertTrue(avatar, avatar.matches("http://127\\.0\\.0\\.1:\\d+/files/headImg/[-0-9a-f]+\\.jpg"));

        screen.mEtInputNewUserName.setText("赵岚岚");
        screen.findViewById(R.id.rb_select_female).performClick();
        screen.findViewById(R.id.tv_select_birthday).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so updateDate(1990, 2, 7) is 7 March 1990, shown as
        // 1990-3-7 without zero padding.
        find(picker.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(1990, 2, 7);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("1990-3-7", screen.mTvSelectBirthday.getText().toString());
        // Idling lets the dialog's dismissal and other queued main-looper work finish before the
        // next view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_select_area).performClick();
        AlertDialog areas = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = find(areas.getWindow().getDecorView(), NumberPicker.class);
        // Only the first wheel is moved, to index 6; the expected text is what the area dialog
        // builds from its wheels' current values.
        wheels.get(0).setValue(6);
        areas.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("云南省-昆明市-五华区", screen.mTvSelectArea.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_submit).performClick();
        SignedIn.await(() -> "用户信息更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // The server copy is read back by phone number and checked as raw JSON text; SEX "0" is
        // what choosing the female button saved.
        String onServer = SignedIn.call((ok, failed) -> ServiceApi.getInstance().getUserInfo("13800000003", ok, failed));
        assertTrue(onServer, onServer.contains("\"NAME\":\"赵岚岚\"") && onServer.contains("\"SEX\":\"0\"")
                && onServer.contains("\"BIRTHDAY\":\"1990-3-7\"")
                && onServer.contains("\"AREA\":\"云南省-昆明市-五华区\"") && onServer.contains("\"HEADIMG\":\"" + avatar + "\""));
        // The local UserBean row, keyed by user id, must carry the same name and avatar as the
        // server.
        UserBean kept = (UserBean) DatabaseManager.getInstance(screen).getDaoSession().getUserBeanDao().load("u0003");
        assertEquals("赵岚岚", kept.getNAME());
        assertEquals(avatar, kept.getHEADIMG());
    }

    @Test
    public void anEmptyNameIsRefusedAndAFailedSaveChangesNothing() throws Exception {
        SignedIn.user("u0003", "赵岚", "13800000003");
        PersonalCenterActivity screen = SignedIn.open(PersonalCenterActivity.class, PersonalCenterActivity::start);
        // A name made only of spaces counts as empty: the screen refuses it with a toast before
        // any progress dialog is created, which is why progressDialog is still null.
        screen.mEtInputNewUserName.setText("   ");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.progressDialog);

        // serverDown is undone in finally, so a failed wait here cannot leave the server off for
        // later tests.
        SignedIn.serverDown();
        try {
            screen.mEtInputNewUserName.setText("钱多多");
            // Idling runs queued main-looper work left from the first submit before submitting
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.tv_submit).performClick();
            // The failure toast is a fixed prefix followed by the app's network-error string
            // resource.
            String failed = "用户信息更新失败——" + screen.getString(R.string.error_network);
            SignedIn.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SignedIn.serverUp();
        }
        // After the failure, the progress dialog must be closed, the signed-in user must keep the
        // old name, and the server must never have seen the new one.
        assertTrue(!screen.progressDialog.isShowing());
        assertEquals("赵岚", MDCPublicApplication.getUserBean().getNAME());
        assertTrue(!SignedIn.call((ok, failed) -> ServiceApi.getInstance().getUserInfo("13800000003", ok, failed)).contains("钱多多"));
    }

    /**
     * Collects every view of the given type in a depth-first walk from root, root included and
     * parents before children, so index 0 is the first such view found.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
