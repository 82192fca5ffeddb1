/*
 * Opens the "appreciate heritage" screen through HomeRelevantActivity over a local database seeded
 * with three listed sites and one candidate, then drives its two child lists. It covers distance
 * and time sorting, likes and unlikes against the test server, the detail screens, the intro popup
 * and the ranking screen. A signed-out run checks that likes lead to login and that a ranking call
 * to a closed port fails. The signed-in user, the tracked location and the server address are
 * statics, so each is reset after every test.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.activity.CollectRankingActivity;
import com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.PreparatoryDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.childfragment.HeritageIncludeListFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritagePrepareListFragment;
import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DaoSession;
import app.database.DatabaseManager;
import app.location.LocationTracker;
import app.util.ClickGuard;

/** "Appreciate heritage" opened from the home tab: the two local lists, likes, the ranking and the intro dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppreciateHeritageFragmentTest {
    private String base;
    private HomeRelevantActivity screen;
    private HomeAppreciateHeritageFragment appreciate;
    private HeritageIncludeListFragment sites;
    private HeritagePrepareListFragment candidates;

    @Before
    public void seed() throws Exception {
        base = Screens.start();
        DaoSession session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        // Each site gets a code, a name, two coordinate strings and a year; the years 1997, 2013
        // and 2000 decide the time order checked later.
        session.getHeritageListInfoBeanDao().b(Arrays.asList(site("YCD001", "青石古城", "112.5521", "37.2013", "1997"),
                site("YCD002", "云岭梯田", "102.7431", "23.1025", "2013"), site("YCD003", "东海石窟", "118.7906", "32.0603", "2000")));
        PreparatoryListInfoBean candidate = new PreparatoryListInfoBean();
        candidate.setBM("YBD001");
        candidate.setYCMC("白沙古渡");
        session.getPreparatoryListInfoBeanDao().b(Arrays.asList(candidate));
    }

    @After
    public void restore() {
        shadowOf(Looper.getMainLooper()).idle();
        MDCPublicApplication.setUserBean(null);
        // The location goes back to (0, 0) so a location set here cannot change the distance order
        // of a later test.
        LocationTracker.getInstance()._latLng = new LatLng(0, 0);
        serverAt(base);
    }

    private void open() {
        screen = relevant("HomeAppreciateHeritage");
        // The child fragments are read by index, with 0 the listed sites and 1 the candidates, so
        // a change in their order breaks these casts.
        appreciate = (HomeAppreciateHeritageFragment) screen.getSupportFragmentManager().getFragments().get(0);
        sites = (HeritageIncludeListFragment) appreciate.getChildFragmentManager().getFragments().get(0);
        candidates = (HeritagePrepareListFragment) appreciate.getChildFragmentManager().getFragments().get(1);
    }

    @Test
    public void sitesWithoutCoordinatesSortLast() {
        // A fourth site with empty coordinate strings, which the distance order must put after
        // every site that has coordinates.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getHeritageListInfoBeanDao()
                .b(Arrays.asList(site("YCD0025", "无坐标遗址", "", "", "2001")));
        // LatLng takes latitude then longitude, so (32.06, 118.79) lies almost on 东海石窟's seeded
        // 32.0603 and 118.7906; 青石古城 is next nearest and 云岭梯田 farthest.
        LocationTracker.getInstance()._latLng = new LatLng(32.06, 118.79);
        open();
        assertEquals(Arrays.asList("东海石窟", "青石古城", "云岭梯田", "无坐标遗址"), names(sites));
    }

    @Test
    public void sortLikeRankAndOpenTheSites() {
        // A signed-in user is needed for likes; without one the like buttons lead to login, as the
        // last test shows.
        MDCPublicApplication.setUserBean(new UserBean("u0001", "试用者", "13800000001", "", "0", "青州", "1990-01-01", ""));
        LocationTracker.getInstance()._latLng = new LatLng(32.06, 118.79);
        open();
        assertEquals(Arrays.asList("东海石窟", "青石古城", "云岭梯田"), names(sites));
        click(appreciate.getView().findViewById(R.id.rb_sort_by_time));
        // By time the order follows the seeded years ascending: 1997, 2000, 2013.
        assertEquals(Arrays.asList("青石古城", "东海石窟", "云岭梯田"), names(sites));
        click(appreciate.getView().findViewById(R.id.rb_sort_by_distance));
        assertEquals(Arrays.asList("东海石窟", "青石古城", "云岭梯田"), names(sites));

        // In distance order row 1 is 青石古城, code YCD001; the like's result comes back
        // asynchronously, so the liked list is waited for.
        tapRow(sites.mRvHeritageList, 1, R.id.heritage_list_item_like);
        waitFor(() -> sites.likedHeritages.size() == 1);
        assertEquals("点赞成功，加1分", ShadowToast.getTextOfLatestToast());
        assertEquals("YCD001", sites.likedHeritages.get(0).getYCDBM());
        tapRow(candidates.mRvPreparatoryList, 0, R.id.like);
        // The candidates' liked list reaches two after a single candidate like, so it also holds
        // the site liked above.
        waitFor(() -> candidates.likedHeritageList.size() == 2);

        tapRow(sites.mRvHeritageList, 0, R.id.heritage_list_item);
        // Row 0, 东海石窟, opens its detail with the bean under BUNDLE_HERITAGE_INFO_BEAN; its code
        // YCD003 proves which row was opened.
        assertEquals("YCD003", ((HeritageListInfoBean) shadowOf(screen).getNextStartedActivity().getBundleExtra("INTENT_BUNDLE")
                .getSerializable("BUNDLE_HERITAGE_INFO_BEAN")).getBM());
        tapRow(candidates.mRvPreparatoryList, 0, R.id.select);
        assertEquals(PreparatoryDetailInfoNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(appreciate.getView().findViewById(R.id.iv_synopsis));
        assertTrue(appreciate.popup.dialog.popupWindow.isShowing());
        assertEquals("遗产名录简介", appreciate.popup.titleView.getText().toString());

        click(appreciate.getView().findViewById(R.id.ranking));
        CollectRankingActivity ranking = Robolectric.buildActivity(CollectRankingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Listed sites only (the liked candidate is not ranked), and each row opens its site.
        waitFor(() -> ranking.heritageAdapter.getData().size() == 3);
        // 青石古城 leads the ranking, being the only listed site liked at this point.
        assertEquals("青石古城", ranking.heritageAdapter.getData().get(0).getYCDMC());
        for (int i = 0; i < 3; i++) {
            // getNextStartedActivity takes each intent off the queue, so exactly one detail intent
            // is checked per row tapped.
            click(row(ranking.mRvCollectRankingHeritageList, i).findViewById(R.id.imgCollectionRank));
            Intent detail = shadowOf(ranking).getNextStartedActivity();
            assertEquals(HeritageDetailInfoNewActivity.class.getName(), detail.getComponent().getClassName());
        }

        // Taking the likes back: once the last is gone, no icon shows liked.
        Object likedBefore = sites.likedHeritages;
        // The wait also requires a new list object, because the old list already has size one and
        // would pass at once. What remains, YBD001, is the candidate's like.
        tapRow(sites.mRvHeritageList, 1, R.id.heritage_list_item_like);
        waitFor(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()) && sites.likedHeritages != likedBefore
                && sites.likedHeritages.size() == 1);
        assertEquals("YBD001", sites.likedHeritages.get(0).getYCDBM());
        tapRow(candidates.mRvPreparatoryList, 0, R.id.like);
        // Unliking the candidate, the last like left, turns its icon back to icon_unselected.
        waitFor(() -> icon(row(candidates.mRvPreparatoryList, 0), R.id.like) == R.drawable.icon_unselected);
        tapRow(sites.mRvHeritageList, 1, R.id.heritage_list_item_like);
        // Liking and unliking 青石古城 again checks that the same row's icon flips to ic_liked_on and
        // back to ic_liked_off.
        waitFor(() -> icon(row(sites.mRvHeritageList, 1), R.id.heritage_list_item_like) == R.drawable.ic_liked_on);
        tapRow(sites.mRvHeritageList, 1, R.id.heritage_list_item_like);
        waitFor(() -> icon(row(sites.mRvHeritageList, 1), R.id.heritage_list_item_like) == R.drawable.ic_liked_off);
    }

    @Test
    public void aLikeWithoutLoginAsksForItAndAFailedRankingSaysSo() {
        open();
        // With no user signed in, the site row's like shows 请先登录 and starts LoginActivity; the
        // candidate's like must start LoginActivity too.
        click(row(sites.mRvHeritageList, 0).findViewById(R.id.heritage_list_item_like));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tapRow(candidates.mRvPreparatoryList, 0, R.id.like);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A closed port, as serverAt documents, so the ranking call fails.
        serverAt("http://127.0.0.1:1");
        CollectRankingActivity.start(screen);
        CollectRankingActivity ranking = Robolectric.buildActivity(CollectRankingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // showedToast searches every toast shown, so a later toast cannot make the wait miss this
        // one.
        waitFor(() -> ShadowToast.showedToast("获取最受欢迎的遗产地Top10失败——请求出错"));
        assertEquals(0, ranking.heritageAdapter.getData().size());
        // With no ranking data the list stays empty and the placeholder shows.
        assertEquals(View.VISIBLE, ranking.mIvNotLoadDataShow.getVisibility());
    }

    /**
     * Taps a view of a row as the list is laid out now. The liked list answers on its own time and
     * rebinds the rows; an idle between the layout and the tap would let it take the row away.
     */
    private static void tapRow(RecyclerView list, int position, int id) {
        // Drains pending work first, so the layout below reflects the latest data and nothing runs
        // between it and the click.
        shadowOf(Looper.getMainLooper()).idle();
        View view = row(list, position).findViewById(id);
        // Clears ClickGuard's last click time so taps made in quick succession still count.
        ClickGuard.lastClickTime = 0;
        view.performClick();
    }

    private static int icon(View row, int id) {
        // Robolectric's drawable shadow reports the resource the icon was created from, so the
        // liked state is compared as a resource id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> names(HeritageIncludeListFragment list) {
        List<String> names = new ArrayList<>();
        // Titles in adapter order, which is the order the sort produced.
        for (HeritageListInfoBean bean : list.adapter.getData()) names.add(bean.getYCMC());
        return names;
    }

    /**
     * A site bean with only these five fields set: code, name, the two coordinate strings and the
     * year.
     */
    private static HeritageListInfoBean site(String bm, String name, String jd, String wd, String year) {
        HeritageListInfoBean bean = new HeritageListInfoBean();
        bean.setBM(bm);
        bean.setYCMC(name);
        bean.setJD(jd);
        bean.setWD(wd);
        bean.setRXNF(year);
        return bean;
    }
}
