package com.bratanix.scanqrcodehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bratanix.scanqrcodehelper.ui.ScanQrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** QR codes the helper writes with zxing, a logo in the middle, read back through its decoder; the scan screen's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanQrCodeHelperTest {

    private final String[] decoded = new String[1];
    private final ScanQrCodeAnalyzeCallback callback = new ScanQrCodeAnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            decoded[0] = result;
        }

        @Override
        public void onAnalyzeFailed() {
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
        assertNull(ScanQrCodeHelper.createQrCodeImage("", 300, 300, null));
    }

    @Test
    public void scanScreenReturnsTheDecodedTextUnderTheKeysHomeReads() {
        ScanQrCodeActivity activity = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();

        activity.onAnalyzeSuccess(null, "https://whc.example.org");

        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, data.getExtras().getInt("RESULT_KEY_TYPE"));
        assertEquals("https://whc.example.org", data.getExtras().getString("RESULT_KEY_STRING"));
        assertTrue(activity.isFinishing());
    }
}
