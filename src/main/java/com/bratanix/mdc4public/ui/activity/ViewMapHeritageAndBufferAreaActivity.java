/*
 * Shows one heritage site on a Mapbox map with two WMS raster overlays (the heritage area and its
 * buffer zone), markers for the site's route points and its elements, and the user's live
 * position. onCreate reads the site from the intent bundle, derives route points from its ZCBF
 * JSON, builds both base styles from assets, starts the map, subscribes to the location tracker
 * and requests the elements from the server. The map-ready callback then adds the overlays, draws
 * the markers and fits the camera. The element request and map readiness can finish in either
 * order, so addHeritageMarkers is called from both and does nothing until mMapboxMap is set. The
 * marker lists record what was added, so redraws and onDestroy can remove exactly those markers.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageElementBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.normalbean.RoutePlanPointBean;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;

import d.d.a.a.l;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.activity.MapEventListener;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.popup.HeritageElementInfoPopup;
import app.util.AssetReader;
import app.util.SplitUtils;
import app.util.StatusBarUtils;

import e.b.c_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ViewMapHeritageAndBufferAreaActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, MapboxMap.OnMarkerClickListener {

    @BindView(R.id.rl_parent_layout)
    public RelativeLayout mRlParentLayout;
    @BindView(R.id.ll_search_box_temp_layout)
    public LinearLayout mLlSearchBoxTempLayout;
    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.ibtn_switch_map_type_for_register)
    public ImageButton mIbtnSwitchMapTypeForRegister;

    @BindView(R.id.bottom_sheet_layout)
    public BottomSheetLayout mBottomSheetLayout;

    /**
     * 是否展示矢量地图标志
     */
    public boolean mShowVecMap = true;

    /**
     * 矢量地图底图样式
     */
    public Style.Builder mVecStyle;

    /**
     * 影像地图底图样式
     */
    public Style.Builder mImgStyle;

    /**
     * 地图实体实例
     */
    public MapboxMap mMapboxMap;


    /**
     * The site passed to launch; it is read by the toolbar, loadZcbfList, loadHeritageElements and
     * moveCameraToBounds.
     */
    public HeritageListInfoBean mHeritageInfo;

    /**
     * 线路点位实体集合
     */
    public List<RoutePlanPointBean> mRoutePoints = new ArrayList<>();

    /**
     * 遗产要素集合
     */
    public List<ParseHeritageElementBean> mHeritageElements = new ArrayList<>();

    /**
     * Parsed ZCBF items; each becomes one entry in mRoutePoints.
     */
    public List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean> mZcbfList = new ArrayList<>();

    /**
     * 地图遗产标记集合
     */
    public List<Marker> mHeritageMarkers = new ArrayList<>();
    /**
     * Element markers drawn with the buffer icon, kept apart from mHeritageMarkers (the route
     * points) so that the element set can be redrawn on its own.
     */
    public List<Marker> mBufferMarkers = new ArrayList<>();

    /**
     * 定位助手
     */
    public LocationTracker mLocationHelper;

    /**
     * One LatLng that is created once and then overwritten on every fix, and that is also fed into
     * mLocationMarkerOptions.
     */
    public LatLng mLocation;

    /**
     * The marker for the previous fix, removed before each redraw so that only one position marker
     * is ever shown.
     */
    public Marker mLocationMarker;

    public MarkerOptions mLocationMarkerOptions;

    /**
     * Held so onDestroy can unregister the same instance it registered.
     */
    public LocationTracker.LocationCallback mLocationListener;

    /**
     * 遗产边界
     */
    public LatLngBounds mBounds;

    public HeritageElementInfoPopup mInfoPopup;

    /**
     * Runs both when a style is set and after every style finishes loading, including after a
     * base-map switch. addRasterLayer first clears any layer or source with the same id, so these
     * repeated calls do not pile up copies.
     */
    public final void addWmsLayers() {
        //遗产区
        String yDragesWmsUrl = "https://heritage-gis.example/geoserver/wms?service=WMS&request=GetMap&layers=40_ycq_20161206&showName=遗产区&showType=保护区划图&format=image/png&transparent=true&minZoom=10&width=256&height=256&srs=EPSG:3857&bbox={bbox-epsg-3857}";
        String yDagesLayerId = "LAYER_ID_ALL_YCQ";
        addRasterLayer(yDragesWmsUrl, yDagesLayerId);
        //缓冲区
        String bDragesWmsUrl = "https://heritage-gis.example/geoserver/wms?service=WMS&request=GetMap&layers=40_hcq_20161206&showName=缓冲区&showType=保护区划图&format=image/png&transparent=true&minZoom=10&width=256&height=256&srs=EPSG:3857&bbox={bbox-epsg-3857}";
        String bDaggesLayerId = "LAYER_ID_ALL_HCQ";
        addRasterLayer(bDragesWmsUrl, bDaggesLayerId);
    }


    /**
     * Does nothing before the map is ready, and in that case the lists are not cleared.
     */
    public final void clearHeritageMarkers() {
        if (mMapboxMap == null) { return; }
        for (Marker marker : mHeritageMarkers) {
            mMapboxMap.b(marker);
        }
        mHeritageMarkers.clear();

        for (Marker marker : mBufferMarkers) {
            mMapboxMap.b(marker);
        }
        mBufferMarkers.clear();
    }

    /**
     * Returns early when there are no route points, which happens when the site's ZCBF string was
     * empty. Otherwise it removes both the route and the element markers, so the map-ready
     * callback must call addHeritageMarkers after this method or the elements would vanish.
     */
    public final void addRoutePointMarkers() {
        if (mRoutePoints.size() == 0) {
            return;
        }
        if (mMapboxMap == null) {
            return;
        }
        for (Marker marker : mHeritageMarkers) {
            mMapboxMap.b(marker);
        }
        mHeritageMarkers.clear();

        for (Marker marker : mBufferMarkers) {
            mMapboxMap.b(marker);
        }
        mBufferMarkers.clear();

        for (RoutePlanPointBean point : mRoutePoints) {
            // The WD field is latitude and JD is longitude, matching how loadZcbfList builds
            // points as (name, JD, WD).
            String latitude = point.getPointWD();
            String longitude = point.getPointJD();
            // Points missing either coordinate are skipped, while a non-numeric value makes
            // Double.parseDouble throw.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                MarkerOptions markerOptions = new MarkerOptions().a(IconFactory.a(ViewMapHeritageAndBufferAreaActivity.this).a(R.drawable.ic_map_heritages_icon)).b(point.getPointName()).b(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                Marker marker = mMapboxMap.a(markerOptions);
                mHeritageMarkers.add(marker);
            }
        }
    }

    /**
     * 获取标记点集合
     */
    public final void loadHeritageElements() {
        // When NetworkUtils.c() is false, no request is made and markers are drawn from the
        // elements already held, which is an empty list on the first load.
        if (!NetworkUtils.c()) {
            addHeritageMarkers();
            l.b("网络未连接，获取数据失败");
            return;
        }
        // The request is keyed by the site's BM code. Both the success and the error callbacks end
        // in addHeritageMarkers, so the markers are refreshed whatever the outcome.
        ServiceApi.getInstance().getYcysByYcdbm(mHeritageInfo.getBM(), new c_2<String>() {
            @Override
            public void a(String s) {
                ApiResult result = ApiResultParser.parse(s, ParseHeritageElementBean.class);
                if (result != null) {
                    if (result.isSuccess()) {
                        // mHeritageElements is replaced only on success; a failure keeps the
                        // earlier list.
                        mHeritageElements = (List) result.getResult();
                    } else {
                        String msg = result.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            l.b("获取遗产要素数据失败");
                        } else {
                            l.b("获取遗产要素数据失败——" + msg);
                        }
                    }
                } else {
                    // A null result means the response text could not be parsed.
                    l.a(R.string.error_server_data);
                }
                addHeritageMarkers();
            }
        }, new e.b.e_2() {
            @Override
            public void a(String s, Throwable throwable) {
                l.a(R.string.no_service);
                addHeritageMarkers();
            }
        });
    }

    /**
     * 从遗产信息中解析线路点位
     */
    public final void loadZcbfList() {
        // Parsed items are appended to mRoutePoints. For example, "[]" parses to an empty list and
        // yields a single point built from the site's own YCMC, JD and WD, while an empty string
        // yields no route points at all.
        String zcbfListResult = mHeritageInfo.getZCBF_JSON_ARRAY();
        if (!TextUtils.isEmpty(zcbfListResult)) {
            Type type = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean>>() {
            }.getType();
            // gson is not declared in this class.
            mZcbfList = gson.fromJson(zcbfListResult, type);
            if (mZcbfList.size() > 0) {
                for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean zcbfBean : mZcbfList) {
                    mRoutePoints.add(new RoutePlanPointBean(zcbfBean.getZCMC(), zcbfBean.getJD(), zcbfBean.getWD()));
                }
            } else {//列表为空时仅展示遗产本身
                mRoutePoints.add(new RoutePlanPointBean(mHeritageInfo.getYCMC(), mHeritageInfo.getJD(), mHeritageInfo.getWD()));
            }
        }
    }

    public final void initHeritageInfo() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("INTENT_BUNDLE");
        // Without a bundle the activity is finished, and mHeritageInfo is left null.
        if (bundle == null) {
            l.b("请携带bundle跳转");
            finish();
            return;
        }
        mHeritageInfo = (HeritageListInfoBean) bundle.getSerializable("BUNDLE_HERITAGE_INFO_BEAN");
    }

    public final void initLocation() {
        mLocationHelper = LocationTracker.getInstance();
        // Only the location is used; the bearing and the address are ignored.
        mLocationListener = (location, bearing, address) -> updateLocationMarker(location);
        mLocationHelper.addListener(mLocationListener);
    }

    public final void addHeritageMarkers() {
        // runOnUiThread is used so that the network callbacks and the map callback can both call
        // this method regardless of the thread they run on.
        runOnUiThread(() -> {
            if (mMapboxMap == null) {
                return;
            }
            // Called from the map-ready callback and from the element request, so earlier element
            // markers are removed first.
            for (Marker marker : mBufferMarkers) {
                mMapboxMap.b(marker);
            }
            mBufferMarkers.clear();
            if (mHeritageElements.size() > 0) {
                for (ParseHeritageElementBean elementBean : mHeritageElements) {
                    String latitude = elementBean.getWD();
                    String longitude = elementBean.getJD();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        // Each element marker is titled with its YCYSMC name, which is the key
                        // that marker clicks and the list's check button use to match a marker
                        // back to its element.
                        MarkerOptions markerOptions = new MarkerOptions().a(IconFactory.a(ViewMapHeritageAndBufferAreaActivity.this).a(R.drawable.ic_map_heritages_buffer_icon)).b(elementBean.getYCYSMC()).b(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
                        Marker marker = mMapboxMap.a(markerOptions);
                        mBufferMarkers.add(marker);
                    }
                }
            }
        });
    }

    public static void launch(Activity from, HeritageListInfoBean heritageInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_HERITAGE_INFO_BEAN", heritageInfo);
        Intent intent = new Intent(from, ViewMapHeritageAndBufferAreaActivity.class);
        intent.putExtra("INTENT_BUNDLE", bundle);
        from.startActivity(intent);
    }

    /**
     * YCBJ is read as "minLon,minLat,maxLon,maxLat"; for example, "116.0,39.5,116.8,40.2" gives
     * the corners (39.5,116.0) and (40.2,116.8), fitted with 100 px padding. An empty value, fewer
     * than four parts or unparsable text centres the map on the site's WD/JD at zoom 11 instead,
     * and in that case mBounds stays null.
     */
    public final void moveCameraToBounds() {
        if (mHeritageInfo != null) {
            String ycbj = mHeritageInfo.getYCBJ();
            try {
                if (!TextUtils.isEmpty(ycbj)) {
                    List<String> bound = SplitUtils.splitToList(ycbj, ",");
                    double minLongitude = Double.parseDouble(bound.get(0));
                    double minLatitude = Double.parseDouble(bound.get(1));
                    double maxLongitude = Double.parseDouble(bound.get(2));
                    double maxLatitude = Double.parseDouble(bound.get(3));

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.a(new LatLng(minLatitude, minLongitude));
                    builder.a(new LatLng(maxLatitude, maxLongitude));
                    // mBounds is set only on this path, and it is the value the bound button
                    // reuses.
                    mBounds = builder.a();
                    mMapboxMap.b(CameraUpdateFactory.a(mBounds, 100));
                } else {
                    //遗产边界为空，按照遗产中心定位
                    mMapboxMap.b(CameraUpdateFactory.a(new LatLng(Double.parseDouble(mHeritageInfo.getWD()), Double.parseDouble(mHeritageInfo.getJD())), 11.0));
                }
            } catch (Exception e) {
                //遗产边界有误，按照遗产中心定位
                mMapboxMap.b(CameraUpdateFactory.a(new LatLng(Double.parseDouble(mHeritageInfo.getWD()), Double.parseDouble(mHeritageInfo.getJD())), 11.0));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_view_map_heritage_and_buffer_area);
        ButterKnife.bind(this);

        // The site must be read before initToolbar and loadZcbfList, which use it.
        initHeritageInfo();


        initToolbar();

        loadZcbfList();

        //先加载底图
        loadMapStyles();
        initMapView(savedInstanceState);

        //开启定位
        initLocation();
        // The element request is started here, but addHeritageMarkers draws nothing until the map
        // is ready; the map-ready callback draws again once it is.
        loadHeritageElements();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the tracker from calling updateLocationMarker on this activity after
        // it has been destroyed.
        clearHeritageMarkers();
        if (mLocationHelper != null) {
            mLocationHelper.removeListener(mLocationListener);
        }
        if (mMapView != null) {
            mMapView.d();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.e();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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


    @Override
    public boolean a(@NonNull Marker marker) {
        for (ParseHeritageElementBean elementBean : mHeritageElements) {
            if (marker.f().equals(elementBean.getYCYSMC())) {
                mInfoPopup = new HeritageElementInfoPopup(this, screenWidth, elementBean);
                mInfoPopup.show(mRlParentLayout);
            }
        }
        return false;
    }

    @OnClick({R.id.ibtn_locate_for_register, R.id.ibtn_locate_for_bound, R.id.ibtn_switch_map_type_for_register, R.id.ibtn_enlarge_for_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_locate_for_register:
                //定位
                locateToCurrentPosition();
                break;
            case R.id.ibtn_locate_for_bound:
                //移动到遗产边界范围
                if (mBounds != null) {
                    mMapboxMap.a(CameraUpdateFactory.a(mBounds, 100));
                }
                break;
            case R.id.ibtn_switch_map_type_for_register:
                //变换地图模式
                if (mMapboxMap == null) {
                    break;
                }
                // mShowVecMap tracks which base map is current, and the button image is set to
                // show the other choice. The WMS overlays come back through the style-loaded
                // listener added in initMapView.
                if (mShowVecMap) {
                    //影像地图
                    mMapboxMap.a(mImgStyle);
                    mShowVecMap = false;
                    mIbtnSwitchMapTypeForRegister.setImageResource(R.drawable.map_heritages_show_vec_button_flag);
                } else {
                    //矢量地图
                    mShowVecMap = true;
                    mMapboxMap.a(mVecStyle);
                    mIbtnSwitchMapTypeForRegister.setImageResource(R.drawable.map_heritages_show_img_button_flag);
                }
                break;
            case R.id.ibtn_enlarge_for_register:
                // This button has no action.
                break;
        }
    }

    /**
     * 加载地图底图样式
     */
    public final void loadMapStyles() {
        String vecStyleJson = AssetReader.readAssetText(ViewMapHeritageAndBufferAreaActivity.this, "tdt_vec_style.json");
        String imgStyleJson = AssetReader.readAssetText(ViewMapHeritageAndBufferAreaActivity.this, "tdt_img_style.json");
        // Both styles are set, or neither is.
        if (vecStyleJson != null && imgStyleJson != null) {
            Style.Builder builder1 = new Style.Builder();
            builder1.a(vecStyleJson);
            mVecStyle = builder1;
            Style.Builder builder2 = new Style.Builder();
            builder2.a(imgStyleJson);
            mImgStyle = builder2;
        } else {
            l.b("地图底图json格式异常，请检查后再试");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_check_now:
                //移动到该标记位置处
                ParseHeritageElementBean elementBean = mHeritageElements.get(position);
                // The camera centre is moved 0.02 degrees south of the element, so at 30.50 N it
                // centres on 30.48 N at zoom 11, which puts the marker above the centre.
                LatLng latLng = new LatLng(Double.parseDouble(elementBean.getWD()) - 0.02, Double.parseDouble(elementBean.getJD()));
                mMapboxMap.a(CameraUpdateFactory.a(latLng, 11.0));

                // Only the first marker whose title equals the element name is acted on.
                for (Marker marker : mBufferMarkers) {
                    if (marker.f().equals(elementBean.getYCYSMC())) {
                        LatLng latLngTemp = new LatLng(Double.parseDouble(elementBean.getWD()) - 0.02, Double.parseDouble(elementBean.getJD()));
                        mMapboxMap.a(CameraUpdateFactory.a(latLngTemp, 11.0));
                        mMapboxMap.c(marker);
                        mBottomSheetLayout.j();
                        break;
                    }
                }
                break;
        }
    }

    public final void initToolbar() {
        // The title is the site name followed by "heritage area and buffer zone", or only the
        // suffix when there is no site.
        StatusBarUtils.setupTitleBar(ViewMapHeritageAndBufferAreaActivity.this,
                mHeritageInfo != null ? mHeritageInfo.getYCMC() + "——遗产区缓冲区" : "遗产区缓冲区",
                true, false);
        StatusBarUtils.setLightStatusBar(ViewMapHeritageAndBufferAreaActivity.this, false, true);
    }

    /**
     * 定位到当前位置
     */
    public void locateToCurrentPosition() {

        if (mMapboxMap == null) {
            return;
        }
        if (mLocationHelper == null) {
            l.b("定位失败，请稍后再试");
            return;
        }

        CoordinateConverter.GeoPoint currentLocation = mLocationHelper.toGeoPoint(true);
        double currentLatitude = currentLocation.getLatitude();
        double currentLongitude = currentLocation.getLongitude();
        // An invalid fix leaves the camera where it is.
        if (!LocationTracker.isValidCoordinate(currentLatitude, currentLongitude)) {
            l.b("定位失败，请稍后再试");
            return;
        }
        mMapboxMap.a(CameraUpdateFactory.a(new LatLng(currentLatitude, currentLongitude)));
    }

    public final void initMapView(Bundle savedInstanceState) {
        mMapView.a(savedInstanceState);
        // This listener reapplies the overlays after any later style load, such as a base-map
        // switch, which replaces the layers added to the previous style.
        mMapView.addOnDidFinishLoadingStyleListener(this::addWmsLayers);
        mMapView.a(mapboxMap -> {
            mMapboxMap = mapboxMap;
            // The overlays are added in the style callback because addRasterLayer does nothing
            // while the style is still null.
            mMapboxMap.a(mVecStyle, style -> addWmsLayers());
            //添加线路点位标记
            addRoutePointMarkers();
            addHeritageMarkers();
            //移动到遗产边界范围
            moveCameraToBounds();
            mMapboxMap.a(new MapEventListener(this));
            mMapboxMap.setOnMarkerClickListener(this);
        });
    }

    /**
     * The source id is derived from the layer id, so for example "LAYER_ID_ALL_YCQ" uses
     * "SOURCE_LAYER_ID_ALL_YCQ", keeping each overlay's layer and source paired. Mapbox fills the
     * {bbox-epsg-3857} token in the URL for each tile, and the 256 tile size matches the width and
     * height requested in the URL.
     */
    public final void addRasterLayer(String wmsUrl, String layerId) {
        if (mMapboxMap == null) return;
        Style style = mMapboxMap.h();
        if (style == null) return;
        //定义栅格地图数据源
        String wmsSourceId = "SOURCE" + "_" + layerId;
        if (style.a(layerId) != null) {
            style.c(layerId);
        }
        if (style.b(wmsSourceId) != null) {
            style.d(wmsSourceId);
        }
        com.mapbox.mapboxsdk.style.sources.TileSet esriServiceTileProvider = new com.mapbox.mapboxsdk.style.sources.TileSet(
                "tile_esri_china",
                wmsUrl
        );
        style.a(new RasterSource(wmsSourceId, esriServiceTileProvider, 256));
        //定义栅格地图图层，并插入到当前最上层图层之下
        style.a(new RasterLayer(layerId, wmsSourceId), style.b().size() - 1);
    }

    /**
     * 更新定位点
     */
    public final void updateLocationMarker(com.amap.api.maps.model.LatLng location) {
        if (mLocationMarkerOptions == null) {
            mLocationMarkerOptions = new MarkerOptions().b("我的位置").a((String) null).a(IconFactory.a(ViewMapHeritageAndBufferAreaActivity.this).a(R.drawable.ic_location_mark_icon));
        }
        if (mLocation == null) {
            mLocation = new LatLng(0.0D, 0.0D);
        }

        MapboxMap map = mMapboxMap;
        if (map == null) {
            return;
        }

        if (mLocationMarker != null) {
            map.b(mLocationMarker);
        }

        if (!LocationTracker.isValidCoordinate(location.latitude, location.longitude)) {
            return;
        }
        // The tracker's fix is GCJ-02; the map and the site's points are WGS-84, as on the map tab.
        CoordinateConverter.GeoPoint point = CoordinateConverter.gcjToWgs(location.latitude, location.longitude);
        mLocation.b(point.getLatitude());
        mLocation.c(point.getLongitude());
        mLocationMarkerOptions.a(mLocation);
        mLocationMarker = mMapboxMap.a(mLocationMarkerOptions);
    }
}
