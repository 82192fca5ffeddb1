/*
 * Robolectric tests of MapFragment as tab 2 of MainActivity. They cover the heritage and
 * preparatory markers, the filter popup's layer switches and base-map choice, the user's location
 * marker, marker info windows, the list sheet and the entry buttons. openMap() starts the server,
 * resets ServiceApi.instance so the next call reads the server property afresh, and signs out. It
 * then builds MainActivity, waits until the map exists and both lists are stored, and empties the
 * queue of started activities. Tests redirect calls by changing the StandInServer property and
 * clearing ServiceApi.instance, and restore() undoes both and clears the user.
 */
package com.bratanix.mdc4public.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.ui.activity.AboutWorldCulturalHeritageOldActivity;
import com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivityTest;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.MainActivity;
import com.bratanix.mdc4public.ui.activity.PreparatoryDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.Screens;
import com.bratanix.mdc4public.ui.childfragment.HeritagePrepareListFragment;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.Style;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ServiceApi;
import app.database.DaoSession;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import standin.server.StandIn;
import standin.server.StandInServer;

/** The map tab as MainActivity shows it (tab 2), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * Set by openMap(), and tests read its queue of started activities.
     */
    private MainActivity main;

    @After
    public void restore() throws Exception {
        // A fresh server goes into the property, and the cached ServiceApi is dropped so the next
        // call uses it. The user is cleared as well, because a test may leave one signed in.
        System.setProperty(StandInServer.PROPERTY, StandIn.start());
        ServiceApi.instance = null;
        MDCPublicApplication.setUserBean(null);
    }

    @Test
    public void theMapShowsTheSitesAndLeadsOnFromThem() throws Exception {
        MapFragment map = openMap();
        click(map.getView().findViewById(R.id.tv_top_left_corner));
        // The top-left control refreshes both lists, and the server holds three heritage sites and
        // two preparatory ones.
        waitFor(() -> map.heritageMarkers.size() == 3 && map.preparatoryMarkers.size() == 2);
        assertEquals(2, map.contentPager.getAdapter().getCount());
        // The preparatory tab moves the content pager to its second page.
        map.preparatoryTab.performClick();
        assertEquals(1, map.contentPager.getCurrentItem());

        // This radio button switches the base map. Its first layer id is checked once
        // mapboxMap.h() is no longer null.
        map.filterPopup.radioGroup.check(R.id.radio_button_model);
        waitFor(() -> map.mapboxMap.h() != null);
        assertEquals("img_w", map.mapboxMap.h().b().get(0).getId());

        // My location: the tracker's GCJ-02 fix is drawn and centred as WGS-84.
        CoordinateConverter.GeoPoint gcj = CoordinateConverter.wgsToGcj(37.2, 112.55);
        Location fix = new Location("gps");
        fix.setLatitude(gcj.getLatitude());
        fix.setLongitude(gcj.getLongitude());
        LocationTracker.getInstance().locationListener.onLocationChanged(new AMapLocation(fix));
        // A tolerance of 1e-4 degrees absorbs the round trip through the two coordinate
        // conversions.
        assertEquals(37.2, map.userMarker.d().getLatitude(), 1e-4);
        // The locate button moves the camera to that same converted point.
        click(map.getView().findViewById(R.id.tv_location));
        assertEquals(112.55, map.mapboxMap.getCameraPosition().target.getLongitude(), 1e-4);

        // A marker's info window opens the site.
        map.mapboxMap.c(marker(map.heritageMarkers, "YCD001"));
        // With the marker selected, the header of its info window starts the detail screen, and
        // the Intent's bundle carries that marker's site.
        map.mMapView.findViewById(R.id.marker_header).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HeritageDetailInfoNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("YCD001", ((HeritageListInfoBean) detail.getBundleExtra("INTENT_BUNDLE").getSerializable("BUNDLE_HERITAGE_INFO_BEAN")).getBM());
        // A preparatory marker leads to PreparatoryDetailInfoNewActivity instead.
        map.mapboxMap.c(marker(map.preparatoryMarkers, "YBD002"));
        map.mMapView.findViewById(R.id.marker_header).performClick();
        assertEquals(PreparatoryDetailInfoNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The locate icon of a candidate in the list sheet centres the map on it, a little north of the centre.
        HeritagePrepareListFragment sheet = (HeritagePrepareListFragment) map.getChildFragmentManager().getFragments().get(1);
        // The sheet is child fragment 1 of the map, and its list loads separately, so the wait
        // lasts until both candidates are listed.
        waitFor(() -> sheet.adapter.getData().size() == 2);
        // This test does not fix the order of the two rows, so YBD002's index is looked up first.
        int ybd002 = sheet.adapter.getData().get(0).getBM().equals("YBD002") ? 0 : 1;
        click(Screens.row(sheet.mRvPreparatoryList, ybd002).findViewById(R.id.image));
        // The camera target is YBD002's latitude 30.2741 minus 0.01 degrees, and the pager stays
        // on the preparatory page.
        assertEquals(30.2741 - 0.01, map.mapboxMap.getCameraPosition().target.getLatitude(), 1e-6);
        assertEquals(1, map.contentPager.getCurrentItem());

        // The two scale buttons lead to different screens, HomeRelevantActivity and
        // AboutWorldCulturalHeritageOldActivity.
        click(map.getView().findViewById(R.id.tv_scale_click));
        assertEquals(HomeRelevantActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(map.getView().findViewById(R.id.tv_scale_un_click));
        assertEquals(AboutWorldCulturalHeritageOldActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Job 4: reporting needs a user.
        click(map.getView().findViewById(R.id.iv_camera_up));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With no user, the camera button opens the login screen and shows the sign-in toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Leaving the tab takes its listener off the shared tracker.
        main.getSupportFragmentManager().beginTransaction().remove(map).commitNow();
        // _listeners is the tracker's shared set. Once the fragment is removed, its listener must
        // be gone from that set so that updates no longer reach it.
        assertFalse(LocationTracker.getInstance()._listeners.contains(map.locationListener));
    }

    @Test
    public void theLayerSwitchesChooseWhichSitesAreDrawn() throws Exception {
        MapFragment map = openMap();
        DaoSession session = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
        // The marker checks below count on the two DAOs holding only the rows written here.
        session.getHeritageListInfoBeanDao().b();
        session.getPreparatoryListInfoBeanDao().b();
        session.getHeritageListInfoBeanDao().b(Arrays.asList(heritage("H1", "文化遗产"), heritage("H2", "混合遗产"), heritage("H3", "文化遗产")));
        session.getPreparatoryListInfoBeanDao().b(Arrays.asList(preparatory("P1")));

        // Turning off the second switch drops the mixed site H2 and keeps H1 and H3, and the
        // preparatory markers stay as they are.
        map.filterPopup.switchSecond.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("H1", "H3"), titles(map.heritageMarkers));
        assertEquals(Arrays.asList("P1"), titles(map.preparatoryMarkers));
        // With the first and third switches also off, both marker lists end up empty.
        map.filterPopup.switchFirst.setChecked(false);
        map.filterPopup.switchThird.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.heritageMarkers.isEmpty() && map.preparatoryMarkers.isEmpty());

        // A pick that is not on the map asks for its layer.
        pick("P1", "预备名录");
        // The filter popup is shown again so the missing layer can be turned on.
        assertEquals("地图上未显示预备名录图标，请手动启用后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(map.filterPopup.dialog.getPopupWindow().isShowing());

        // Mixed sites only, but none in the list: nothing is drawn.
        session.getHeritageListInfoBeanDao().b();
        // Turning the second switch back on with an empty heritage table draws nothing and shows
        // the empty-data toast.
        map.filterPopup.switchSecond.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无数据，请刷新，重新获取服务", ShadowToast.getTextOfLatestToast());
        assertTrue(map.heritageMarkers.isEmpty() && map.preparatoryMarkers.isEmpty());
    }

    @Test
    public void aFailedRefreshDrawsTheStoredSites() throws Exception {
        MapFragment map = openMap();
        // Loopback port 9 makes the refresh fail, so the fragment draws what openMap() stored.
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9");
        // Clearing the cached instance makes ServiceApi pick up the new address.
        ServiceApi.instance = null;
        click(map.getView().findViewById(R.id.tv_top_left_corner));
        // The stored counts, three and two, are the ones openMap() waited for.
        waitFor(() -> map.heritageMarkers.size() == 3);
        assertEquals("网络异常，尝试获取本地数据；如果没数据请点击刷新按钮", ShadowToast.getTextOfLatestToast());
        assertEquals(2, map.preparatoryMarkers.size());
    }

    /** MainActivity with the map tab chosen, once its own fetch of both lists is stored. */
    private MapFragment openMap() throws Exception {
        StandIn.start();
        // ServiceApi is reset so it reads the address of the server that was just started.
        ServiceApi.instance = null;
        HeritageDetailInfoNewActivityTest.signOut();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the map item shows the fragment held at index 2 of main.fragments.
        main.mBottomNavigationView.setSelectedItemId(R.id.menu_back_back_map);
        shadowOf(Looper.getMainLooper()).idle();
        MapFragment map = (MapFragment) main.fragments.get(2);
        DaoSession session = DatabaseManager.getInstance(main).getDaoSession();
        // The map object and both stored lists arrive asynchronously, so all three conditions are
        // awaited.
        waitFor(() -> map.mapboxMap != null && session.getHeritageListInfoBeanDao().count() == 3 && session.getPreparatoryListInfoBeanDao().count() == 2);
        assertFalse(map.isHidden());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return map;
    }

    /**
     * Posts the selection message the search screen sends, with the given code and list type.
     */
    private static void pick(String bm, String type) {
        SearchSelectHeritageOrPreparatoryBean bean = new SearchSelectHeritageOrPreparatoryBean();
        bean.setBm(bm);
        bean.setType(type);
        EventBus.getDefault().post(new EventBusMessageBean("BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS", bean));
    }

    private static void click(View view) throws Exception {
        // Delegates to the click helper shared with HeritageDetailInfoNewActivityTest.
        HeritageDetailInfoNewActivityTest.click(view);
    }

    private static Marker marker(List<Marker> markers, String bm) {
        // Returns the first marker whose f() equals bm, or null when none matches.
        for (Marker marker : markers) if (marker.f().equals(bm)) return marker;
        return null;
    }

    /**
     * Collects f() of each marker in list order, so asserts on the result also check the order.
     */
    private static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) titles.add(marker.f());
        return titles;
    }

    /**
     * Polls every 50 ms for up to 10 s and idles the main looper between checks, so callbacks
     * posted from background threads run. It throws AssertionError when time runs out.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Every heritage site gets the same coordinates, so only the code and the type set here tell
     * the sites apart in the layer tests.
     */
    private static HeritageListInfoBean heritage(String bm, String type) {
        HeritageListInfoBean bean = new HeritageListInfoBean();
        bean.setBM(bm);
        bean.setYCLX(type);
        bean.setJD("110");
        bean.setWD("30");
        return bean;
    }

    /**
     * Preparatory sites also share one set of coordinates, and only the code differs.
     */
    private static PreparatoryListInfoBean preparatory(String bm) {
        PreparatoryListInfoBean bean = new PreparatoryListInfoBean();
        bean.setBM(bm);
        bean.setJD("111");
        bean.setWD("31");
        return bean;
    }
}
