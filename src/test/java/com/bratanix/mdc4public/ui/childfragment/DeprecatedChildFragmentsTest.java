/*
 * Robolectric tests that put each of four child fragments into a HomeRelevantActivity of its own,
 * wait for its list to load from the local test server, check that the rows reached the app
 * database, and tap rows to check the Intent each tap starts. server() gives every test a fresh
 * server base URL. restore() points the app back at that base after tests that send it to a dead
 * port. hosted() attaches a fragment and lets it settle, and assertOpensDownloadedPdf() polls for
 * the viewer Intent that a downloaded PDF produces.
 */
package com.bratanix.mdc4public.ui.childfragment;

import static com.bratanix.mdc4public.ui.Screens.bundled;
import static com.bratanix.mdc4public.ui.Screens.click;
import static com.bratanix.mdc4public.ui.Screens.relevant;
import static com.bratanix.mdc4public.ui.Screens.row;
import static com.bratanix.mdc4public.ui.Screens.serverAt;
import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.ProtectionManagementBean;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseManager;

import java.util.Collections;

/** The child fragments no screen opens, each in HomeRelevantActivity: their lists, rows and PDFs. */
@RunWith(RobolectricTestRunner.class)
public class DeprecatedChildFragmentsTest {
    /**
     * Base URL of the server this test started, kept so restore() can point the app back at it and
     * asserts can build expected file URLs.
     */
    private String base;

    @Before
    public void server() throws Exception {
        base = Screens.start();
        Screens.shareAppFiles();
    }

    @After
    public void restore() {
        // Queued main-thread work runs first, so callbacks left over from the test finish before
        // the server address is reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Undoes serverAt() redirections such as the dead port used in
        // failedCallsShowTheStoredRowsOrThePlaceholder.
        serverAt(base);
    }

    private static HomeRelevantActivity hosted(Fragment fragment) {
        // relevant("") opens a HomeRelevantActivity, and the fragment under test is then added to
        // it.
        HomeRelevantActivity screen = relevant("");
        screen.addFragment(fragment);
        // Idling the main looper runs the pending add and the view creation, so callers can read
        // the fragment's views straight away.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void interactionsAreStoredAndOpenTheirPage() {
        ActivityAreaFragment area = new ActivityAreaFragment();
        hosted(area);
        // This fragment loads nothing that is checked here, so it only has to be shown.
        assertTrue(area.getView().isShown());
        CommunicationInteractionFragment talks = new CommunicationInteractionFragment();
        HomeRelevantActivity screen = hosted(talks);
        // The adapter fills only after the network call returns, and the database check below
        // relies on that load having finished.
        waitFor(() -> talks.adapter.getData().size() == 1);
        assertEquals(1, DatabaseManager.getInstance(screen).getDaoSession().getCommunicationInteractionBeanDao().loadAll().size());
        // Tapping the share area of row 0 starts the page activity, and getNextStartedActivity
        // takes it from Robolectric's queue of started activities.
        click(row(talks.mRvCommunicationInteractionListShow, 0).findViewById(R.id.clHeritageCommunicationShare));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("44", bundled(page, "BUNDLE_ARTICLE_BROWSE_TYPE"));
        assertEquals("遗产地志愿者交流会", bundled(page, "BUNDLE_TITLE"));
        // Only the tail of the URL is checked, because its prefix depends on the base the server
        // chose.
        assertTrue(bundled(page, "BUNDLE_URL").endsWith("?hd001"));
    }

    @Test
    public void theForumListsMediaAndOpensALecturesPdf() {
        SharonForumFragment forum = new SharonForumFragment();
        HomeRelevantActivity screen = hosted(forum);
        // The two lists load separately, so the wait covers both counts: two media rows and one
        // lecture.
        waitFor(() -> forum.mRvMediaSharon.getAdapter().getItemCount() == 2 && forum.mRvForumLecture.getAdapter().getItemCount() == 1);
        // The stored media table must hold the same two rows the adapter shows.
        assertEquals(2, DatabaseManager.getInstance(screen).getDaoSession().getMediaSharonBeanDao().i().size());
        // Row 1 is the second media item, and its page carries a different browse type and URL
        // code from the interaction page.
        click(row(forum.mRvMediaSharon, 1).findViewById(R.id.iv_media_short_vedio));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("50", bundled(page, "BUNDLE_ARTICLE_BROWSE_TYPE"));
        assertTrue(bundled(page, "BUNDLE_URL").endsWith("?jz002"));
        // A lecture row fetches a PDF rather than opening a page, so the check polls for the
        // viewer Intent.
        click(row(forum.mRvForumLecture, 0).findViewById(R.id.llFigureCommonItem));
        assertOpensDownloadedPdf(screen, "forum-talk.pdf");
    }

    @Test
    public void protectionDocumentsAreStoredAndTheirPdfOpens() {
        MonitorProtectionManagementFragment protection = new MonitorProtectionManagementFragment();
        HomeRelevantActivity screen = hosted(protection);
        // The server returns four protection documents, and the wait lasts until all four are in
        // the adapter.
        waitFor(() -> protection.mRvProtectionManagement.getAdapter().getItemCount() == 4);
        assertEquals(4, DatabaseManager.getInstance(screen).getDaoSession().getProtectionManagementBeanDao().loadAll().size());
        click(row(protection.mRvProtectionManagement, 1).findViewById(R.id.actionContainer));
        assertOpensDownloadedPdf(screen, "protection-plan.pdf");
        // After its PDF has opened, row 1's action label is checked against the expected text.
        assertEquals("[查看]", ((TextView) row(protection.mRvProtectionManagement, 1).findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void failedCallsShowTheStoredRowsOrThePlaceholder() {
        // Loopback port 1 refuses connections, so every call these fragments make fails quickly.
        serverAt("http://127.0.0.1:1");
        // One protection row is stored before any fragment loads, so that fragment has a stored
        // row to fall back on while the other two have none.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getProtectionManagementBeanDao()
                .insertOrReplaceInTx(Collections.singletonList(new ProtectionManagementBean("历史保护", base + "/files/doc/risk-analysis.pdf", null)));
        CommunicationInteractionFragment talks = new CommunicationInteractionFragment();
        SharonForumFragment forum = new SharonForumFragment();
        MonitorProtectionManagementFragment protection = new MonitorProtectionManagementFragment();
        hosted(talks);
        hosted(forum);
        hosted(protection);
        // Each fragment shows one failure toast. "At least 3" tolerates extra toasts, and the
        // single stored row must also be listed before the checks run.
        waitFor(() -> ShadowToast.shownToastCount() >= 3 && protection.mRvProtectionManagement.getAdapter().getItemCount() == 1);
        assertTrue(ShadowToast.showedToast("网络连接错误") && ShadowToast.showedToast("网络错误") && ShadowToast.showedToast("没有网络连接"));
        // The fragment with a stored row hides its placeholder image, while the two without stored
        // rows keep theirs visible.
        assertEquals(View.GONE, protection.mIvNotLoadDataShow.getVisibility());
        assertEquals(View.VISIBLE, talks.mIvNotLoadDataShow.getVisibility());
        assertEquals(View.VISIBLE, forum.mIvNotLoadDataShow.getVisibility());
    }

    /** The file is fetched from the server into the app's files and handed to a viewer. */
    private static void assertOpensDownloadedPdf(HomeRelevantActivity screen, String name) {
        // A one-element array lets the lambda keep the Intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] view = new Intent[1];
        // The download runs off the main thread, so the queue is polled until the viewer Intent
        // appears.
        waitFor(() -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The data string doubles as the failure message, so a mismatch shows the actual URI.
        assertTrue(view[0].getDataString(), view[0].getDataString().endsWith(name));
        assertEquals("application/pdf", view[0].getType());
    }
}
