/*
 * Drives the "my discover" screen reached from the home page through its rule tips, its headline
 * form and its contribution form, with requests going to the local test server that StandIn.start
 * runs. Each test begins in open(), which seeds three heritage sites, a device location and an
 * address for that spot, then launches the screen and grabs its first fragment. The upload tests
 * sign in, pick a nearby site, feed a file back through the host activity's result path, confirm
 * the upload popup and read the stored records back from the server. click and pickNearby reset
 * the click guard and lay out lists, so taps made close together still land.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import static com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest.latestPopup;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.childfragment.DiscoverContributionFragment;
import com.bratanix.mdc4public.ui.childfragment.DiscoverMakeHeadlinesFragment;
import com.bratanix.mdc4public.ui.fragment.ReportingFragmentTest;

import app.api.ServiceApi;
import app.database.DaoSession;
import app.database.DatabaseManager;
import app.location.LocationTracker;
import app.util.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import standin.server.StandIn;
import standin.server.StandInServer;

/** "我发现" from the home page, with its three forms, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingFragmentTest.PlacesShadow.class)
public class HomeMyDiscoverFragmentTest {

    /**
     * The screen's top fragment; its child fragment manager holds the headline form at index 1 and
     * the contribution form at index 2.
     */
    private HomeMyDiscoverFragment discover;

    @Before
    public void open() throws IOException {
        ReportingFragmentTest.trackActivities();
        StandIn.start();
        // Each test starts signed out; the upload tests call signIn themselves, and their records
        // are then read back under the id u0001.
        MDCPublicApplication.setUserBean(null);
        DaoSession session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        session.getHeritageListInfoBeanDao().b();
        // The device location set below sits on YCD001 exactly, YCD003 is 0.01 degree off in each
        // axis, and YCD002 is far away, so the nearby list's row 0 and row 1 hold YCD001 and
        // YCD003.
        session.getHeritageListInfoBeanDao().b(Arrays.asList(site("YCD001", "青石古城", "112.55", "37.20"),
                site("YCD002", "远山石窟", "100.0", "30.0"), site("YCD003", "近水古桥", "112.56", "37.21")));
        Location fix = new Location("gps");
        fix.setLatitude(37.2);
        fix.setLongitude(112.55);
        // The location goes straight into the tracker's listener, so the forms find a current
        // position when they are created.
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "青州市古城路1号");
        // The forms are expected to show this address line as their location text.
        ReportingFragmentTest.PlacesShadow.addresses = Collections.singletonList(address);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The real screen is built from the intent this call starts, so whatever extras the start
        // helper puts in that intent reach HomeRelevantActivity.
        HomeRelevantActivity.start(home, "HomeMyDiscover");
        HomeRelevantActivity screen = Robolectric.buildActivity(HomeRelevantActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Pending main-looper work, fragment transactions included, has to run before the fragment
        // list below is read.
        shadowOf(Looper.getMainLooper()).idle();
        discover = (HomeMyDiscoverFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Without this reset, a tap made right after setup could fall inside the guard's interval
        // and be dropped.
        ClickGuard.lastClickTime = 0;
    }

    /** ButterKnife's click debouncing turns clicks back on from the main looper; the app's click guard counts real time. */
    @After
    public void settle() {
        // JUnit runs this after every test, whether it passes or fails.
        ReportingFragmentTest.leaveTheBus();
    }

    /**
     * The coordinates are strings, with JD carrying the longitude and WD the latitude, as the
     * location set in open() shows.
     */
    private static HeritageListInfoBean site(String bm, String name, String jd, String wd) {
        HeritageListInfoBean site = new HeritageListInfoBean();
        site.setBM(bm);
        site.setYCMC(name);
        site.setJD(jd);
        site.setWD(wd);
        return site;
    }

    /**
     * Under Robolectric a RecyclerView has no child views until it is measured and laid out. The
     * 480 by 400 box has to be tall enough for the requested row to be bound, or getChildAt
     * returns null. A row index equals an adapter position only while the list is unscrolled.
     */
    private static void pickNearby(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        list.getChildAt(row).findViewById(R.id.search).performClick();
    }

    private static void click(View view) {
        // The main looper is idled first and the guard time reset second, so both kinds of
        // debouncing are open when the click happens.
        shadowOf(Looper.getMainLooper()).idle();
        ClickGuard.lastClickTime = 0;
        view.performClick();
    }

    private static String popupText(int id) {
        // Reads from whichever popup opened most recently; the id has to name a TextView inside
        // that popup's content.
        return ((TextView) latestPopup().getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsRuleTip() {
        assertEquals("我发现", ((TextView) discover.getView().findViewById(R.id.tv_title)).getText().toString());
        // The radio group and the pager follow each other both ways: checking the contribution
        // button moves the pager to page 2, and paging to 1 checks the headline button.
        discover.mRgMonitorGroup.check(R.id.rb_my_discover_contribution);
        assertEquals(2, discover.mVpForMyDiscover.getCurrentItem());
        click(discover.mIvRule);
        assertTrue(latestPopup().isShowing());
        assertEquals("我要投稿", popupText(R.id.dialog_title));
        discover.mVpForMyDiscover.setCurrentItem(1);
        assertEquals(R.id.rb_my_discover_make_headlines, discover.mRgMonitorGroup.getCheckedRadioButtonId());
        click(discover.mIvRule);
        assertTrue(popupText(R.id.dialog_title).equals("我要上头条"));
    }

    @Test
    public void aHeadlineGoesUpWithItsPhoto() throws IOException {
        signIn();
        discover.mRgMonitorGroup.check(R.id.rb_my_discover_make_headlines);
        DiscoverMakeHeadlinesFragment headlines = (DiscoverMakeHeadlinesFragment) discover.getChildFragmentManager().getFragments().get(1);
        // One second of main-looper time lets delayed work run, so the location text is filled
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("青州市古城路1号", headlines.mTvLocation.getText().toString());
        pickNearby(headlines.mRvNearbyHeritageName, 1);
        assertEquals("近水古桥", headlines.mTvSelectHeritageName.getText().toString());

        headlines.onAddClick();
        // The option under popup_bottom starts an activity for a result; the next two lines answer
        // that request with a picture file.
        headlines.actionSheet.dialog.popupWindow.getContentView().findViewById(R.id.popup_bottom).performClick();
        Activity host = headlines.getActivity();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("H.png"))));
        // The picked photo is added asynchronously, so the test polls until exactly one path is
        // held.
        waitFor(() -> headlines.photoPaths.size() == 1);

        click(headlines.mActTableUploadInfo);
        PopupWindow upload = latestPopup();
        assertTrue(upload.isShowing());
        upload.getContentView().findViewById(R.id.dialog_upload).performClick();
        // The success dialog is told apart from the upload dialog by identity, so the wait ends
        // only when a different popup is showing.
        waitFor(() -> latestPopup() != upload && latestPopup().isShowing());
        assertEquals("+5积分", popupText(R.id.dialog_title));
        // An upload that succeeds clears the chosen site from the form.
        assertEquals("", headlines.mTvSelectHeritageName.getText().toString());
        // On an error the callback returns "failed", so the assertion below fails and prints that
        // text instead of hanging.
        String stored = served(done -> ServiceApi.getInstance().getYcdstt("u0001", done, (name, e) -> done.a("failed")));
        // The stored body is the assertion message, so a failure shows what the server holds.
        assertTrue(stored, stored.contains("\"YCDMC\":\"近水古桥\"") && stored.contains("/files/stt/") && stored.contains("青州市古城路1号"));
    }

    @Test
    public void aContributionGoesUpWithItsFile() throws IOException {
        signIn();
        discover.mRgMonitorGroup.check(R.id.rb_my_discover_contribution);
        DiscoverContributionFragment contribution = (DiscoverContributionFragment) discover.getChildFragmentManager().getFragments().get(2);
        View form = contribution.getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("青州市古城路1号", contribution.mTvLocation.getText().toString());
        pickNearby(form.findViewById(R.id.rv_nearby_heritage_name), 0);

        click(form.findViewById(R.id.ll_select_file));
        Activity host = contribution.getActivity();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        File article = new File(RuntimeEnvironment.getApplication().getCacheDir(), "游记.pdf");
        // The file has to exist on disk; writing a PDF header into it makes it look like a PDF.
        Files.write(article.toPath(), "%PDF-1.4 游记".getBytes("UTF-8"));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(article)));
        assertEquals("(已选：游记.pdf)", ((TextView) form.findViewById(R.id.tv_selected_files)).getText().toString());
        ((TextView) form.findViewById(R.id.ed_input_monitor_detail)).setText("古城一日游");

        click(form.findViewById(R.id.act_table_upload_info));
        PopupWindow upload = latestPopup();
        upload.getContentView().findViewById(R.id.dialog_upload).performClick();
        waitFor(() -> latestPopup() != upload && latestPopup().isShowing());
        assertEquals("+5积分", popupText(R.id.dialog_title));
        String stored = served(done -> ServiceApi.getInstance().getYcdtg("u0001", done, (name, e) -> done.a("failed")));
        assertTrue(stored, stored.contains("\"YCDMC\":\"青石古城\"") && stored.contains("\"NR\":\"古城一日游\"") && stored.contains("/files/tg/"));
    }

    @Test
    public void aContributionNeedsASiteAWordOrPdfFileAndADescription() throws IOException {
        signIn();
        DiscoverContributionFragment contribution = (DiscoverContributionFragment) discover.getChildFragmentManager().getFragments().get(2);
        View form = contribution.getView();
        click(form.findViewById(R.id.act_table_upload_info));
        assertEquals("请先选择遗产地名称", ShadowToast.getTextOfLatestToast());
        pickNearby(form.findViewById(R.id.rv_nearby_heritage_name), 0);
        click(form.findViewById(R.id.act_table_upload_info));
        assertEquals("请选择上传的文件", ShadowToast.getTextOfLatestToast());

        Activity host = contribution.getActivity();
        click(form.findViewById(R.id.ll_select_file));
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("I.png"))));
        assertEquals("只支持上传Word、PDF文件，请重新上传", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.tv_selected_files).getVisibility());
        click(form.findViewById(R.id.ll_select_file));
        pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf"))));
        assertEquals("文件路径为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.tv_selected_files).getVisibility());
        click(form.findViewById(R.id.act_table_upload_info));
        assertEquals("请选择上传的文件", ShadowToast.getTextOfLatestToast());

        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.docx");
        Files.write(notes.toPath(), new byte[]{1, 2, 3});
        click(form.findViewById(R.id.ll_select_file));
        pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        click(form.findViewById(R.id.act_table_upload_info));
        assertEquals("请填写投稿描述", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.ed_input_monitor_detail)).setText("笔记");
        // The address is swapped only after the confirmation popup is open, so only the confirmed
        // upload request meets the unreachable server.
        click(form.findViewById(R.id.act_table_upload_info));
        String server = System.getProperty(StandInServer.PROPERTY);
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9");
        try {
            latestPopup().getContentView().findViewById(R.id.dialog_upload).performClick();
            String failed = "投稿记录上传失败——" + RuntimeEnvironment.getApplication().getString(R.string.server_response_fail);
            // The expected toast joins a fixed prefix to the app's server-failure string, so it
            // tracks whatever that resource holds.
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // StandIn.start sets the address only the first time it is called, so without this
            // restore every later test in the same JVM would keep the unreachable address.
            System.setProperty(StandInServer.PROPERTY, server);
        }
    }
}
