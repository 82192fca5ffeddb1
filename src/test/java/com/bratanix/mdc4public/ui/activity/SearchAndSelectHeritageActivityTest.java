/*
 * Seeds the local database with six heritage sites and two candidate sites, then opens the
 * search-and-select screen from a FragmentActivity host. The tests check filtering, province
 * lists, letter grouping, side-bar jumps and what a pick sends back. Picks travel over the default
 * EventBus as EventBusMessageBean messages. Each CallerFragment registers on create and records
 * every message, so a test can see which caller got which flag. Rows are read by forcing a measure
 * and layout on the list so its view holders are bound.
 */
package com.bratanix.mdc4public.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.chad.library.adapter.base.BaseViewHolder;

import app.database.DaoSession;
import app.database.DatabaseManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search-and-select screen opened from a report form or from the map, as their fragments open it. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndSelectHeritageActivityTest {

    /** Stands for a caller: shown in its activity, it hears the picks as the callers' @Subscribe handlers do. */
    public static class CallerFragment extends Fragment {
        /**
         * Every message received, in arrival order; the tests read index 0 as the pick.
         */
        public final List<EventBusMessageBean> heard = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Returns an empty FrameLayout; the tests use the fragment only as a bus subscriber
            // placed in the host.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered in onCreate and unregistered in onDestroy, so the fragment hears picks
            // for as long as it exists.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void getEventBusMessage(EventBusMessageBean message) {
            // Takes every EventBusMessageBean whatever its flag, so the tests can assert the flag
            // themselves.
            heard.add(message);
        }
    }

    /** Named as the report tab is: the screen tells report forms from other callers by their class name. */
    public static class ReportingFragment extends CallerFragment {
    }

    /**
     * The DAO session from the app's DatabaseManager, used by seedSites and by the side-bar test
     * to reseed.
     */
    private DaoSession session;
    /**
     * Every fragment handed to host(), so that dropCallers can take them off the global bus.
     */
    private final List<CallerFragment> callers = new ArrayList<>();

    @Before
    public void seedSites() {
        // The seed holds six heritage sites in three provinces, two of them with quoted names, and
        // two candidate sites in two provinces.
        session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        session.getHeritageListInfoBeanDao().b();
        session.getPreparatoryListInfoBeanDao().b();
        session.getHeritageListInfoBeanDao().b(Arrays.asList(
                heritage("H1", "黄山", "混合遗产", "安徽"), heritage("H2", "故宫", "文化遗产", "北京"),
                heritage("H3", "“福建土楼”", "文化遗产", "福建"), heritage("H4", "长城", "文化遗产", "北京"),
                heritage("H5", "鼓浪屿", "文化遗产", "福建"), heritage("H6", "“三坊七巷”", "文化遗产", "福建")));
        session.getPreparatoryListInfoBeanDao().b(Arrays.asList(
                preparatory("P1", "武夷山古道", "福建"), preparatory("P2", "大运河", "江苏")));
    }

    @After
    public void dropCallers() {
        // ButterKnife's click debouncing turns clicks back on from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The default bus outlives the test, so any caller still registered is removed;
        // isRegistered skips those already unregistered in onDestroy.
        for (CallerFragment caller : callers) {
            if (EventBus.getDefault().isRegistered(caller)) EventBus.getDefault().unregister(caller);
        }
    }

    @Test
    public void aPickFromAReportFormFillsTheForm() {
        // With a ReportingFragment as the only caller, the screen treats the caller as a report
        // form.
        FragmentActivity host = host(new ReportingFragment(), null);
        CallerFragment form = callers.get(0);
        SearchAndSelectHeritageActivity screen = open(host);

        // Typing 山 filters by title, so among heritage sites only 黄山 matches; switching to the
        // candidate list keeps the filter, leaving 武夷山古道.
        type(screen, "山");
        assertEquals(Arrays.asList("黄山"), titles(screen));
        screen.mRbTypePreparatoryList.performClick();
        assertEquals(Arrays.asList("武夷山古道"), titles(screen));
        // The province list follows the selected list type, so the candidate sites give 福建 and 江苏.
        assertEquals(Arrays.asList("福建", "江苏"), screen.provinceAdapter.getData());

        // Tapping the first row sends exactly one message with the casual-capture flag, carrying
        // the site's code and the type 预备名录, and then closes the screen.
        row(screen, 0).getView(R.id.itemContainer).performClick();
        assertEquals(1, form.heard.size());
        assertEquals("BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS", form.heard.get(0).getFlag());
        SearchSelectHeritageOrPreparatoryBean picked = (SearchSelectHeritageOrPreparatoryBean) form.heard.get(0).getMessageObject();
        assertEquals("P1", picked.getBm());
        assertEquals("预备名录", picked.getType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPickFromTheMapShowsTheSiteThere() {
        // As in MainActivity: the map is shown, the report tab is there but hidden.
        FragmentActivity host = host(new CallerFragment(), new ReportingFragment());
        SearchAndSelectHeritageActivity screen = open(host);

        // With heritage sites listed, the provinces are the three distinct ones in the seed, in
        // the order shown.
        assertEquals(Arrays.asList("安徽", "北京", "福建"), screen.provinceAdapter.getData());
        // The province list is measured and laid out by hand so it has view holders to click;
        // position 2 is 福建.
        screen.mRvSelectInProvince.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        screen.mRvSelectInProvince.layout(0, 0, 300, 1000);
        screen.mRvSelectInProvince.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv).performClick();
        // Three 福建 sites remain, with the two quoted titles after the plain one.
        assertEquals(Arrays.asList("鼓浪屿", "“福建土楼”", "“三坊七巷”"), titles(screen));
        type(screen, "土楼");
        assertEquals(Arrays.asList("“福建土楼”"), titles(screen));
        // Clearing the filter keeps the province choice, so all three 福建 sites come back.
        screen.mIvClearInputFilter.performClick();
        assertEquals(3, titles(screen).size());

        row(screen, 0).getView(R.id.itemContainer).performClick();
        // The shown fragment, first in callers, receives the home-fragment flag.
        EventBusMessageBean message = callers.get(0).heard.get(0);
        assertEquals("BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS", message.getFlag());
        SearchSelectHeritageOrPreparatoryBean picked = (SearchSelectHeritageOrPreparatoryBean) message.getMessageObject();
        assertEquals("H5", picked.getBm());
        assertEquals("文化遗产", picked.getType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rowsAreGroupedByLetterWithQuotedTitlesLast() {
        SearchAndSelectHeritageActivity screen = open(host(new CallerFragment(), null));
        // Each letter group shows a header on its first row only: 长城 opens C and 故宫 opens G, so
        // 鼓浪屿 has none. The quoted titles fall under #, and only the first of them shows it.
        assertEquals(Arrays.asList("长城", "故宫", "鼓浪屿", "黄山", "“福建土楼”", "“三坊七巷”"), titles(screen));
        String[] headers = {"C", "G", null, "H", "#", null};
        for (int i = 0; i < headers.length; i++) {
            BaseViewHolder row = row(screen, i);
            TextView header = row.getView(R.id.info);
            // The row index goes into the failure message, so a failing assertion names the row.
            assertEquals("row " + i, headers[i] == null ? View.GONE : View.VISIBLE, header.getVisibility());
            if (headers[i] != null) assertEquals(headers[i], header.getText().toString());
        }
        // Choosing the heritage list again and then cancelling closes the screen without a pick.
        screen.mRbTypeHeritageList.performClick();
        screen.findViewById(R.id.btn_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSideBarJumpsToTheFirstSiteOfALetter() {
        // The list holds 78 sites, three for each letter A to Z, all in one province, making 26
        // groups of three.
        List<HeritageListInfoBean> sites = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            for (int i = 1; i <= 3; i++) sites.add(heritage(letter + "" + i, letter + " site " + i, "文化遗产", "北京"));
        }
        session.getHeritageListInfoBeanDao().b();
        session.getHeritageListInfoBeanDao().b(sites);
        SearchAndSelectHeritageActivity screen = open(host(new CallerFragment(), null));
        View bar = screen.mWaveSideBarUnits;
        // The side bar must already have a size after setup, or the touch position below would be
        // meaningless.
        assertTrue(bar.getHeight() > 0);

        // The bar is taken as 27 equal slots. Touching the middle of slot 19, at 19.5 slot
        // heights, selects T, the twentieth letter counting A as slot 0, whose first site is at
        // position 19 × 3 = 57.
        float letterHeight = bar.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterHeight * 19.5f, 0));
        // The jump is posted to the main looper, so the looper is idled before the first visible
        // position is read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager layout = (LinearLayoutManager) screen.mRvSelectHeritageItemList.getLayoutManager();
        assertEquals(19 * 3, layout.findFirstVisibleItemPosition());
        assertEquals("T site 1", titles(screen).get(19 * 3));
    }

    /**
     * Builds a plain FragmentActivity and adds the shown caller, plus an optional hidden one, into
     * its content view. commitNow attaches them, and so registers them on the bus, before the
     * screen starts. Each caller is recorded in callers in the order added.
     */
    private FragmentActivity host(CallerFragment shown, CallerFragment hidden) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        callers.add(shown);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        if (hidden != null) {
            callers.add(hidden);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hidden).hide(hidden).commitNow();
        }
        return host;
    }

    private static SearchAndSelectHeritageActivity open(FragmentActivity host) {
        // Lets the screen's own start method build the intent from the host, then builds the
        // screen from that intent, as the app would launch it.
        SearchAndSelectHeritageActivity.start(host);
        return Robolectric.buildActivity(SearchAndSelectHeritageActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    private static void type(SearchAndSelectHeritageActivity screen, String text) {
        // The tests assert right after typing, which relies on the screen filtering as soon as the
        // text changes.
        screen.mEtInputSearchFilter.setText(text);
    }

    private static List<String> titles(SearchAndSelectHeritageActivity screen) {
        // Reads titles straight from the adapter's data, so the current filter is seen without any
        // layout.
        List<String> titles = new ArrayList<>();
        for (SearchSelectHeritageOrPreparatoryBean item : screen.itemAdapter.getData()) titles.add(item.getTitle());
        return titles;
    }

    /** Row i as the list binds it. */
    private static BaseViewHolder row(SearchAndSelectHeritageActivity screen, int position) {
        RecyclerView list = screen.mRvSelectHeritageItemList;
        // A tall exact size of 480 by 4000 lays out the rows the tests read;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static HeritageListInfoBean heritage(String bm, String name, String type, String province) {
        // Fills only code, name, type and the province, which is stored in XZQBM.
        HeritageListInfoBean bean = new HeritageListInfoBean();
        bean.setBM(bm);
        bean.setYCMC(name);
        bean.setYCLX(type);
        bean.setXZQBM(province);
        return bean;
    }

    private static PreparatoryListInfoBean preparatory(String bm, String name, String province) {
        // Every candidate site gets the same YCLX, yet a pick reports its type as 预备名录, as the
        // first test shows.
        PreparatoryListInfoBean bean = new PreparatoryListInfoBean();
        bean.setBM(bm);
        bean.setYCMC(name);
        bean.setYCLX("古遗址");
        bean.setXZQBM(province);
        return bean;
    }
}
