/*
 * Drives the footprint screen under Robolectric against the server that ServiceApi reaches.
 * Check-ins are posted for a fresh user, the screen is opened, and the test waits for its markers
 * and header text before pressing the share and save buttons. Both tests then hand the screen a
 * bitmap through saveBitmap, because the capture activity never runs here. They finish by reading
 * the toast and any chooser that was started. The @After hook drains the main looper and clears
 * the signed-in user, so the next test starts signed out.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToPunchOrBoostBean;
import com.mapbox.mapboxsdk.annotations.Marker;

import app.api.ServiceApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** My footprints, as the Mine tab opens them: the sites checked in at on the map, the count and share, the screenshot. */
@RunWith(RobolectricTestRunner.class)
public class MyTrackActivityTest {

    @After
    public void signOut() {
        // Idling first lets queued callbacks from the finished screen run while the user is still
        // set; only then is the application signed out.
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void theSitesCheckedInAtTheirCountAndTheScreenshotSavedAndShared() {
        // A random id gives every run a user with no earlier check-ins, so the count on screen is
        // exactly the two posted below.
        UserBean user = SignedIn.user("foot-" + UUID.randomUUID(), "李青", "13800000002");
        for (String[] site : new String[][]{{"YCD001", "青石古城"}, {"YCD003", "东海石窟"}}) {
            UploadGoToPunchOrBoostBean checkIn = new UploadGoToPunchOrBoostBean(site[0], site[1], user.getID(), user.getNAME());
            // Each check-in goes through the same ServiceApi call the app uses, before the screen
            // is opened.
            SignedIn.call((ok, failed) -> ServiceApi.getInstance().addYcdDaKa(checkIn, ok, failed));
        }
        MyTrackActivity screen = SignedIn.open(MyTrackActivity.class, MyTrackActivity::launch);
        // Markers arrive asynchronously, so the test polls until both sites are on the map rather
        // than asserting right after launch.
        SignedIn.await(() -> screen.markers.size() == 2);
        List<String> titles = new ArrayList<>();
        for (Marker marker : screen.markers) titles.add(marker.f());
        // The expected order is the order the check-ins were posted, YCD001 then YCD003.
        assertEquals(List.of("青石古城", "东海石窟"), titles);
        assertEquals(37.2013, screen.markers.get(0).d().getLatitude(), 1e-9);
        assertEquals("李青", screen.mTvUserName.getText().toString());
        // The percentage part varies with other users' data, so only its digits are matched with
        // \d+.
        assertTrue(screen.mTvHasVisitedHeritageCountAndPercent.getText().toString().matches("踏足了2个世界文化遗产地，超过\\d+%的人"));

        // Share: the controls leave the picture and the screen capture is asked for.
        screen.findViewById(R.id.btn_share).performClick();
        assertEquals(View.INVISIBLE, screen.mLlCaptureShareParentLayout.getVisibility());
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2333, capture.requestCode);
        // The capture (a screen mirror, which this host does not draw) hands over its picture.
        screen.saveBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        // The toast comes only after the picture is written, so it is polled for rather than read
        // at once.
        SignedIn.await(() -> "截图完毕，请开始分享吧".equals(ShadowToast.getTextOfLatestToast()));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT; its stream URI points at the
        // saved file, and a non-zero length shows the bitmap was written.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File shot = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shot.length() > 0);
        assertEquals("image/jpeg", share.getType());
    }

    @Test
    public void savingWithoutSharingAndACaptureRefused() {
        SignedIn.user("foot-" + UUID.randomUUID(), "李青", "13800000002");
        MyTrackActivity screen = SignedIn.open(MyTrackActivity.class, MyTrackActivity::launch);
        // Waiting for the zero count makes sure loading has finished before the save button is
        // pressed.
        SignedIn.await(() -> screen.mTvHasVisitedHeritageCountAndPercent.getText().toString().startsWith("踏足了0个"));
        screen.findViewById(R.id.btn_save).performClick();
        // Refusing the capture with RESULT_CANCELED must bring back the hidden share controls and
        // the back button.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, screen.mLlCaptureShareParentLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.mIbtnBackFinish.getVisibility());
        while (shadowOf(screen).getNextStartedActivity() != null) ;

        // A bitmap handed over after Save shows the saved-locally toast and, unlike the Share
        // path, starts no chooser.
        screen.saveBitmap(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        SignedIn.await(() -> "截图已保存在本地，您可以用QQ或微信分享了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
