/*
 * Builds the app's home screen: it binds its views with ButterKnife, fills two item lists and two
 * carousels, and sends clicks to detail, web and scan screens. A pull on the refresh layout starts
 * two network requests, one for the home-page data and one for the annual-meeting list. Each
 * request's callbacks, and each offline branch, end in refreshData, which rebuilds every section
 * from the fields homePageBean, annualMeetingBeans and location and from heritage rows read from
 * the local greenDAO database. The QR scan runs in three steps: a camera permission check, then
 * the scanner started with request code 222, then onActivityResult, which opens any scanned http
 * link. The fragment registers with EventBus while its view exists, so a coin-record update
 * message reloads the home-page data.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.adapter.HeritageRealTimeInfoAdapter;
import com.bratanix.mdc4public.adapter.HeritageRealTimeVividAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseAnnualMeeting2020Bean;
import com.bratanix.mdc4public.bean.jsonbean.ParseHomePageBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.NearbyHeritageBean;
import com.bratanix.mdc4public.dao.HeritageListInfoBeanDao;
import com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.activity.HomeRelevantActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.scanqrcodehelper.ScanQrCodeHelper;
import com.luck.picture.lib.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;
import com.to.aboomy.banner.ScaleInTransformer;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import common.util.ToastUtils;
import app.storage.BannerImageLoader;
import app.storage.ImageLoader;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.util.ClickGuard;
import app.util.NumberUtil;
import app.util.StatusBarUtils;
import app.widget.banner.NotificationBannerHolderCreator;
import carousel.listener.CarouselClickListener;
import pager.listener.PageClickListener;

import http.callback.SuccessCallback;
import http.callback.ErrorCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter child-click interface so both lists share one handler, onItemChildClick,
 * which tells the lists apart by the clicked view's id.
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * A single-element array used both to check and to request the camera permission, so the check
     * before the request and the check after the user answers test the same set.
     */
    public static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    public Unbinder unbinder;
    /**
     * Decides whether refreshData calls setupBanners, which configures both carousels, or
     * updateBanners, which only swaps their data. It is set to false right after the first
     * setupBanners call in either branch of refreshData.
     */
    public boolean firstRender = true;
    @BindView(2131296694)
    public RelativeLayout mLlParentLayout;
    @BindView(2131296970)
    public View mSeatBox;
    @BindView(2131296850)
    public SmartRefreshLayout mRefreshLayout;

    //搜索
    @BindView(2131297246)
    public TextView mTvSearchBox;

    //首页背景宣传图片
    @BindView(2131296334)
    public Banner mBannerHeritageNotificationTest;

    //监测年会2020
    @BindView(2131296526)
    public ImageView mIvAnnualHeritageMeeting2020;
    @BindView(2131296549)
    public ImageView mIvGoneAnnualHeritageMeeting2020;

    //数据未加载时显示的图片
    @BindView(2131296571)
    public ImageView mIvNotLoadDataShow;
    @BindView(2131296572)
    public ImageView mIvNotLoadDataShow1;
    @BindView(2131296573)
    public ImageView mIvNotLoadDataShow2;

    //附近遗产（轮播图）
    @BindView(2131296336)
    public com.youth.banner.Banner mBannerNearbyHeritage;

    //实时资讯
    @BindView(2131296919)
    public RecyclerView mRvHeritageRealTimeInfo;

    public HeritageRealTimeInfoAdapter realTimeInfoAdapter;
    /**
     * Replaced by the server's LBT list in refreshData only when there is no location fix. The
     * carousel click handlers read it only when nearbyHeritageList is empty.
     */
    public List<ParseHomePageBean.LBTBean> bannerBeans = new ArrayList<>();
    /**
     * Rebuilt from the database on each refreshData, sorted by nearness when there is a fix, and
     * then the source of the first two carousel entries.
     */
    public List<NearbyHeritageBean> allHeritages = new ArrayList<>();

    //轮播图显示的（最新的遗产 && 最近的遗产）
    public List<NearbyHeritageBean> nearbyHeritageList = new ArrayList<>();

    /**
     * Set only by a successful home-page response and set back to null at the start of each
     * requestHomePage, so a failed or offline request makes refreshData skip every server section.
     */
    public ParseHomePageBean homePageBean;
    /**
     * Assigned in loadNearbyHeritage before refreshData reads it. A zero latitude or longitude is
     * treated as having no fix.
     */
    public CoordinateConverter.GeoPoint location;
    /**
     * Replaced wholesale by a successful response. Only its first entry is ever shown.
     */
    public List<ParseAnnualMeeting2020Bean> annualMeetingBeans = new ArrayList<>();

    //年会2020的跳转路径
    public String annualMeetingUrl;

    //实时资讯数据
    public List<ParseHomePageBean.ZXBean> realTimeInfoList = new ArrayList<>();

    //鲜活遗产热门推荐
    @BindView(2131296920)
    public RecyclerView mRvHeritageRealTimeVivid;
    public HeritageRealTimeVividAdapter vividAdapter;
    public List<ParseHomePageBean.HSBean> vividList = new ArrayList<>();

    /**
     * Built only when the location has non-zero coordinates. Without a new fix it keeps the value
     * from an earlier refresh.
     */
    public LatLng latLng;
    /**
     * Holds one text for each of the two nearest heritages that has both JD and WD. It lines up
     * with nearbyHeritageList by index only when it holds two entries, which is the only case
     * refreshData uses it.
     */
    public List<String> distanceTexts = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view. Binding here fills the @BindView fields before onActivityCreated uses
        // them, and the Unbinder is kept so onDestroyView can release them.
        View view = inflater.inflate(2131492971, container, false);
        unbinder = ButterKnife.bind(this, view);

        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber
            // registers twice, which would happen when the view is recreated without a matching
            // unregister.
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order below matters: both adapters must exist before the automatic refresh, because
        // refreshData calls replaceData on them.
        super.onActivityCreated(savedInstanceState);

        //设置状态栏
        StatusBarUtils.setLightStatusBar(getActivity(), true, true);
        //对view的尺寸进行改变，以留出状态栏位置
        StatusBarUtils.applyStatusBarPadding(getActivity(), mSeatBox);

        //初始化实时资讯
        initRealTimeInfoList();

        //初始化鲜活遗产
        initVividList();

        //设置监听
        setupListeners();

        //自动刷新
        mRefreshLayout.b();
    }

    /**
     * Both requests start on every pull and each one calls refreshData when it finishes, so a
     * single pull usually rebuilds the screen twice, once with each response's data.
     */
    public final void setupListeners() {
        //下拉刷新
        mRefreshLayout.a(refreshLayout -> {
            requestHomePage();
            requestAnnualMeeting();
        });

        //首页搜索
        mTvSearchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard flags as too soon after the last one is dropped, so a
                // double tap cannot open the search screen twice.
                if (ClickGuard.isRapidClick()) return;
                SearchAndSelectHeritageActivity.start(getActivity());
            }
        });
    }

    /**
     * 初始化鲜活遗产
     */
    public final void initVividList() {
        //设置数据
        vividAdapter = new HeritageRealTimeVividAdapter(2131493016, vividList);

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // LinearLayoutManager's default orientation is vertical, so the list scrolls vertically.
        mRvHeritageRealTimeVivid.setLayoutManager(linearLayoutManager);

        //设置适配器
        mRvHeritageRealTimeVivid.setAdapter(vividAdapter);

        //设置点击事件
        vividAdapter.setOnItemChildClickListener(this);

        mRvHeritageRealTimeVivid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

        });

    }

    /**
     * 初始化实时资讯
     */
    public final void initRealTimeInfoList() {
        //设置数据
        realTimeInfoAdapter = new HeritageRealTimeInfoAdapter(2131493006, realTimeInfoList);

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Same vertical setup as the other list. Both adapters send child clicks to this fragment.
        mRvHeritageRealTimeInfo.setLayoutManager(linearLayoutManager);

        //设置适配器
        mRvHeritageRealTimeInfo.setAdapter(realTimeInfoAdapter);

        //设置点击事件
        realTimeInfoAdapter.setOnItemChildClickListener(this);

        mRvHeritageRealTimeInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //判断页面是否还能往上滚动（结果未使用）
                mRvHeritageRealTimeInfo.canScrollVertically(-1);
            }
        });

    }

    //执行eventBus的分发任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {

        //消息标识
        switch (eventBusMessageBean.getFlag()) {
            //积分记录更新成功
            case "BUS_UPDATE_COIN_RECORD_SUCCESS":
                //刷新首页的一切内容
                requestHomePage();
                // Any other flag does nothing. This message reloads only the home-page data, not
                // the annual-meeting list.
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 222 is the request code passed in startQrScan, so only scanner results take this path.
        super.onActivityResult(requestCode, resultCode, data);
        //扫码相关
        if (requestCode == 222 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // Bundle.getInt returns 0 when the key is absent, so a result without a type counts as
            // a failed parse. A type of 1 is the only value treated as success.
            int resultType = bundle.getInt("RESULT_KEY_TYPE");

            if (resultType != 1) {
                ToastUtils.showToast("解析二维码失败");
            } else {
                String extra = bundle.getString("RESULT_KEY_STRING");
                if (TextUtils.isEmpty(extra)) {
                    ToastUtils.showToast("解析二维码成功，但是没有值");
                    return;
                }
                // The prefix test accepts both http and https links. Anything else, such as plain
                // text, is rejected before it reaches Uri.parse.
                if (!extra.startsWith("http")) {
                    ToastUtils.showToast("请扫描规范二维码");
                    return;
                }

                Uri uri = Uri.parse(extra);
                // ACTION_VIEW hands the link to whatever app on the device handles that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Ordering matters here: the carousel call comes before unbind, because ButterKnife's
        // unbind sets the bound fields to null.
        super.onDestroyView();

        //停止附近遗产轮播图
        if (mBannerNearbyHeritage != null) {
            mBannerNearbyHeritage.d();
        }
        // Because unbind nulls mRefreshLayout, the null checks in refreshData can tell that the
        // view is gone.
        unbinder.unbind();

        // Unregistering here pairs with the registration in onCreateView, so a destroyed view gets
        // no more refresh messages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One handler for all the listed view ids. The first four each open HomeRelevantActivity with
     * its own key string.
     */
    @OnClick({2131296697, 2131296646, 2131296664, 2131296685, 2131296596, 2131296526, 2131296549})
    public void onViewClicked(View view) {
        // Rapid taps are dropped before any branch runs, so a double tap opens no screen twice.
        if (ClickGuard.isRapidClick()) return;
        switch (view.getId()) {
            case 2131296697:
                HomeRelevantActivity.start(getActivity(), "HomeReadInfo");
                break;
            case 2131296646:
                HomeRelevantActivity.start(getActivity(), "HomeAppreciateHeritage");
                break;
            case 2131296664:
                HomeRelevantActivity.start(getActivity(), "HomeIncreaseKnowledge");
                break;
            case 2131296685:
                HomeRelevantActivity.start(getActivity(), "HomeMyDiscover");
                break;

            //扫一扫
            case 2131296596:
                startQrScan();
                break;

            //监测年会2020
            case 2131296526:
                // annualMeetingUrl is filled only by refreshData from the first annual-meeting
                // entry, so it stays empty until a successful response arrives.
                if (TextUtils.isEmpty(annualMeetingUrl)) {
                    ToastUtils.showToast("网页路径为空，查看失败\n请尝试下拉刷新");
                } else {
                    // Opens the meeting page with the fixed id "0000" and an empty second
                    // argument.
                    WebViewShowActivity.startWithId(getActivity(), "0000", "", "监测年会2020", annualMeetingUrl);
                }
                break;

            // Hides the image and its close control together. The next refreshData that finds both
            // an image path and a URL makes them visible again.
            case 2131296549:
                mIvAnnualHeritageMeeting2020.setVisibility(View.GONE);
                mIvGoneAnnualHeritageMeeting2020.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 启动二维码扫描
     */
    public final void startQrScan() {
        // When permission is missing, a request is issued, and the scan resumes from
        // onRequestPermissionsResult instead of here.
        if (!checkCameraPermission()) {
            return;
        }

        // Request code 222 is the value onActivityResult matches.
        ScanQrCodeHelper.openScanActivity(this, 222);
    }

    /**
     * 检查相机权限
     */
    public final boolean checkCameraPermission() {
        //判断应用是否已获得相机权限
        if (checkPermissions(cameraPermissions)) {
            return true;
        } else {
            // 101 is the code onRequestPermissionsResult matches to resume the scan.
            requestPermissions(cameraPermissions, 101);
            return false;
        }
    }

    //处理权限申请的回调结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the actual permission state instead of reading grantResults. On success
        // startQrScan is called again, and this time its check passes.
        if (requestCode == 101) {
            //判断应用是否已获得相机权限
            if (checkPermissions(cameraPermissions)) {
                startQrScan();
            } else {
                ToastUtils.showToast("您已经拒绝相机权限，请重试并允许；或在设置-应用管理-权限设置中手动打开");
            }
        }
    }

    //刷新当前界面
    public static void refreshFragment(HomeFragment homeFragment) {
        // A static entry point used by the anonymous network callbacks.
        homeFragment.refreshData();
    }

    //更新数据
    public final void refreshData() {

        // Network callbacks may call this off the main thread, so all view work is posted to the
        // UI thread. Nothing is done once the fragment is detached or its view is destroyed.
        Activity activity = getActivity();
        // The view may be destroyed while a request is in flight. This local copy is taken before
        // posting, so the final call after the lambda does not read the field again.
        SmartRefreshLayout refreshLayout = mRefreshLayout;
        if (activity == null || refreshLayout == null) {
            return;
        }
        // runOnUiThread runs the action at once when already on the main thread and posts it
        // otherwise, so the body may run before or after the final call below.
        activity.runOnUiThread(() -> {
            // Checked again inside the runnable because the view can be destroyed between posting
            // and running.
            if (mRefreshLayout == null) {
                return;
            }
            // All three derived lists are cleared first, so the two refreshes per pull do not add
            // entries twice.
            allHeritages.clear();

            nearbyHeritageList.clear();

            distanceTexts.clear();

            //加载所有遗产 && 获取最近的遗产
            loadNearbyHeritage();

            // Null when the last request failed, was offline, or has not returned yet. In that
            // case only the database-based carousel below is built.
            if (homePageBean != null) {
                //定位失败时直接显示网络请求的轮播图
                if (location.getLatitude() == 0 || location.getLongitude() == 0) {
                    // bannerBeans now points at the server's list itself, which requestHomePage
                    // later clears in place.
                    bannerBeans = homePageBean.getLBT();
                    List<String> bannerImages = new ArrayList<>();
                    List<String> bannerTitles = new ArrayList<>();
                    if (bannerBeans != null) {

                        // Images and titles keep the index order of bannerBeans, so a carousel
                        // position maps back to the right bean on click.
                        for (ParseHomePageBean.LBTBean bannerBean : bannerBeans) {
                            bannerImages.add(bannerBean.getDBZP());
                            bannerTitles.add(bannerBean.getYCMC());
                        }

                        //第一次刷新轮播图时进行初始化配置
                        if (firstRender) {
                            // On this path firstRender turns false here, so the second carousel
                            // block below can only update.
                            setupBanners(bannerImages, bannerTitles);
                            firstRender = false;
                        } else {
                            updateBanners(bannerImages, bannerTitles);
                        }
                    }

                    // The placeholder image hides only when at least one carousel image exists.
                    if (bannerImages.size() > 0) {
                        //隐藏加载图片
                        mIvNotLoadDataShow1.setVisibility(View.GONE);
                    }
                }

                //其他轮播图数据
                List<ParseHomePageBean.LBTQTBean> lbtqtList = homePageBean.getLBTQT();
                // LBTQT items are appended after the up-to-two nearest database entries. For
                // example, two nearest heritages plus three LBTQT items give a five-item carousel.
                if (lbtqtList != null) {
                    for (ParseHomePageBean.LBTQTBean lbtqtBean : lbtqtList) {
                        // Constructor order is BM, YCMC, JD, WD, YCLX, DBZP, url, so ID acts as BM
                        // and WJLJ as the image. The empty coordinates get no distance, and a
                        // non-empty URL makes a click open a web page.
                        nearbyHeritageList.add(new NearbyHeritageBean(
                                lbtqtBean.getID(),
                                lbtqtBean.getWJMC(),
                                "",
                                "",
                                "",
                                lbtqtBean.getWJLJ(),
                                lbtqtBean.getURL()));
                    }
                }

                //实时资讯
                realTimeInfoList = homePageBean.getZX();
                // The adapter receives the same list object that is kept in realTimeInfoList,
                // which requestHomePage clears in place.
                realTimeInfoAdapter.replaceData(realTimeInfoList);

                if (realTimeInfoList.size() > 0) {
                    //隐藏加载图片
                    mIvNotLoadDataShow2.setVisibility(View.GONE);
                }

                //鲜活遗产
                vividList = homePageBean.getHS();
                // Same hand-off as the list above: vividList and the adapter share the server's
                // list.
                vividAdapter.replaceData(vividList);

                if (vividList.size() > 0) {
                    //隐藏加载图片
                    mIvNotLoadDataShow.setVisibility(View.GONE);
                }
            }

            //刷新轮播图
            if (nearbyHeritageList.size() > 0) {
                // Runs whenever any nearby entry exists, including after the no-fix branch above.
                // In that case the update overwrites both carousels with this list.
                List<String> bannerImages = new ArrayList<>();
                List<String> bannerTitles = new ArrayList<>();
                for (int i = 0; i < nearbyHeritageList.size(); i++) {
                    bannerImages.add(nearbyHeritageList.get(i).getDBZP());

                    // Distances are attached only when both nearest entries produced a text, and
                    // only to indices 0 and 1. For example, A, B and an LBTQT item C give the
                    // titles "A(距您1.5km)", "B(距您800m)" and "C".
                    if (distanceTexts.size() >= 2 && i < 2) {
                        //前两项为最近的遗产，附带距离
                        bannerTitles.add(nearbyHeritageList.get(i).getYCMC() + "(" + distanceTexts.get(i) + ")");
                    } else {
                        bannerTitles.add(nearbyHeritageList.get(i).getYCMC());
                    }
                }

                //第一次刷新轮播图时进行初始化配置
                if (firstRender) {
                    // setupBanners and updateBanners both send the same image list to both
                    // carousels.
                    setupBanners(bannerImages, bannerTitles);
                    firstRender = false;
                } else {
                    updateBanners(bannerImages, bannerTitles);
                }

                // Same placeholder rule as in the no-fix branch.
                if (bannerImages.size() > 0) {
                    //隐藏加载图片
                    mIvNotLoadDataShow1.setVisibility(View.GONE);
                }
            }

            //监测年会2020
            if (annualMeetingBeans == null || annualMeetingBeans.size() <= 0) return;
            // Only the first entry of the list is used.
            ParseAnnualMeeting2020Bean annualMeeting2020Bean = annualMeetingBeans.get(0);
            annualMeetingUrl = annualMeeting2020Bean.getURL();
            String WJLJ = annualMeeting2020Bean.getWJLJ();
            String IMGH = annualMeeting2020Bean.getIMGH();
            String IMGW = annualMeeting2020Bean.getIMGW();
            // Both the image path and the target URL are required. Without either, the image keeps
            // whatever visibility it had before.
            if (TextUtils.isEmpty(WJLJ) || TextUtils.isEmpty(annualMeetingUrl)) {
                return;
            }

            //显示
            mIvAnnualHeritageMeeting2020.setVisibility(View.VISIBLE);
            // The close control is shown together with the image so the user can hide it again.
            mIvGoneAnnualHeritageMeeting2020.setVisibility(View.VISIBLE);
            // Objects.requireNonNull throws NullPointerException if the fragment has no context
            // when this runs.
            ImageLoader.with(Objects.requireNonNull(getContext()))
                    .load(WJLJ).placeholder(2131231141).error(2131230910)
                    .into(mIvAnnualHeritageMeeting2020);

            //适配图片的宽高(RelativeLayout布局)
            if (!TextUtils.isEmpty(IMGH) && NumberUtil.isDigitsOnly(IMGH) && !TextUtils.isEmpty(IMGW) && NumberUtil.isDigitsOnly(IMGW)) {
                // Sizes come from the server as dp strings. For example, IMGH "120" becomes
                // dp2px(120) pixels. The digits-only test keeps values such as "12.5" or "-3" away
                // from parseInt.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvAnnualHeritageMeeting2020.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(Integer.parseInt(IMGH));
                layoutParams.width = SizeUtils.dp2px(Integer.parseInt(IMGW));
                mIvAnnualHeritageMeeting2020.setLayoutParams(layoutParams);
            }
        });

        //结束刷新
        refreshLayout.a(300);
    }

    /**
     * 请求首页数据
     */
    public final void requestHomePage() {
        // Wipes the previous response's state first, so a refresh that gets no new data shows no
        // stale lists.
        if (bannerBeans != null) {
            // bannerBeans may be the server's own LBT list from an earlier response, so this
            // clears that list in place.
            bannerBeans.clear();
        }

        realTimeInfoList.clear();

        vividList.clear();

        homePageBean = null;

        //判断网络状况
        if (!NetworkUtils.c()) {
            // Taken when NetworkUtils.c() is false. refreshData then runs with homePageBean null,
            // so only the database-based carousel is rebuilt.
            refreshData();
            ToastUtils.showToast("网络未连接，获取本地数据");
            return;
        }

        //网络请求
        ServiceApi.getInstance().requestHomePageData(
                new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // parseObject reads a single ParseHomePageBean, while requestAnnualMeeting
                        // uses parseList for its data.
                        ApiResult result = ApiResultParser.parseObject(data, ParseHomePageBean.class);
                        if (result != null) {
                            if (result.isSuccessful()) {
                                // Only a successful result sets the bean. The other branches leave
                                // it null, as requestHomePage set it.
                                homePageBean = (ParseHomePageBean) result.getValue();
                            } else {
                                String statusCode = result.getStatusCode();
                                ToastUtils.showToast(TextUtils.isEmpty(statusCode) ? "获取主页信息失败" : "获取主业信息失败——" + statusCode);
                            }
                        } else {
                            ToastUtils.showToast(2131755204);
                        }

                        // refreshData runs after every outcome, so its final refresh-layout call
                        // always takes place.
                        refreshFragment(HomeFragment.this);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String errorMsg, Throwable t) {
                        // On a transport error homePageBean stays null, so the refresh that
                        // follows rebuilds only local data.
                        ToastUtils.showToast(2131755140);

                        refreshFragment(HomeFragment.this);
                    }
                }
        );
    }

    //初始化附近遗产轮播图与首页宣传轮播图
    public final void setupBanners(List<String> images, List<String> titleDatas) {
        //附近遗产：设置图片加载器
        mBannerNearbyHeritage.a(new BannerImageLoader());
        //设置指示器样式
        mBannerNearbyHeritage.b(3);
        //设置banner动画效果
        mBannerNearbyHeritage.c(6);
        //设置自动轮播
        mBannerNearbyHeritage.a(true);
        //图片点击监听
        mBannerNearbyHeritage.a(new CarouselClickListener() {
            // The position indexes whichever list is chosen below. nearbyHeritageList wins
            // whenever it is non-empty.
            @Override
            public void onCarouselClick(int position) {
                //防止快速点击
                if (ClickGuard.isRapidClick()) return;
                // URL and YCMC stay empty unless the entry comes from nearbyHeritageList.
                String URL = "";
                String BM = "";
                String YCMC = "";

                //从附近遗产
                if (getNearbyHeritageList().size() > 0) {
                    NearbyHeritageBean bean = getNearbyHeritageList().get(position);
                    BM = bean.getBM();
                    YCMC = bean.getYCMC();
                    // Database entries carry an empty url and fall through to the database lookup.
                    // LBTQT entries carry their server URL and open a web page.
                    URL = bean.getUrl();
                    if (TextUtils.isEmpty(BM)) {
                        ToastUtils.showToast("缺少ID信息，无法跳转");
                        return;
                    }
                }
                //从轮播图
                else if (getBannerBeans().size() > 0) {
                    // Only BM is read from a bannerBeans entry, so URL stays empty and this path
                    // always looks up the database.
                    BM = getBannerBeans().get(position).getBM();
                    if (TextUtils.isEmpty(BM)) {
                        ToastUtils.showToast("缺少ID信息，无法跳转");
                        return;
                    }
                }

                // If both lists are empty, BM is still "" at this point and the lookup below
                // matches on an empty BM.
                if (!StringUtils.isEmpty(URL)) {
                    WebViewShowActivity.startWithId(getActivity(), "0000", "", YCMC, URL);
                } else {
                    //查询数据库
                    AbstractDao heritageListInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();

                    //查询前清除缓存
                    heritageListInfoBeanDao.detachAll();

                    //查询
                    QueryBuilder builder = heritageListInfoBeanDao.queryBuilder();
                    // Matches on BM equality. Only the first matching row is opened.
                    builder.where(HeritageListInfoBeanDao.Properties.BM.eq(BM));
                    List<HeritageListInfoBean> QeuryData = builder.list();

                    //当查询不到信息时
                    if (QeuryData == null || QeuryData.isEmpty()) {
                        // An unknown BM ends the click silently, with no message.
                        return;
                    }

                    //查询到信息时
                    HeritageDetailInfoNewActivity.start(getActivity(), QeuryData.get(0));
                }
            }
        });
        //轮播数据
        mBannerNearbyHeritage.b(images);
        //标题数据
        mBannerNearbyHeritage.a(titleDatas);
        //启动
        mBannerNearbyHeritage.h();

        //首页宣传轮播图
        mBannerHeritageNotificationTest
                //配置图片加载框架
                .a(new NotificationBannerHolderCreator())
                //循环播放
                .a(true)
                .a(new IndicatorView(getContext())
                        //小圆点默认半径
                        .b(4.0F)
                        //小圆点默认颜色
                        .e(Color.GRAY)
                        //小圆点选中时的颜色
                        .f(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.color_orange)))
                //设置页面切换动画
                .a(true, new ScaleInTransformer())
                //设置点击事件
                .a(new PageClickListener() {
                    // Uses the same source rule as the nearby carousel, but never uses URL: every
                    // click goes through the database lookup.
                    @Override
                    public void onPageClick(View view, int position) {
                        // Rapid taps are dropped before any lookup runs.
                        if (ClickGuard.isRapidClick()) return;
                        String BM = "";

                        //从附近遗产
                        if (getNearbyHeritageList().size() > 0) {
                            // nearbyHeritageList takes priority whenever it is non-empty, and the
                            // position indexes it.
                            BM = getNearbyHeritageList().get(position).getBM();
                            if (TextUtils.isEmpty(BM)) {
                                ToastUtils.showToast("缺少ID信息，无法跳转");
                                return;
                            }
                        }
                        //从轮播图
                        else if (getBannerBeans().size() > 0) {
                            // Reached only when nearbyHeritageList is empty.
                            BM = getBannerBeans().get(position).getBM();
                            if (TextUtils.isEmpty(BM)) {
                                ToastUtils.showToast("缺少ID信息，无法跳转");
                                return;
                            }
                        }

                        //需要对ID的有效性进行查询
                        AbstractDao heritageListInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();

                        //查询前清除缓存
                        heritageListInfoBeanDao.detachAll();

                        //查询
                        QueryBuilder builder = heritageListInfoBeanDao.queryBuilder();
                        // Same BM equality query as in the nearby carousel handler.
                        builder.where(HeritageListInfoBeanDao.Properties.BM.eq(BM));
                        List<HeritageListInfoBean> QeuryData = builder.list();

                        //当查询不到信息时
                        if (QeuryData == null || QeuryData.isEmpty()) {
                            // No match means no navigation and no message.
                            return;
                        }

                        //查询到信息时
                        HeritageDetailInfoNewActivity.start(getActivity(), QeuryData.get(0));
                    }
                })
                //设置图片网址或地址的集合
                .setPages(images);
    }

    /**
     * Both carousels get the same images. Only the nearby carousel also gets titles.
     */
    public final void updateBanners(List<String> images, List<String> titles) {
        //首页宣传
        mBannerHeritageNotificationTest.setPages(images);
        //附近遗产
        mBannerNearbyHeritage.a(images, titles);
    }

    /**
     * 加载所有遗产列表
     */
    public final void loadNearbyHeritage() {
        //数据库相关
        AbstractDao heritageListInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
        //查询前清除缓存
        heritageListInfoBeanDao.detachAll();
        //查询
        List<HeritageListInfoBean> QeuryData = heritageListInfoBeanDao.queryRaw("ORDER BY BM", new String[0]);

        //将所有数据转换到allHeritages
        for (int i = 0; i < QeuryData.size(); i++) {
            // The raw query has only an ORDER BY clause, so every row is loaded in BM order. Each
            // row is copied with an empty url, which makes clicks on these entries use the
            // database lookup.
            allHeritages.add(new NearbyHeritageBean(
                    QeuryData.get(i).getBM()
                    , QeuryData.get(i).getYCMC()
                    , QeuryData.get(i).getJD()
                    , QeuryData.get(i).getWD()
                    , QeuryData.get(i).getYCLX()
                    , QeuryData.get(i).getDBZP()
                    , ""
            ));
        }

        //定位，计算遗产距离并排序
        location = LocationTracker.getInstance().toGeoPoint(true);
        // Requires both coordinates to be non-zero. Without a fix nothing is sorted, no nearby
        // entries are added and no distances are computed.
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
            // LatLng takes latitude first, then longitude.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            //对距离进行排序
            if (LocationTracker.isValidCoordinate(latLng.a(), latLng.b())) {
                // Collections.sort is stable, so entries that compare as equal keep their BM
                // order. Entries lacking JD or WD sort after all others and compare as equal among
                // themselves. WD is passed as latitude and JD as longitude, and a non-numeric
                // value throws NumberFormatException.
                Collections.sort(allHeritages, (o1, o2) -> {
                    String JD1 = o1.getJD();
                    String WD1 = o1.getWD();
                    String JD2 = o2.getJD();
                    String WD2 = o2.getWD();
                    boolean has1 = !TextUtils.isEmpty(JD1) && !TextUtils.isEmpty(WD1);
                    boolean has2 = !TextUtils.isEmpty(JD2) && !TextUtils.isEmpty(WD2);
                    if (has1 && has2) {

                        return Double.valueOf(latLng.a(new LatLng(Double.parseDouble(WD1), Double.parseDouble(JD1))))
                                .compareTo(latLng.a(new LatLng(Double.parseDouble(WD2), Double.parseDouble(JD2))));
                    }
                    // Boolean.compare puts false before true. For example, has1 true and has2
                    // false gives compare(false, true) = -1, so o1 sorts first.
                    return Boolean.compare(!has1, !has2);
                });
            }

            // With fewer than two heritages in the database, no nearby entries are added at all.
            // One row gives an empty list, not one item.
            if (allHeritages.size() >= 2) {
                nearbyHeritageList.add(allHeritages.get(0));
                nearbyHeritageList.add(allHeritages.get(1));
            }

            // Iterates over at most the two nearest entries.
            for (NearbyHeritageBean bean : nearbyHeritageList) {
                //取出经纬度，计算距离
                String JD = bean.getJD();
                String WD = bean.getWD();

                // Entries lacking JD or WD add no text. distanceTexts can therefore end with 0 or
                // 1 entries, and refreshData then ignores it.
                if (latLng != null
                        && LocationTracker.isValidCoordinate(latLng.a(), latLng.b())
                        && !TextUtils.isEmpty(JD)
                        && !TextUtils.isEmpty(WD)) {

                    // JD is read as longitude and WD as latitude, matching how the comparator
                    // builds its points.
                    double JD1 = Double.parseDouble(JD);
                    double WD1 = Double.parseDouble(WD);

                    //计算距离
                    double distance = latLng.a(new LatLng(WD1, JD1));

                    //处理距离的显示方式
                    if (distance > 1000) {
                        // Values over 1000 are shown in km. For example, 1500 becomes 1.5 before
                        // formatting, while exactly 1000 stays in the m branch.
                        distance /= 1000;

                        distanceTexts.add("距您" + NumberUtil.formatNumber(distance) + "km");
                    } else {
                        distanceTexts.add("距您" + NumberUtil.formatNumber(distance) + "m");
                    }

                }

            }
        }

    }

    //轮播图点击
    public List<ParseHomePageBean.LBTBean> getBannerBeans() {
        // Returns the live field, so a click reads whatever list the latest refresh assigned.
        return bannerBeans;
    }

    //更近的遗产
    public List<NearbyHeritageBean> getNearbyHeritageList() {
        // Returns the live list, which refreshData clears and refills on each run.
        return nearbyHeritageList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid taps are dropped before any data is read.
        if (ClickGuard.isRapidClick()) return;

        // Stays null for a view id outside both cases, so the empty-id check below shows a message
        // instead of navigating.
        String bannerId = null;
        String type = "";
        String skipTitle = "网页查看";
        String url = null;
        switch (view.getId()) {
            // A child click in the real-time info list. The item is read from the adapter's
            // current data at that position.
            case 2131296673: {
                ParseHomePageBean.ZXBean zxBean = (ParseHomePageBean.ZXBean) realTimeInfoAdapter.getData().get(position);
                bannerId = zxBean.getID();
                skipTitle = zxBean.getTITLE();
                // The item's ID is appended as the whole query string of a fixed page URL.
                url = "https://doc.portal.example/JCYGZB/jcyOpen/ycjj_content.html?" + bannerId;
                type = "19";
            }
            break;

            case 2131296674: {
                // A child click in the vivid-heritage list, handled like the info list but with
                // type "23".
                ParseHomePageBean.HSBean hsBean = (ParseHomePageBean.HSBean) vividAdapter.getData().get(position);
                bannerId = hsBean.getID();
                skipTitle = hsBean.getTITLE();
                url = "https://doc.portal.example/JCYGZB/jcyOpen/ychs_content.html?" + bannerId;
                type = "23";
            }
            break;

            default:
                break;
        }

        //1.判断ID是否有效
        if (TextUtils.isEmpty(bannerId)) {
            // Also catches items whose ID is empty, not only unknown view ids.
            ToastUtils.showToast("缺少ID信息，无法跳转");
            return;
        }

        //2.判断type值是否有效
        if (type.equals("")) {
            ToastUtils.showToast("缺少Type信息，无法跳转");
            return;
        }

        //实时资讯 <-> 网页查看
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), type, skipTitle, url);
    }

    /**
     * 请求2020监测年会展示(最新的一张)
     */
    public final void requestAnnualMeeting() {
        // The list can be the one a previous response returned, and it is cleared in place.
        if (annualMeetingBeans != null && annualMeetingBeans.size() > 0) {
            annualMeetingBeans.clear();
        }

        //判断网络状况
        if (!NetworkUtils.c()) {
            // Runs with the list just cleared, so refreshData returns before the meeting section
            // and the image keeps its current visibility.
            refreshData();
            ToastUtils.showToast("网络未连接，获取本地数据");
            return;
        }

        //网络请求
        ServiceApi.getInstance().requestAnnualMeetingData(
                new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // parseList reads a JSON array of ParseAnnualMeeting2020Bean, unlike the
                        // single-object parse used for the home page.
                        ApiResult result = ApiResultParser.parseList(data, ParseAnnualMeeting2020Bean.class);
                        if (result != null) {
                            if (result.isSuccessful()) {
                                // The cast is unchecked, and it relies on parseList returning a
                                // List of the requested bean type.
                                annualMeetingBeans = (List<ParseAnnualMeeting2020Bean>) result.getValue();
                            } else {
                                String statusCode = result.getStatusCode();
                                ToastUtils.showToast(TextUtils.isEmpty(statusCode) ? "获取遗产年会2020失败" : "获取遗产年会2020失败——" + statusCode);
                            }
                        } else {
                            ToastUtils.showToast(2131755204);
                        }

                        // refreshData runs after every outcome, whether the list was replaced or
                        // not.
                        refreshFragment(HomeFragment.this);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String errorMsg, Throwable t) {
                        ToastUtils.showToast(2131755140);

                        // After an error the cleared list stays empty, so the meeting section is
                        // skipped on this refresh.
                        refreshFragment(HomeFragment.this);
                    }
                }
        );
    }

}
