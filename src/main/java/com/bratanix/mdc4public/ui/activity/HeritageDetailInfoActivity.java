/*
 * Shows the detail screen for one heritage site, read from the launching intent's bundle into
 * heritageInfo, which nearly every later step reads. onCreate binds the text fields, parses three
 * JSON arrays (related links, route points, articles) and loads the header image. It then sets up
 * a map view with two raster WMS layers, route point markers, a live location marker and a camera
 * fitted to the site. Follow and punch-in state is held in punchCollectInfo: it is fetched from
 * ServiceApi, changed locally after a successful follow or punch call, and redrawn by
 * refreshPunchCollectUi. A completed share is uploaded only when no local greenDAO record exists
 * yet for that user and site.
 */
package com.bratanix.mdc4public.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.HeritageVividImportantAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserHistoryActionRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseIsPunchAndCollectBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.RoutePlanPointBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToPunchOrBoostBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToShareBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.widget.myscrollview.MyScrollView;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.popup.GwdzPopup;
import app.popup.ImagePreviewDialog;
import app.popup.RoutePointDialog;
import app.popup.TwoTextDialog;
import app.storage.ImageLoader;
import app.util.AssetReader;
import app.util.BitmapUtil;
import app.util.ClickGuard;
import app.util.CoordinateFormat;
import app.util.NumberUtil;
import app.util.SplitUtils;
import app.util.ThreadPoolManager;

import e.b.c_2;
import e.b.e_2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Implements the adapter's child-click callback for the horizontal article list, and ShareSDK's
 * PlatformActionListener so share results come back to onComplete, onCancel and onError.
 */
@Deprecated
public class HeritageDetailInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,PlatformActionListener{

    @BindView(R.id.rl_activity_title_container_layout)
    public RelativeLayout mRlActivityTitleContainerLayout;
    @BindView(R.id.tv_activity_title_name)
    public TextView mTvActivityTitleName;
    @BindView(R.id.mapView)
    public MapView mMapView;

    @BindView(R.id.tv_heritage_info_title)
    public TextView mTvHeritageInfoTitle;
    @BindView(R.id.tv_heritage_info_address)
    public TextView mTvHeritageInfoAddress;
    @BindView(R.id.tv_heritage_info_in_province)
    public TextView mTvHeritageInfoInProvince;
    @BindView(R.id.tv_heritage_info_selected_year)
    public TextView mTvHeritageInfoSelectedYear;
    @BindView(R.id.tv_heritage_info_selected_standard)
    public TextView mTvHeritageInfoSelectedStandard;
    @BindView(R.id.tv_heritage_info_level)
    public TextView mTvHeritageInfoLevel;
    @BindView(R.id.tv_heritage_info_photo_provider)
    public TextView mTvHeritageInfoPhotoProvider;
    @BindView(R.id.tv_about_url)
    public TextView mTvAboutUrl;
    @BindView(R.id.tv_heritage_info_buffer_area)
    public TextView mTvHeritageInfoBufferArea;
    @BindView(R.id.tv_heritage_info_heritage_area)
    public TextView mTvHeritageInfoHeritageArea;
    @BindView(R.id.tv_heritage_info_center_latlng)
    public TextView mTvHeritageInfoCenterLatlng;
    @BindView(R.id.ll_travel_tips_parent_layout)
    public LinearLayout mLlTravelTipsParentLayout;

    @BindView(R.id.tv_heritage_info_introduction)
    public TextView mTvHeritageInfoIntroduction;

    @BindView(R.id.civ_heritage_info_img)
    public NiceImageView mNivHeritageInfoImg;

    @BindView(R.id.rv_heritage_vivid_for_activity)
    public RecyclerView mRvHeritageVividForActivity;

    @BindView(R.id.iv_q_person)
    public ImageView mIvQPerson;
    @BindView(R.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.tv_collect_user_count)
    public TextView mTvCollectUserCount;
    @BindView(R.id.iv_punch)
    public ImageView mIvPunch;
    @BindView(R.id.tv_punch_user_count)
    public TextView mTvPunchUserCount;

    /**
     * Assigned only inside the callback passed to mMapView.a in initMap, and null until then;
     * addRoutePointMarkers, updateMyLocation and addTileSource each return early while it is null.
     */
    public MapboxMap mapboxMap;
    /**
     * Built in loadMapStyles from the vector style asset; stays null when either style asset could
     * not be read, and is loaded by the map-ready callback in initMap.
     */
    public Style.Builder mapStyle;
    /**
     * Replaced by a new marker on each accepted location fix in updateMyLocation.
     */
    public Marker myLocationMarker;
    public LocationTracker locationManager;
    public TwoTextDialog introPopup;
    public LocationTracker.LocationCallback locationListener;
    public HeritageVividImportantAdapter vividAdapter;
    /**
     * Created in initRoutePlan even when routePoints is empty; shown only from the route click
     * case after the network and installed-app checks.
     */
    public RoutePointDialog routePlanAdapter;
    /**
     * Left null when the site has no related-link list; the click case that shows it is
     * unreachable then, because tv_about_url is hidden.
     */
    public GwdzPopup gwdzAdapter;
    /**
     * The same list object is handed to vividAdapter; loadVividList clears and refills it.
     */
    public List<HeritageVividNewBean> vividList = new ArrayList<>();
    public HeritageListInfoBean heritageInfo;

    /**
     * Built once on the first location fix and reused afterwards; later fixes only change its
     * position.
     */
    public MarkerOptions myLocationMarkerOptions;
    /**
     * Reused for every fix: updateMyLocation writes the converted coordinates into this one object
     * instead of creating a new LatLng.
     */
    public LatLng myLocation;

    /**
     * Shared by all route point markers; addRoutePointMarkers sets its title and position again
     * before each marker is created.
     */
    public MarkerOptions routePointMarkerOptions;
    /**
     * Filled by initRoutePlan during onCreate and read both by the route dialog and by
     * addRoutePointMarkers; routeMarkers collects the markers created from it.
     */
    public List<RoutePlanPointBean> routePoints = new ArrayList<>();
    public List<Marker> routeMarkers = new ArrayList<>();
    /**
     * Parsed from GWDZ_JSON_ARRAY; stays null when that string is empty.
     */
    public List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean> gwdzList;
    /**
     * One Gson instance is reused for the three JSON arrays parsed in initGwdzList, initRoutePlan
     * and loadVividList.
     */
    public Gson gson3 = new Gson();
    /**
     * Set only when YCBJ parses into four numbers in initMap; the location button then fits the
     * camera to it instead of zooming to the center point.
     */
    public LatLngBounds bounds;

    /**
     * Null until loadPunchCollectInfo succeeds. The follow and punch click cases refuse to act
     * while it is null, and the follow and punch callbacks change its flags and counts in place.
     */
    public ParseIsPunchAndCollectBean punchCollectInfo;

    @BindView(R.id.rl_all_parent_layout)
    public RelativeLayout mRlAllParentLayout;
    @BindView(R.id.tv_title_heritage_vivid)
    public TextView mTvTitleHeritageVivid;
    @BindView(R.id.my_scroll_view)
    public MyScrollView mMyScrollView;
    @BindView(R.id.rl_history_and_value_container_layout)
    public RelativeLayout mRlHistoryAndValueContainerLayout;
    @BindView(R.id.iv_view_history_evolution)
    public ImageView mIvViewHistoryEvolution;
    @BindView(R.id.iv_view_outstanding_universal_value)
    public ImageView mIvViewOutstandingUniversalValue;
    @BindView(R.id.ll_heritage_info_heritage_area_container_layout)
    public LinearLayout mLlHeritageInfoHeritageAreaContainerLayout;
    @BindView(R.id.ll_heritage_info_buffer_area_container_layout)
    public LinearLayout mLlHeritageInfoBufferAreaContainerLayout;
    @BindView(R.id.iv_capture_compare)
    public ImageView mIvCaptureCompare;

    /**
     * Shows the cached header image in full size when civ_heritage_info_img is tapped.
     */
    public ImagePreviewDialog mapHelper;

    /**
     * Static forwarders used from the anonymous callbacks below; each one only reaches an instance
     * member of the activity passed in.
     */
    public static void refreshUserCounts(HeritageDetailInfoActivity heritageDetailInfoActivity) {
        heritageDetailInfoActivity.refreshPunchCollectUi();
    }

    public static ParseIsPunchAndCollectBean getPunchCollectInfo(HeritageDetailInfoActivity heritageDetailInfoActivity) {
        return heritageDetailInfoActivity.punchCollectInfo;
    }

    public static ParseIsPunchAndCollectBean setPunchCollectInfo(HeritageDetailInfoActivity heritageDetailInfoActivity, ParseIsPunchAndCollectBean bean) {
        heritageDetailInfoActivity.punchCollectInfo = bean;
        return bean;
    }

    public static HeritageListInfoBean getHeritageInfo(HeritageDetailInfoActivity heritageDetailInfoActivity) {
        return heritageDetailInfoActivity.heritageInfo;
    }

    public static void navigateTo(HeritageDetailInfoActivity heritageDetailInfoActivity, String wd, String jd, String ycmc) {
        heritageDetailInfoActivity.startAmapRoute(wd,jd,ycmc);
    }

    public static void openBrowser(HeritageDetailInfoActivity heritageDetailInfoActivity, String url) {
        heritageDetailInfoActivity.openUrlInBrowser(url);
    }

    public final void initMapHelper() {
        mapHelper = new ImagePreviewDialog(HeritageDetailInfoActivity.this);
    }

    /**
     * The title bar starts hidden; setupScrollListener makes it visible once the page scrolls past
     * half the header image.
     */
    public final void showTitle() {
        String mc = heritageInfo.getYCMC();
        mTvActivityTitleName.setText(mc);
        mRlActivityTitleContainerLayout.setVisibility(View.GONE);
    }

    public final void refreshPunchCollectUi() {
        // runOnUiThread lets the network callbacks call this without knowing which thread they run
        // on.
        runOnUiThread(() -> {
            if (punchCollectInfo != null) {
                String isgz = punchCollectInfo.getISGZ();
                // Only the exact string "1" counts as followed; null, empty, "0" or any other
                // value shows the unselected icon.
                if (TextUtils.isEmpty(isgz) || !isgz.equals("1")) {
                    mIvCollect.setImageResource(R.mipmap.icon_gz_nor);
                } else {
                    mIvCollect.setImageResource(R.mipmap.icon_gz_sel);
                }
                String dzrs = punchCollectInfo.getDZRS();
                // Html.fromHtml puts the count on a second line in a colored font; DZRS "12"
                // renders as 12人 on that line, and a null DZRS renders as null人.
                mTvCollectUserCount.setText(Html.fromHtml("关注人数<br/><font color=\"#98512f\">" + dzrs + "人</font>"));

                String isdk = punchCollectInfo.getISDK();
                if (TextUtils.isEmpty(isdk) || !isdk.equals("1")) {
                    mIvPunch.setImageResource(R.mipmap.dk_nor);
                } else {
                    mIvPunch.setImageResource(R.mipmap.dk_sel);
                }
                String dkrs = punchCollectInfo.getDKRS();
                mTvPunchUserCount.setText(Html.fromHtml("打卡人数<br/><font color=\"#98512f\">" + dkrs + "人</font>"));
            } else {
                mIvCollect.setImageResource(R.mipmap.icon_gz_nor);
                mTvCollectUserCount.setText("关注人数\n??人");

                mIvPunch.setImageResource(R.mipmap.dk_nor);
                mTvPunchUserCount.setText("打卡人数\n??人");
            }
        });
    }

    public final void setupScrollListener() {
        // post delays the work until the image has been laid out, because getHeight returns 0
        // before layout.
        mNivHeritageInfoImg.post(() -> {
            int imgHeight = mNivHeritageInfoImg.getHeight();
            // Worked case: a 600 px image gives 300, so scrolling to y 301 shows the title bar and
            // y 299 hides it again.
            int halfImgHeight = imgHeight / 2;

            mMyScrollView.setScrollViewListener((v, x, y, oldx, oldy) -> {
                if (y > halfImgHeight && mRlActivityTitleContainerLayout.getVisibility() == View.GONE) {
                    mRlActivityTitleContainerLayout.setVisibility(View.VISIBLE);
                } else if (y < halfImgHeight && mRlActivityTitleContainerLayout.getVisibility() == View.VISIBLE) {
                    mRlActivityTitleContainerLayout.setVisibility(View.GONE);
                }
            });
        });
    }


    /**
     * Runs on the main thread; a login or user-info change refetches the state so that the icons
     * and counts reflect the new user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean messageBean) {
        String type = messageBean.getFlag();
        if (type.equals("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS")) {
            loadPunchCollectInfo();
        }
    }

    public final void addWmsLayers() {
        // The map library fills the bbox placeholder per tile with that tile's EPSG:3857 bounds;
        // width and height 256 match the tile size given to RasterSource in addTileSource.
        String url_ycq = "https://www.heritage-monitor.example/geoserver/wms?service=WMS&request=GetMap&layers=40_ycq_20161206&showName=遗产区&showType=保护区划图&format=image/png&transparent=true&minZoom=10&width=256&height=256&srs=EPSG:3857&bbox={bbox-epsg-3857}";
        String url_hcq = "https://www.heritage-monitor.example/geoserver/wms?service=WMS&request=GetMap&layers=40_hcq_20161206&showName=缓冲区&showType=保护区划图&format=image/png&transparent=true&minZoom=10&width=256&height=256&srs=EPSG:3857&bbox={bbox-epsg-3857}";
        String key_ycq = "LAYER_ID_ALL_YCQ";
        String key_hcq = "LAYER_ID_ALL_HCQ";
        // This method is reached from two places in initMap, so each call may find its layers
        // already present; addTileSource checks both ids before adding.
        addTileSource(url_ycq, key_ycq);
        addTileSource(url_hcq, key_hcq);
    }

    public final void cancelCollect() {
        // Reads getUserBean().getID() directly, so a logged-in user is required; onViewClicked
        // checks for one before calling.
        ServiceApi.getInstance().cancelCollect(
                getHeritageInfo(HeritageDetailInfoActivity.this).getBM(),
                MDCPublicApplication.getUserBean().getID(),
                new c_2<String>() {
                    @Override
                    public void a(String result) {
                        ApiResult resultA = ApiResultParser.parseObject(result, ParseUserActionResultBean.class);
                        if (resultA == null) {
                            String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.remind_service_is_null_exception);
                            ToastUtils.b("取消关注失败——" + msg);
                        } else if (resultA.isSuccessful()) {
                            // On success the local state changes without a refetch: ISGZ becomes
                            // "0", and DZRS drops by one when it is non-empty and
                            // NumberUtil.isDigitsOnly accepts it, so "12" becomes "11".
                            getPunchCollectInfo(HeritageDetailInfoActivity.this).setISGZ("0");
                            String count_1 = getPunchCollectInfo(HeritageDetailInfoActivity.this).getDZRS();
                            if (!TextUtils.isEmpty(count_1) && NumberUtil.isDigitsOnly(count_1)) {
                                int count_2 = Integer.valueOf(count_1).intValue();
                                int count_3 = count_2 - 1;
                                getPunchCollectInfo(HeritageDetailInfoActivity.this).setDZRS(String.valueOf(count_3));
                            }

                            // Only the unfollow path posts this event; following and both punch
                            // paths post nothing.
                            EventBus.getDefault().post(new EventBusMessageBean("BUS_CANCEL_COLLECT_AND_REFRESH", null));

                            ToastUtils.b("已取消关注");
                        } else {
                            // When present, the status code of a failed result is appended after
                            // the failure text.
                            String msg = resultA.getStatusCode();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "取消关注失败";
                            } else {
                                msg = "取消关注失败——" + msg;
                            }
                            ToastUtils.b(msg);
                        }
                        // Redraws after every parsed response, failures included, so the icons
                        // follow punchCollectInfo; the error callback below does not redraw.
                        refreshUserCounts(HeritageDetailInfoActivity.this);
                    }
                },
                new e_2() {
                    @Override
                    public void a(String message, Throwable error) {
                        String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.net_exception);
                        ToastUtils.b("取消关注失败——" + msg);
                    }
                }
        );
    }

    public final void cancelPunch() {
        ServiceApi.getInstance().cancelPunch(
                getHeritageInfo(HeritageDetailInfoActivity.this).getBM(),
                MDCPublicApplication.getUserBean().getID(),
                new c_2<String>() {
                    @Override
                    public void a(String result) {
                        ApiResult resultA = ApiResultParser.parseObject(result, ParseUserActionResultBean.class);
                        if (resultA == null) {
                            String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.remind_service_is_null_exception);
                            ToastUtils.b("取消打卡失败——" + msg);
                        } else if (resultA.isSuccessful()) {
                            // Mirrors cancelCollect for ISDK and DKRS, e.g. DKRS "5" becomes "4",
                            // but posts no event.
                            getPunchCollectInfo(HeritageDetailInfoActivity.this).setISDK("0");
                            String count_1 = getPunchCollectInfo(HeritageDetailInfoActivity.this).getDKRS();
                            if (!TextUtils.isEmpty(count_1) && NumberUtil.isDigitsOnly(count_1)) {
                                int count_2 = Integer.valueOf(count_1).intValue();
                                int count_3 = count_2 - 1;
                                getPunchCollectInfo(HeritageDetailInfoActivity.this).setDKRS(String.valueOf(count_3));
                            }
                            ToastUtils.b("已取消打卡");
                        } else {
                            String msg = resultA.getStatusCode();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "取消打卡失败";
                            } else {
                                msg = "取消打卡失败——" + msg;
                            }
                            ToastUtils.b(msg);
                        }
                        refreshUserCounts(HeritageDetailInfoActivity.this);
                    }
                },
                new e_2() {
                    @Override
                    public void a(String message, Throwable error) {
                        String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.net_exception);
                        ToastUtils.b("取消打卡失败——" + msg);
                    }
                }
        );
    }

    public final void recordShare() {
        // Uploads only when no local share record exists, so a second completed share of the same
        // site by the same user sends nothing.
        if(!isShareRecordMissing()) return;

        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId;
        // Users who are not logged in are identified by MDCPublicApplication.getTempUserId, so
        // sharing is counted without a login.
        if(userBean == null){
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        UploadGoToShareBean uploadBean = new UploadGoToShareBean(userId, getHeritageInfo(HeritageDetailInfoActivity.this).getBM());
        String finalUserId = userId;
        ServiceApi.getInstance().share(uploadBean, new c_2<String>() {
            @Override
            public void a(String result) {
                ApiResult resultA = ApiResultParser.parseObject(result, ParseUserActionResultBean.class);
                if (resultA != null && resultA.isSuccessful()) {
                    // The points shown come from getJiFen on the parsed value. A failed or
                    // unparsable response shows nothing and writes no record, so the next
                    // completed share tries the upload again.
                    ToastUtils.b("分享成功，加" + ((ParseUserActionResultBean) resultA.getValue()).getJiFen() + "分");

                    // The record is built from the same user id, the type string "1" and the
                    // heritage BM that isShareRecordMissing filters on, so after this insert that
                    // check returns false for this user and site.
                    UserHistoryActionRecordBean localBean = new UserHistoryActionRecordBean(UUID.randomUUID().toString(), finalUserId, "1", getHeritageInfo(HeritageDetailInfoActivity.this).getBM(), "", String.valueOf(System.currentTimeMillis()));
                    i.a.b.a_2 db = DatabaseManager.getInstance(HeritageDetailInfoActivity.this).getDaoSession().getUserHistoryActionRecordBeanDao();
                    db.c();
                    db.f(localBean);
                }
            }
        }, new e_2() {
            // Network errors are ignored here; since no record is written, a later share retries.
            @Override
            public void a(String message, Throwable error) {
            }
        });
    }

    public final void followHeritage() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        // Reads the user bean without a null check; the follow click case calls this only after
        // confirming a logged-in user.
        UploadGoToPunchOrBoostBean uploadBean = new UploadGoToPunchOrBoostBean(getHeritageInfo(HeritageDetailInfoActivity.this).getBM(), getHeritageInfo(HeritageDetailInfoActivity.this).getYCMC(), userBean.getID(), userBean.getNAME());
        ServiceApi.getInstance().collect(uploadBean, new c_2<String>() {
            @Override
            public void a(String result) {
                ApiResult resultA = ApiResultParser.parseObject(result, ParseUserActionResultBean.class);
                if (resultA == null) {
                    String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.remind_service_is_null_exception);
                    ToastUtils.b("关注失败——" + msg);
                } else if (resultA.isSuccessful()) {
                    ToastUtils.b("关注成功，加" + ((ParseUserActionResultBean) resultA.getValue()).getJiFen() + "分");
                    // ISGZ becomes "1" and a digit-only DZRS rises by one, e.g. "12" to "13"; the
                    // redraw below then uses these local values, not a fresh fetch.
                    getPunchCollectInfo(HeritageDetailInfoActivity.this).setISGZ("1");
                    String count_1 = getPunchCollectInfo(HeritageDetailInfoActivity.this).getDZRS();
                    if (!TextUtils.isEmpty(count_1) && NumberUtil.isDigitsOnly(count_1)) {
                        int count_2 = Integer.valueOf(count_1).intValue();
                        int count_3 = count_2 + 1;
                        getPunchCollectInfo(HeritageDetailInfoActivity.this).setDZRS(String.valueOf(count_3));
                    }
                } else {
                    String msg = resultA.getStatusCode();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "关注失败";
                    } else {
                        msg = "关注失败——" + msg;
                    }
                    ToastUtils.b(msg);
                }
                refreshUserCounts(HeritageDetailInfoActivity.this);
            }
        }, new e_2() {
            @Override
            public void a(String message, Throwable error) {
                String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.net_exception);
                ToastUtils.b("关注失败——" + msg);
            }
        });

    }

    public final void punchIn() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadGoToPunchOrBoostBean uploadBean = new UploadGoToPunchOrBoostBean(getHeritageInfo(HeritageDetailInfoActivity.this).getBM(), getHeritageInfo(HeritageDetailInfoActivity.this).getYCMC(), userBean.getID(), userBean.getNAME());
        ServiceApi.getInstance().punch(uploadBean, new c_2<String>() {
            @Override
            public void a(String result) {
                ApiResult resultA = ApiResultParser.parseObject(result, ParseUserActionResultBean.class);
                if (resultA == null) {
                    String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.remind_service_is_null_exception);
                    ToastUtils.b("打卡失败——" + msg);
                } else if (resultA.isSuccessful()) {
                    ToastUtils.b("打卡成功，加" + ((ParseUserActionResultBean) resultA.getValue()).getJiFen() + "分");
                    // Same local update for punch-in: ISDK becomes "1" and a digit-only DKRS rises
                    // by one, e.g. "7" to "8".
                    getPunchCollectInfo(HeritageDetailInfoActivity.this).setISDK("1");
                    String count_1 = getPunchCollectInfo(HeritageDetailInfoActivity.this).getDKRS();
                    if (!TextUtils.isEmpty(count_1) && NumberUtil.isDigitsOnly(count_1)) {
                        int count_2 = Integer.valueOf(count_1).intValue();
                        int count_3 = count_2 + 1;
                        getPunchCollectInfo(HeritageDetailInfoActivity.this).setDKRS(String.valueOf(count_3));
                    }
                } else {
                    String msg = resultA.getStatusCode();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "打卡失败";
                    } else {
                        msg = "打卡失败——" + msg;
                    }
                    ToastUtils.b(msg);
                }
                refreshUserCounts(HeritageDetailInfoActivity.this);
            }
        }, new e_2() {
            @Override
            public void a(String message, Throwable error) {
                String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.net_exception);
                ToastUtils.b("打卡失败——" + msg);
            }
        });
    }


    /**
     * 本地是否还没有当前用户分享该遗产的记录
     */
    public final boolean isShareRecordMissing() {
        UserBean userBean = MDCPublicApplication.getUserBean();

        String userIdLoc;
        if(userBean == null){
            userIdLoc = MDCPublicApplication.getTempUserId();
        } else {
            userIdLoc = userBean.getID();
        }
        String type = "1";

        i.a.b.a_2 db = DatabaseManager.getInstance(HeritageDetailInfoActivity.this).getDaoSession().getUserHistoryActionRecordBeanDao();
        db.c();
        // The three arguments fill the placeholders in order: the user id (or temporary id), the
        // type "1" and the heritage BM.
        String tiaojian = "WHERE USER_ID = ? AND TYPE = ? AND BM_FOR_TYPE12 = ?";
        List<UserHistoryActionRecordBean> list = db.a(tiaojian, userIdLoc, type, getHeritageInfo(HeritageDetailInfoActivity.this).getBM());
        if(list.isEmpty()){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 545 is treated as a finished share and goes through the same recording step
        // as onComplete.
        if (requestCode == 545) {
            recordShare();
        }
    }

    public final void addRoutePointMarkers() {
        // Called from the map-ready callback, after initRoutePlan has already filled routePoints
        // in onCreate; an empty list means the site had no route data string.
        if (routePoints.size() == 0) return;

        if (mapboxMap == null) {
            return;
        }

        for (RoutePlanPointBean pointBean : routePoints) {
            String wd = pointBean.getPointWD();
            String jd = pointBean.getPointJD();
            // Points missing either coordinate are skipped rather than placed at a default
            // position.
            if (!TextUtils.isEmpty(wd) && !TextUtils.isEmpty(jd)) {
                if (routePointMarkerOptions == null) {
                    routePointMarkerOptions = new MarkerOptions()
                            .a(IconFactory.a(HeritageDetailInfoActivity.this).a(R.mipmap.icon_gcj_zf));
                }
                routePointMarkerOptions.b(pointBean.getPointName());
                // Parsed with Double.valueOf, with WD as latitude and JD as longitude, and used as
                // they are with no coordinate conversion.
                double wgsLat = Double.valueOf(wd);
                double wgsLng = Double.valueOf(jd);
                LatLng gcLatLng = new LatLng(wgsLat, wgsLng);

                routePointMarkerOptions.b(gcLatLng);
                // Because one MarkerOptions object is reused, each marker gets the title and
                // position set just before this call.
                Marker marker = mapboxMap.a(routePointMarkerOptions);
                routeMarkers.add(marker);
            }
        }
    }


    public final void loadPunchCollectInfo() {
        // When NetworkUtils.c() returns false nothing is fetched; punchCollectInfo then stays
        // null, so the follow and punch clicks ask the user to reopen the screen.
        if (!NetworkUtils.c()) {
            return;
        }

        UserBean userBean = MDCPublicApplication.getUserBean();
        String userIdLoc;
        // Falls back to the temporary id so that users who are not logged in still see the counts.
        if (userBean == null) {
            userIdLoc = MDCPublicApplication.getTempUserId();
        } else {
            userIdLoc = userBean.getID();
        }

        ServiceApi.getInstance().getPunchAndCollectState(
                getHeritageInfo(HeritageDetailInfoActivity.this).getBM(),
                userIdLoc,
                new c_2<String>() {
                    @Override
                    public void a(String result) {
                        ApiResult resultA = ApiResultParser.parseObject(result, ParseIsPunchAndCollectBean.class);
                        if (resultA == null) {
                            String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.remind_service_is_null_exception);
                            ToastUtils.b("获取打卡和关注情况失败——" + msg);
                        } else if (resultA.isSuccessful()) {
                            // Replaces the whole state object; on any failure the previous object,
                            // possibly null, is kept.
                            setPunchCollectInfo(HeritageDetailInfoActivity.this, (ParseIsPunchAndCollectBean) resultA.getValue());
                        } else {
                            String msg = resultA.getStatusCode();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "获取打卡和关注情况失败";
                            } else {
                                msg = "获取打卡和关注情况失败——" + msg;
                            }
                            ToastUtils.b(msg);
                        }
                        refreshUserCounts(HeritageDetailInfoActivity.this);
                    }
                },
                new e_2() {
                    @Override
                    public void a(String message, Throwable error) {
                        String msg = HeritageDetailInfoActivity.this.getResources().getString(R.string.net_exception);
                        ToastUtils.b("获取打卡和关注情况失败——" + msg);
                        // Unlike the follow and punch error callbacks, this one also redraws,
                        // which shows the ?? placeholders while punchCollectInfo is null.
                        refreshUserCounts(HeritageDetailInfoActivity.this);
                    }
                }
        );
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heritage_detail_info);
        ButterKnife.bind(this);

        // Registration happens before the bean check; when the screen finishes early, onDestroy
        // still unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        readIntentBean();
        // readIntentBean already finishes when the bundle is missing; this check also covers a
        // bundle that lacks the bean.
        if (heritageInfo == null) {
            finish();
            return;
        }

        // Every step below reads heritageInfo and relies on it being set.
        showTitle();

        adjustHistoryButtonWidth();

        bindInfoViews();

        initRoutePlan();

        initGwdzList();

        // 简介详情
        initIntroPopup();
        initMapHelper();
        // initVividAdapter must run before loadVividList, which calls replaceData on the adapter.
        initVividAdapter();
        loadVividList();

        setupScrollListener();

        // loadMapStyles must come before initMap, because the map-ready callback loads mapStyle.
        loadMapStyles();
        initMap(savedInstanceState);

        // Fixes that arrive before the map is ready only prepare the marker options and then
        // return.
        setupLocationListener();

        // Fetched last; until it answers, punchCollectInfo is null and the follow and punch clicks
        // are refused.
        loadPunchCollectInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.d();
        }
        if (locationManager != null) {
            // Removing the listener stops the shared LocationTracker instance from calling
            // updateMyLocation on this finished activity.
            locationManager.removeListener(locationListener);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_wx_item:
                // position indexes the adapter's current data, which loadVividList filled from
                // vividList.
                HeritageVividNewBean bean = (HeritageVividNewBean) vividAdapter.getData().get(position);
                String id = bean.getID();
                String itemTitle = bean.getTITLE();
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.b("缺少ID信息，无法跳转");
                } else {
                    String originalUrl = "https://doc.heritage-monitor.example/JCYGZB/jcyOpen/ychs_content.html?";
                    // The item ID is appended directly after the ? of the content page URL; the
                    // string "23" is passed through unchanged as WebViewShowActivity's first
                    // string argument.
                    WebViewShowActivity.startWithTitleAndUrl(HeritageDetailInfoActivity.this, "23", itemTitle, originalUrl + id);
                }
        }
    }

    @OnClick({R.id.iv_left_top_back, R.id.iv_activity_title_left_back, R.id.iv_view_history_evolution, R.id.iv_view_outstanding_universal_value, R.id.civ_heritage_info_img, 2131296701, R.id.iv_heritage_info_location, R.id.iv_share, 2131296548, R.id.iv_capture_compare, R.id.iv_item_comment_footer, R.id.tv_about_url, 2131296714, R.id.tv_look_jdjj, R.id.tv_look_pwzx, R.id.tv_look_cxzn, 2131296716})
    public void onViewClicked(View view) {
        // When ClickGuard.isRapidClick returns true the tap is dropped, and this applies to every
        // id in the list above.
        if (ClickGuard.isRapidClick()) return;

        switch (view.getId()) {
            case R.id.iv_left_top_back:
            case R.id.iv_activity_title_left_back:
                finish();
                break;

            case R.id.iv_view_history_evolution:
                // Each page URL ends with the heritage BM; the three travel pages add &jdjj, &pwzx
                // or &cxzn after it.
                WebViewShowActivity.startWithTitleAndUrl(this, "61", "历史沿革", "https://doc.heritage-monitor.example/JCYGZB/jcyOpen/lsyg_content.html?" + heritageInfo.getBM());
                break;
            case R.id.iv_view_outstanding_universal_value:
                WebViewShowActivity.startWithTitleAndUrl(this, "62", "突出普遍价值", "https://doc.heritage-monitor.example/JCYGZB/jcyOpen/pbjz_content.html?" + heritageInfo.getBM());
                break;

            case R.id.tv_look_jdjj:
                WebViewShowActivity.startWithTitleAndUrl(this, "63", heritageInfo.getYCMC(), "https://doc.heritage-monitor.example/JCYGZB/jcyOpen/travel_content.html?" + heritageInfo.getBM() + "&jdjj");
                break;
            case R.id.tv_look_pwzx:
                WebViewShowActivity.startWithTitleAndUrl(this, "64", heritageInfo.getYCMC(), "https://doc.heritage-monitor.example/JCYGZB/jcyOpen/travel_content.html?" + heritageInfo.getBM() + "&pwzx");
                break;
            case R.id.tv_look_cxzn:
                WebViewShowActivity.startWithTitleAndUrl(this, "65", heritageInfo.getYCMC(), "https://doc.heritage-monitor.example/JCYGZB/jcyOpen/travel_content.html?" + heritageInfo.getBM() + "&cxzn");
                break;

            case 2131296701:
                introPopup.showAt(mRlAllParentLayout, "简介", heritageInfo.getYCGK());
                break;
            case R.id.civ_heritage_info_img:
                showProgressDialog(HeritageDetailInfoActivity.this,"数据准备中，请稍候...");
                // The cached-file lookup runs on a pool thread; only the bitmap display is posted
                // back to the UI thread.
                ThreadPoolManager.getDefaultPool().execute(()->{
                    String imgPath = MyGlideModule.getCachedImagePath(HeritageDetailInfoActivity.this,heritageInfo.getDBZP());
                    // An empty path means getCachedImagePath returned nothing for DBZP, and no
                    // preview is shown.
                    if(TextUtils.isEmpty(imgPath)){
                        dismissProgressDialog();
                        ToastUtils.b("图片异常，查看预览失败");
                    } else {
                        dismissProgressDialog();
                        HeritageDetailInfoActivity.this.runOnUiThread(() -> {
                            mapHelper.showAt(mRlAllParentLayout, BitmapUtil.decodeSampledBitmap(new File(imgPath)));
                        });
                    }
                });
                break;

            case R.id.iv_heritage_info_location:
                // Padding 50 matches the first fit in initMap; without bounds the camera goes to
                // WD/JD at zoom 11.
                if (bounds != null) {
                    mapboxMap.b(CameraUpdateFactory.a(bounds, 50));
                } else {
                    String wd = heritageInfo.getWD();
                    String jd = heritageInfo.getJD();
                    double wgsLat = Double.valueOf(wd);
                    double wgsLng = Double.valueOf(jd);
                    LatLng gcLatLng = new LatLng(wgsLat, wgsLng);
                    mapboxMap.b(CameraUpdateFactory.a(gcLatLng, 11.0));
                }
                break;

            case R.id.iv_share:
                if (NetworkUtils.c() == false) {
                    ToastUtils.b("网络未连接，请稍后再试");
                    return;
                }
                HeritageListInfoBean info = heritageInfo;
                shareHeritage(info);
                break;

            case 2131296548:
                if (NetworkUtils.c() == false) {
                    ToastUtils.b("网络未连接，无法规划路线");
                    return;
                }
                // 路线规划需要本机装有高德地图
                if (!AppUtils.isAppInstalled("com.autonavi.minimap")) {
                    ToastUtils.b("请先安装高德地图客户端，之后进行导航");
                    return;
                }
                // The dialog lists routePoints; picking one reaches startAmapRoute through
                // navigateTo.
                routePlanAdapter.showAt(mRlAllParentLayout);
                break;

            case R.id.iv_capture_compare:
                // Compare capture needs both the DBZP reference photo and a logged-in user, and
                // the photo is checked first.
                if (TextUtils.isEmpty(heritageInfo.getDBZP())) {
                    ToastUtils.b("暂无基准图，无法进行对比拍摄");
                } else {
                    if (MDCPublicApplication.getUserBean() == null) {
                        LoginActivity.start2(HeritageDetailInfoActivity.this);
                        ToastUtils.b("请先登录");
                    } else {
                        CompareCaptureActivity.start(HeritageDetailInfoActivity.this, heritageInfo.getBM(), heritageInfo.getYCMC(), heritageInfo.getDBZP());
                    }
                }
                break;

            case R.id.iv_item_comment_footer:
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoActivity.this);
                    ToastUtils.b("请先登录");
                } else {
                    PublishMyCommentActivity.startPublishActivity(HeritageDetailInfoActivity.this, heritageInfo.getBM(), heritageInfo.getYCMC());
                }
                break;

            case 2131296714:
                if (NetworkUtils.c() == false) {
                    ToastUtils.b("网络未连接，请稍后再试");
                    return;
                }
                // Checks run in order: network, login, then fetched state; only after all three
                // does ISGZ choose the call, e.g. ISGZ "1" calls cancelCollect and "0" calls
                // followHeritage.
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoActivity.this);
                    ToastUtils.b("请先登录");
                    return;
                }

                if (punchCollectInfo == null) {
                    ToastUtils.b("获取您的关注记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String isgz = punchCollectInfo.getISGZ();
                if (TextUtils.isEmpty(isgz) || !isgz.equals("1")) {
                    followHeritage();
                } else {
                    cancelCollect();
                }
                break;
            case 2131296716:
                if (NetworkUtils.c() == false) {
                    ToastUtils.b("网络未连接，请稍后再试");
                    return;
                }
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoActivity.this);
                    ToastUtils.b("请先登录");
                    return;
                }

                // Same order as the follow case; ISDK "1" calls cancelPunch, and anything else
                // calls punchIn.
                if (punchCollectInfo == null) {
                    ToastUtils.b("获取您的打卡记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String isdk = punchCollectInfo.getISDK();
                if (TextUtils.isEmpty(isdk) || !isdk.equals("1")) {
                    punchIn();
                } else {
                    cancelPunch();
                }

                break;

            case R.id.tv_about_url:
                // tv_about_url is hidden whenever gwdzList is empty, which is also when
                // gwdzAdapter is left null.
                gwdzAdapter.showAt(mRlAllParentLayout);
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Every completed share goes through recordShare, but only the first one per user and site
        // is uploaded.
        ToastUtils.b("分享成功");
        recordShare();
    }

    /**
     * Cancelled shares are not recorded.
     */
    @Override
    public void onCancel(Platform platform, int i) {
    }

    /**
     * Failed shares are not recorded either.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    public final void initGwdzList() {
        String gwdzListJsonString = heritageInfo.getGWDZ_JSON_ARRAY();
        if (!TextUtils.isEmpty(gwdzListJsonString)) {
            Type listType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean>>() {
            }.getType();
            // The TypeToken keeps the element type, so Gson builds GWDZBean objects rather than
            // generic maps.
            gwdzList = gson3.fromJson(gwdzListJsonString, listType);
        }
        if (gwdzList == null || gwdzList.size() == 0) {
            mTvAboutUrl.setVisibility(View.GONE);
        } else {
            gwdzAdapter = new GwdzPopup(HeritageDetailInfoActivity.this, gwdzList, new GwdzPopup.GwdzSelectListener() {
                @Override
                public void onGwdzSelected(ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean bean) {
                    // Opens the chosen entry's YCDGWDZ value through openUrlInBrowser with
                    // ACTION_VIEW.
                    openBrowser(HeritageDetailInfoActivity.this, bean.getYCDGWDZ());
                }
            });
        }
    }

    public final void bindInfoViews() {
        mTvHeritageInfoTitle.setText(heritageInfo.getYCMC());
        mTvHeritageInfoAddress.setText(heritageInfo.getAddress());
        mTvHeritageInfoInProvince.setText(heritageInfo.getXZQBM());
        mTvHeritageInfoSelectedYear.setText(heritageInfo.getRXNF() + "年");
        mTvHeritageInfoSelectedStandard.setText(heritageInfo.getRXBZ());
        mTvHeritageInfoLevel.setText(heritageInfo.getWHYCDJ());
        mTvHeritageInfoPhotoProvider.setText(heritageInfo.getGTR());
        String introduction = heritageInfo.getYCGK();
        // Two ideographic spaces indent the first line of the introduction.
        mTvHeritageInfoIntroduction.setText("　　" + introduction);
        String hcqmj = heritageInfo.getHCQMJ();
        if (!TextUtils.isEmpty(hcqmj)) {
            mTvHeritageInfoBufferArea.setText(hcqmj + "公顷");
        }
        String ycqmj = heritageInfo.getYCQMJ();
        if (!TextUtils.isEmpty(ycqmj)) {
            mTvHeritageInfoHeritageArea.setText(ycqmj + "公顷");
        }

        // Both area rows are hidden if either value is missing, so they only appear as a pair;
        // HCQMJ "120" with an empty YCQMJ hides both.
        if (TextUtils.isEmpty(hcqmj) || TextUtils.isEmpty(ycqmj)) {
            mLlHeritageInfoBufferAreaContainerLayout.setVisibility(View.GONE);
            mLlHeritageInfoHeritageAreaContainerLayout.setVisibility(View.GONE);
        }

        String wd = heritageInfo.getWD();
        String jd = heritageInfo.getJD();
        if (!TextUtils.isEmpty(wd) && !TextUtils.isEmpty(jd)) {
            // Longitude comes from JD and latitude from WD, each passed through
            // CoordinateFormat.formatDegreeMinute; the row keeps its layout text when either value
            // is empty.
            String jingduStr = CoordinateFormat.formatDegreeMinute(Double.valueOf(jd));
            String weiduStr = CoordinateFormat.formatDegreeMinute(Double.valueOf(wd));
            jingduStr = "经度:" + jingduStr;
            weiduStr = "纬度:" + weiduStr;
            mTvHeritageInfoCenterLatlng.setText(jingduStr + "　" + weiduStr);
        }

        // isCamera 为空或 0 时没有对比拍摄；LYTS 为空或 0 时不显示旅游专题
        String isCamera = heritageInfo.getIsCamera();
        if (TextUtils.isEmpty(isCamera) || isCamera.equals("0")) {
            mIvCaptureCompare.setVisibility(View.GONE);
        }

        String lyts = heritageInfo.getLYTS();
        if (TextUtils.isEmpty(lyts) || lyts.equals("0")) {
            mLlTravelTipsParentLayout.setVisibility(View.GONE);
        }

        // The header image loads from the DBZP address; the same address feeds the full-size
        // preview, the share image and compare capture.
        ImageLoader.with(HeritageDetailInfoActivity.this).load(heritageInfo.getDBZP())
                .placeholder(R.mipmap.mrhb2_h_unfocused)
                .error(R.mipmap.placeholder_h)
                .into(mNivHeritageInfoImg);

        // The person image is a fixed resource, and the error image is the same resource.
        ImageLoader.with(HeritageDetailInfoActivity.this).load(R.mipmap.geren1)
                .placeholder(R.mipmap.mrhb2_h_unfocused)
                .error(R.mipmap.geren1)
                .into(mIvQPerson);
    }

    public final void initIntroPopup() {
        introPopup = new TwoTextDialog(HeritageDetailInfoActivity.this);
    }

    /**
     * Posted so the container has a measured width. Each button is half that width plus
     * SizeUtils.dp2px(16.0F); for a 1080 px container, that is 540 plus the value returned.
     */
    public final void adjustHistoryButtonWidth() {
        mRlHistoryAndValueContainerLayout.post(() -> {
            int parentWidth = mRlHistoryAndValueContainerLayout.getWidth();
            int height = parentWidth / 2;
            int buttonWidth = height + SizeUtils.dp2px(16.0F);
            // Changing the width field alone is not enough; calling setLayoutParams makes each
            // button lay out again at the new width.
            ViewGroup.LayoutParams layoutParams = mIvViewHistoryEvolution.getLayoutParams();
            layoutParams.width = buttonWidth;
            mIvViewHistoryEvolution.setLayoutParams(layoutParams);

            layoutParams = mIvViewOutstandingUniversalValue.getLayoutParams();
            layoutParams.width = buttonWidth;
            mIvViewOutstandingUniversalValue.setLayoutParams(layoutParams);
        });
    }

    public final void readIntentBean() {
        Intent intent = getIntent();
        Bundle bundle1 = intent.getBundleExtra("INTENT_BUNDLE");
        if (bundle1 == null) {
            ToastUtils.b("请携带bundle跳转");
            this.finish();
            return;
        }

        // Leaves heritageInfo null when the bundle lacks BUNDLE_HERITAGE_INFO_BEAN, and onCreate
        // then finishes.
        heritageInfo = (HeritageListInfoBean) bundle1.getSerializable("BUNDLE_HERITAGE_INFO_BEAN");
    }

    public final void setupLocationListener() {
        // The tracker is a shared instance; the listener passes only its first argument, a GCJ
        // point per updateMyLocation's doc, and drops accuracy and provider.
        locationManager = LocationTracker.getInstance();
        // 创建位置监听器
        locationListener = (lat, accuracy, provider) ->
                updateMyLocation(lat);
        // 添加监听器
        locationManager.addListener(locationListener);
    }

    public final void loadMapStyles() {
        String vecStyle = AssetReader.readAssetText(HeritageDetailInfoActivity.this, "tdt_vec_style.json");
        String imgStyle = AssetReader.readAssetText(HeritageDetailInfoActivity.this, "tdt_img_style.json");
        // Both assets must read successfully; otherwise mapStyle stays null and the base-map JSON
        // message goes to ToastUtils.b.
        if (vecStyle != null && imgStyle != null) {
            mapStyle = new Style.Builder();
            mapStyle.a(vecStyle);
            Style.Builder mapStyle_img = new Style.Builder();
            mapStyle_img.a(imgStyle);
        } else {
            ToastUtils.b("地图底图json格式异常，请检查后再试");
        }
    }

    public final void initVividAdapter() {
        vividAdapter = new HeritageVividImportantAdapter(R.layout.item_heritage_vivid_important_new, vividList);
        // A horizontal, non-reversed list; child clicks inside items come back to this activity's
        // onItemChildClick.
        mRvHeritageVividForActivity.setLayoutManager(new LinearLayoutManager(HeritageDetailInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRvHeritageVividForActivity.setAdapter(vividAdapter);
        vividAdapter.setOnItemChildClickListener(this);
    }

    public final void initRoutePlan() {
        String yywwjxzxbf_json_string = heritageInfo.getZCBF_JSON_ARRAY();
        if (!TextUtils.isEmpty(yywwjxzxbf_json_string)) {
            Type listType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean>>() {
            }.getType();
            // Worked case: "[]" parses to an empty list, so the site itself becomes the single
            // point from YCMC, JD and WD. An empty string leaves routePoints empty, and the dialog
            // below is created in both cases.
            List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean> points = gson3.fromJson(yywwjxzxbf_json_string, listType);
            if (points.size() > 0) {
                for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean p : points) {
                    routePoints.add(new RoutePlanPointBean(p.getZCMC(), p.getJD(), p.getWD()));
                }
            } else {
                routePoints.add(new RoutePlanPointBean(heritageInfo.getYCMC(), heritageInfo.getJD(), heritageInfo.getWD()));
            }
        }
        routePlanAdapter = new RoutePointDialog(HeritageDetailInfoActivity.this, routePoints, new RoutePointDialog.PointSelectListener() {
            @Override
            public void onPointSelected(RoutePlanPointBean bean) {
                // navigateTo hands WD to startAmapRoute as latitude and JD as longitude.
                navigateTo(HeritageDetailInfoActivity.this, bean.getPointWD(), bean.getPointJD(), bean.getPointName());
            }
        });
    }

    public final void loadVividList() {
        // Clearing first keeps a repeated call from duplicating entries.
        vividList.clear();
        String vividJsonString = heritageInfo.getHSHS_JSON_ARRAY();
        if (!TextUtils.isEmpty(vividJsonString)) {
            Type listType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.HSHSBean>>() {
            }.getType();
            List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.HSHSBean> beanList = gson3.fromJson(vividJsonString, listType);
            for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.HSHSBean bean : beanList) {
                // The fourth constructor argument is null for every item.
                vividList.add(new HeritageVividNewBean(bean.getBASIC_ID(), bean.getBASIC_TITLE(), bean.getBASIC_THUMBNAILS(), null));
            }

            // replaceData receives the same list object the adapter was built with.
            vividAdapter.replaceData(vividList);
            // The section title shows only when at least one article was parsed; "[]" hides it,
            // just like an empty string.
            mTvTitleHeritageVivid.setVisibility(vividList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mTvTitleHeritageVivid.setVisibility(View.GONE);
        }
    }

    public final void openUrlInBrowser(String url) {
        // Uri.parse accepts any string; the app that handles ACTION_VIEW for it is started.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * 更新地图上“我的位置”标记
     *
     * @param latLng 高德坐标系下的当前位置
     */
    public final void updateMyLocation(com.amap.api.maps.model.LatLng latLng) {
        // The options are built on the first call, even before the map exists, so later calls only
        // set the position.
        if (myLocationMarkerOptions == null) {

            String myLocationString = "我的位置";
            myLocationMarkerOptions = new MarkerOptions()
                    .b(myLocationString)
                    .a((String) null)
                    .a(IconFactory.a(HeritageDetailInfoActivity.this).a(R.mipmap.my_location_marker));
        }

        if (myLocation == null) {
            myLocation = new LatLng(0d, 0d);
        }

        // Until the map is ready, fixes are dropped; the next fix after that places the marker.
        MapboxMap map = mapboxMap;
        if (map == null) {
            return;
        }

        // The previous marker is passed to map.b before the coordinate check, so this happens even
        // when the new fix is rejected.
        Marker cacheMyLocationMarker = myLocationMarker;
        if (cacheMyLocationMarker != null) {
            map.b(cacheMyLocationMarker);
        }

        if (!LocationTracker.isValidCoordinate(latLng.latitude, latLng.longitude)) {
            return;
        }

        // 显示位置
        CoordinateConverter.GeoPoint loc = CoordinateConverter.gcjToWgs(latLng.latitude, latLng.longitude);
        myLocation.b(loc.getLatitude());
        myLocation.c(loc.getLongitude());
        myLocationMarkerOptions.a(myLocation);
        myLocationMarker = map.a(myLocationMarkerOptions);

    }

    /**
     * 添加在线图层
     *
     * @param vec        瓦片地址
     * @param layer_key  图层key
     */
    public final void addTileSource(String vec, String layer_key) {
        MapboxMap map = mapboxMap;
        if (map == null) {
            return;
        }

        Style style = map.h();
        if (style == null) {
            return;
        }

        // Source ids come from the layer key, e.g. LAYER_ID_ALL_YCQ gives SOURCE_LAYER_ID_ALL_YCQ,
        // so each layer has its own source.
        String sourceKey = "SOURCE".concat("_").concat(layer_key);

        // The layer id is checked before the source id, so for an existing key style.c runs before
        // style.d, ahead of adding both again.
        if (style.a(layer_key) != null) {
            style.c(layer_key);
        }

        if (style.b(sourceKey) != null) {
            style.d(sourceKey);
        }

        // Both layers use the same TileSet id string; only the URL template differs.
        TileSet config = new TileSet("tile_esri_china", vec);
        // 256 is the tile size, matching the width and height in the WMS URLs.
        style.a(new RasterSource(sourceKey, config, 256));
        // The insert index is one less than the size of the list style.b() returns at this moment.
        style.a(new RasterLayer(layer_key, sourceKey), style.b().size() - 1);
    }

    public final void initMap(Bundle savedInstanceState) {
        // savedInstanceState reaches the map view before anything else is done with it.
        mMapView.a(savedInstanceState);
        // Registering addWmsLayers here means it runs from this listener as well as from the style
        // callback below; addTileSource's id checks handle the second run.
        mMapView.addOnDidFinishLoadingStyleListener(this::addWmsLayers);

        mMapView.a(mapboxMap -> {
            this.mapboxMap = mapboxMap;
            this.mapboxMap.a(mapStyle, style -> {
                addWmsLayers();
            });

            mapboxMap.a(new MapboxMap.InfoWindowAdapter() {
                @Nullable
                @Override
                public View a(Marker marker) {
                    // A marker whose f() value is empty gets no custom view (null); any other
                    // marker gets map_marer_title_view showing that text.
                    String title = marker.f();
                    if (TextUtils.isEmpty(title)) {
                        return null;
                    } else {
                        View infoWindow = View.inflate(HeritageDetailInfoActivity.this, R.layout.map_marer_title_view, null);
                        TextView tv = infoWindow.findViewById(R.id.tv_title);
                        tv.setText(title);
                        return infoWindow;
                    }
                }
            });

            // Route markers are added as soon as the map object exists; routePoints was filled
            // during onCreate.
            addRoutePointMarkers();

            String bjString = heritageInfo.getYCBJ();
            try {
                if (!TextUtils.isEmpty(bjString)) {
                    // YCBJ is read as minLong,minLat,maxLong,maxLat; "116.0,39.8,116.5,40.1" gives
                    // the corners (39.8, 116.0) and (40.1, 116.5) as latitude, longitude.
                    List<String> list = SplitUtils.splitToList(bjString, ",");
                    double minLong = Double.valueOf(list.get(0));
                    double maxLong = Double.valueOf(list.get(2));
                    double minLat = Double.valueOf(list.get(1));
                    double maxlat = Double.valueOf(list.get(3));
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.a(new LatLng(minLat, minLong));
                    boundsBuilder.a(new LatLng(maxlat, maxLong));

                    bounds = boundsBuilder.a();
                    mapboxMap.b(CameraUpdateFactory.a(bounds, 50));
                } else {
                    mapboxMap.b(CameraUpdateFactory.a(new LatLng(Double.valueOf(heritageInfo.getWD()), Double.valueOf(heritageInfo.getJD())), 11.0));
                }
            } catch (Exception e) {
                mapboxMap.b(CameraUpdateFactory.a(new LatLng(Double.valueOf(heritageInfo.getWD()), Double.valueOf(heritageInfo.getJD())), 11.0));
            }

        });
    }

    public final void startAmapRoute(String lat, String lng, String destinationName) {
        try {
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                ToastUtils.b("目的地坐标为空，不能跳转");
                return;
            }

            try {
                // This parse only validates; the same strings are parsed again below for
                // conversion.
                double tlat = Double.valueOf(lat);
                double tlng = Double.valueOf(lng);
                if (!LocationTracker.isValidCoordinate(tlat, tlng)) {
                    ToastUtils.b("目的地坐标经纬度格式异常，不能跳转");
                    return;
                }
            } catch (Exception e) {
                ToastUtils.b("坐标为非数字，不能跳转");
                return;
            }

            // The start point comes from LocationTracker.toGeoPoint(false) and must also pass
            // isValidCoordinate.
            CoordinateConverter.GeoPoint curLoc = LocationTracker.getInstance().toGeoPoint(false);
            if (!LocationTracker.isValidCoordinate(curLoc.getLatitude(), curLoc.getLongitude())) {
                ToastUtils.b("获取用户当前坐标失败，请稍后再试");
                return;
            }

            // Only the destination goes through wgsToGcj; the start point is used as toGeoPoint
            // returned it.
            CoordinateConverter.GeoPoint loc = CoordinateConverter.wgsToGcj(Double.valueOf(lat), Double.valueOf(lng));
            if (loc == null) {
                ToastUtils.b("坐标转换异常，不能跳转");
                return;
            }

            double mylat = curLoc.getLatitude();
            double mylng = curLoc.getLongitude();
            double toLat = loc.getLatitude();
            double toLng = loc.getLongitude();
            // slat/slon carry the start and dlat/dlon the destination; sname is fixed to 我的位置 and
            // dname is the destination name concatenated as it is.
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("amapuri://route/plan/?sid=&slat=" + mylat + "&slon=" + mylng + "&sname=我的位置&did=&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + destinationName +
                            "&dev0&t0"));
            // Setting the package sends the intent only to the app that the route click case
            // checked with AppUtils.isAppInstalled.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent); //启动调用

        } catch (Exception e) {
            // The outer catch covers everything else in the block, startActivity included, and
            // shows the same non-numeric message.
            ToastUtils.b("坐标为非数字，不能跳转");
        }
    }

    public final void shareHeritage(HeritageListInfoBean info) {
        String title = info.getYCMC();
        String grxxbm = info.getBM();
        String ycbzp = info.getDBZP();
        String content = info.getYCGK();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        // The title URL and the link both carry the heritage BM; the link adds ?& after it.
        oks.setTitleUrl("https://doc.heritage-monitor.example/JCYGZB/jcyOpen/share.html?" + grxxbm);
        oks.setText(content);
        oks.setImageUrl(ycbzp);
        oks.setUrl("https://doc.heritage-monitor.example/JCYGZB/jcyOpen/share.html?" + grxxbm + "?&");

        // 启动分享界面
        oks.setCallback(this);
        // With this activity as the callback, a completed share reaches onComplete, which records
        // it.
        oks.show(this);
    }

}
