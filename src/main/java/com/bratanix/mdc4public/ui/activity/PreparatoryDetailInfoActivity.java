/*
 * Shows one pre-planned item passed in through the launch Intent's bundle and lets the user punch
 * in, follow, share it, preview its picture, open related content pages and navigate to one of its
 * route points. onCreate reads the bundle first and stops if the screen is finishing. Otherwise it
 * binds the views, builds the route points and dialogs, hooks the scroll listener and requests the
 * punch and follow state. The punchAndCollectInfo field is the shared state: the server request
 * fills it, the punch and follow handlers flip its flags and adjust its counts on success, and
 * refreshCountViews redraws the icons and counters from it on the UI thread. A share is reported
 * to the server only when no matching local history record exists, and an EventBus subscription
 * reloads the state after login.
 */
package com.bratanix.mdc4public.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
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
import com.mob.MobSDK;

import d.d.a.a.l;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.storage.ImageLoader;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.util.BitmapUtil;
import app.util.ClickGuard;
import app.util.NumberUtil;
import app.util.ThreadPoolManager;
import app.popup.ImagePreviewDialog;
import app.popup.RoutePointDialog;
import app.popup.TwoTextDialog;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 预策划详情 界面
 */
@Deprecated
public class PreparatoryDetailInfoActivity extends BaseActivity implements PlatformActionListener {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so no method
     * that touches them may run earlier.
     */
    @BindView(R.id.rl_all_parent_layout)
    public RelativeLayout mRlAllParentLayout;
    @BindView(R.id.rl_activity_title_container_layout)
    public RelativeLayout mRlActivityTitleContainerLayout;
    @BindView(R.id.tv_activity_title_name)
    public TextView mTvActivityTitleName;
    @BindView(R.id.niv_preparatoryInfo_img)
    public NiceImageView mNivPreparatoryInfoImg;
    @BindView(R.id.tv_preparatory_info_title)
    public TextView mTvPreparatoryInfoTitle;
    @BindView(R.id.tv_preparatory_info_in_province)
    public TextView mTvPreparatoryInfoInProvince;
    @BindView(R.id.ll_travel_tips_parent_layout)
    public LinearLayout mLlTravelTipsParentLayout;
    @BindView(R.id.tv_preparatory_info_introduction)
    public TextView mTvPreparatoryInfoIntroduction;
    @BindView(R.id.iv_punch)
    public ImageView mIvPunch;
    @BindView(R.id.tv_punch_user_count)
    public TextView mTvPunchUserCount;
    @BindView(R.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.tv_collect_user_count)
    public TextView mTvCollectUserCount;
    /**
     * Its scroll listener, set in initScrollListener, shows or hides the title container depending
     * on scroll position.
     */
    @BindView(R.id.my_scroll_view)
    public MyScrollView mMyScrollView;

    /**
     * Set only by readIntentExtras, and read by nearly every other method, so initialization must
     * not continue without it.
     */
    public PreparatoryListInfoBean preparatoryInfo;//该条预策划详情
    /**
     * Filled once by initRoutePoints and handed to the route point dialog; it stays empty when the
     * item has no route JSON.
     */
    public List<RoutePlanPointBean> routePoints = new ArrayList<>();//该条预策划可供导航的路线点
    public RoutePointDialog routePointAdapter;//导航路线点选择器
    public TwoTextDialog introDialog;//简介弹框
    /**
     * Null until loadPunchAndCollectInfo gets a successful reply. While it is null the click
     * handler refuses punch and follow actions, and refreshCountViews shows placeholder counts.
     */
    public ParseIsPunchAndCollectBean punchAndCollectInfo;//格式化的该条预策划的打卡记录+关注记录
    public ImagePreviewDialog imagePreviewDialog;//图片预览

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preparatory_detail_info);

        //绑定黄油刀
        ButterKnife.bind(this);

        //订阅EventBus
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check is needed because EventBus throws when the same subscriber is
            // registered twice; onDestroy undoes this registration.
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        // readIntentExtras calls finish() when the bundle is missing, and the isFinishing check
        // that follows stops setup, since every later step reads preparatoryInfo.
        readIntentExtras();
        //未携带数据时界面已关闭，不再初始化
        if (isFinishing()) {
            return;
        }

        // The title text is set here but its container is hidden; initScrollListener later shows
        // it once the page is scrolled past half the image.
        initActivityTitle();

        //绑定布局
        bindInfo();

        //初始化列表点
        initRoutePoints();

        //初始化简介框
        initIntroDialog();

        //初始化图片预览
        initImagePreviewDialog();

        //预览图片滚动监听
        initScrollListener();

        //请求打卡和关注情况
        loadPunchAndCollectInfo();
    }

    @Override
    public void onDestroy() {
        // Unregisters so the default bus stops delivering messages to this destroyed screen.
        super.onDestroy();

        //结束EventBus订阅
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One handler serves all listed views. ClickGuard.isRapidClick drops quick repeated taps
     * before dispatching, so a double tap cannot send two punch or follow requests.
     */
    @OnClick({ 2131296492, 2131296714, 2131296716, 2131296496, 2131296702, R.id.niv_preparatoryInfo_img, 2131296548,
            2131297257, 2131297259, 2131297258, 2131296524 })
    public void onViewClicked(View view) {
        if (ClickGuard.isRapidClick()) {
            return;
        }

        switch (view.getId()) {
            case 2131296492:
            // Both ids close the screen.
            case 2131296524://返回
                finish();
                break;
            case 2131296716://打卡或取消打卡
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }

                if (MDCPublicApplication.getCurrentUser() == null) {
                    LoginActivity.start2(this);
                    l.b("请先登录");
                    return;
                }

                if (punchAndCollectInfo == null) {
                    l.b("获取您的打卡记录异常，请尝试退出该界面重进后再试");
                    return;
                }

                // Punch requires NetworkUtils.c() to be true, a current user (otherwise the login
                // screen opens) and loaded state. An ISDK of "1" makes the tap cancel the punch;
                // any other value, including null or empty, adds one.
                String isDK = punchAndCollectInfo.getISDK();
                if (!TextUtils.isEmpty(isDK) && isDK.equals("1")) {
                    cancelBoost();
                } else {
                    addPunch();
                }
                break;
            case 2131296714://关注或取消关注
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }

                if (MDCPublicApplication.getCurrentUser() == null) {
                    LoginActivity.start2(this);
                    l.b("请先登录");
                    return;
                }

                if (punchAndCollectInfo == null) {
                    l.b("获取您的关注记录异常，请尝试退出该界面重进后再试");
                    return;
                }

                // Same gating as punch, keyed on ISGZ: "1" cancels the follow, anything else adds
                // it.
                String isGZ = punchAndCollectInfo.getISGZ();
                if (!TextUtils.isEmpty(isGZ) && isGZ.equals("1")) {
                    cancelFollow();
                } else {
                    addFollow();
                }
                break;
            case 2131296496://分享信息
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }

                // The share outcome comes back through this class's PlatformActionListener
                // methods, and only onComplete acts on it.
                shareInfo(preparatoryInfo);
                break;
            case 2131296702://显示简介
                // The dialog is anchored to the root layout and shows the item's YCGK text.
                introDialog.showAt(mRlAllParentLayout, "简介", preparatoryInfo.getYCGK());
                break;
            case R.id.niv_preparatoryInfo_img://查看文物大图
                showProgressDialog(this, "数据准备中，请稍候...");

                //后台读取缓存图片后预览
                ThreadPoolManager.getDefaultPool().execute(() -> {
                    // Looks up the locally cached file for the DBZP image on a pool thread. An
                    // empty path ends with a message and no preview.
                    String imgPath = MyGlideModule.getCachedImagePath(PreparatoryDetailInfoActivity.this, preparatoryInfo.getDBZP());
                    if (TextUtils.isEmpty(imgPath)) {
                        dismissProgressDialog();
                        l.b("图片异常，查看预览失败");
                        return;
                    }
                    dismissProgressDialog();
                    // The bitmap is decoded inside the runOnUiThread lambda, so decoding and
                    // showing the dialog both happen on the main thread.
                    runOnUiThread(() -> imagePreviewDialog.showAt(mRlAllParentLayout, BitmapUtil.decodeSampledBitmap(new File(imgPath))));
                });
                break;
            case 2131296548://显示路线
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法规划路线");
                    return;
                }

                // navigateTo restricts its intent to this package, so the app must be installed
                // before the point picker is offered.
                if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.autonavi.minimap")) {
                    l.b("请先安装高德地图客户端，之后进行导航");
                    return;
                }

                routePointAdapter.showAt(mRlAllParentLayout);
                break;
            case 2131297257:
            {
                // The three content buttons build the same page address from the item's BM plus a
                // different trailing section key. Each opens it with YCMC as the title; only the
                // key and the first string code differ between them.
                String url = "https://docs.example/open/travel_content.html?" + preparatoryInfo.getBM() + "&jdjj";
                WebViewShowActivity.startWithTitleAndUrl(this, "63", preparatoryInfo.getYCMC(), url);
            }
            break;
            case 2131297259:
            {
                String url = "https://docs.example/open/travel_content.html?" + preparatoryInfo.getBM() + "&pwzx";
                WebViewShowActivity.startWithTitleAndUrl(this, "64", preparatoryInfo.getYCMC(), url);
            }
            break;
            case 2131297258://出行指南
            {
                String url = "https://docs.example/open/travel_content.html?" + preparatoryInfo.getBM() + "&cxzn";
                WebViewShowActivity.startWithTitleAndUrl(this, "65", preparatoryInfo.getYCMC(), url);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 读取上一个activity传递过来的数据
     */
    public final void readIntentExtras() {
        // Expects a Bundle under "INTENT_BUNDLE" holding the item as a Serializable under
        // "BUNDLE_PREPARATORY_INFO_BEAN". Without the bundle the screen finishes and
        // preparatoryInfo stays null.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("INTENT_BUNDLE");
        if (bundle == null) {
            l.b("请携带bundle跳转");
            finish();
            return;
        }
        preparatoryInfo = (PreparatoryListInfoBean) bundle.getSerializable("BUNDLE_PREPARATORY_INFO_BEAN");
    }

    /**
     * 绑定布局
     */
    public final void bindInfo() {
        mTvPreparatoryInfoTitle.setText(preparatoryInfo.getYCMC());
        mTvPreparatoryInfoInProvince.setText(preparatoryInfo.getXZQBM());
        // The two full-width spaces indent the first line of the introduction, as in Chinese
        // paragraph layout.
        mTvPreparatoryInfoIntroduction.setText("　　" + preparatoryInfo.getYCGK());
        ImageLoader.with(this).load(preparatoryInfo.getDBZP()).placeholder(2131231141).error(2131230886).into(mNivPreparatoryInfoImg);

        //旅游提示，根据服务器字段确定是否隐藏
        String IS_TYPE15 = preparatoryInfo.getLYTS();
        // Only an LYTS equal to "1" hides the travel tips block; null, empty or any other value
        // leaves it visible.
        if (!TextUtils.isEmpty(IS_TYPE15) && IS_TYPE15.equals("1")) {
            mLlTravelTipsParentLayout.setVisibility(View.GONE);
        }
    }

    //gson
    public Gson gson = new Gson();

    /**
     * Builds the navigation targets from ZCBF_JSON_ARRAY, with each element giving a name, JD and
     * WD. A null or empty string leaves routePoints empty. A JSON array that parses to no
     * elements, such as "[]", falls back to a single point for the item itself.
     */
    public final void initRoutePoints() {
        String jsonArray = preparatoryInfo.getZCBF_JSON_ARRAY();
        if (!TextUtils.isEmpty(jsonArray)) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, which
            // Gson needs to build typed elements despite erasure.
            Type listType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYbmlBean.ZCBFBeanX>>() {
            }.getType();

            List<ParseHeritagePreparatoryListInfoBean.ResultYbmlBean.ZCBFBeanX> points = gson.fromJson(jsonArray, listType);
            if (points.size() > 0) {
                for (ParseHeritagePreparatoryListInfoBean.ResultYbmlBean.ZCBFBeanX point : points) {
                    routePoints.add(new RoutePlanPointBean(point.getZCMC(), point.getJD(), point.getWD()));
                }
            } else {
                routePoints.add(new RoutePlanPointBean(preparatoryInfo.getYCMC(), preparatoryInfo.getJD(), preparatoryInfo.getWD()));//若zcbf列表为空，只显示预策划本身的点
            }
        }

        //初始化列表点选择器
        routePointAdapter = new RoutePointDialog(this, routePoints, new RoutePointDialog.PointSelectListener() {
            @Override
            public void onPointSelected(RoutePlanPointBean point) {
                // Passes WD first and JD second to match navigateTo's (wd, jd, name) order;
                // swapping them would put latitude and longitude in the wrong slots.
                navigateTo(point.getPointWD(), point.getPointJD(), point.getPointName());//导航
            }
        });
    }

    /**
     * 初始化简介框
     */
    public final void initIntroDialog() {
        introDialog = new TwoTextDialog(this);
    }

    /**
     * 初始化图片预览器
     */
    public final void initImagePreviewDialog() {
        imagePreviewDialog = new ImagePreviewDialog(this);
    }

    /**
     * 初始化标题
     */
    public final void initActivityTitle() {
        mTvActivityTitleName.setText(preparatoryInfo.getYCMC());
        mRlActivityTitleContainerLayout.setVisibility(View.GONE);
    }

    /**
     * 刷新当前文物的打卡和关注数量
     */
    public final void refreshCountViews() {
        // Wrapped in runOnUiThread so it can be called from request callbacks as well as from the
        // main thread.
        runOnUiThread(() -> {
            //打卡和关注情况动态设置
            if (punchAndCollectInfo != null) {
                String isGZ = punchAndCollectInfo.getISGZ();
                // Each icon is picked by whether its flag equals "1". Each count is wrapped in
                // small HTML markup so the number sits on a second line in a highlighted color.
                mIvCollect.setImageResource(!TextUtils.isEmpty(isGZ) && isGZ.equals("1") ? R.drawable.ic_collect_hollow_icon : R.drawable.ic_collect_solid_icon);
                String gzCount = punchAndCollectInfo.getDZRS();
                mTvCollectUserCount.setText(Html.fromHtml("关注人数<br/><font color=\"#98512f\">" + gzCount + "人</font>"));

                String isDk = punchAndCollectInfo.getISDK();
                mIvPunch.setImageResource(!TextUtils.isEmpty(isDk) && isDk.equals("1") ? R.drawable.ic_dk_icon : R.drawable.ic_dk_null_icon);
                String dkCount = punchAndCollectInfo.getDKRS();
                mTvPunchUserCount.setText(Html.fromHtml("打卡人数<br/><font color=\"#98512f\">" + dkCount + "人</font>"));
            } else {
                // Without loaded state, the counts read "??" and the icons match those used for an
                // unset flag.
                mIvCollect.setImageResource(R.drawable.ic_collect_solid_icon);
                mTvCollectUserCount.setText("关注人数\n??人");

                mIvPunch.setImageResource(R.drawable.ic_dk_null_icon);
                mTvPunchUserCount.setText("打卡人数\n??人");
            }
        });
    }

    /**
     * 初始化图片预览的监听
     * 滚动超过预览图一半高度时，标题栏就会显示出来了
     */
    public final void initScrollListener() {
        // Posting defers the read until after layout, so getHeight returns the measured height; it
        // is captured once and reused by the listener.
        mNivPreparatoryInfoImg.post(() -> {
            int imgHeight = mNivPreparatoryInfoImg.getHeight();
            mMyScrollView.setScrollViewListener((scrollView, mScrollX, mScrollY, oldX, oldY) -> {
                // The threshold is half the image height. For a 600 px image the title shows at
                // scrollY 301 and hides at 299; exactly 300 changes nothing. The visibility checks
                // avoid redundant setVisibility calls on every scroll event.
                if (mScrollY > imgHeight / 2 && mRlActivityTitleContainerLayout.getVisibility() == View.GONE) {
                    mRlActivityTitleContainerLayout.setVisibility(View.VISIBLE);
                } else if (mScrollY < imgHeight / 2 && mRlActivityTitleContainerLayout.getVisibility() == View.VISIBLE) {
                    mRlActivityTitleContainerLayout.setVisibility(View.GONE);
                }
            });
        });
    }

    /**
     * 加载预策划的打卡和关注情况
     */
    public final void loadPunchAndCollectInfo() {
        // Returns quietly when NetworkUtils.c() is false. punchAndCollectInfo stays null and
        // refreshCountViews is not called, so the counters keep whatever the layout shows.
        if (!NetworkUtils.c()) {
            return;
        }

        UserBean user = MDCPublicApplication.getCurrentUser();
        String userID;
        if (user == null) {//未登录状态也会请求
            // Logged-out users are queried with the guest id, so counts still load before login.
            userID = MDCPublicApplication.getGuestId();
        } else {
            userID = user.getID();
        }
        String bm = preparatoryInfo.getBM();
        ServiceApi.getInstance().loadPunchAndCollectInfo(bm, userID, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // Only a successful parsed result replaces punchAndCollectInfo. A null result, an
                // unsuccessful result or a request error each shows a message and then redraws
                // from the previous value.
                ApiResult result = ApiResultParser.parse(t, ParseIsPunchAndCollectBean.class);
                if (result != null) {
                    if (result.isSuccess()) {//是否请求成功
                        punchAndCollectInfo = (ParseIsPunchAndCollectBean) result.getData();
                    } else {
                        String msg = result.getMessage();
                        l.b(TextUtils.isEmpty(msg) ? "获取打卡和关注情况失败" :
                                "获取打卡和关注情况失败——" + msg);
                    }
                } else {
                    l.b("获取打卡和关注情况失败" + getResources().getString(2131755204));
                }
                refreshCountViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                l.b("获取打卡和关注情况失败" + getResources().getString(2131755140));
                refreshCountViews();
            }
        });
    }

    /**
     * 添加打卡
     */
    public final void addPunch() {
        // Reached only from the click handler after the user and punchAndCollectInfo have been
        // checked for null, so both are dereferenced here directly.
        UserBean user = MDCPublicApplication.getCurrentUser();
        UploadGoToPunchOrBoostBean uploadGoToPunchOrBoostBean = new UploadGoToPunchOrBoostBean(preparatoryInfo.getBM(), preparatoryInfo.getYCMC(), user.getID(), user.getNAME());
        ServiceApi.getInstance().punch(uploadGoToPunchOrBoostBean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String t) {
                ApiResult result = ApiResultParser.parse(t, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccess()) {//是否请求成功
                        // On success the ISDK flag becomes "1" and DKRS grows by one, but only if
                        // it is all digits. For example "12" becomes "13", while an empty or
                        // non-numeric count is left as it was.
                        l.b("打卡成功，加" + ((ParseUserActionResultBean) result.getData()).getJiFen() + "分");//说明打卡成功
                        punchAndCollectInfo.setISDK("1");
                        //刷新打卡人数
                        String count = punchAndCollectInfo.getDKRS();
                        if (!TextUtils.isEmpty(count) && NumberUtil.isDigitsOnly(count)) {
                            punchAndCollectInfo.setDKRS(String.valueOf(Integer.valueOf(count) + 1));
                        }
                    } else {
                        String msg = result.getMessage();
                        l.b(TextUtils.isEmpty(msg) ? "打卡失败" :
                                "打卡失败——" + msg);
                    }
                } else {
                    l.b("打卡失败——" + getResources().getString(2131755204));
                }
                refreshCountViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                // A request error shows a message only; the state and views are not redrawn, so
                // they still reflect the previous state.
                l.b("打卡失败" + getResources().getString(2131755140));
            }
        });
    }

    /**
     * 取消打卡
     */
    public final void cancelBoost() {
        // Mirrors addPunch: on success it clears ISDK to "0" and lowers an all-digit DKRS by one,
        // so "12" becomes "11".
        ServiceApi.getInstance().cancelPunch(preparatoryInfo.getBM(), MDCPublicApplication.getCurrentUser().getID(), new SuccessCallback<String>() {
            @Override
            public void onSuccess(String t) {
                ApiResult result = ApiResultParser.parse(t, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccess()) {//是否请求成功
                        punchAndCollectInfo.setISDK("0");
                        //刷新打卡人数
                        String count = punchAndCollectInfo.getDKRS();
                        if (!TextUtils.isEmpty(count) && NumberUtil.isDigitsOnly(count)) {
                            punchAndCollectInfo.setDKRS(String.valueOf(Integer.valueOf(count) - 1));
                        }
                    } else {
                        String msg = result.getMessage();
                        l.b(TextUtils.isEmpty(msg) ? "取消打卡失败" :
                                "取消打卡失败——" + msg);
                    }
                } else {
                    l.b("取消打卡失败——" + getResources().getString(2131755204));
                }
                refreshCountViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                // As with adding, an error leaves the state and views untouched.
                l.b("取消打卡失败" + getResources().getString(2131755140));
            }
        });
    }

    /**
     * 添加关注
     */
    public final void addFollow() {
        // Same flow as addPunch but for following, tracked by ISGZ and the DZRS count that appears
        // next to the follow icon.
        UserBean user = MDCPublicApplication.getCurrentUser();
        UploadGoToPunchOrBoostBean uploadGoToPunchOrBoostBean = new UploadGoToPunchOrBoostBean(preparatoryInfo.getBM(), preparatoryInfo.getYCMC(), user.getID(), user.getNAME());
        ServiceApi.getInstance().follow(uploadGoToPunchOrBoostBean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String t) {
                ApiResult result = ApiResultParser.parse(t, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccess()) {//是否请求成功
                        l.b("关注成功，加" + ((ParseUserActionResultBean) result.getData()).getJiFen() + "分");
                        punchAndCollectInfo.setISGZ("1");
                        //刷新关注人数
                        String count = punchAndCollectInfo.getDZRS();
                        if (!TextUtils.isEmpty(count) && NumberUtil.isDigitsOnly(count)) {
                            // An all-digit DZRS of "7" becomes "8"; non-numeric counts are left
                            // unchanged.
                            punchAndCollectInfo.setDZRS(String.valueOf(Integer.valueOf(count) + 1));
                        }
                    } else {
                        String msg = result.getMessage();
                        l.b(TextUtils.isEmpty(msg) ? "关注失败" :
                                "关注失败——" + msg);
                    }
                } else {
                    l.b("关注失败——" + getResources().getString(2131755204));
                }
                refreshCountViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                l.b("关注失败" + getResources().getString(2131755140));
            }
        });
    }

    /**
     * 取消关注
     */
    public final void cancelFollow() {
        // Same flow as cancelBoost, applied to ISGZ and DZRS.
        ServiceApi.getInstance().cancelFollow(preparatoryInfo.getBM(), MDCPublicApplication.getCurrentUser().getID(), new SuccessCallback<String>() {
            @Override
            public void onSuccess(String t) {
                ApiResult result = ApiResultParser.parse(t, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccess()) {//是否请求成功
                        punchAndCollectInfo.setISGZ("0");
                        //刷新关注人数
                        String guanCount = punchAndCollectInfo.getDZRS();
                        if (!TextUtils.isEmpty(guanCount) && NumberUtil.isDigitsOnly(guanCount)) {
                            punchAndCollectInfo.setDZRS(String.valueOf(Integer.valueOf(guanCount) - 1));
                        }

                        // Broadcasts the cancel flag with no payload for other subscribers; this
                        // screen's own handler ignores that flag.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_CANCEL_COLLECT_AND_REFRESH", null));
                    } else {
                        String msg = result.getMessage();
                        l.b(TextUtils.isEmpty(msg) ? "取消关注失败" :
                                "取消关注失败——" + msg);
                    }
                } else {
                    l.b("取消关注失败——" + getResources().getString(2131755204));
                }
                refreshCountViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                l.b("取消关注失败" + getResources().getString(2131755140));
            }
        });
    }

    /**
     * 调起高德地图导航
     */
    public final void navigateTo(String wd, String jd, String endPointName) {
        // WD is handled as latitude and JD as longitude, as the paired getLatitude and
        // getLongitude calls below show. Empty inputs, invalid coordinates, a failed current
        // location or a failed conversion each stop with a message before any intent is sent.
        try {
            if (TextUtils.isEmpty(wd) || TextUtils.isEmpty(jd)) {
                l.b("目的地坐标为空，不能跳转");
                return;
            }

            // Double.valueOf throws on non-numeric text; the catch below turns that into the
            // non-numeric message.
            double endWD = Double.valueOf(wd);
            double endJD = Double.valueOf(jd);
            if (!LocationTracker.isValidCoordinate(endWD, endJD)) {
                l.b("目的地坐标经纬度格式异常，不能跳转");
                return;
            }

            CoordinateConverter.GeoPoint startPoint = LocationTracker.getInstance().toGeoPoint(false);
            if (!LocationTracker.isValidCoordinate(startPoint.getLatitude(), startPoint.getLongitude())) {
                l.b("获取用户当前坐标失败，请稍后再试");
                return;
            }

            // The destination is converted with wgsToGcj before use, while the start point comes
            // from LocationTracker already as a GeoPoint.
            CoordinateConverter.GeoPoint endPoint = CoordinateConverter.wgsToGcj(endWD, endJD);
            if (endPoint == null) {
                l.b("坐标转换异常，不能跳转");
                return;
            }

            double startWD = startPoint.getLatitude();
            double startJD = startPoint.getLongitude();
            double dEndWD = endPoint.getLatitude();
            double dEndJD = endPoint.getLongitude();

            // The route URI carries the start coordinates, the converted destination and the
            // destination name. setPackage limits it to the app checked for in the click handler.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sid=&slat=" + startWD + "&slon=" + startJD + "&sname=我的位置&did=&dlat=" + dEndWD + "&dlon=" + dEndJD + "&dname=" + endPointName + "&dev0&t0"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            l.b("坐标为非数字，不能跳转");
            return;
        }
    }

    /**
     * 分享文物信息
     */
    public final void shareInfo(PreparatoryListInfoBean info) {
        // Shares YCMC as the title, YCGK as the text, DBZP as the image, and links built from the
        // item's BM.
        String title = info.getYCMC();
        String bm = info.getBM();
        String bigImgUrl = info.getDBZP();
        String content = info.getYCGK();

        OnekeyShare oks = new OnekeyShare();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://docs.example/open/share.html?" + bm);
        // text是分享文本
        oks.setText(content);
        // imageUrl是图片的网络路径
        oks.setImageUrl(bigImgUrl);
        // url是分享的链接
        oks.setUrl("https://docs.example/open/share.html?" + bm + "?&");

        // 分享的操作结果通过回调返回
        oks.setCallback(this);

        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only a completed share is recorded; onError and onCancel are left empty, so failures and
        // cancellations do nothing.
        l.b("分享成功");
        recordShare();//当用户成功分享一条预策划详情信息时
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * 当用户成功分享一条预策划详情信息时，上传分享记录并保存到本地
     */
    public final void recordShare() {
        // Reports a share at most once per user and item, based on local history. A failed request
        // stores nothing, so the next completed share tries again.
        if (!isNotShared()) {//说明该用户已分享过该文物
            return;
        }

        UserBean user = MDCPublicApplication.getCurrentUser();
        String userID;
        if (user == null) {//未登录状态也会记录
            userID = MDCPublicApplication.getGuestId();
        } else {
            userID = user.getID();
        }
        UploadGoToShareBean bean = new UploadGoToShareBean(userID, preparatoryInfo.getBM());
        // userID is assigned in two branches, so it is not effectively final and cannot be
        // captured by the anonymous callback; this copy can be.
        String finalUserID = userID;
        ServiceApi.getInstance().share(bean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String t) {
                ApiResult result = ApiResultParser.parse(t, ParseUserActionResultBean.class);
                // An unparseable reply is dropped with no message and no record.
                if (result == null) {
                    return;
                }

                if (result.isSuccess()) {//是否请求成功
                    l.b("分享成功，加" + ((ParseUserActionResultBean) result.getData()).getJiFen() + "分");
                    // The record uses a random UUID, the user or guest id, type "2", the item's BM
                    // and the current time in milliseconds. isNotShared searches by that same type
                    // and BM, so they must stay in sync.
                    UserHistoryActionRecordBean userHistoryActionRecordBean =
                            new UserHistoryActionRecordBean(UUID.randomUUID().toString(), finalUserID,
                                    "2", preparatoryInfo.getBM(), "",
                                    String.valueOf(System.currentTimeMillis()));
                    i.a.b.a_2 dao = DatabaseManager.getInstance(PreparatoryDetailInfoActivity.this).getDaoSession().getUserHistoryActionRecordBeanDao();
                    dao.c();
                    dao.f(userHistoryActionRecordBean);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                // Errors are only logged; nothing is stored, so a later share retries the report.
                Log.e("mainmain", "分享加分失败——" + getResources().getString(2131755140));
            }
        });
    }

    /**
     * 判断该用户是否尚未分享过该条预策划
     * 这里使用判断的是用户的历史分享记录
     */
    public final boolean isNotShared() {
        // Returns true when no local history record matches this user or guest id, type "2" and
        // the item's BM. Guest and logged-in shares are therefore tracked separately.
        UserBean user = MDCPublicApplication.getCurrentUser();
        String userID;
        if (user == null) {
            userID = MDCPublicApplication.getGuestId();
        } else {
            userID = user.getID();
        }

        i.a.b.a_2 dao = DatabaseManager.getInstance(this).getDaoSession().getUserHistoryActionRecordBeanDao();
        dao.c();
        List<UserHistoryActionRecordBean> beans = dao.a("WHERE USER_ID = ? AND TYPE = ? AND BM_FOR_TYPE12 = ?", userID, "2", preparatoryInfo.getBM());

        return beans.isEmpty();
    }

    /**
     * Delivered on the main thread. Only a login or user-update message triggers a reload of the
     * punch and follow state for the new user; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean message) {
        switch (message.getFlag()) {
            case "BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS"://登录成功后请求该条预策划的关注、打卡情况
                loadPunchAndCollectInfo();
                break;
            default:
                break;
        }
    }
}
