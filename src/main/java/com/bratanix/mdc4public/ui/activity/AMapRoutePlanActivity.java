/*
 * Shows a map framed on two points passed in as intent extras and draws one route between them.
 * start puts the four coordinates into the Intent, and onCreate reads them back and sets up the
 * map. Route planning waits until the map reports it has loaded. Of the four a(...) result
 * handlers, only the drive and walk ones draw anything, and the MapView receives the activity's
 * lifecycle calls.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bratanix.mdc4public.R;

import app.shared.core.map.overlay.DrivingRouteOverlay;
import app.shared.core.map.overlay.WalkRouteOverlay;

import com.blankj.utilcode.util.SizeUtils;

/***
 * 两点间路线规划：直线距离超过10公里时规划驾车路线，否则规划步行路线
 */
public class AMapRoutePlanActivity extends BaseActivity implements RouteSearch.b_2, AMap.OnMapLoadedListener {

    /**
     * Must receive onCreate, onResume, onPause, onDestroy and onSaveInstanceState from this
     * activity, which the overrides below forward.
     */
    @BindView(R.id.mapView)
    public MapView mMapView;
    /**
     * Assigned in initMap, so it is null until onCreate has run; planRoute and the result handlers
     * rely on it.
     */
    public AMap aMap;
    public RouteSearch routeSearch;

    /**
     * These keys link start, which writes the extras, to readIntentExtras, which reads them.
     */
    private static final String KEY_START_AMAP_LAT = "KEY_START_AMAP_LAT";
    private static final String KEY_START_AMAP_LNG = "KEY_START_AMAP_LNG";
    private static final String KEY_END_AMAP_LAT = "KEY_END_AMAP_LAT";
    private static final String KEY_END_AMAP_LNG = "KEY_END_AMAP_LNG";

    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;

    public static void start(Activity where, double startLat, double startLng, double endLat, double endLng) {
        Intent i = new Intent(where, AMapRoutePlanActivity.class);
        i.putExtra(KEY_START_AMAP_LAT, startLat);
        i.putExtra(KEY_START_AMAP_LNG, startLng);
        i.putExtra(KEY_END_AMAP_LAT, endLat);
        i.putExtra(KEY_END_AMAP_LNG, endLng);
        where.startActivity(i);
    }

    /**
     * A missing extra reads as 0, so a launch that skips start plans from or to latitude 0,
     * longitude 0.
     */
    public final void readIntentExtras() {
        startLat = getIntent().getDoubleExtra(KEY_START_AMAP_LAT, 0);
        startLng = getIntent().getDoubleExtra(KEY_START_AMAP_LNG, 0);
        endLat = getIntent().getDoubleExtra(KEY_END_AMAP_LAT, 0);
        endLng = getIntent().getDoubleExtra(KEY_END_AMAP_LNG, 0);
    }

    /**
     * Needs mMapView already bound, so it runs after ButterKnife.bind; the MapView gets the saved
     * state before getMap is called on it.
     */
    public final void initMap(@Nullable Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMapType(1);
        // planRoute runs from onMapLoaded rather than from here, so the camera move and the
        // overlays act on a loaded map.
        aMap.setOnMapLoadedListener(this);

        UiSettings mUi = aMap.getUiSettings();
        mUi.setZoomControlsEnabled(false);                                 //是否显示缩放按钮
        mUi.setRotateGesturesEnabled(false);                              //是否可通过手势旋转地图
        mUi.setTiltGesturesEnabled(false);                                 //是否可通过手势改变地图倾斜度
        mUi.setLogoBottomMargin(SizeUtils.dp2px(-20.0F));       //设置高德地图LOGO的位置
        mUi.setScaleControlsEnabled(true);

        //定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);             //每隔2秒请求定位一次
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Makes a new RouteSearch on each call, with this activity as its listener; the query type
     * depends on the straight-line distance between the two points.
     */
    public final void planRoute() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        LatLonPoint startPoint = new LatLonPoint(startLat, startLng);
        LatLonPoint endPoint = new LatLonPoint(endLat, endLng);

        //显示最佳视野范围
        LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(startLat, startLng)).include(new LatLng(endLat, endLng)).build();
        // Fits both points on screen, with 100 as the padding, before any route comes back; the
        // handlers later fit the view to the drawn route with zoomToSpan.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

        RouteSearch.FromAndTo startAndEndPos = new RouteSearch.FromAndTo(startPoint, endPoint);

        // The distance is in metres: points 12,000 m apart get a driving query, while exactly
        // 10,000 m is not greater and gets a walking query.
        if (AMapUtils.calculateLineDistance(toLatLng(startPoint), toLatLng(endPoint)) > 10 * 1000) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(startAndEndPos, 0, null, null, "");
            routeSearch.a(query);
        } else {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(startAndEndPos);
            routeSearch.a(query);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_plan);
        ButterKnife.bind(this);

        readIntentExtras();
        initMap(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        planRoute();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Copies the point's a() and b() values, in that order, into a LatLng so that
     * calculateLineDistance can take it.
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.a(), latLonPoint.b());
    }

    @Override
    public void a(BusRouteResult result, int errorCode) {
        //公交路线规划结果，不处理
    }

    @Override
    public void a(DriveRouteResult result, int errorCode) {
        // Draws only when errorCode is 1000 and at least one path exists; any other outcome leaves
        // just the camera framing from planRoute, with no message.
        if (errorCode == 1000 && result != null && result.c() != null && result.c().size() > 0) {
            // Only the first path is drawn, and result.a() and result.b() are passed to the
            // overlay unchanged.
            DrivePath drivePath = (DrivePath) result.c().get(0);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, result.a(), result.b(), null);
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.setColorfulLine(false);
            drivingRouteOverlay.addToMap();//添加驾车路线添加到地图上显示。
            drivingRouteOverlay.zoomToSpan();//调整视野使其可以显示完整路线
            drivingRouteOverlay.removeMarkers();//去除DriveLineOverlay 中的Marker
        }
    }

    @Override
    public void a(RideRouteResult result, int errorCode) {
        //骑行路线规划结果，不处理
    }

    @Override
    public void a(WalkRouteResult result, int errorCode) {
        // Makes the same checks as the drive handler, split over two ifs; the walk overlay keeps
        // its default node icon and line settings.
        if (errorCode == 1000) {
            if (result != null && result.c() != null && result.c().size() > 0) {
                WalkPath walkPath = (WalkPath) result.c().get(0);
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath, result.a(), result.b());
                walkRouteOverlay.addToMap();//添加步行路线添加到地图上显示。
                walkRouteOverlay.zoomToSpan();//调整视野使其可以显示完整路线
                walkRouteOverlay.removeMarkers();//去除WalOverlay 中的Marker
            }
        }
    }
}
