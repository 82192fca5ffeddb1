package app.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandIn;

/** MainActivity's update check: the server's version JSON, compared with the installed version code. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        String base = StandIn.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppUpdater(activity, activity.getCacheDir().getPath(),
                base + "/MobileAppPublish/CulturalRelic/MDCPublic/android/MDCPublicNewVersion.json",
                base + "/MobileAppPublish/CulturalRelic/MDCPublic/index.html").checkUpdate();
        AlertDialog dialog = null;
        for (int i = 0; i < 2000 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        // The seed's latest version is 1.1.0 (code 2); the manifest's version code is lower.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("检测到有最新版本v1.1.0"));
    }
}
