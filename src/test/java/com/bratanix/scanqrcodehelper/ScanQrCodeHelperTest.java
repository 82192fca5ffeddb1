/*
 * Writes QR codes with ScanQrCodeHelper.createQrCodeImage and reads them back through
 * analyzeQrCodeBitmap, with the decoder's answer captured by the callback field. The last test
 * grants the camera permission, taps the home screen's scan entry, builds the scan activity from
 * the intent that tap started, and feeds it NV21 preview frames. It then checks that the decoded
 * text comes back to home as a view intent.
 */
package com.bratanix.scanqrcodehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.fragment.HomeFragment;
import com.bratanix.scanqrcodehelper.camera.CameraManager;
import com.bratanix.scanqrcodehelper.ui.ScanQrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** QR codes the helper writes with zxing, a logo in the middle, read back through its decoder; the scan screen as home opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeHelperTest {

    /**
     * A one-element array so the anonymous callback can write the result. JUnit makes a new test
     * instance for each test, so no value carries over between tests.
     */
    private final String[] decoded = new String[1];
    private final ScanQrCodeAnalyzeCallback callback = new ScanQrCodeAnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            decoded[0] = result;
        }

        @Override
        public void onAnalyzeFailed() {
            // Failure is recorded as the marker "failed" so the tests can tell it apart from a
            // missing answer.
            decoded[0] = "failed";
        }
    };

    @Test
    public void codeWithCentredLogoDecodesToItsText() {
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        String text = "https://whc.example.org/site?id=1234";

        Bitmap code = ScanQrCodeHelper.createQrCodeImage(text, 300, 300, logo);

        // A logo a fifth of the code's size is kept at that size and centred: 120..179 on both axes.
        assertEquals(Color.RED, code.getPixel(150, 150));
        // (120, 179) is the logo's lower-left corner. 300 / 5 = 60 and (300 - 60) / 2 = 120, so
        // the logo spans 120 to 179.
        assertEquals(Color.RED, code.getPixel(120, 179));
        ScanQrCodeHelper.analyzeQrCodeBitmap(code, callback);
        assertEquals(text, decoded[0]);
    }

    @Test
    public void imageWithoutCodeFailsAndEmptyTextMakesNoImage() {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ScanQrCodeHelper.analyzeQrCodeBitmap(blank, callback);
        assertEquals("failed", decoded[0]);
        // Empty text produces no bitmap at all.
        assertNull(ScanQrCodeHelper.createQrCodeImage("", 300, 300, null));
    }

    @Test
    public void aCodeBeforeTheCameraGoesBackToHomeWhichOpensIt() throws Exception {
        Screens.start();
        HomeFragment home = new HomeFragment();
        FragmentActivity host = Screens.host(home);
        // The permission is granted before the tap, so home starts the scan screen directly.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.click(home.getView().findViewById(R.id.hpv_home_level5));
        Intent scan = shadowOf(host).getNextStartedActivity();
        ScanQrCodeActivity activity = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        // The system creates the preview's surface; the camera then hands over its frames.
        activity.surfaceCreated(((SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getHolder());
        Camera camera = CameraManager.get().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to match the 300 by 300 frames that frame() builds.
        parameters.setPreviewSize(300, 300);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame(null));
        // A blank frame decodes to nothing and leaves the scan screen open.
        assertFalse(activity.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(ScanQrCodeHelper.createQrCodeImage("https://whc.example.org/site?id=1234", 300, 300, null)));

        assertTrue(activity.isFinishing());
        // The scan activity's result is handed back to home by hand, which leads home to start the
        // view intent checked below.
        shadowOf(host).receiveResult(scan, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://whc.example.org/site?id=1234", view.getDataString());
    }

    /** A 300 x 300 NV21 preview frame of the image (a blank one without). */
    private static byte[] frame(Bitmap image) {
        // An NV21 frame is width times height bytes of luma followed by half as many bytes of
        // interleaved chroma: 300 * 300 * 3 / 2 = 135000.
        byte[] nv21 = new byte[300 * 300 * 3 / 2];
        // Filling with 128 sets every chroma byte to neutral grey. The luma bytes are overwritten
        // below when an image is given.
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; image != null && i < 300 * 300; i++) {
            // Pixel i maps to x = i % 300 and y = i / 300. Black modules get a dark luma and every
            // other pixel a light one.
            nv21[i] = (byte) (image.getPixel(i % 300, i / 300) == Color.BLACK ? 16 : 235);
        }
        return nv21;
    }
}
