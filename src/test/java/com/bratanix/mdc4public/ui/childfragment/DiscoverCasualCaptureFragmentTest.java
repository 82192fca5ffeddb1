/*
 * Robolectric tests of the capture form DiscoverCasualCaptureFragment, reached as the first child
 * fragment of a MonitorFragment hosted in HomeRelevantActivity. open() sets up shared state before
 * the form exists: one heritage site in the database, a GPS fix passed through LocationTracker's
 * listener, and a geocoder result on ReportingFragmentTest.PlacesShadow. It then waits until the
 * form's three capture types have loaded. The tests drive the form through its validation toasts,
 * through a full submission with one photo, and through a failed upload followed by a failed
 * reload of the types. Helpers from ReportingFragmentTest handle sign-in, test pictures, dialog
 * buttons and reading back what the server stored.
 */
package com.bratanix.mdc4public.ui.childfragment;

import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.clickText;
import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.picture;
import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.served;
import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.signIn;
import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest;
import com.bratanix.mdc4public.ui.ignore.MonitorFragment;

import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.location.LocationTracker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.Locale;

import standin.server.StandIn;

/** The older report form as MonitorFragment's pager shows it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingFragmentTest.PlacesShadow.class)
public class DiscoverCasualCaptureFragmentTest {

    /**
     * Form under test, taken from monitor's child fragments in open().
     */
    private DiscoverCasualCaptureFragment form;
    /**
     * Host fragment, kept so a test can press its title-bar refresh.
     */
    private MonitorFragment monitor;

    @Before
    public void open() throws IOException {
        ReportingFragmentTest.trackActivities();
        Screens.start();
        // Every test starts signed out, and tests that need a user call signIn().
        MDCPublicApplication.setUserBean(null);
        HeritageListInfoBean site = new HeritageListInfoBean();
        site.setBM("YCD001");
        site.setYCMC("青石古城");
        // The search screen later finds this site when its name is typed.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getHeritageListInfoBeanDao().b(Collections.singletonList(site));
        Location fix = new Location("gps");
        fix.setLatitude(37.2);
        fix.setLongitude(112.55);
        // The fix goes through the tracker's own listener, as a real update would. The shadowed
        // geocoder then turns the position into the single address set below.
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "青州市古城路1号");
        // PlacesShadow returns this list for address lookups, and
        // aPlaceWithNoAddressStillOpensTheForm sets it to null instead.
        ReportingFragmentTest.PlacesShadow.addresses = Collections.singletonList(address);
        HomeRelevantActivity screen = Screens.relevant("Monitor");
        monitor = new MonitorFragment();
        screen.addFragment(monitor);
        // Idling runs the add, so MonitorFragment's pager has created its first child, the form.
        shadowOf(Looper.getMainLooper()).idle();
        form = (DiscoverCasualCaptureFragment) monitor.getChildFragmentManager().getFragments().get(0);
        // The capture types arrive from the server asynchronously, and the tests below pick from
        // them by position.
        waitFor(() -> form.captureTypes.size() == 3);
    }

    @After
    public void settle() {
        ReportingFragmentTest.leaveTheBus();
    }

    /**
     * Presses upload and returns the latest toast, which holds the first validation message the
     * form hit. When no new toast appears, an older one comes back, so callers that expect a
     * dialog ignore the result.
     */
    private String submit() {
        Screens.click(form.mActTableUploadInfo);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aReportGoesUpWithItsPhoto() throws IOException {
        signIn();
        // The geocoder address set in open() is already shown on the form.
        assertEquals("青州市古城路1号", form.mTvLocation.getText().toString());
        Screens.click(form.mLlSearchAndSelectHeritageLayout);
        // The search screen is built from the exact Intent the form started, so it gets the form's
        // extras.
        SearchAndSelectHeritageActivity search = Robolectric.buildActivity(SearchAndSelectHeritageActivity.class,
                shadowOf(form.getActivity()).getNextStartedActivity()).setup().get();
        // Typing filters the list down to the matching site before row 0 is tapped.
        search.mEtInputSearchFilter.setText("青石");
        Screens.row(search.mRvSelectHeritageItemList, 0).findViewById(R.id.itemContainer).performClick();
        // The choice reaches the form without the test delivering any activity result.
        assertEquals("青石古城", form.mTvSelectHeritageName.getText().toString());

        // The second monitor type is chosen, and the stored record later shows its name under
        // JianCeType.
        form.mLvSelectMonitorType.getChildAt(1).performClick();
        Screens.click(form.getView().findViewById(R.id.search_can_location_heritage_btn));
        // The label container becomes visible only after a type is chosen and this button is
        // pressed. Its first label is then picked.
        assertEquals(View.VISIBLE, form.mLvSelectLabelContainer.getVisibility());
        form.mLvSelectLabelContainer.getChildAt(0).performClick();
        form.mEtInputMonitorDetail.setText("东墙渗水");
        // onAddClick opens the media-source popup, and its bottom entry starts a picker for a
        // result.
        form.onAddClick();
        form.mediaSourcePopup.dialog.popupWindow.getContentView().findViewById(R.id.popup_bottom).performClick();
        Activity host = form.getActivity();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        // The picker's answer is faked with a file URI for a test picture, and photoPaths gains
        // one entry once the form has handled it.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("C1.png"))));
        waitFor(() -> form.photoPaths.size() == 1);

        submit();
        // A complete form asks for confirmation. clickText presses the confirm button and returns
        // false if the button is not found.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> "上报记录上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload resets the form, so the chosen site name is empty again.
        assertEquals("", form.mTvSelectHeritageName.getText().toString());
        // served() waits for the callback and returns what the server holds for user u0001. The
        // error callback hands done a failure text so the wait still ends.
        String stored = served(done -> ServiceApi.getInstance().getYcdsb("u0001", done, (name, e) -> done.a("failed")));
        // The stored record must carry the detail text, the site name, the type and a photo path
        // under /files/ssp/, which shows the picture went up with it.
        assertTrue(stored, stored.contains("\"PLNR\":\"东墙渗水\"") && stored.contains("\"YCDMC\":\"青石古城\"") && stored.contains("\"JianCeType\":\"本体病害\"") && stored.contains("/files/ssp/"));
    }

    @Test
    public void aReportNeedsAUserASitePhotosAndTypes() throws IOException {
        // Checks run in a fixed order: user, site, photo, then type. Each step below satisfies one
        // check and expects the next message, and the first refusal also opens LoginActivity.
        assertEquals("请先登录", submit());
        assertEquals(LoginActivity.class.getName(), shadowOf(form.getActivity()).getNextStartedActivity().getComponent().getClassName());
        signIn();
        assertEquals("请先选择遗产地名称", submit());
        // Posting the message the search screen sends picks a site without opening that screen.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS",
                new SearchSelectHeritageOrPreparatoryBean("YCD001", "青石古城", "文化遗产", "140700")));
        assertEquals("请至少上传一张图片", submit());
        // A path is added straight to photoPaths, skipping the picker.
        form.photoPaths.add(picture("C2.png").getPath());

        // Loopback port 9 makes the upload fail. The finally block restarts the server and points
        // the app back at it so later tests are not affected.
        Screens.serverAt("http://127.0.0.1:9");
        try {
            submit();
            assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            waitFor(() -> "上报记录上传失败——加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // The title bar's refresh reloads the types; with neither the server nor the cached file there are none.
            form.configFile.delete();
            Screens.click(monitor.mIvTitleRefreshData);
            waitFor(() -> "获取监测类型和标签配置失败，请刷新重试".equals(ShadowToast.getTextOfLatestToast()));
            // User, site and photo are all present now, so with no types loaded the submit stops
            // at the type check.
            assertEquals("暂未选择监测类型，您可以尝试刷新界面", submit());
        } finally {
            Screens.serverAt(StandIn.start());
        }
    }

    @Test
    public void aPlaceWithNoAddressStillOpensTheForm() {
        // A null address list makes the lookup find nothing, so the form shows its failure text
        // instead of an address.
        ReportingFragmentTest.PlacesShadow.addresses = null;
        MonitorFragment again = new MonitorFragment();
        Screens.relevant("Monitor").addFragment(again);
        shadowOf(Looper.getMainLooper()).idle();
        DiscoverCasualCaptureFragment fresh = (DiscoverCasualCaptureFragment) again.getChildFragmentManager().getFragments().get(0);
        assertEquals("获取失败", fresh.mTvLocation.getText().toString());
        // The types still load, so a missing address does not block the form.
        waitFor(() -> fresh.captureTypes.size() == 3);
    }
}
