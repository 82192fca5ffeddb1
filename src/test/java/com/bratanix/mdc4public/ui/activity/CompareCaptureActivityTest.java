/*
 * Covers the compare-photo screen against the StandIn server. open starts it from a host with a
 * site code, a name and a reference image URL. shoot takes one photo through the camera activity
 * and hands the result back, and upload presses the title's right button and confirms the dialog.
 * One test follows a signed-in upload until the screen finishes, then reads the user's coin record
 * from the server. The other checks the refusals without sign-in or a photo, and a failed upload
 * to a closed port. The server address and sign-in are reset before and after each test.
 */
package com.bratanix.mdc4public.ui.activity;

import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.clickText;
import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ServiceApi;

/** The compare photo of a site, as the detail screen starts it, uploaded to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingFragmentTest.LensShadow.class)
public class CompareCaptureActivityTest {

    @Before
    @After
    public void restore() throws Exception {
        // Screens.start resets the local database and starts the server; serverAt points the app
        // at that address and drops the cached ServiceApi so the next call uses it.
        Screens.serverAt(Screens.start());
        HeritageDetailInfoNewActivityTest.signOut();
    }

    @Test
    public void aComparePhotoIsTakenUploadedAndSaved() throws Exception {
        SignedIn.user("u-compare", "对比者", "13800000009");
        CompareCaptureActivity screen = open();
        // The title is the site name passed to open plus the screen's reference-image suffix.
        assertEquals("青石古城（基准图）", screen.mTvHeritageInfoTitle.getText().toString());
        shoot(screen);
        // A second add press with one photo already taken is refused with a toast, and no second
        // photo is added.
        screen.onAddClick();
        assertEquals("当前仅允许拍摄一张对比照片", ShadowToast.getTextOfLatestToast());
        screen.mEtInputCompareCaptureDetail.setText("城门新修");
        upload(screen);
        // The screen finishes only after a successful upload, so this wait is the wait for the
        // server's reply.
        Screens.waitFor(screen::isFinishing);
        assertEquals("对比拍摄记录上传成功", ShadowToast.getTextOfLatestToast());
        // The saved comparison earns the user its points.
        String coins = served(done -> ServiceApi.getInstance().getMyCoin("u-compare", done, (name, e) -> done.a("failed")));
        // The record must carry the compare-photo event text and the site name used by open.
        assertTrue(coins, coins.contains("\"EnventDo\":\"对比拍\"") && coins.contains("\"YCDMC\":\"青石古城\""));
    }

    @Test
    public void anUploadIsRefusedWithoutSignInOrPhotoAndAFailedUploadKeepsThePhoto() throws Exception {
        // restore signed out before this test, so the first press meets the sign-in check.
        CompareCaptureActivity screen = open();
        Screens.click(screen.mTvActivityTitleRightButton);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the refused press starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SignedIn.user("u-compare-off", "对比者", "13800000010");
        Screens.click(screen.mTvActivityTitleRightButton);
        // Once signed in, the press gets past sign-in and is refused for having no photo.
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());

        shoot(screen);
        // Port 9 on loopback serves as a closed port, so the upload fails as a network error.
        Screens.serverAt("http://127.0.0.1:9");
        upload(screen);
        // The failure toast follows a background reply, so the wait keeps running the main looper
        // until it appears.
        Screens.waitFor(() -> "对比拍摄记录上传失败——网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // A failed upload leaves the screen open and keeps the photo for another try.
        assertEquals(1, screen.photoPaths.size());
    }

    private static CompareCaptureActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The reference image is served by the StandIn base that Screens.start returns, at
        // /img/ycd001.png.
        CompareCaptureActivity.start(host, "YCD001", "青石古城", Screens.start() + "/img/ycd001.png");
        return Robolectric.buildActivity(CompareCaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The add button opens the camera over the cached reference picture; its shot joins the list. */
    private static void shoot(CompareCaptureActivity screen) {
        // Registers camera 0, so the camera activity has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Granting both permissions lets the camera activity start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        screen.onAddClick();
        // The add press first caches the reference picture and only then starts the camera for a
        // result, so the wait covers that download.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        // image_manager_disk_cache is Glide's default disk-cache folder, so the camera gets the
        // cached copy rather than the URL.
        assertTrue(open.getStringExtra("INTENT_COMPARE_IMAGE_LOCAL_PATH").contains("image_manager_disk_cache"));
        // Built from the captured intent, so the camera receives the reference picture's local
        // path.
        CameraWithPhotoVideoActivity camera = Robolectric.buildActivity(CameraWithPhotoVideoActivity.class, open).setup().get();
        camera.findViewById(R.id.camera_capture).performClick();
        camera.findViewById(R.id.camera_confirm).performClick();
        // Capture and then confirm end with the camera setting its result and finishing.
        Screens.waitFor(camera::isFinishing);
        // Hands the camera's result back to the screen against the intent it started, as the
        // system would deliver it to onActivityResult.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // Adding the photo path may happen after later main-looper work, so the size is polled
        // rather than read once.
        Screens.waitFor(() -> screen.photoPaths.size() == 1);
    }

    private static void upload(CompareCaptureActivity screen) {
        Screens.click(screen.mTvActivityTitleRightButton);
        // clickText returns true only when it found and clicked a view with that text in the
        // dialog.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }
}
