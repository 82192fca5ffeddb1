/*
 * Opens the "increase knowledge" screen, and the screens it leads to, against the test server. It
 * checks the stories, articles and lectures lists and what each row starts, and the nine
 * knowledge-base entries with the tag each passes. It also covers the monitoring screen's meeting
 * and annual reports, the answers list's text filter, and the placeholders shown when every call
 * goes to a closed port. Setup resets the database and server and lets the file provider share the
 * app's storage, which the PDF downloads need; teardown restores the server address.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import static com.bratanix.mdc4public.ui.Screens.bundled;
import static com.bratanix.mdc4public.ui.Screens.click;
import static com.bratanix.mdc4public.ui.Screens.relevant;
import static com.bratanix.mdc4public.ui.Screens.row;
import static com.bratanix.mdc4public.ui.Screens.serverAt;
import static com.bratanix.mdc4public.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.uploadbean.UploadCasualCaptureBean;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.AboutProtectionMonitoringActivity;
import com.bratanix.mdc4public.ui.activity.AboutWorldCulturalHeritageOldActivity;
import com.bratanix.mdc4public.ui.activity.HeritageAnswerActivity;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.SignedIn;
import com.bratanix.mdc4public.ui.childfragment.HeritageArticleFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritageLectureFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritageStoryFragment;
import com.bratanix.mdc4public.ui.childfragment.KnowledgeBaseFragment;
import com.bratanix.mdc4public.ui.childfragment.MonitorAnnualMeetingFragment;
import com.bratanix.mdc4public.ui.childfragment.MonitorAnnualReportFragment;

import app.api.ServiceApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** "Increase knowledge" opened from the home tab: stories, the knowledge base's entries, articles, lectures. */
@RunWith(RobolectricTestRunner.class)
public class HomeIncreaseKnowledgeFragmentTest {
    private String base;

    @Before
    public void server() throws Exception {
        base = Screens.start();
        // Downloaded files reach a viewer through the file provider, which must cover the app's
        // storage paths in this test as well.
        Screens.shareAppFiles();
    }

    @After
    public void restore() {
        shadowOf(Looper.getMainLooper()).idle();
        serverAt(base);
    }

    @Test
    public void storiesArticlesAndLecturesOpen() {
        HomeRelevantActivity screen = relevant("HomeIncreaseKnowledge");
        HomeIncreaseKnowledgeFragment knowledge = (HomeIncreaseKnowledgeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Child pages are taken by index: 0 stories, 1 the knowledge base, 2 articles, 3 lectures;
        // the next test takes index 1.
        HeritageStoryFragment stories = (HeritageStoryFragment) knowledge.getChildFragmentManager().getFragments().get(0);
        HeritageArticleFragment articles = (HeritageArticleFragment) knowledge.getChildFragmentManager().getFragments().get(2);
        HeritageLectureFragment lectures = (HeritageLectureFragment) knowledge.getChildFragmentManager().getFragments().get(3);
        // The three lists load from the server independently, so all three counts are waited for
        // together.
        waitFor(() -> stories.adapter.getData().size() == 2 && articles.adapter.getData().size() == 1 && lectures.adapter.getData().size() == 2);

        click(row(stories.mRvHeritageStoryAllList, 0).findViewById(R.id.item_story_layout));
        Intent story = shadowOf(screen).getNextStartedActivity();
        // A story row starts the web screen with browse type "32" and the row's own title.
        assertEquals("32", bundled(story, "BUNDLE_ARTICLE_BROWSE_TYPE"));
        assertEquals(stories.adapter.getData().get(0).getTITLE(), bundled(story, "BUNDLE_TITLE"));

        // Row 0 shows the listen control; row 1 is the one opened, with browse type "50" and its
        // lecture bean in the bundle.
        assertEquals(View.VISIBLE, row(lectures.mRvHeritageArticle, 0).findViewById(R.id.lecture_list_item_listen).getVisibility());
        click(row(lectures.mRvHeritageArticle, 1).findViewById(R.id.lecture_list_item));
        Intent lecture = shadowOf(screen).getNextStartedActivity();
        assertEquals("50", bundled(lecture, "BUNDLE_ARTICLE_BROWSE_TYPE"));
        assertNotNull(lecture.getBundleExtra("INTENT_BUNDLE").getSerializable("BUNDLE_HERITAGE_LECTURE_BEAN"));

        // The article row starts a download, and the viewer intent only comes once it ends, hence
        // the wait inside assertOpensDownloadedPdf.
        click(row(articles.mRvHeritageArticle, 0).findViewById(R.id.download_article_layout));
        assertOpensDownloadedPdf(screen, "site-article.pdf");
    }

    @Test
    public void theKnowledgeBaseOpensItsNineEntries() {
        HomeRelevantActivity screen = relevant("HomeIncreaseKnowledge");
        HomeIncreaseKnowledgeFragment knowledge = (HomeIncreaseKnowledgeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        View base = ((KnowledgeBaseFragment) knowledge.getChildFragmentManager().getFragments().get(1)).getView();
        int[] topics = {R.id.tv_worldHeritageConvention, R.id.tv_value_standard, R.id.tv_consultative_body,
                R.id.tv_declarationProcedure, R.id.tv_periodicReport, R.id.tv_reactivityMonitoring};
        // Topic i starts the same activity with TAG i, so the array's order, 0 through 5, must
        // match the tags the fragment passes.
        for (int i = 0; i < topics.length; i++) {
            click(base.findViewById(topics[i]));
            Intent topic = shadowOf(screen).getNextStartedActivity();
            assertEquals(AboutWorldCulturalHeritageOldActivity.class.getName(), topic.getComponent().getClassName());
            assertEquals(i, topic.getIntExtra("TAG", -1));
        }
        click(base.findViewById(R.id.tv_monitoring_annual_meeting));
        // The annual meeting entry passes TAG 0; its target class is not checked here.
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("TAG", -1));
        click(base.findViewById(R.id.tv_protectionManagementStatus));
        Intent monitoring = shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutProtectionMonitoringActivity.class.getName(), monitoring.getComponent().getClassName());
        assertEquals(1, monitoring.getIntExtra("TAG", -1));
        click(base.findViewById(R.id.clickTarget));
        assertEquals(HeritageAnswerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monitoringShowsTheMeetingAndOpensTheReport() {
        // A report a user sent (as the report form sends it) is not one of the annual reports.
        UploadCasualCaptureBean sent = new UploadCasualCaptureBean();
        // Seeds a user-sent report through the app's own save call before the screen opens; the
        // annual report list must still hold just one item.
        sent.UserID = "u0001";
        SignedIn.call((ok, failed) -> ServiceApi.getInstance().saveYcdsb(sent, "", ok, failed));
        AboutProtectionMonitoringActivity monitoring = monitoring(1);
        // monitoring(1) asked for tab 1, and the pager's current item confirms it.
        assertEquals(1, monitoring.mVpForAboutProtectionMonitoring.getCurrentItem());
        MonitorAnnualMeetingFragment meeting = page(monitoring, MonitorAnnualMeetingFragment.class);
        RecyclerView reports = page(monitoring, MonitorAnnualReportFragment.class).getView()
                .findViewById(R.id.rv_monitor_annual_report_all_list_for_fragment);
        // The bean is set off the main thread before its view update is posted, so the wait is on the view.
        waitFor(() -> meeting.mTvAnnualReportTitle.length() > 0 && reports.getAdapter().getItemCount() == 1);
        assertEquals("2023年监测年会", meeting.mTvAnnualReportTitle.getText().toString());
        click(meeting.getView().findViewById(R.id.tv_view_detail));
        // View detail opens the web screen at the meeting's address on the server, the base plus
        // /pages/topic/5.
        assertEquals(base + "/pages/topic/5", bundled(shadowOf(monitoring).getNextStartedActivity(), "BUNDLE_URL"));

        // The report row downloads its PDF and hands it to a viewer the same way the article row
        // does.
        click(row(reports, 0).findViewById(R.id.ll_report_root));
        assertOpensDownloadedPdf(monitoring, "annual-report-2023.pdf");
    }

    @Test
    public void theAnswersFilterByQuestion() {
        FragmentActivity knowledge = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeritageAnswerActivity.start(knowledge);
        HeritageAnswerActivity answers = Robolectric.buildActivity(HeritageAnswerActivity.class, shadowOf(knowledge).getNextStartedActivity()).setup().get();
        // Two answers are served; typing 名录 is asserted without a wait, so the filter runs on the
        // text change itself and keeps the one matching question.
        waitFor(() -> answers.adapter.getData().size() == 2);
        answers.mEtInputSearchFilter.setText("名录");
        assertEquals(1, answers.adapter.getData().size());
        assertEquals("列入名录需要具备什么？", answers.adapter.getData().get(0).getQuestion());
        assertEquals(View.VISIBLE, answers.mIvClearInputFilter.getVisibility());
        // The clear icon, visible while text is entered, empties the filter and brings back both
        // answers.
        click(answers.mIvClearInputFilter);
        assertEquals(2, answers.adapter.getData().size());
    }

    @Test
    public void failedCallsShowThePlaceholders() {
        // Every call from here on goes to a closed port and fails.
        serverAt("http://127.0.0.1:1");
        AboutProtectionMonitoringActivity monitoring = monitoring(0);
        MonitorAnnualMeetingFragment meeting = page(monitoring, MonitorAnnualMeetingFragment.class);
        // Waits until at least two toasts have been shown, so the monitoring screen's failures are
        // in before its placeholder is checked.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(View.VISIBLE, meeting.mIvNotLoadDataShow.getVisibility());
        click(meeting.getView().findViewById(R.id.tv_view_detail));
        // With no meeting loaded there is no address to open, so view detail only shows a toast.
        assertEquals("未知url链接地址，无法查看年会详情", ShadowToast.getTextOfLatestToast());

        HomeRelevantActivity screen = relevant("HomeIncreaseKnowledge");
        HomeIncreaseKnowledgeFragment knowledge = (HomeIncreaseKnowledgeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        HeritageStoryFragment stories = (HeritageStoryFragment) knowledge.getChildFragmentManager().getFragments().get(0);
        // The toast count runs across the whole test, so five means at least three more after the
        // two above.
        waitFor(() -> ShadowToast.shownToastCount() >= 5);
        assertEquals(0, stories.adapter.getData().size());
        assertEquals(View.VISIBLE, stories.mIvNotLoadDataShow.getVisibility());
    }

    /**
     * Starts the monitoring activity on the given tab as its caller does, from a plain host, and
     * drains posted work before its pages are read.
     */
    private static AboutProtectionMonitoringActivity monitoring(int tab) {
        FragmentActivity knowledge = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutProtectionMonitoringActivity.start(knowledge, tab);
        AboutProtectionMonitoringActivity monitoring = Robolectric.buildActivity(AboutProtectionMonitoringActivity.class,
                shadowOf(knowledge).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return monitoring;
    }

    private static <T> T page(FragmentActivity screen, Class<T> type) {
        // Returns the first of the activity's fragments of the given type, or fails with an
        // AssertionError naming the type when none is found.
        for (Object page : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(page)) return type.cast(page);
        throw new AssertionError(type.getSimpleName());
    }

    /** The file is fetched from the server into the app's files and handed to a viewer. */
    private static void assertOpensDownloadedPdf(Activity screen, String name) {
        // A one-element array lets the lambda keep the intent it took off the queue.
        Intent[] view = new Intent[1];
        // The viewer intent is only started after the download ends, so it is waited for.
        waitFor(() -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The data string doubles as the failure message, so a wrong file name appears in the
        // report.
        assertTrue(view[0].getDataString(), view[0].getDataString().endsWith(name));
        assertEquals("application/pdf", view[0].getType());
    }
}
