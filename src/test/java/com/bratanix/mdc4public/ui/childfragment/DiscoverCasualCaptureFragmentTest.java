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

import com.amap.api.location.AMapLocation;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest;
import com.bratanix.mdc4public.ui.ignore.MonitorFragment;

import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.location.LocationTracker;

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

/** The older report form as MonitorFragment's pager shows it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingFragmentTest.PlacesShadow.class)
public class DiscoverCasualCaptureFragmentTest {

    private DiscoverCasualCaptureFragment form;

    @Before
    public void open() throws IOException {
        ReportingFragmentTest.trackActivities();
        Screens.start();
        MDCPublicApplication.setUserBean(null);
        HeritageListInfoBean site = new HeritageListInfoBean();
        site.setBM("YCD001");
        site.setYCMC("青石古城");
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getHeritageListInfoBeanDao().b(Collections.singletonList(site));
        Location fix = new Location("gps");
        fix.setLatitude(37.2);
        fix.setLongitude(112.55);
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "青州市古城路1号");
        ReportingFragmentTest.PlacesShadow.addresses = Collections.singletonList(address);
        HomeRelevantActivity screen = Screens.relevant("Monitor");
        MonitorFragment monitor = new MonitorFragment();
        screen.addFragment(monitor);
        shadowOf(Looper.getMainLooper()).idle();
        form = (DiscoverCasualCaptureFragment) monitor.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> form.captureTypes.size() == 3);
    }

    @After
    public void settle() {
        ReportingFragmentTest.leaveTheBus();
    }

    private String submit() {
        Screens.click(form.mActTableUploadInfo);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aReportGoesUpWithItsPhoto() throws IOException {
        signIn();
        assertEquals("青州市古城路1号", form.mTvLocation.getText().toString());
        Screens.click(form.mLlSearchAndSelectHeritageLayout);
        SearchAndSelectHeritageActivity search = Robolectric.buildActivity(SearchAndSelectHeritageActivity.class,
                shadowOf(form.getActivity()).getNextStartedActivity()).setup().get();
        search.mEtInputSearchFilter.setText("青石");
        Screens.row(search.mRvSelectHeritageItemList, 0).findViewById(R.id.itemContainer).performClick();
        assertEquals("青石古城", form.mTvSelectHeritageName.getText().toString());

        form.mLvSelectMonitorType.getChildAt(1).performClick();
        form.mLvSelectLabelContainer.getChildAt(0).performClick();
        form.mEtInputMonitorDetail.setText("东墙渗水");
        form.onAddClick();
        form.mediaSourcePopup.dialog.popupWindow.getContentView().findViewById(R.id.popup_bottom).performClick();
        Activity host = form.getActivity();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("C1.png"))));
        waitFor(() -> form.photoPaths.size() == 1);

        submit();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> "上报记录上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", form.mTvSelectHeritageName.getText().toString());
        String stored = served(done -> ServiceApi.getInstance().getYcdsb("u0001", done, (name, e) -> done.a("failed")));
        assertTrue(stored, stored.contains("\"PLNR\":\"东墙渗水\"") && stored.contains("\"YCDMC\":\"青石古城\"") && stored.contains("/files/ssp/"));
    }
}
