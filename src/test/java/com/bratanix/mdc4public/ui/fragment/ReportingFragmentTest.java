/*
 * Tests the report form, ReportingFragment, both as MainActivity's report tab and inside
 * UploadCasualCaptureOrOnlyCheckActivity: choosing a site, type and labels, adding album, camera
 * and preview media, filling the location, submitting, viewing read-only, the text limit, drafts
 * and fallbacks when the server does not answer. Geocoder, and Camera in one test, are shadowed so
 * the addresses and shots come from the test. Forms registered on the default EventBus stay alive
 * between tests, so setUp() records every activity created and settle() unregisters their
 * fragments; both reset ClickGuard.lastClickTime so a test's first click is not dropped as a
 * repeat. The static helpers signIn(), waitFor(), served(), clickText() and latestPopup() are
 * public.
 */
package com.bratanix.mdc4public.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.ui.activity.CameraWithPhotoVideoActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.MainActivity;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.SelectPhotoPreviewActivity;
import com.bratanix.mdc4public.ui.activity.UploadCasualCaptureOrOnlyCheckActivity;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;

import app.database.DaoSession;
import app.database.DatabaseManager;
import app.location.LocationTracker;
import app.api.ServiceApi;
import app.util.ClickGuard;
import e.b.c_2;
import app.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.server.StandIn;
import standin.server.StandInServer;

/** The report tab as MainActivity shows it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingFragmentTest.PlacesShadow.class)
public class ReportingFragmentTest {

    /** The device's geocoder: answers the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class PlacesShadow {
        /**
         * Static so a test can set it before the form asks; nothing here resets it, so a list set
         * by one test is still returned in the tests that run after it.
         */
        public static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored: the whole list is returned whatever position or
            // count the caller asks for.
            return addresses;
        }
    }

    /**
     * Filled by the callback registered in trackActivities() and emptied by leaveTheBus().
     */
    private static final List<Activity> opened = new ArrayList<>();

    /** Keeps the activities a test opens, so that settle() can take their forms off the bus. */
    public static void trackActivities() {
        // Only onActivityCreated acts, adding each new activity to opened; the other callbacks are
        // required by the interface and do nothing.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /** The forms of a test stay alive in the sandbox; those of the next test must hear the bus alone. */
    public static void leaveTheBus() {
        // Pending looper work runs first, while the fragments are still registered.
        shadowOf(Looper.getMainLooper()).idle();
        ClickGuard.lastClickTime = 0;
        for (Activity a : opened) {
            // Only a FragmentActivity has a support fragment manager to walk; other activities are
            // skipped.
            if (a instanceof FragmentActivity) leaveTheBus(((FragmentActivity) a).getSupportFragmentManager());
        }
        opened.clear();
    }

    /**
     * Recurses into each fragment's child manager, so nested fragments are taken off the bus as
     * well.
     */
    private static void leaveTheBus(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Only fragments that are registered are unregistered.
            if (EventBus.getDefault().isRegistered(f)) EventBus.getDefault().unregister(f);
            leaveTheBus(f.getChildFragmentManager());
        }
    }

    @Before
    public void setUp() throws IOException {
        trackActivities();
        StandIn.start();
        // Each test starts with no user; tests that need one call signIn().
        MDCPublicApplication.setUserBean(null);
        ClickGuard.lastClickTime = 0;
    }

    /** ButterKnife's click debouncing turns clicks back on from the main looper; the app's click guard counts real time. */
    @After
    public void settle() {
        leaveTheBus();
    }

    /** Signs the seed user in as LoginActivity and MainActivity.saveUserInfo store it. */
    public static UserBean signIn() {
        UserBean user = new UserBean();
        user.setID("u0001");
        user.setNAME("试用者");
        user.setPHONENUMBER("13800000001");
        MDCPublicApplication.setUserBean(user);
        // The user is kept in the application, the prefs id, the user table and the logged-in
        // flag, so whichever of them the form checks finds the user.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_ID", user.getID());
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getUserBeanDao().insertOrReplace(user);
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "SP_FLAG_USER_LOGGED_IN", true);
        return user;
    }

    /**
     * Polls every 50 ms for up to 10 s, idling the main looper after each sleep so callbacks
     * posted by background calls get to run; a condition that already holds returns without
     * idling. On timeout the error carries the latest toast, so a failure shows what the app last
     * reported.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 400×300 picture in one solid colour written as PNG; the same name overwrites the
        // earlier file in the cache dir.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** An album photo of ordinary size (a noisy JPEG well over Luban's 10 KB), which native graphics must decode. */
    private static File photo(String name) throws IOException {
        // 640 × 480 = 307200 pixels of random colour; the fixed seed 7 gives the same bytes each
        // run, and noise compresses poorly, which keeps the JPEG above the size checked later.
        int[] pixels = new int[640 * 480];
        Random noise = new Random(7);
        // OR-ing 0xff000000 forces a fully opaque alpha on every pixel.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | noise.nextInt();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 640, 480, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static MainActivity reportTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The report tab sits at index 3 of MainActivity's fragment list, as the caller reads it.
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_back_back_reporting);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReportGoesUpWithItsPhotoAndShowsThePoints() throws IOException {
        // Signing in before the activity is built lets the tab see the user from the start.
        signIn();
        MainActivity main = reportTab();
        ReportingFragment form = (ReportingFragment) main.fragments.get(3);
        // The three monitor types and the site table both load after the tab opens, so the test
        // waits for both before using the form.
        waitFor(() -> form.monitorTypeNames.size() == 3
                && DatabaseManager.getInstance(main).getDaoSession().getHeritageListInfoBeanDao().count() > 0);

        form.mLlSearchAndSelectHeritageLayout.performClick();
        // The search screen is built from the intent the tap recorded, then filtered by 青石.
        SearchAndSelectHeritageActivity search = Robolectric.buildActivity(SearchAndSelectHeritageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        search.mEtInputSearchFilter.setText("青石");
        shadowOf(Looper.getMainLooper()).idle();
        // measure and layout give the RecyclerView a size, without which it creates no child rows
        // for getChildAt(0).
        search.mRvSelectHeritageItemList.measure(0, 0);
        search.mRvSelectHeritageItemList.layout(0, 0, 480, 2000);
        search.mRvSelectHeritageItemList.getChildAt(0).findViewById(R.id.itemContainer).performClick();
        assertEquals("青石古城", form.mTvSelectHeritageName.getText().toString());

        // Type row 1 and label row 2 are the ones the stored record later shows as 本体病害 and 渗水.
        form.mLvSelectMonitorType.getChildAt(1).performClick();
        form.mLvSelectLabelContainer.getChildAt(2).performClick();
        form.mEtInputMonitorDetail.setText("东墙渗水");

        grid(form).getChildAt(0).findViewById(R.id.addButton).performClick();
        PopupWindow picker = form.pickerDialog.dialog.popupWindow;
        ((TextView) picker.getContentView().findViewById(R.id.popup_bottom)).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File album = photo("IMG_1.jpg");
        // The album file is larger than 10 KB, so compression runs: the kept path is prefixed
        // compress_ and the file is smaller than the original.
        assertTrue(album.length() > 10 * 1024);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        waitFor(() -> form.photoPaths.size() == 1);
        assertTrue(form.photoPaths.get(0).endsWith("compress_IMG_1.jpg"));
        assertTrue(new File(form.photoPaths.get(0)).length() < album.length());

        Location fix = new Location("gps");
        fix.setLatitude(37.2);
        fix.setLongitude(112.55);
        // The fix goes straight to LocationTracker's listener, and the shadowed geocoder turns it
        // into the address below.
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "青州市古城路1号");
        PlacesShadow.addresses = Collections.singletonList(address);
        main.findViewById(R.id.iv_location).performClick();
        // Advancing the clock by one second also runs main-looper work posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("青州市古城路1号", form.mTvLocation.getText().toString());

        // Reset so the submit click is not refused as too soon after the earlier clicks.
        ClickGuard.lastClickTime = 0;
        form.mActTableUploadInfo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting first shows a confirmation dialog; clicking its 确定 sends the upload.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The wait is for a popup other than the photo picker, which is still the latest popup
        // until the points popup shows.
        waitFor(() -> latestPopup() != picker && latestPopup().isShowing());
        PopupWindow points = latestPopup();
        assertEquals("+5积分", ((TextView) points.getContentView().findViewById(R.id.dialog_title)).getText().toString());
        // The record is read back from the server; a failure fills the body with "failed", so the
        // wait ends and the assertion message shows it.
        String stored = served(done -> ServiceApi.getInstance().getYcdsb("u0001", done, (name, e) -> done.a("failed")));
        // The stored JSON holds the text, the chosen label and type, the geocoded address and a
        // photo path under /files/ssp/.
        assertTrue(stored, stored.contains("\"PLNR\":\"东墙渗水\"") && stored.contains("\"LabelText\":\"渗水\",\"JianCeType\":\"本体病害\"")
                && stored.contains("青州市古城路1号") && stored.contains("/files/ssp/"));
        // After a successful upload the form is emptied: no site and no photos.
        assertEquals("", form.mTvSelectHeritageName.getText().toString());
        assertEquals(0, form.photoPaths.size());
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The body a remote call answers. */
    public static String served(java.util.function.Consumer<c_2<String>> call) {
        AtomicReference<String> body = new AtomicReference<>();
        call.accept(body::set);
        waitFor(() -> body.get() != null);
        return body.get();
    }

    /** Clicks the first view under root that shows the text; false when there is none. */
    public static boolean clickText(View root, String text) {
        // Matches whole text with contentEquals; a match whose performClick returns false gives
        // false, and the parent loop goes on to later siblings.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aRecordOpensReadOnly() throws IOException {
        ParseMyMonitorRecordBean record = new ParseMyMonitorRecordBean();
        record.setYCDMC("青石古城");
        record.setPLNR("城门有裂缝");
        record.setJianCeType("本体病害");
        // The comma-separated labels split into two selected labels, as asserted below.
        record.setLabelText("墙体开裂,渗水");
        // StandIn.start() returns the server's base URL; the two picture URLs are joined by a
        // comma and give the two photos asserted below.
        record.setPicUrl(StandIn.start() + "/img/ycd001.png," + StandIn.start() + "/img/ycd002.png");
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_MONITOR_RECORD_BEAN", record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadCasualCaptureOrOnlyCheckActivity.class)
                .putExtra("INTENT_BUNDLE", bundle);
        UploadCasualCaptureOrOnlyCheckActivity screen = Robolectric.buildActivity(UploadCasualCaptureOrOnlyCheckActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen hosts the form in fl_fragment_container.
        ReportingFragment form = (ReportingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);

        assertEquals("监测记录详情", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("青石古城", form.mTvSelectHeritageName.getText().toString());
        assertEquals("城门有裂缝", form.mEtInputMonitorDetail.getText().toString());
        assertEquals(Arrays.asList("墙体开裂", "渗水"), form.mLvSelectLabelContainer.getSelectLabelDatas());
        assertEquals(Arrays.asList("本体病害"), form.mLvSelectMonitorType.getSelectLabelDatas());
        assertEquals(2, form.photoPaths.size());
        assertEquals(View.GONE, form.mActTableUploadInfo.getVisibility());
        assertFalse(form.mEtInputMonitorDetail.isFocusable());
        // Each edit path is refused in this mode: adding shows a toast, deleting leaves both
        // photos, and the type spinner shows its own toast.
        form.onAddClick();
        assertEquals("查看模式，禁止编辑", ShadowToast.getTextOfLatestToast());
        form.onDeleteClick(0, form.photoPaths.get(0));
        assertEquals(2, form.photoPaths.size());
        form.mSpinnerSelectMonitorType.performClick();
        assertEquals("仅允许查看，禁止编辑", ShadowToast.getTextOfLatestToast());
    }

    /** A new report as the map's report button opens it. */
    private static ReportingFragment newReport() {
        DaoSession session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        session.getHeritageListInfoBeanDao().b();
        // With the fix at 37.2, 112.55, YCD001 and YCD003 lie within 0.01 degree of it while
        // YCD002 at 30.0, 100.0 is far off, which is how aReportNeedsAUserASiteAndAPhoto ends up
        // with two nearby rows.
        session.getHeritageListInfoBeanDao().b(Arrays.asList(site("YCD001", "青石古城", "112.55", "37.20"),
                site("YCD002", "远山石窟", "100.0", "30.0"), site("YCD003", "近水古桥", "112.56", "37.21")));
        // A bare Activity calls launch() as the map does; the intent it records opens the form
        // screen.
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        UploadCasualCaptureOrOnlyCheckActivity.launch(map);
        UploadCasualCaptureOrOnlyCheckActivity screen = Robolectric.buildActivity(UploadCasualCaptureOrOnlyCheckActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ReportingFragment form = (ReportingFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        waitFor(() -> form.monitorTypeNames.size() == 3);
        return form;
    }

    private static HeritageListInfoBean site(String bm, String name, String jd, String wd) {
        HeritageListInfoBean site = new HeritageListInfoBean();
        site.setBM(bm);
        site.setYCMC(name);
        site.setJD(jd);
        // jd carries the longitude and wd the latitude, matching the fixes the tests use.
        site.setWD(wd);
        return site;
    }

    private static RecyclerView grid(ReportingFragment form) {
        form.mRvPhotoList.measure(0, 0);
        // A fixed 480×800 layout makes the photo grid create its cells so getChildAt() can reach
        // them.
        form.mRvPhotoList.layout(0, 0, 480, 800);
        return form.mRvPhotoList;
    }

    private static String name(String path) {
        return new File(path).getName();
    }

    private static String submit(ReportingFragment form) {
        shadowOf(Looper.getMainLooper()).idle();
        ClickGuard.lastClickTime = 0;
        form.mActTableUploadInfo.performClick();
        // If the click shows no toast, this returns whatever toast came before it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aReportNeedsAUserASiteAndAPhoto() {
        Location fix = new Location("gps");
        fix.setLatitude(37.2);
        fix.setLongitude(112.55);
        // The fix is given before the form is built so the nearby-site list has a position to sort
        // by.
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        ReportingFragment form = newReport();
        assertEquals("请先登录", submit(form));
        assertEquals(LoginActivity.class.getName(), shadowOf(form.getActivity()).getNextStartedActivity().getComponent().getClassName());

        signIn();
        assertEquals("请先选择遗产地名称", submit(form));
        // The sites come back sorted by distance when the site list is refreshed, as MainActivity announces it.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_GET_HERITAGE_INFO_FROM_SERVICE_SUCCESS", null));
        waitFor(() -> form.monitorTypeNames.size() == 3);
        form.mRvNearbyHeritageName.measure(0, 0);
        form.mRvNearbyHeritageName.layout(0, 0, 480, 400);
        // Only two rows are shown, so YCD002 is left out; row 1 is the second nearest, 近水古桥.
        assertEquals(2, form.mRvNearbyHeritageName.getChildCount());
        form.mRvNearbyHeritageName.getChildAt(1).findViewById(R.id.search).performClick();
        assertEquals("近水古桥", form.mTvSelectHeritageName.getText().toString());
        assertEquals("YCD003", form.selectedHeritageCode);
        assertEquals("请至少上传一张图片", submit(form));
    }

    @Test
    public void theTextStopsAt140AndADraftIsKeptUntilCleared() {
        ReportingFragment form = newReport();
        StringBuilder text = new StringBuilder();
        // 150 characters are typed; the field keeps 140, the counter reads 140/140 and the limit
        // toast appears.
        for (int i = 0; i < 150; i++) text.append('字');
        form.mEtInputMonitorDetail.setText(text);
        assertEquals(140, form.mEtInputMonitorDetail.length());
        assertEquals("140/140", form.mTvInputFontCount.getText().toString());
        assertEquals("亲，最多输入140个字符哦", ShadowToast.getTextOfLatestToast());
        // Type row 2 and label row 1 are 游客管理 and 乱刻乱画, the values the reopened draft must show.
        form.mLvSelectMonitorType.getChildAt(2).performClick();
        form.mLvSelectLabelContainer.getChildAt(1).performClick();
        ClickGuard.lastClickTime = 0;
        form.getView().findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A second form opened the same way loads the saved draft.
        ReportingFragment again = newReport();
        assertEquals(140, again.mEtInputMonitorDetail.length());
        assertEquals(Arrays.asList("游客管理"), again.mLvSelectMonitorType.getSelectLabelDatas());
        assertEquals(Arrays.asList("乱刻乱画"), again.mLvSelectLabelContainer.getSelectLabelDatas());
        ClickGuard.lastClickTime = 0;
        again.getView().findViewById(R.id.btn_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", again.mEtInputMonitorDetail.getText().toString());
        // Clearing returns the type to 建设控制, the first of the three types.
        assertEquals(Arrays.asList("建设控制"), again.mLvSelectMonitorType.getSelectLabelDatas());
    }

    @Test
    public void photosStopAtNine() throws IOException {
        ReportingFragment form = newReport();
        // Seven plain path strings fill the list to two below the limit of nine.
        for (int i = 0; i < 7; i++) form.photoPaths.add("/sdcard/p" + i + ".png");
        form.pickerDialog.dialog.popupWindow.getContentView().findViewById(R.id.popup_bottom).performClick();
        Intent pick = shadowOf(form.getActivity()).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(picture("A.png"))));
        // Three pictures, A, B and C, come back from the album in one ClipData.
        for (String name : new String[]{"B.png", "C.png"}) picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture(name))));
        shadowOf(form.getActivity()).receiveResult(pick, Activity.RESULT_OK, picked);
        // 7 + 3 = 10 is over the limit, so the list stops at 9 and C is left out.
        waitFor(() -> form.photoPaths.size() == 9);
        // The replace swaps a B-before-A result into A-before-B, so either order of the two
        // compressed photos passes.
        assertEquals("compress_A.png compress_B.png", (name(form.photoPaths.get(7)) + " " + name(form.photoPaths.get(8))).replace("compress_B.png compress_A.png", "compress_A.png compress_B.png"));
        form.onAddClick();
        assertEquals("已选择最大照片或视频数量，请删除后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheServerTheTypesComeFromTheCachedFile() {
        ReportingFragment form = newReport();
        String server = System.getProperty(StandInServer.PROPERTY);
        // The property is pointed at an address the test expects to fail, and ServiceApi.instance
        // is cleared after each property change so the client used is not one made with the other
        // address.
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9");
        ServiceApi.instance = null;
        try {
            form.fetchMonitorTypesFromServer();
            // The failure toast and three types taken from the cached file must both appear.
            waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && form.monitorTypeNames.size() == 3);
        } finally {
            System.setProperty(StandInServer.PROPERTY, server);
            ServiceApi.instance = null;
        }
        // The cached types come in this order; 建设控制 is the one a cleared form falls back to.
        assertEquals(Arrays.asList("建设控制", "本体病害", "游客管理"), form.mLvSelectMonitorType.labels);
    }

    @Test
    public void aFailedUploadShowsTheNetworkError() throws IOException {
        signIn();
        ReportingFragment form = newReport();
        // Posting the selection event sets the site as the search screen's choice would.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS",
                new SearchSelectHeritageOrPreparatoryBean("YCD001", "青石古城", "文化遗产", "140700")));
        form.photoPaths.add(picture("D.png").getPath());
        String server = System.getProperty(StandInServer.PROPERTY);
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9");
        try {
            submit(form);
            assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            waitFor(() -> "上报记录上传失败——网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(StandInServer.PROPERTY, server);
        }
        // Unlike a successful upload, a failed one keeps the form filled.
        assertEquals("青石古城", form.mTvSelectHeritageName.getText().toString());
    }

    @Test
    public void aPhotoOrVideoOpensThePreview() throws IOException {
        ReportingFragment form = newReport();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // 64 zero bytes named .mp4 are enough for the preview to show this item as a video.
        Files.write(clip.toPath(), new byte[64]);
        form.photoPaths.add(picture("E.png").getPath());
        form.photoPaths.add(clip.getPath());
        // The paths were added to the list directly, so they are passed to the grid's adapter
        // here.
        form.photoAdapter.setPaths(form.photoPaths);
        grid(form).getChildAt(0).findViewById(R.id.itemRoot).performClick();
        SelectPhotoPreviewActivity preview = Robolectric.buildActivity(SelectPhotoPreviewActivity.class,
                shadowOf(form.getActivity()).getNextStartedActivity()).setup().get();
        // Opening the first cell starts the preview on item 1 of 2, a picture with no play button.
        assertEquals("1/2", preview.pageCountText.getText().toString());
        assertEquals("图片", preview.fileTypeText.getText().toString());
        assertEquals(View.GONE, preview.playButton.getVisibility());

        preview.imageViewPager.setCurrentItem(1);
        assertEquals("2/2", preview.pageCountText.getText().toString());
        assertEquals("视频", preview.fileTypeText.getText().toString());
        preview.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.videoPlayFragment.isPlayerHidden());
        // Playing the second item loads the clip's own path into the player.
        assertEquals(clip.getPath(), preview.videoPlayFragment.mVideoplayer.jzDataSource.getCurrentUrl().toString());
        preview.videoPlayFragment.mVideoplayer.backButton.performClick();
        // The player's back button closes the whole preview.
        assertTrue(preview.isFinishing());
    }

    /** The device's camera: each shot is a small JPEG. */
    @Implements(Camera.class)
    public static class LensShadow extends ShadowCamera {
        /**
         * Only the jpeg callback is called, with a 64×48 JPEG and no camera; the shutter and raw
         * callbacks are ignored.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    @Config(shadows = LensShadow.class)
    public void theCameraAddsAPhoto() {
        // Camera 0 is registered and both permissions granted, so the camera screen can open and
        // record without asking.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ReportingFragment form = newReport();
        form.onAddClick();
        // The top entry of the picker opens the camera screen.
        form.pickerDialog.dialog.popupWindow.getContentView().findViewById(R.id.popup_top).performClick();
        Intent open = shadowOf(form.getActivity()).getNextStartedActivityForResult().intent;
        CameraWithPhotoVideoActivity camera = Robolectric.buildActivity(CameraWithPhotoVideoActivity.class, open).setup().get();
        camera.findViewById(R.id.camera_capture).performClick();
        camera.findViewById(R.id.camera_confirm).performClick();
        waitFor(camera::isFinishing);
        // The camera screen's result is handed back to the form as the activity result for the
        // intent it was opened with.
        shadowOf(form.getActivity()).receiveResult(open, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        waitFor(() -> form.photoPaths.size() == 1);
        // Under 10 KB the shot is kept as it is (Luban's ignoreBy(10)).
        assertTrue(form.photoPaths.get(0), form.photoPaths.get(0).matches(".*/Capture/\\d+\\.jpg") && new File(form.photoPaths.get(0)).length() > 0);
    }
}
