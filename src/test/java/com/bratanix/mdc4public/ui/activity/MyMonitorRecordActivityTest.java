/*
 * Checks the three-tab findings screen against records posted for a fresh user. Reports go through
 * saveYcdsb, headlines through saveYcdstt and contributions through saveYcdtg, and attachments are
 * first uploaded through HttpHelper to get their guids. The tabs are child fragments of the
 * activity's first fragment, in the order report, headline, contribution, and the tests reach
 * their adapters, popups and lists through fields. The tests cover listing and deleting on every
 * tab, previewing a photo, downloading and playing a video, and opening a contribution's document.
 * They also cover a delete the server fails and the back key hiding each tab's video player.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.uploadbean.UploadCasualCaptureBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadContributionBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadMakeLinesBean;
import com.bratanix.mdc4public.ui.childfragment.MyContributionRecordFragment;
import com.bratanix.mdc4public.ui.childfragment.MyMakeHeadlinesRecordFragment;
import com.bratanix.mdc4public.ui.childfragment.MyReportingRecordFragment;
import com.bratanix.mdc4public.ui.fragment.VideoPlayFragment;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import cn.jzvd.Jzvd;

import android.support.v4.content.FileProvider;

import app.api.HttpHelper;
import app.api.ServiceApi;
import app.storage.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** My findings: the reports, headlines and contributions the server keeps for the user, as the Mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyMonitorRecordActivityTest {

    /**
     * A fresh ID per test, so the server holds only the records this test posts.
     */
    private String userId;
    /**
     * A plain activity, set up only to be passed to uploadFiles. The screen under test is opened
     * separately.
     */
    private Activity seeder;

    @Before
    public void seed() {
        userId = "rec-" + UUID.randomUUID();
        SignedIn.user(userId, "李青", "13800000002");
        seeder = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() throws Exception {
        // Idles queued work first so late callbacks still see the user, then restores the server
        // the tests may take down and clears the user.
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.serverUp();
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void eachTabListsTheUsersRecordsAndItsRowMenuDeletesOne() {
        // One record per tab, so each list must show exactly one row.
        report("古城墙体开裂", "");
        headline("");
        contribution("城墙的记录", "");
        MyMonitorRecordActivity screen = SignedIn.open(MyMonitorRecordActivity.class, MyMonitorRecordActivity::start);
        // The tab fragments live in the child manager of the activity's first fragment. The casts
        // below rely on the index order report, headline, contribution.
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        MyReportingRecordFragment reports = (MyReportingRecordFragment) tabs.get(0);
        MyMakeHeadlinesRecordFragment headlines = (MyMakeHeadlinesRecordFragment) tabs.get(1);
        MyContributionRecordFragment contributions = (MyContributionRecordFragment) tabs.get(2);
        SignedIn.await(() -> reports.adapter.getData().size() == 1 && headlines.adapter.getData().size() == 1
                && contributions.recordAdapter.getData().size() == 1);
        // Report and headline rows put a label before their value, so the text is compared label
        // and all. The contribution row shows the site name.
        assertEquals("详情描述：古城墙体开裂", text(row(reports.mRvHeritageMonitorRecord, 0), R.id.tv_description));
        assertEquals("监测位置：古城南门", text(row(headlines.mRvHeritageMonitorRecord, 0), R.id.tail));
        assertEquals("青石古城", text(row(contributions.mRvHeritageMonitorRecord, 0), R.id.tv_contribution_position));

        // A row click opens the tab's operation popup, and delete needs the confirm dialog.
        // Afterwards the list is empty, the no-data image shows and getYcdsb answers with an empty
        // ResultValue array.
        row(reports.mRvHeritageMonitorRecord, 0).performClick();
        assertTrue(reports.operationPopup.dialog.popupWindow.isShowing());
        reports.operationPopup.contentView.findViewById(R.id.popup_action_delete).performClick();
        SignedIn.confirm();
        SignedIn.await(() -> reports.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, reports.mIvNotLoadDataShow.getVisibility());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().getYcdsb(userId, ok, failed)).contains("\"ResultValue\":[]"));

        // The headline button moves the pager to page 1. On this tab the popup field is
        // actionPopup, not operationPopup as on the report tab.
        screen.findViewById(R.id.v_rb_my_discover_record_switch_make_headlines).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.v_vp_my_monitor_record_show_pager)).getCurrentItem());
        row(headlines.mRvHeritageMonitorRecord, 0).performClick();
        headlines.actionPopup.contentView.findViewById(R.id.popup_action_delete).performClick();
        SignedIn.confirm();
        SignedIn.await(() -> headlines.adapter.getData().isEmpty());
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().getYcdstt(userId, ok, failed)).contains("\"ResultValue\":[]"));

        // The contribution tab deletes the same way, and getYcdtg confirms the server side.
        screen.findViewById(R.id.v_rb_my_discover_record_switch_contribution).performClick();
        row(contributions.mRvHeritageMonitorRecord, 0).performClick();
        contributions.actionPopup.contentView.findViewById(R.id.popup_action_delete).performClick();
        SignedIn.confirm();
        SignedIn.await(() -> contributions.recordAdapter.getData().isEmpty());
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().getYcdtg(userId, ok, failed)).contains("\"ResultValue\":[]"));
    }

    @Test
    public void aPhotoIsPreviewedAVideoDownloadedAndPlayedAndAContributionsDocumentOpened() throws Exception {
        // The report carries two comma-separated guids, image first and video second, which become
        // cells 0 and 1 of the row's rv_image list. The contribution carries one PDF.
        report("墙面渗水", upload("wall.png", png()) + "," + upload("clip.mp4", new byte[4096]));
        contribution("城墙的记录", upload("notes.pdf", "%PDF-1.4 notes".getBytes()));
        MyMonitorRecordActivity screen = SignedIn.open(MyMonitorRecordActivity.class, MyMonitorRecordActivity::start);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        MyReportingRecordFragment reports = (MyReportingRecordFragment) tabs.get(0);
        MyContributionRecordFragment contributions = (MyContributionRecordFragment) tabs.get(2);
        SignedIn.await(() -> reports.adapter.getData().size() == 1 && contributions.recordAdapter.getData().size() == 1);
        RecyclerView media = row(reports.mRvHeritageMonitorRecord, 0).findViewById(R.id.rv_image);
        row(media, 0).findViewById(R.id.itemRoot).performClick();
        // The preview popup appears asynchronously, so the test waits for it.
        SignedIn.await(() -> reports.picturePopup.dialog.popupWindow.isShowing());

        // Clicking the video asks for confirmation, then starts VideoPlayActivity with a local
        // file path. The 4096-byte length shows that the whole upload reached that file.
        row(media, 1).findViewById(R.id.itemRoot).performClick();
        SignedIn.confirm();
        SignedIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("WEB_PIC_VIDEO_URL").endsWith(".mp4"));
        assertEquals(4096, new File(player.getStringExtra("WEB_PIC_VIDEO_URL")).length());

        screen.findViewById(R.id.v_rb_my_discover_record_switch_contribution).performClick();
        // The document is opened from the app's downloads, so the storage root is pointed at them
        // before the click.
        externalStorageHoldsTheAppsFiles();
        row(contributions.mRvHeritageMonitorRecord, 0).findViewById(R.id.tv_watch_or_download).performClick();
        SignedIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent document = shadowOf(screen).getNextStartedActivity();
        // The document opens by ACTION_VIEW with the PDF MIME type.
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("application/pdf", document.getType());
    }

    @Test
    public void aDeleteTheServerDoesNotAnswerKeepsTheRow() throws Exception {
        report("古城墙体开裂", "");
        MyMonitorRecordActivity screen = SignedIn.open(MyMonitorRecordActivity.class, MyMonitorRecordActivity::start);
        MyReportingRecordFragment reports = (MyReportingRecordFragment) screen.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        SignedIn.await(() -> reports.adapter.getData().size() == 1);
        // The list loads while the server is up, so only the delete meets the server being down.
        SignedIn.serverDown();
        row(reports.mRvHeritageMonitorRecord, 0).performClick();
        reports.operationPopup.contentView.findViewById(R.id.popup_action_delete).performClick();
        SignedIn.confirm();
        // The failure toast is the report-delete message joined to the request_server_error string
        // by a double dash.
        String failed = "上报记录删除失败——" + screen.getString(R.string.request_server_error);
        SignedIn.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, reports.adapter.getData().size());
        // A failed delete keeps the row and must dismiss the progress dialog.
        assertFalse(reports.progressDialog.isShowing());

        // A failure that answers after the tab has left still says so.
        screen.getSupportFragmentManager().beginTransaction().remove(screen.getSupportFragmentManager().getFragments().get(0)).commitNow();
        // The toast count taken before the call separates a new failure toast from the earlier one
        // with the same text.
        int shown = ShadowToast.shownToastCount();
        // deleteRecord is called directly on the removed fragment.
        reports.deleteRecord(reports.adapter.getData().get(0));
        SignedIn.await(() -> ShadowToast.shownToastCount() > shown && failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aKeyPressWhileATabsPlayerShowsHidesItAndStopsTheVideo() {
        MyMonitorRecordActivity screen = SignedIn.open(MyMonitorRecordActivity.class, MyMonitorRecordActivity::start);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        for (Fragment tab : tabs) {
            // Each tab holds a VideoPlayFragment as the first child in its own manager. Showing it
            // and starting the video makes it Jzvd.CURRENT_JZVD.
            VideoPlayFragment player = (VideoPlayFragment) tab.getChildFragmentManager().getFragments().get(0);
            tab.getChildFragmentManager().beginTransaction().show(player).commitNow();
            player.mVideoplayer.startVideo();
            assertSame(player.mVideoplayer, Jzvd.CURRENT_JZVD);
            // The tab's view takes focus so the back key dispatched to it is handled by the tab.
            // After idling, the player must be hidden and no video current.
            tab.getView().requestFocus();
            tab.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            // The tab's class name is the failure message, so a failure names the tab.
            assertTrue(tab.getClass().getSimpleName(), player.isHidden());
            assertNull(tab.getClass().getSimpleName(), Jzvd.CURRENT_JZVD);
        }
    }

    /**
     * As on a device, the external storage holds the app's external files, where the app keeps its
     * downloads (Robolectric puts them apart); the file provider reads its roots afresh.
     */
    private static void externalStorageHoldsTheAppsFiles() throws Exception {
        // Walks up from StoragePaths.basePath to the directory named external-files. If no
        // ancestor has that name, getParentFile reaches null and getName throws a
        // NullPointerException.
        File dir = new File(StoragePaths.basePath);
        while (!dir.getName().equals("external-files")) dir = dir.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        // sCache is static, so it is read with a null target. Clearing it drops roots built
        // against the earlier storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Encodes an 8 by 8 black RGB image as PNG with desktop ImageIO, giving real image bytes,
     * unlike the zero-filled video.
     */
    static byte[] png() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Posts a report for YCD001 with a fixed monitoring type and label under this test's user.
     * guids is the comma-separated attachment list, and the answer must contain IsSuccess true.
     */
    private void report(String text, String guids) {
        UploadCasualCaptureBean bean = new UploadCasualCaptureBean();
        bean.YCDBM = "YCD001";
        bean.YCDMC = "青石古城";
        bean.PLNR = text;
        bean.UserID = userId;
        bean.UserName = "李青";
        bean.JianCeType = "本体病害";
        bean.LabelText = "墙体开裂";
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().saveYcdsb(bean, guids, ok, failed)).contains("\"IsSuccess\":true"));
    }

    /**
     * Posts a headline at fixed coordinates with the position text the headline row later shows as
     * its monitor position.
     */
    private void headline(String guids) {
        UploadMakeLinesBean bean = new UploadMakeLinesBean("YCD001", "青石古城", userId, "李青", 112.553, 37.199, "古城南门");
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().saveYcdstt(bean, guids, ok, failed)).contains("\"IsSuccess\":true"));
    }

    /**
     * Posts a contribution the same way, with text as its description.
     */
    private void contribution(String text, String guids) {
        UploadContributionBean bean = new UploadContributionBean("YCD001", "青石古城", userId, "李青", 112.553, 37.199, text, "古城南门");
        assertTrue(SignedIn.call((ok, failed) -> ServiceApi.getInstance().saveYcdtg(bean, guids, ok, failed)).contains("\"IsSuccess\":true"));
    }

    /** Uploads a file as the report forms do; its guid. */
    private String upload(String name, byte[] content) throws Exception {
        // Writes the file under its name in the cache directory and uploads it as type image
        // whatever its content. The guid is read from the first object of the JSON array returned.
        // answer is a one-cell array so the anonymous callback can set it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        String[] answer = new String[1];
        HttpHelper.getInstance().uploadFiles(seeder, "image", Collections.singletonList(file), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                answer[0] = response.body();
            }
        });
        // Only onSuccess is overridden, so a failed upload leaves answer[0] null and the wait's
        // condition is never met.
        SignedIn.await(() -> answer[0] != null);
        return new JsonParser().parse(answer[0]).getAsJsonArray().get(0).getAsJsonObject().get("guid").getAsString();
    }

    /**
     * The same forced layout as MyCoinActivityTest.row, also used here for the nested rv_image
     * list.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of a row's view by id. A view that is not a TextView throws a
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
