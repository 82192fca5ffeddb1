/*
 * Shows heritage and preparatory-list sites as markers on a Mapbox map, with a bottom sheet that
 * holds two list pages and a filter popup that picks the base style and which layers appear. Site
 * rows live in two local database tables. loadOnlineData refills those tables from ServiceApi, and
 * then, like the filter toggles and the search box, ends in loadLocalData, which queries the
 * tables, rebuilds the markers and posts refresh events. Most map setup happens in the map-ready
 * callback in initMapView, so the camera and marker methods return early while mapboxMap is null.
 * EventBus connects this fragment to the search screen and the list pages, and LocationTracker
 * feeds updateUserLocation. The marker lists and site lists are shared state that each reload
 * clears and refills.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.AppFragmentPageAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.ui.activity.AboutWorldCulturalHeritageOldActivity;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.UploadCasualCaptureOrOnlyCheckActivity;
import com.bratanix.mdc4public.ui.childfragment.HeritageIncludeListFragment;
import com.bratanix.mdc4public.ui.childfragment.HeritagePrepareListFragment;
import com.bratanix.mdc4public.ui.widget.CrossIndicator;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;

import com.blankj.utilcode.util.SizeUtils;
import d.d.a.a.l;
import app.location.LocationTracker;
import app.api.ApiResultParser;
import app.api.ApiResult;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.map.SheetViewTransformer;
import app.map.HeritageMarkerClickListener;
import app.map.PreparatoryMarkerClickListener;
import app.popup.SettingsDialog;
import app.popup.TwoTextDialog;
import app.util.AssetReader;
import app.util.ClickGuard;
import app.storage.ImageLoader;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment implements MapboxMap.OnMarkerClickListener {

    /**
     * Passed with the value 2 to CameraUpdateFactory.a in moveToHeritageCenter, which runs near
     * the end of each loadLocalData call.
     */
    public static final LatLng HERITAGE_CENTER = new LatLng(13.827239837194181, 105.14052261657525);

    static {
        new LatLng(53.707, 137.1055);
        new LatLng(3.1742, 72.9479);
    }

    @BindView(R.id.mMapView)
    public MapView mMapView;
    @BindView(R.id.mRlParentLayout)
    public RelativeLayout mRlParentLayout;
    @BindView(R.id.mLlLayoutButtonContainer1)
    public LinearLayout mLlLayoutButtonContainer1;
    @BindView(R.id.mLlLayoutButtonContainer2)
    public LinearLayout mLlLayoutButtonContainer2;
    @BindView(R.id.mBottomSheetLayout)
    public BottomSheetLayout mBottomSheetLayout;
    @BindView(R.id.mLlSearchBoxTempLayout)
    public LinearLayout mLlSearchBoxTempLayout;
    public Unbinder butterKnifeUnbinder;

    /**
     * Null until the map-ready callback in initMapView assigns it; the camera, marker and style
     * code checks it and returns early while it is null.
     */
    public MapboxMap mapboxMap;
    /**
     * Both builders are filled by loadMapStyles from asset JSON. vecStyle is applied when the map
     * is ready, and the filter popup's base-map choices swap between the two.
     */
    public Style.Builder vecStyle;
    public Style.Builder imgStyle;

    /**
     * Found inside bottomSheetContentView by initViews. That view is inflated with no parent and
     * is only shown once it is passed to mBottomSheetLayout.
     */
    public LinearLayout sheetContentLayout;
    public TextView searchText;
    public ImageView sheetArrowIcon;
    public RelativeLayout heritageTab;
    public RelativeLayout preparatoryTab;
    public ImageView heritageDescButton;
    public ImageView preparatoryDescButton;
    public CrossIndicator pageIndicator;
    public ViewPager contentPager;
    public View sheetTopPanel;
    public View sheetBottomPanel;
    public View bottomSheetContentView;

    /**
     * A single MarkerOptions instance is created lazily and reused by both show methods. Each row
     * overwrites the values on it before the map receives it.
     */
    public MarkerOptions markerOptions;
    /**
     * Built once on the first location update and then reused; userLatLng is changed in place for
     * each new valid position.
     */
    public MarkerOptions myLocationOptions;
    /**
     * firstLocate and firstLoad each gate a one-time EventBus post and are set back to true in
     * onDestroyView, so a recreated view posts again.
     */
    public boolean firstLocate = true;
    public LocationTracker locationHelper;

    public LatLng userLatLng;
    public Marker userMarker;

    public TwoTextDialog descriptionDialog;
    public SettingsDialog filterPopup;

    /**
     * Markers currently on the map, kept so they can be removed later. Lookups go by comparing
     * marker.f() with a row's BM; position in the list carries no meaning.
     */
    public List<Marker> heritageMarkers = new ArrayList<>();
    public List<Marker> preparatoryMarkers = new ArrayList<>();

    /**
     * Rows last read by loadLocalData. The info window adapter searches these lists by BM, so a
     * marker whose row is missing here gets null from the adapter.
     */
    public List<HeritageListInfoBean> heritageList = new ArrayList<>();
    public List<PreparatoryListInfoBean> preparatoryList = new ArrayList<>();
    public LocationTracker.LocationCallback locationListener;

    public boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so registration is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here. initViews finds the bottom-sheet views that initPager and
        // bindListeners use, and loadMapStyles must fill vecStyle before the map-ready callback
        // applies it. That callback also reads filterPopup, which initFilterPopup assigns only
        // after initMapView returns.
        initViews();
        initPager();
        bindListeners();

        loadMapStyles();
        initMapView(savedInstanceState);
        initLocation();
        initFilterPopup();

        initDescriptionDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.d();
        }
        butterKnifeUnbinder.unbind();
        // Unregistering pairs with the registration in onCreateView, so no events reach views that
        // ButterKnife has just unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (locationHelper != null) {
            // Removes the callback added in initLocation, so updateUserLocation is no longer
            // registered with LocationTracker once the view is gone.
            locationHelper.removeListener(locationListener);
        }
        firstLocate = true;
        firstLoad = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // mMapView gets one call in each of onStart, onResume, onPause, onStop and onDestroyView,
        // always after the super call.
        mMapView.f();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.g();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.h();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.i();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the handler can touch the map
     * and views directly. Only the BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS flag is handled, and
     * other flags pass through the switch untouched.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean message) {

        switch (message.getFlag()) {
            case "BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS":
                SearchSelectHeritageOrPreparatoryBean bean = (SearchSelectHeritageOrPreparatoryBean) message.getMessageObject();
                String type = bean.getType();
                String bm = bean.getBm();
                // Types 文化遗产 and 混合遗产 are looked up in heritageMarkers, and 预备名录 in
                // preparatoryMarkers, by matching marker.f() against bm. A hit positions the
                // camera, passes the marker to mapboxMap.c, calls j() on the sheet, selects the
                // page and returns. No hit, or any other type, falls through to the message and
                // filterPopup.
                switch (type) {
                    case "文化遗产":
                    case "混合遗产":
                        for (Marker marker : heritageMarkers) {
                            if (marker.f().equals(bm)) {
                                LatLng heritagePos = marker.d();
                                // 镜头中心略向南偏移，使标记显示在地图中心偏上的位置
                                heritagePos = new LatLng(heritagePos.a() - 0.01, heritagePos.b());

                                // Example: a marker at (30.0, 120.0) gives the point (29.99,
                                // 120.0), which goes to CameraUpdateFactory.a together with 12.
                                mapboxMap.a(CameraUpdateFactory.a(heritagePos, 12));
                                mapboxMap.c(marker);
                                mBottomSheetLayout.j();
                                // Page 0 is the HeritageIncludeListFragment that initPager adds
                                // first.
                                contentPager.setCurrentItem(0);
                                return;
                            }
                        }
                        break;
                    case "预备名录":
                        for (Marker marker : preparatoryMarkers) {
                            if (marker.f().equals(bm)) {
                                LatLng preppos = marker.d();
                                // 镜头中心略向南偏移，使标记显示在地图中心偏上的位置
                                preppos = new LatLng(preppos.a() - 0.01, preppos.b());

                                mapboxMap.a(CameraUpdateFactory.a(preppos, 12));
                                mapboxMap.c(marker);
                                mBottomSheetLayout.j();
                                // Page 1 is the HeritagePrepareListFragment that initPager adds
                                // second.
                                contentPager.setCurrentItem(1);
                                return;
                            }
                        }
                        break;
                }
                // Reached when the chosen site has no marker on the map. This happens, for
                // instance, when its layer is unchecked or its row lacks coordinates, because the
                // show methods skip such rows.
                l.a("地图上未显示" + type + "图标，请手动启用后再试");
                filterPopup.showAt(mRlParentLayout);
                break;
        }
    }

    /**
     * 将地图镜头移到默认中心点
     */
    public final void moveToHeritageCenter() {
        // Checks both the activity and mapboxMap before posting to the UI thread. It is called
        // from loadLocalData, so each reload also resets the camera to HERITAGE_CENTER.
        Activity activity = getActivity();
        if (activity == null) return;
        if (mapboxMap == null)
            return;
        activity.runOnUiThread(() -> mapboxMap.a(CameraUpdateFactory.a(HERITAGE_CENTER, 2)));
    }

    /**
     * Must run before initPager and bindListeners, which dereference contentPager, searchText, the
     * tabs and the description buttons that are looked up here.
     */
    public final void initViews() {
        bottomSheetContentView = View.inflate(getActivity(), R.layout.fragment_map_bottomsheet_view, null);
        searchText = bottomSheetContentView.findViewById(R.id.txt_search);
        sheetArrowIcon = bottomSheetContentView.findViewById(R.id.img_arrow_up_down);
        heritageTab = bottomSheetContentView.findViewById(R.id.rl_heritage_tab);
        preparatoryTab = bottomSheetContentView.findViewById(R.id.rl_preparatory_tab);
        heritageDescButton = bottomSheetContentView.findViewById(R.id.iv_heritage_tab_question);
        preparatoryDescButton = bottomSheetContentView.findViewById(R.id.iv_preparatory_tab_question);
        pageIndicator = bottomSheetContentView.findViewById(R.id.cross_indicator);
        sheetContentLayout = bottomSheetContentView.findViewById(R.id.layout_bottom_sheet_content);
        sheetTopPanel = bottomSheetContentView.findViewById(R.id.view_sheet_top_panel);
        sheetBottomPanel = bottomSheetContentView.findViewById(R.id.view_sheet_bottom_panel);
        contentPager = bottomSheetContentView.findViewById(R.id.pager_content);
    }

    public final void initDescriptionDialog() {
        // One dialog instance serves both description buttons, which only change the title and
        // text they pass to showAt.
        descriptionDialog = new TwoTextDialog(getActivity());
    }

    public final void initLocation() {
        locationHelper = LocationTracker.getInstance();
        // The lambda ignores accuracy and provider and passes only the location on.
        locationListener = (location, accuracy, provider) -> updateUserLocation(location);
        locationHelper.addListener(locationListener);
    }

    public final void initFilterPopup() {
        // The three layer callbacks do the same thing. Each drops all markers and both lists, then
        // reloads with checkedState indices 0, 1 and 2 as loadLocalData's heritage, heritageAll
        // and preparatory flags. The array must hold at least three values, or the indexing throws
        // ArrayIndexOutOfBoundsException.
        filterPopup = new SettingsDialog(getActivity(), screenWidth,
                new SettingsDialog.SettingsListener() {
                    /**
                     * 切换为矢量底图
                     */
                    @Override
                    public void onVectorMapSelected() {
                        // Base-map choices made before the map is ready are ignored and are not
                        // replayed later.
                        if (mapboxMap == null)
                            return;
                        mapboxMap.a(vecStyle);
                    }

                    /**
                     * 切换为影像底图
                     */
                    @Override
                    public void onImageMapSelected() {
                        if (mapboxMap == null)
                            return;
                        mapboxMap.a(imgStyle);
                    }

                    /**
                     * @param checkedState 当前图层勾选状态
                     */
                    @Override
                    public void onHeritageLayerToggled(boolean... checkedState) {
                        // Markers are removed before the reload so that layers just unchecked
                        // disappear from the map; loadLocalData then draws only the checked ones.
                        clearMarkers();
                        heritageList.clear();
                        preparatoryList.clear();
                        // 读取本地数据
                        loadLocalData(checkedState[0], checkedState[1], checkedState[2]);
                    }

                    /**
                     * @param checkedState 当前图层勾选状态
                     */
                    @Override
                    public void onMixedLayerToggled(boolean... checkedState) {
                        clearMarkers();
                        heritageList.clear();
                        preparatoryList.clear();
                        // 读取本地数据
                        loadLocalData(checkedState[0], checkedState[1], checkedState[2]);
                    }

                    /**
                     * @param checkedState 当前图层勾选状态
                     */
                    @Override
                    public void onPreparatoryLayerToggled(boolean... checkedState) {
                        clearMarkers();
                        heritageList.clear();
                        preparatoryList.clear();
                        loadLocalData(checkedState[0], checkedState[1], checkedState[2]);
                    }

                });

    }

    public final void loadMapStyles() {
        // Both style files are read first. If either comes back null, a message goes to l.b and
        // neither style field is assigned, even when the other file was read.
        String vec = AssetReader.readAssetText(getActivity(), "tdt_vec_style.json");
        String img = AssetReader.readAssetText(getActivity(), "tdt_img_style.json");
        if (vec == null || img == null) {
            l.b("地图底图json格式异常，请检查后再试");
            return;
        }

        // 加载矢量底图
        Style.Builder tdtVec = new Style.Builder();
        tdtVec.a(vec);
        vecStyle = tdtVec;
        // 加载影像底图
        Style.Builder tdtImg = new Style.Builder();
        tdtImg.a(img);
        imgStyle = tdtImg;
    }

    @OnClick({R.id.tv_location, R.id.tv_top_left_corner, R.id.tv_scale_click, R.id.tv_map_style_select_point, R.id.tv_scale_un_click, R.id.iv_camera_up})
    public void onViewClicked(View view) {

        // While ClickGuard.isRapidClick returns true, clicks on all six bound views are dropped.
        if (ClickGuard.isRapidClick()) return;

        switch (view.getId()) {
            case R.id.tv_location:
                locateMe();
                break;
            case R.id.tv_top_left_corner:
                // The top-left view starts a full online refresh, which falls back to local data
                // when offline.
                loadOnlineData();
                break;
            case R.id.tv_scale_click:
                HomeRelevantActivity.start(getActivity(), "HomeMyDiscover");
                break;
            case R.id.tv_map_style_select_point:
                filterPopup.showAt(mRlParentLayout);
                break;
            case R.id.tv_scale_un_click:
                AboutWorldCulturalHeritageOldActivity.start(getActivity(), 0);
                break;
            case R.id.iv_camera_up:
                // An upload needs a network, checked with NetworkUtils.c(), and a user from
                // MDCPublicApplication.getUserBean(). Without a user the login screen starts and
                // the upload screen does not.
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法上报");
                    return;
                }

                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }

                // 已登录
                UploadCasualCaptureOrOnlyCheckActivity.launch(getActivity());
                break;
        }
    }

    public void locateMe() {
        if (mapboxMap == null)
            return;
        if (locationHelper == null) {
            l.b("定位失败，请稍后再试");
            return;
        }
        // The point from toGeoPoint(true) is checked with LocationTracker.isValidCoordinate before
        // use. An invalid pair gives the same message as a missing tracker, and unlike
        // updateUserLocation no gcjToWgs step is applied here.
        CoordinateConverter.GeoPoint p = locationHelper.toGeoPoint(true);
        double latitude = p.getLatitude();
        double longitude = p.getLongitude();
        if (LocationTracker.isValidCoordinate(latitude, longitude)) {
            mapboxMap.a(CameraUpdateFactory.a(new LatLng(latitude, longitude)));
        } else {
            l.b("定位失败，请稍后再试");
        }
    }

    public final void bindListeners() {

        // 搜索文化遗产或预备名录
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isRapidClick()) return;
                SearchAndSelectHeritageActivity.start(getActivity());

                // After the search screen starts, any unchecked layer makes the code check all
                // three and reload everything, so the site that comes back can be found among the
                // markers in getEventBusMessage. Example: states {true, false, true} set isRe at
                // index 1 and reload with true, true, true. With all three true, nothing is
                // reloaded.
                boolean[] isCheckedArrays = getFilterPopup(MapFragment.this).getCheckedStates();
                boolean isRe = false;
                for (boolean isCheckedArray : isCheckedArrays) {
                    if (!isCheckedArray) { // 当前地图层未显示
                        isRe = true;
                        break;
                    }
                }
                if (isRe) {
                    clearMarkers();
                    heritageList.clear();
                    preparatoryList.clear();
                    getFilterPopup(MapFragment.this).checkAll();
                    reloadLists(MapFragment.this, true, true, true);
                }

            }
        });

        // Tab indices follow the order in which initPager adds the fragments.
        heritageTab.setOnClickListener(v -> contentPager.setCurrentItem(0));

        preparatoryTab.setOnClickListener(v -> contentPager.setCurrentItem(1));

        heritageDescButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each button passes its own title and body string to the shared dialog,
                        // which is reached through the static accessor.
                        getDescriptionDialog(MapFragment.this).showAt(mRlParentLayout, "遗产名录简介",
                                getResources().getString(R.string.heritage_list_desc));
                    }
                });

        preparatoryDescButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDescriptionDialog(MapFragment.this).showAt(mRlParentLayout, "预备名录简介",
                                getResources().getString(R.string.preparatory_list_desc));
                    }
                });

        // bottomSheetContentView is passed to mBottomSheetLayout.a on the first touch of the
        // placeholder search box. Returning false leaves the event unconsumed, so the view's own
        // touch handling still runs.
        mLlSearchBoxTempLayout.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mBottomSheetLayout.a(bottomSheetContentView);
            }
            return false;
        });
    }

    /**
     * 同时重新设置两个列表
     *
     * @param checkHeritage    是否获取文化遗产
     * @param checkHeritageAll 是否包含混合遗产
     */
    public static void reloadLists(MapFragment mapFragment, boolean checkHeritage, boolean checkHeritageAll, boolean checkPreparatory) {
        // A static wrapper for use from inner classes. The first two flags are loadLocalData's
        // heritage and heritageAll, so (true, true, true) loads every heritage row and every
        // preparatory row.
        mapFragment.loadLocalData(checkHeritage, checkHeritageAll, checkPreparatory);
    }

    /**
     * 清除地图上的所有Marker
     */
    public final void clearMarkers() {
        // Markers are only added while mapboxMap is set, so the early return leaves none behind.
        // Emptying the lists after removal keeps a later call from removing the same markers
        // again.
        if (mapboxMap == null)
            return;
        for (Marker heritageMarker : heritageMarkers) {
            mapboxMap.b(heritageMarker);
        }
        heritageMarkers.clear();
        for (Marker preparatoryMarker : preparatoryMarkers) {
            mapboxMap.b(preparatoryMarker);
        }
        preparatoryMarkers.clear();
    }

    public final void loadOnlineData() {
        // The progress dialog is dismissed on each path: directly in the failure branches, or by
        // loadLocalData when it finishes.
        showProgressDialog("获取在线数据中，请稍候...");
        clearMarkers();
        heritageList.clear();
        preparatoryList.clear();

        // The states are read once, so both callbacks below reload with the layer choice that was
        // current when the refresh began, even if the popup changes in the meantime.
        boolean[] isCheckedArrays = filterPopup.getCheckedStates();

        if (!NetworkUtils.c()) {
            l.b("网络未连接，获取本地数据");
            // 本地数据加载
            loadLocalData(isCheckedArrays[0], isCheckedArrays[1], isCheckedArrays[2]);
            return;
        }

        ServiceApi.getInstance().getAllInfo(new e.b.c_2<String>() {

                                                @Override
                                                public void a(String response) {

                                                    // A null apiResult leads to the json_error message.
                                                    // A result that is not successful appends its status
                                                    // code when there is one; for example, code 500
                                                    // yields 获取在线数据失败——500.
                                                    ApiResult apiResult = ApiResultParser.parseObject(response, ParseHeritagePreparatoryListInfoBean.class);

                                                    if (apiResult != null) {
                                                        if (apiResult.isSuccessful()) {

                                                            // 首先清空数据库老数据
                                                            // 文化遗产，混合遗产
                                                            i.a.b.a_2 heritageInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
                                                            heritageInfoBeanDao.c();
                                                            heritageInfoBeanDao.b();
                                                            // 预备名录
                                                            i.a.b.a_2 preparatoryInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getPreparatoryListInfoBeanDao();
                                                            preparatoryInfoBeanDao.c();
                                                            preparatoryInfoBeanDao.b();

                                                            // Each of the two result lists is converted and
                                                            // stored only when it is non-null. A missing list
                                                            // produces no new rows for that table.
                                                            ParseHeritagePreparatoryListInfoBean value = (ParseHeritagePreparatoryListInfoBean) apiResult.getValue();

                                                            // 存文化遗产
                                                            List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean> result_ycml = value.getResult_ycml();
                                                            if (result_ycml != null) {
                                                                List<HeritageListInfoBean> fillList = new ArrayList<>();
                                                                for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean resultYcmlBean : result_ycml) {
                                                                    // The nested ZCBF, HSHS and GWDZ values are turned
                                                                    // back into JSON strings with gson so the row stores
                                                                    // them as text. The other values are copied one by
                                                                    // one into the constructor.
                                                                    HeritageListInfoBean data = new HeritageListInfoBean(resultYcmlBean.getBM(), resultYcmlBean.getYCMC(), resultYcmlBean.getAddress(), resultYcmlBean.getXZQBM(), resultYcmlBean.getJD(), resultYcmlBean.getWD(), resultYcmlBean.getRXNF(), resultYcmlBean.getKZNF(), resultYcmlBean.getRXBZ(), resultYcmlBean.getYCQMJ(), resultYcmlBean.getHCQMJ(), resultYcmlBean.getYCGK(), resultYcmlBean.getLSYG(), resultYcmlBean.getTCPBJZ(), resultYcmlBean.getDBZP(), resultYcmlBean.getYCLX(), resultYcmlBean.getWHYCDJ(), resultYcmlBean.getQBXR(), resultYcmlBean.getYCBJ(), resultYcmlBean.getGTR(), resultYcmlBean.getIsCamera(), resultYcmlBean.getYCDYY(), resultYcmlBean.getLYTS(), gson.toJson(resultYcmlBean.getZCBF()), gson.toJson(resultYcmlBean.getHSHS()), gson.toJson(resultYcmlBean.getGWDZ()));
                                                                    fillList.add(data);
                                                                }
                                                                heritageInfoBeanDao.c();
                                                                heritageInfoBeanDao.b(fillList);
                                                            }

                                                            // 存预备名录
                                                            List<ParseHeritagePreparatoryListInfoBean.ResultYbmlBean> result_ybml = value.getResult_ybml();
                                                            if (result_ybml != null) {
                                                                List<PreparatoryListInfoBean> fillList = new ArrayList<>();
                                                                for (ParseHeritagePreparatoryListInfoBean.ResultYbmlBean resultYbmlBean : result_ybml) {
                                                                    // Preparatory rows carry fewer columns, and only
                                                                    // ZCBF is stored as a JSON string.
                                                                    PreparatoryListInfoBean data = new PreparatoryListInfoBean(resultYbmlBean.getBM(), resultYbmlBean.getYCMC(), resultYbmlBean.getXZQBM(), resultYbmlBean.getJD(), resultYbmlBean.getWD(), resultYbmlBean.getYCGK(), resultYbmlBean.getDBZP(), resultYbmlBean.getYCLX(), resultYbmlBean.getWHYCDJ(), resultYbmlBean.getQBXR(), resultYbmlBean.getLYTS(), gson.toJson(resultYbmlBean.getZCBF()));
                                                                    fillList.add(data);
                                                                }
                                                                preparatoryInfoBeanDao.c();
                                                                preparatoryInfoBeanDao.b(fillList);
                                                            }

                                                            // 在线数据获取完毕，从数据库重新加载文化遗产、预备名录
                                                            EventBus.getDefault().post(new EventBusMessageBean("BUS_GET_HERITAGE_INFO_FROM_SERVICE_SUCCESS", null));

                                                            // Runs after the event above is posted, and rebuilds
                                                            // this fragment's lists and markers from the tables
                                                            // just written, using the snapshot taken when the
                                                            // refresh began.
                                                            reloadLists(MapFragment.this, isCheckedArrays[0], isCheckedArrays[1], isCheckedArrays[2]);

                                                        } else {
                                                            String statusCode = apiResult.getStatusCode();
                                                            l.b(TextUtils.isEmpty(statusCode) ? "获取在线数据失败" : "获取在线数据失败——" + statusCode); //获取在线数据失败
                                                            dismissProgressDialog();
                                                        }
                                                    } else {
                                                        l.a(R.string.json_error); //json异常
                                                        dismissProgressDialog();
                                                    }
                                                }
                                            }
                                            ,
                new e.b.e_2() {
                    @Override
                    public void a(String response, Throwable error) {
                        l.b("网络异常，尝试获取本地数据；如果没数据请点击刷新按钮");
                        dismissProgressDialog();
                        // The tables are not touched on a network error, so the map reloads from
                        // whatever they already hold.
                        reloadLists(MapFragment.this, isCheckedArrays[0], isCheckedArrays[1], isCheckedArrays[2]);
                    }
                }
        );

    }

    public final void initPager() {
        // Page order sets the indices used elsewhere: 0 is the heritage list and 1 the preparatory
        // list. Both child fragments are created with true and live in the child fragment manager.
        List<Fragment> fragments = new ArrayList<>();

        HeritageIncludeListFragment heritageListFragment = new HeritageIncludeListFragment(true);
        HeritagePrepareListFragment preparatoryListFragment = new HeritagePrepareListFragment(true);

        fragments.add(heritageListFragment);
        fragments.add(preparatoryListFragment);

        AppFragmentPageAdapter adapter = new AppFragmentPageAdapter(getChildFragmentManager(), fragments);
        contentPager.setAdapter(adapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Only a finished page change moves the indicator, always with offset 0; scroll
                // progress is ignored.
                getIndicator(MapFragment.this).setCurrentPosition(i, 0.0F);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 初始化底部弹出界面
     */
    public final void initBottomSheet() {
        // Called from the map-ready callback. The sheet starts invisible with a peek translation
        // of 1, and the real value is computed once the content has been laid out.
        final Activity activity = getActivity();
        if (activity == null) return;
        // 隐藏内容
        mBottomSheetLayout.setVisibility(View.INVISIBLE);
        mBottomSheetLayout.setPeekSheetTranslation(1);
        // 添加view到sheet中
        mBottomSheetLayout.a(bottomSheetContentView);

        // The status bar height becomes the content's top margin and is also counted in the peek
        // sum below.
        final int statusBarHeight = app.util.ScreenUtils.getStatusBarHeight(activity);
        // 设置顶部间距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sheetContentLayout.getLayoutParams());
        layoutParams.topMargin = statusBarHeight;
        sheetContentLayout.setLayoutParams(layoutParams);

        // Posting to sheetBottomPanel delays the sum until after layout, because getHeight returns
        // 0 before then. Example: status bar 24 px, arrow 30, search 40, indicator 10, panels 50
        // and 60, and extras of 600 + 60 + 12 at 3 px per dp give a total of 886 px.
        sheetBottomPanel.post(() -> {
            final int peekSheetTranslation = statusBarHeight +
                    sheetArrowIcon.getHeight() +
                    searchText.getHeight() +
                    pageIndicator.getHeight() +
                    sheetTopPanel.getHeight() +
                    sheetBottomPanel.getHeight() +
                    SizeUtils.dp2px(200f) +
                    SizeUtils.dp2px(20f) +
                    SizeUtils.dp2px(4f);

            // The peek translation is the top margin plus the measured heights of the arrow,
            // search box, indicator and both panels, plus three fixed extras from SizeUtils.
            mBottomSheetLayout.setPeekSheetTranslation(peekSheetTranslation);
            // Visibility and the content view are set through the activity that was captured
            // before the post.
            activity.runOnUiThread(() -> {
                mBottomSheetLayout.setVisibility(View.VISIBLE);
                mBottomSheetLayout.a(bottomSheetContentView);
            });

            // 监听底板的状态，自动切换显示的布局
            mBottomSheetLayout.addOnSheetStateChangeListener(
                    state -> {
                        // The button containers and the placeholder search box show only while the
                        // sheet is HIDDEN. The arrow shows ic_arrow_down only when the sheet is
                        // EXPANDED, and ic_arrow_up in every other state.
                        mLlLayoutButtonContainer1.setVisibility(state == BottomSheetLayout.State.HIDDEN ? View.VISIBLE : View.GONE);
                        mLlLayoutButtonContainer2.setVisibility(state == BottomSheetLayout.State.HIDDEN ? View.VISIBLE : View.GONE);
                        mLlSearchBoxTempLayout.setVisibility(state == BottomSheetLayout.State.HIDDEN ? View.VISIBLE : View.GONE);
                        sheetArrowIcon.setImageResource(state == BottomSheetLayout.State.EXPANDED ? R.mipmap.ic_arrow_down : R.mipmap.ic_arrow_up);
                    });

            // Inside this lambda, this refers to the MapFragment, which is what
            // SheetViewTransformer receives.
            mBottomSheetLayout.setDefaultViewTransformer(new SheetViewTransformer(this));

        });
    }

    public final void initMapView(Bundle savedInstanceState) {
        mMapView.a(savedInstanceState); // MUST be done before setStyle
        // The bottom sheet is set up before mapboxMap is assigned. mapboxMap must be set before
        // loadLocalData, because the marker and camera methods it calls return early while it is
        // null.
        mMapView.a(mapboxMap -> {
            initBottomSheet();
            this.mapboxMap = mapboxMap;

            // The first markers follow whatever filterPopup reports as checked at this point.
            boolean[] checkedStates = filterPopup.getCheckedStates();
            loadLocalData(checkedStates[0], checkedStates[1], checkedStates[2]);

            this.mapboxMap.a(vecStyle);
            this.mapboxMap.setOnMarkerClickListener(this);
            // A custom window is built only when marker.e() and marker.f() are both non-empty and
            // f() matches a row's BM in the current lists; any other marker gets null.
            this.mapboxMap.a((MapboxMap.InfoWindowAdapter) marker -> {
                String markerType = marker.e();
                String uid = marker.f();
                if ((!TextUtils.isEmpty(markerType)) && (!TextUtils.isEmpty(uid))) {
                    switch (markerType) {
                        case "MARKER_TYPE_HERITAGE_LIST": // 文化遗产
                            // A linear search in which the first row with an equal BM wins, so
                            // with duplicate BM values the first row is shown.
                            for (HeritageListInfoBean check : heritageList) {
                                if (check.getBM().equals(uid)) {
                                    View contentView = View.inflate(getContext(), R.layout.marker_info_window, null);
                                    TextView name = contentView.findViewById(R.id.name);
                                    TextView province = contentView.findViewById(R.id.province);
                                    TextView inscriptionTime = contentView.findViewById(R.id.inscription_time);
                                    TextView heritageType = contentView.findViewById(R.id.heritage_type);
                                    ImageView image = contentView.findViewById(R.id.image);
                                    LinearLayout linearLayout = contentView.findViewById(R.id.marker_header);

                                    name.setText(check.getYCMC());
                                    province.setText("所在省份：" + check.getXZQBM());
                                    heritageType.setText("遗产类型：" + check.getYCLX());
                                    inscriptionTime.setText("列入时间：" + check.getRXNF() + "年");
                                    // The image loads from DBZP with placeholder and error
                                    // drawables. A click on the header goes to
                                    // HeritageMarkerClickListener along with the matched row.
                                    ImageLoader.with(getActivity()).load(check.getDBZP()).placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_image_error).into(image);

                                    linearLayout.setOnClickListener(new HeritageMarkerClickListener(this, check));
                                    return contentView;
                                }
                            }
                            break;
                        case "MARKER_TYPE_PREPARATORY_LIST": // 预备名录

                            for (PreparatoryListInfoBean check : preparatoryList) {
                                if (check.getBM().equals(uid)) {
                                    View contentView = View.inflate(getContext(), R.layout.marker_info_window, null);
                                    TextView name = contentView.findViewById(R.id.name);
                                    TextView province = contentView.findViewById(R.id.province);
                                    TextView datingofInscription = contentView.findViewById(R.id.inscription_time);
                                    TextView heritageType = contentView.findViewById(R.id.heritage_type);
                                    ImageView image = contentView.findViewById(R.id.image);
                                    LinearLayout linearLayout = contentView.findViewById(R.id.marker_header);

                                    // Preparatory rows have no inscription year, so that line is
                                    // hidden and the rest of the shared layout is reused.
                                    datingofInscription.setVisibility(View.GONE);
                                    name.setText(check.getYCMC());
                                    province.setText("所在省份：" + check.getXZQBM());
                                    heritageType.setText("遗产类型：" + check.getYCLX());
                                    ImageLoader.with(getActivity()).load(check.getDBZP()).placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_image_error).into(image);

                                    // A header click passes this fragment and the matched
                                    // preparatory row to PreparatoryMarkerClickListener.
                                    linearLayout.setOnClickListener(new PreparatoryMarkerClickListener(this, check));
                                    return contentView;
                                }
                            }
                            break;
                    }
                }
                return null;
            });
        });
    }


    /**
     * 加载待选择显示的本地数据
     *
     * @param heritage     是否显示文化遗产
     * @param heritageAll  是否显示混合遗产
     * @param preparatory  是否显示预备名录
     */
    public final void loadLocalData(boolean heritage, boolean heritageAll, boolean preparatory) {
        // 文化遗产、混合遗产都取自文化遗产表中
        i.a.b.a_2 heritageListInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
        // The two heritage flags choose the query. Both true loads all rows, heritage alone
        // filters YCLX = 文化遗产, heritageAll alone filters 混合遗产, and neither empties the list.
        // Example: (true, false, true) gives only 文化遗产 rows plus every preparatory row, sorted by
        // BM. Each query replaces the list object, so lists fetched earlier through the getters
        // keep their old rows.
        heritageListInfoBeanDao.c();
        if (heritage) {
            if (heritageAll) {
                String sql = "ORDER BY BM";
                heritageList = heritageListInfoBeanDao.a(sql, new String[0]);
            } else {
                String sql = "WHERE YCLX = ? ORDER BY BM";
                heritageList = heritageListInfoBeanDao.a(sql, new String[]{"文化遗产"});
            }
        } else {
            if (heritageAll) {
                String sql = "WHERE YCLX = ? ORDER BY BM";
                heritageList = heritageListInfoBeanDao.a(sql, new String[]{"混合遗产"});
                // An empty mixed-heritage result shows a message, and loading continues with the
                // preparatory list.
                if (heritageList.size() == 0) {
                    l.b("暂无数据，请刷新，重新获取服务");
                }
            } else {
                heritageList.clear();
            }
        }

        i.a.b.a_2 preparatoryListInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getPreparatoryListInfoBeanDao();
        preparatoryListInfoBeanDao.c();
        if (preparatory) {
            // 预备名录
            String sql = "ORDER BY BM";
            preparatoryList = preparatoryListInfoBeanDao.a(sql, new String[0]);
            // An empty preparatory table shows a message. Markers for heritage rows that were
            // just loaded are still shown.
            if (preparatoryList.size() == 0) {
                l.b("暂无数据，请刷新，重新获取服务");
            }
        } else {
            preparatoryList.clear();
        }

        // 在地图上显示
        showHeritageMarkers(heritageList);
        showPreparatoryMarkers(preparatoryList);

        moveToHeritageCenter();
        // 刷新完成
        dismissProgressDialog();
        // The two list-refresh events are posted only on the first load after each view creation.
        if (firstLoad) {
            firstLoad = false;
            EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_HERITAGE_LIST_FRAGMENT", null));
            EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PREPARATORY_LIST_FRAGMENT", null));
        }
    }

    /**
     * 在地图上显示列表
     */
    public final void showHeritageMarkers(final List<HeritageListInfoBean> heritageList) {
        // Existing markers are removed and forgotten before any new marker is added, so repeated
        // calls do not stack duplicates.
        final Activity activity = getActivity();
        if (activity == null) return;
        if (mapboxMap == null)
            return;
        for (Marker heritageMarker : heritageMarkers) {
            mapboxMap.b(heritageMarker);
        }
        heritageMarkers.clear();

        activity.runOnUiThread(() -> {
            for (HeritageListInfoBean check : heritageList) {
                String wei = check.getWD();
                String jing = check.getJD();
                // Rows missing either coordinate are skipped and get no marker. WD is the first
                // LatLng argument and JD the second; a value that is not numeric makes
                // Double.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(wei) && !TextUtils.isEmpty(jing)) {
                    if (markerOptions == null) {
                        markerOptions = new MarkerOptions();
                    }
                    // 文化遗产遗址的标题存了编码
                    markerOptions.b(check.getBM()).a("MARKER_TYPE_HERITAGE_LIST");

                    LatLng latLng = new LatLng(Double.valueOf(wei), Double.valueOf(jing));
                    markerOptions.b(latLng);
                    // A YCLX value other than these two gets the heritage icon.
                    switch (check.getYCLX()) {
                        case "文化遗产":
                            markerOptions.a(IconFactory.a(activity).a(R.mipmap.ic_heritage_icon));
                            break;
                        case "混合遗产":
                            markerOptions.a(IconFactory.a(activity).a(R.mipmap.ic_both_icon));
                            break;
                        default:
                            markerOptions.a(IconFactory.a(activity).a(R.mipmap.ic_heritage_icon));
                            break;
                    }

                    // The returned Marker is kept so clearMarkers and the search handler can find
                    // it again.
                    Marker marker = mapboxMap.a(markerOptions);
                    heritageMarkers.add(marker);
                }
            }
        });
    }

    /**
     * 在地图上显示列表
     */
    public final void showPreparatoryMarkers(final List<PreparatoryListInfoBean> preparatoryList) {
        final Activity activity = getActivity();
        if (activity == null) return;
        if (mapboxMap == null)
            return;

        for (Marker preparatoryMarker : preparatoryMarkers) {
            mapboxMap.b(preparatoryMarker);
        }
        preparatoryMarkers.clear();

        // Follows the same steps as showHeritageMarkers, but uses one icon for every preparatory
        // row and the MARKER_TYPE_PREPARATORY_LIST string.
        activity.runOnUiThread(() -> {
            for (PreparatoryListInfoBean check : preparatoryList) {
                String wei = check.getWD();
                String jing = check.getJD();
                if (!TextUtils.isEmpty(wei) && !TextUtils.isEmpty(jing)) {
                    if (markerOptions == null) {
                        markerOptions = new MarkerOptions();
                    }
                    // 预备名录遗址的标题存了编码
                    markerOptions.b(check.getBM()).a("MARKER_TYPE_PREPARATORY_LIST");

                    LatLng latLng = new LatLng(Double.valueOf(wei), Double.valueOf(jing));
                    markerOptions.b(latLng);
                    markerOptions.a(IconFactory.a(activity).a(R.mipmap.ic_preparatory_icon));

                    Marker marker = mapboxMap.a(markerOptions);
                    preparatoryMarkers.add(marker);
                }
            }
        });
    }

    /**
     * 更新当前用户位置
     *
     * @param location 坐标
     */
    public final void updateUserLocation(com.amap.api.maps.model.LatLng location) {
        // myLocationOptions and userLatLng are created once and reused. userLatLng starts at (0,
        // 0) and is overwritten in place only with a valid position.
        if (myLocationOptions == null) {
            myLocationOptions = new MarkerOptions()
                    .b("我的位置")
                    .a((String) null)
                    .a(IconFactory.a(
                            Objects.requireNonNull(getActivity())).a(R.mipmap.ic_my_location_icon));
        }

        if (userLatLng == null) {
            userLatLng = new LatLng(0, 0);
        }

        // Nothing is drawn before the map is ready. The previous marker is removed before the
        // validity check, so an invalid fix leaves no user marker on the map.
        if (mapboxMap == null) return;

        if (userMarker != null) {
            mapboxMap.b(userMarker);
        }

        // 新位置
        if (!LocationTracker.isValidCoordinate(location.latitude, location.longitude)) {
            return;
        }

        // The incoming com.amap LatLng goes through CoordinateConverter.gcjToWgs before it is
        // placed on the Mapbox map. The converted latitude goes to userLatLng.b and the longitude
        // to userLatLng.c.
        CoordinateConverter.GeoPoint geoPoint = CoordinateConverter.gcjToWgs(location.latitude, location.longitude);
        userLatLng.b(geoPoint.getLatitude());
        userLatLng.c(geoPoint.getLongitude());
        myLocationOptions.a(userLatLng);

        userMarker = mapboxMap.a(myLocationOptions);

        if (firstLocate) {
            firstLocate = false;
            // BUS_SORT_BY_DISTANCE is posted only for the first valid fix after each view
            // creation.
            EventBus.getDefault().post(new EventBusMessageBean("BUS_SORT_BY_DISTANCE", null));
        }
    }

    @Override
    public boolean a(@NonNull Marker marker) {
        mapboxMap.a(CameraUpdateFactory.a(marker.d()));
        return false;
    }

    /**
     * The static accessors return each field's current reference. Because loadLocalData replaces
     * heritageList and preparatoryList on each query, a list fetched earlier can hold stale rows,
     * and the raw List return types leave casting to the caller.
     */
    public static CrossIndicator getIndicator(MapFragment mapFragment) {

        return mapFragment.pageIndicator;

    }

    public static MapboxMap getMapboxMap(MapFragment mapFragment) {
        return mapFragment.mapboxMap;
    }

    public static SettingsDialog getFilterPopup(MapFragment mapFragment) {
        return mapFragment.filterPopup;
    }

    public static TwoTextDialog getDescriptionDialog(MapFragment mapFragment) {
        return mapFragment.descriptionDialog;
    }

    public static List getHeritageList(MapFragment mapFragment) {

        return mapFragment.heritageList;
    }

    public static List getPreparatoryList(MapFragment mapFragment) {

        return mapFragment.preparatoryList;
    }

    public static void clearMarkersOf(MapFragment mapFragment) {
        mapFragment.clearMarkers();
    }

    public static Style.Builder getVecStyleOf(MapFragment mapFragment) {

        return mapFragment.vecStyle;
    }

    public static Style.Builder getImgStyleOf(MapFragment mapFragment) {

        return mapFragment.imgStyle;
    }

}
