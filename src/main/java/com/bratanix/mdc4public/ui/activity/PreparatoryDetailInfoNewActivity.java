/*
 * Shows the detail page for one item that arrives as a serialized PreparatoryListInfoBean inside a
 * nested intent bundle. The page fills text and image views, builds a route-point dialog that
 * opens an external map app for navigation, reads the intro aloud on demand, and shares through
 * OnekeyShare. It also lets a logged-in user follow, punch and like the item. Each of those three
 * actions is a server call whose success callback edits the shared punchAndCollectInfo in place
 * and then calls updateStatusViews to redraw. readIntentBundle must run before every other init
 * step, because all of them dereference preparatoryInfo. A first successful share is reported to
 * the server once and then marked in a local database table, so later shares skip the report.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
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
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToShareBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadHeritageAddOperationBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.widget.RoundAngleImageView;
import com.bratanix.mdc4public.ui.widget.myscrollview.MyScrollView;
import com.bratanix.voicehelper.Text2VoiceHelper;
import com.bratanix.voicehelper.Text2VoiceListener;
import com.mob.MobSDK;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.popup.ImagePreviewDialog;
import app.popup.RoutePointDialog;
import app.popup.TwoTextDialog;
import app.storage.ImageLoader;
import app.util.BitmapUtil;
import app.util.NumberUtil;
import app.util.StatusBarUtils;
import app.util.ThreadPoolManager;

import d.d.a.a.l;

import e.b.ErrorCallback;
import e.b.SuccessCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PlatformActionListener so the share sheet built in shareActivity calls back into
 * onComplete, onError and onCancel on this activity.
 */
public class PreparatoryDetailInfoNewActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Assigned once in readIntentBundle from the launching intent; every init step, click branch
     * and network call reads its fields without a null check.
     */
    public PreparatoryListInfoBean preparatoryInfo;
    /**
     * Built in initRoutePoints over routePoints and shown from the tourist-guide click; picking a
     * point leads to navigateToPoint.
     */
    public RoutePointDialog routePointAdapter;
    public Text2VoiceHelper voiceHelper;
    /**
     * Null until loadPunchAndCollectStatus succeeds. The add and cancel callbacks mutate it
     * without a null check, so the click handler refuses those actions while it is still null.
     */
    public ParseIsPunchAndCollectBean punchAndCollectInfo;
    /**
     * Filled once by initRoutePoints and handed to the route dialog, which holds the same list
     * instance.
     */
    public List<RoutePlanPointBean> routePoints = new ArrayList<>();
    public Gson gson2 = new Gson();
    public ImagePreviewDialog photoPreviewHelper;
    @BindView(R.id.iv_synopsis)
    public ImageView mIvSynopsis;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_touristGuide_tip)
    public TextView mTvTouristGuideTip;
    @BindView(R.id.niv_preparatoryInfo_img)
    public RoundAngleImageView mNivPreparatoryInfoImg;
    @BindView(R.id.tv_preparatoryInfo_title)
    public TextView mTvPreparatoryInfoTitle;
    @BindView(R.id.tv_preparatoryInfo_inProvince)
    public TextView mTvPreparatoryInfoInProvince;
    @BindView(R.id.tv_preparatoryInfo_introduction)
    public TextView mTvPreparatoryInfoIntroduction;
    @BindView(R.id.ll_travelTips_parentLayout)
    public LinearLayout mLlTravelTipsParentLayout;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    @BindView(R.id.myScrollView)
    public MyScrollView mMyScrollView;
    @BindView(R.id.ll_allParentLayout)
    public LinearLayout mLlAllParentLayout;
    @BindView(R.id.tv_thumbsUp)
    public TextView mTvThumbsUp;
    @BindView(R.id.iv_thumbsUp)
    public ImageView mIvThumbsUp;
    @BindView(R.id.iv_explain)
    public ImageView mIvExplain;
    @BindView(R.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.tv_collect_userCount)
    public TextView mTvCollectUserCount;
    @BindView(R.id.iv_punch)
    public ImageView mIvPunch;
    @BindView(R.id.tv_punch_userCount)
    public TextView mTvPunchUserCount;
    /**
     * Flipped on each tap of the explain icon and chooses between start and stop on the next tap;
     * reset in onDestroy.
     */
    public boolean isSpeaking = false;

    /**
     * 开启详情界面
     */
    public static void startDetail(Activity mActivity, PreparatoryListInfoBean preparatoryInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_PREPARATORY_INFO_BEAN", preparatoryInfo);
        Intent intent = new Intent(mActivity, PreparatoryDetailInfoNewActivity.class);
        intent.putExtra("INTENT_BUNDLE", bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jicheng_detail_newui);
        ButterKnife.bind(this);
        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentBundle();
        // readIntentBundle calls finish() when the bundle is missing, and isFinishing() is then
        // true; returning here stops the init steps below from dereferencing an unset
        // preparatoryInfo.
        if (isFinishing()) {
            return;
        }
        initTitleAndTip();
        initVoiceHelper();
        fillPreparatoryInfo();
        initRoutePoints();
        initShareHelper();
        initPhotoPreviewHelper();
        setupScrollListener();
        // Runs last and asynchronously. Until its callback arrives, the status views keep whatever
        // the layout defines. When offline it returns before any request, so they are never
        // redrawn.
        loadPunchAndCollectStatus();
    }

    /**
     * 更新三个状态按钮
     */
    public final void updateStatusViews() {
        // Runs on the UI thread because it is called from the network callbacks of the add, cancel
        // and load methods.
        runOnUiThread(() -> {
            // A flag counts as set only when it equals "1"; null, empty or any other value shows
            // the off icon. Counts are inserted as-is, so GZRS "12" renders as the label, a line
            // break, then "12人" in the accent color.
            if (punchAndCollectInfo != null) {
                //关注相关
                String ISGZ = punchAndCollectInfo.getISGZ();
                mIvCollect.setImageResource(TextUtils.isEmpty(ISGZ) || !ISGZ.equals("1") ? R.mipmap.ic_heart_unlike : R.mipmap.ic_heart_like);
                String GZRS = punchAndCollectInfo.getGZRS();
                mTvCollectUserCount.setText(Html.fromHtml("关注人数<br/><font color=\"#98512f\">" + GZRS + "人</font>"));
                //打卡相关
                String ISDK = punchAndCollectInfo.getISDK();
                mIvPunch.setImageResource(TextUtils.isEmpty(ISDK) || !ISDK.equals("1") ? R.mipmap.ic_punch_not : R.mipmap.ic_punch_has);
                String DKRS = punchAndCollectInfo.getDKRS();
                mTvPunchUserCount.setText(Html.fromHtml("打卡人数<br/><font color=\"#98512f\">" + DKRS + "人</font>"));
                //点赞相关
                String ISDZ = punchAndCollectInfo.getISDZ();
                mTvThumbsUp.setText(TextUtils.isEmpty(ISDZ) || !ISDZ.equals("1") ? "点赞" : "已点赞");
                mIvThumbsUp.setImageResource(TextUtils.isEmpty(ISDZ) || !ISDZ.equals("1") ? R.mipmap.ic_thumbs_up_not : R.mipmap.ic_thumbs_up_has);
            } else {
                mIvCollect.setImageResource(R.mipmap.ic_heart_unlike);
                mTvCollectUserCount.setText("关注人数\n??人");
                mIvPunch.setImageResource(R.mipmap.ic_punch_not);
                mTvPunchUserCount.setText("打卡人数\n??人");
            }
        });
    }

    /**
     * 设置滚动监听
     */
    public final void setupScrollListener() {
        // Posting defers the work until after layout, because getHeight() returns 0 before the
        // view is measured.
        mNivPreparatoryInfoImg.post(() -> {
            // The threshold is captured once, when the post runs: for an image 400 px tall, destY
            // is 200. Scrolling to y = 201 or more shows mLlAllParentLayout if it was GONE, and y
            // exactly 200 changes nothing.
            int destY = mNivPreparatoryInfoImg.getHeight() / 2;
            mMyScrollView.setScrollViewListener((scrollView, x, y, oldX, oldY) -> {
                if (y > destY) {
                    if (mLlAllParentLayout.getVisibility() == View.GONE) {
                        mLlAllParentLayout.setVisibility(View.VISIBLE);
                    }
                } else if (y < destY) {
                    if (mLlAllParentLayout.getVisibility() == View.VISIBLE) {
                        mLlAllParentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean messageBean) {
        String flag = messageBean.getFlag();
        switch (flag) {
            case "BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS":
                loadPunchAndCollectStatus();
                break;
        }
    }

    /**
     * 取消关注
     */
    public final void cancelCollect() {
        ServiceApi.getInstance().deleteYcdCz(preparatoryInfo.getBM(), MDCPublicApplication.getUserBean().getID(), "7", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        //刷新三个按钮的状态
                        punchAndCollectInfo.setISGZ("0");
                        String GZRS = punchAndCollectInfo.getGZRS();
                        if (!TextUtils.isEmpty(GZRS) && NumberUtil.isDigitsOnly(GZRS)) {
                            punchAndCollectInfo.setGZRS(String.valueOf((Integer.valueOf(GZRS) - 1)));
                        }
                        // Of the cancel methods, only this one also posts
                        // BUS_CANCEL_COLLECT_AND_REFRESH, in addition to the coin-record message
                        // all three send.
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_CANCEL_COLLECT_AND_REFRESH", null));
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "取消关注失败" : ("取消关注失败——" + responseCode));
                    }
                } else {
                    l.b("取消关注失败——" + getResources().getString(R.string.resolve_result_fail));
                }
                // Redraws after success, a server refusal or an unparseable reply alike. The
                // network-error callback below does not redraw.
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("取消关注失败" + getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 取消打卡
     */
    public final void cancelPunch() {
        ServiceApi.getInstance().deleteYcdCz(preparatoryInfo.getBM(), MDCPublicApplication.getUserBean().getID(), "4", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        //刷新三个按钮的状态
                        punchAndCollectInfo.setISDK("0");
                        String DKRS = punchAndCollectInfo.getDKRS();
                        if (!TextUtils.isEmpty(DKRS) && NumberUtil.isDigitsOnly(DKRS)) {
                            punchAndCollectInfo.setDKRS(String.valueOf((Integer.valueOf(DKRS) - 1)));
                        }
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "取消打卡失败" : ("取消打卡失败——" + responseCode));
                    }
                } else {
                    l.b("取消打卡失败——" + getResources().getString(R.string.resolve_result_fail));
                }
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("取消打卡失败" + getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 取消点赞
     */
    public final void cancelThumbsUp() {
        ServiceApi.getInstance().deleteYcdCz(preparatoryInfo.getBM(), MDCPublicApplication.getUserBean().getID(), "20", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        //刷新三个按钮的状态
                        punchAndCollectInfo.setISDZ("0");
                        String DZRS = punchAndCollectInfo.getDZRS();
                        if (!TextUtils.isEmpty(DZRS) && NumberUtil.isDigitsOnly(DZRS)) {
                            punchAndCollectInfo.setDZRS(String.valueOf((Integer.valueOf(DZRS) - 1)));
                        }
                        l.b("已取消点赞");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "取消点赞失败" : ("取消点赞失败——" + responseCode));
                    }
                } else {
                    l.b("取消点赞失败——" + getResources().getString(R.string.resolve_result_fail));
                }
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("取消点赞失败——" + getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 是否还没有该遗产的分享记录
     */
    public final boolean hasNoShareRecord() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        String USER_ID;
        // Falls back to the temporary id when nobody is logged in, matching the id recordShare
        // stores, so a record is only found for the identity that wrote it.
        if (null == userBean) {
            USER_ID = MDCPublicApplication.getTempUserId();
        } else {
            USER_ID = userBean.getID();
        }
        i.a.b.a_2 userHistoryDao = DatabaseManager.getInstance(this).getDaoSession().getUserHistoryActionRecordBeanDao();
        userHistoryDao.c();
        //查看分享积分是否改变
        List<UserHistoryActionRecordBean> actionRecordUserIds = userHistoryDao.a(
                "WHERE USER_ID = ? AND TYPE = ? AND BM_FOR_TYPE12 = ?",
                USER_ID, "2", preparatoryInfo.getBM()
        );
        // Matches rows of TYPE "2" whose BM_FOR_TYPE12 equals this item's code; an empty result
        // means no share has been recorded.
        return actionRecordUserIds.isEmpty();
    }

    /**
     * 检查打卡和收藏状态
     */
    public final void loadPunchAndCollectStatus() {
        // Offline: returns without a request and without calling updateStatusViews.
        if (!NetworkUtils.c()) {
            return;
        }
        UserBean userBean = MDCPublicApplication.getUserBean();
        String USER_ID;
        // Anonymous users query with the temporary id, so the counts can load before login; the
        // action buttons still require login.
        if (null == userBean) {
            USER_ID = MDCPublicApplication.getTempUserId();
        } else {
            USER_ID = userBean.getID();
        }
        //判断收藏和打卡状态
        ServiceApi.getInstance().getYgzYdkYdz(preparatoryInfo.getBM(), USER_ID, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseIsPunchAndCollectBean> apiResult = ApiResultParser.parseObject(response, ParseIsPunchAndCollectBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        // Only a successful reply replaces punchAndCollectInfo; a refusal or parse
                        // failure keeps the previous value, which updateStatusViews then renders
                        // again.
                        punchAndCollectInfo = apiResult.getValue();
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "获取打卡和关注情况失败" : ("获取打卡和关注情况失败——" + responseCode));
                    }
                } else {
                    l.b("获取打卡和关注情况失败" + getResources().getString(R.string.resolve_result_fail));
                }
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("获取打卡和关注情况失败" + getResources().getString(R.string.request_fail));
                // Unlike the add and cancel methods, the network-error path here also redraws, so
                // the placeholder state appears when the first fetch fails.
                updateStatusViews();
            }
        });
    }

    /**
     * Each id in this list needs a matching case below; numeric ids in the annotation and in the
     * cases are the same resource values written as literals, so they must stay in sync.
     */
    @OnClick({R.id.niv_preparatoryInfo_img, 2131297257, 2131296714, R.id.iv_explain, R.id.tv_share,
            R.id.tv_namer, R.id.tv_strategy, R.id.tv_knowledge, R.id.iv_thumbsUp, R.id.ll_tourist_map, R.id.ll_tourist_guide,
            2131296598})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看图片
            case R.id.niv_preparatoryInfo_img:
                showProgressDialog(PreparatoryDetailInfoNewActivity.this, "数据准备中，请稍候...");
                // The cached-file lookup runs on a pool thread. Only the decode and the dialog
                // display are posted back to the UI thread.
                ThreadPoolManager.getDefaultPool().execute(() -> {
                    String cachedImagePath = MyGlideModule.getCachedImagePath(PreparatoryDetailInfoNewActivity.this, preparatoryInfo.getDBZP());
                    // An empty path means no cached file was found for the image URL; the progress
                    // dialog is dismissed before returning so it does not stay up.
                    if (TextUtils.isEmpty(cachedImagePath)) {
                        dismissProgressDialog();
                        l.b("图片异常，查看预览失败");
                        return;
                    }
                    dismissProgressDialog();
                    runOnUiThread(() -> photoPreviewHelper.show(mLlAllParentLayout, BitmapUtil.decodeSampledBitmap(new File(cachedImagePath))));
                });
                break;
            //点赞
            case R.id.iv_thumbsUp:
                // The checks run in a fixed order: network, then login (which also opens the login
                // screen), then loaded status. Only after all three does ISDZ "1" choose cancel
                // over add.
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                if (null == MDCPublicApplication.getUserBean()) {
                    LoginActivity.start2(PreparatoryDetailInfoNewActivity.this);
                    l.b("请先登录");
                    return;
                }
                if (punchAndCollectInfo == null) {
                    l.b("获取您的点赞记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String hasThump = punchAndCollectInfo.getISDZ();
                if (!TextUtils.isEmpty(hasThump) && hasThump.equals("1")) {
                    cancelThumbsUp();
                } else {
                    thumbsUp();
                }
                break;
            //解说
            case R.id.iv_explain:
                // Starting always switches the icon and flips isSpeaking, even when YCGK is empty
                // and nothing is played.
                if (!isSpeaking) {
                    String YZGK = preparatoryInfo.getYCGK();
                    if (!TextUtils.isEmpty(YZGK)) {
                        voiceHelper.startText2VoiceAndPlay(YZGK);
                    }
                    mIvExplain.setImageResource(R.mipmap.ic_explain_has);
                } else {
                    // Stopping checks voiceHelper for null; starting does not, and relies on
                    // initVoiceHelper having run in onCreate.
                    if (null != voiceHelper) {
                        voiceHelper.stopSpeaking();
                    }
                    mIvExplain.setImageResource(R.mipmap.ic_explain_not);
                }
                isSpeaking = !isSpeaking;
                break;
            //评论
            case R.id.tv_share:
                l.b("评论");
                break;
            //分享
            case 2131296598:
                // Sharing needs only a connection, not a login. recordShare falls back to the
                // temporary id for anonymous users.
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                shareActivity(preparatoryInfo);
                break;
            //游览指南
            case R.id.ll_tourist_guide:
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法规划路线");
                    return;
                }
                // The route dialog is shown only when the map app package that navigateToPoint
                // targets is installed, so the later startActivity has a receiver.
                if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.autonavi.minimap")) {
                    l.b("请先安装高德地图客户端，之后进行导航");
                    return;
                }
                routePointAdapter.showAt(mLlAllParentLayout);
                break;
            //关注
            case 2131296714:
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                // Same guard order as the like branch, with ISGZ choosing between cancelCollect
                // and collect.
                if (null == MDCPublicApplication.getUserBean()) {
                    LoginActivity.start2(PreparatoryDetailInfoNewActivity.this);
                    l.b("请先登录");
                    return;
                }
                if (null == punchAndCollectInfo) {
                    l.b("获取您的关注记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String alreadyGz = punchAndCollectInfo.getISGZ();
                if (!TextUtils.isEmpty(alreadyGz) && alreadyGz.equals("1")) {
                    cancelCollect();
                    // These messages are passed to l.b right after the request is sent, before its
                    // reply; the callbacks then pass their own result text.
                    l.b("已取消点赞");
                }else {
                    collect();
                    l.b("点赞成功");
                }
                break;
            //打卡
            case R.id.tv_namer:
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                if (null == MDCPublicApplication.getUserBean()) {
                    LoginActivity.start2(PreparatoryDetailInfoNewActivity.this);
                    l.b("请先登录");
                    return;
                }
                // Same guard order again, with ISDK choosing between cancelPunch and punch.
                if (null == punchAndCollectInfo) {
                    l.b("获取您的打卡记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String alreadyDk = punchAndCollectInfo.getISDK();
                if (!TextUtils.isEmpty(alreadyDk) && alreadyDk.equals("1")) {
                    cancelPunch();
                } else {
                    punch();
                }
                break;
            case R.id.tv_strategy:
                // The page address is the item code appended after "?" plus a section suffix. The
                // suffix and the code string passed with it ("65", "64", "63") differ per branch,
                // and the item name is used as the title.
                String strategyUrl = "https://heritage.example/JCYGZB/jcyOpen/travel_content.html?"
                        + preparatoryInfo.getBM() +
                        "&cxzn";
                WebViewShowActivity.startWithTitleAndUrl(this, "65", preparatoryInfo.getYCMC(), strategyUrl);
                break;
            //票务中心
            case R.id.tv_knowledge:
                String knowledgeUrl = "https://heritage.example/JCYGZB/jcyOpen/travel_content.html?"
                        + preparatoryInfo.getBM() +
                        "&pwzx";
                WebViewShowActivity.startWithTitleAndUrl(this, "64", preparatoryInfo.getYCMC(), knowledgeUrl);
                break;
            case 2131297257:
                String appletsUrl = "https://heritage.example/JCYGZB/jcyOpen/travel_content.html?"
                        + preparatoryInfo.getBM() +
                        "&jdjj";
                WebViewShowActivity.startWithTitleAndUrl(this, "63", preparatoryInfo.getYCMC(), appletsUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     */
    public final void collect() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadHeritageAddOperationBean collectBean = new UploadHeritageAddOperationBean(preparatoryInfo.getBM(),
                preparatoryInfo.getYCMC(), userBean.getID(), userBean.getNAME());
        ServiceApi.getInstance().addYcdCz(collectBean, "6", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        // The awarded points come from the reply's value object via getJiFen.
                        l.b("关注成功，加" + apiResult.getValue().getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                        //刷新按钮状态
                        punchAndCollectInfo.setISGZ("1");
                        //更新关注人数
                        String GZRS = punchAndCollectInfo.getGZRS();
                        if (!TextUtils.isEmpty(GZRS) && NumberUtil.isDigitsOnly(GZRS)) {
                            punchAndCollectInfo.setGZRS(String.valueOf((Integer.valueOf(GZRS) + 1)));
                        }
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "关注失败" : ("关注失败——" + responseCode));
                    }
                } else {
                    l.b("关注失败——" + getResources().getString(R.string.resolve_result_fail));
                }
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("关注失败" + getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 打卡
     */
    public final void punch() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadHeritageAddOperationBean punchBean = new UploadHeritageAddOperationBean(preparatoryInfo.getBM(),
                preparatoryInfo.getYCMC(), userBean.getID(), userBean.getNAME());
        ServiceApi.getInstance().addYcdCz(punchBean, "3", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        l.b("打卡成功，加" + apiResult.getValue().getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                        //刷新按钮状态
                        punchAndCollectInfo.setISDK("1");
                        //更新打卡人数
                        String DKRS = punchAndCollectInfo.getDKRS();
                        if (!TextUtils.isEmpty(DKRS) && NumberUtil.isDigitsOnly(DKRS)) {
                            punchAndCollectInfo.setDKRS(String.valueOf((Integer.valueOf(DKRS) + 1)));
                        }
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "打卡失败" : ("打卡失败——" + responseCode));
                    }
                } else {
                    l.b("打卡失败——" + getResources().getString(R.string.resolve_result_fail));
                }
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("打卡失败" + getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 点赞
     */
    public final void thumbsUp() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadHeritageAddOperationBean thumbBean = new UploadHeritageAddOperationBean(preparatoryInfo.getBM(),
                preparatoryInfo.getYCMC(), userBean.getID(), userBean.getNAME());
        ServiceApi.getInstance().addYcdCz(thumbBean, "19", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        l.b("点赞成功，加" + apiResult.getValue().getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                        //刷新按钮状态
                        punchAndCollectInfo.setISDZ("1");
                        //更新点赞人数
                        String DZRS = punchAndCollectInfo.getDZRS();
                        if (!TextUtils.isEmpty(DZRS) && NumberUtil.isDigitsOnly(DZRS)) {
                            punchAndCollectInfo.setDZRS(String.valueOf((Integer.valueOf(DZRS) + 1)));
                        }
                    } else {
                        String responseCode = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(responseCode) ? "点赞失败" : ("点赞失败——" + responseCode));
                    }
                } else {
                    l.b("点赞失败——" + getResources().getString(R.string.resolve_result_fail));
                }
                updateStatusViews();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                l.b("点赞失败——" + getResources().getString(R.string.request_fail));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering drops EventBus's reference to this activity, so no further messages reach
        // a destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != voiceHelper) {
            // Releases the text-to-speech helper created in initVoiceHelper; the null check covers
            // an onCreate that returned before creating it.
            voiceHelper.release();
        }
        isSpeaking = false;
    }

    public final void initShareHelper() {
        new TwoTextDialog(PreparatoryDetailInfoNewActivity.this);
    }

    /**
     * When the bundle is missing, this calls finish() and leaves preparatoryInfo unset; onCreate
     * sees isFinishing() and stops.
     */
    public final void readIntentBundle() {
        Bundle intentBundle = getIntent().getBundleExtra("INTENT_BUNDLE");
        if (null == intentBundle) {
            l.b("请携带bundle跳转");
            finish();
            return;
        }
        preparatoryInfo = (PreparatoryListInfoBean)
                intentBundle.getSerializable("BUNDLE_PREPARATORY_INFO_BEAN");
    }

    public final void fillPreparatoryInfo() {
        //文本相关
        mTvPreparatoryInfoTitle.setText(preparatoryInfo.getYCMC());
        mTvPreparatoryInfoInProvince.setText(preparatoryInfo.getXZQBM());
        // The two leading ideographic spaces indent the first line of the introduction.
        mTvPreparatoryInfoIntroduction.setText("　　" + preparatoryInfo.getYCGK());
        //图片相关
        ImageLoader.with(PreparatoryDetailInfoNewActivity.this).load(preparatoryInfo.getDBZP())
                .placeholder(R.mipmap.page_home_headimg_down).error(R.mipmap.page_home_headimg).into(mNivPreparatoryInfoImg);
        //游览提示相关
        String hasTravelTip = preparatoryInfo.getLYTS();
        //没有游览提示，则隐藏相关布局
        if (TextUtils.isEmpty(hasTravelTip) || hasTravelTip.equals("0")) {
            mLlTravelTipsParentLayout.setVisibility(View.GONE);
            mRlLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 解析路线并装载入口的adapter
     */
    public final void initRoutePoints() {
        // Reads stops from a JSON array string. If the string is empty, routePoints stays empty
        // and the dialog is built with no points.
        String zcbfJsonArray = preparatoryInfo.getZCBF_JSON_ARRAY();
        if (!TextUtils.isEmpty(zcbfJsonArray)) {
            Type zcbfType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYbmlBean.ZCBFBeanX>>() {
            }.getType();
            List<ParseHeritagePreparatoryListInfoBean.ResultYbmlBean.ZCBFBeanX> zcbfInfoList = gson2.fromJson(zcbfJsonArray, zcbfType);
            // A non-empty array gives one point per element (name, JD, WD). An empty array "[]"
            // falls back to a single point made from the item's own name and coordinates.
            if (zcbfInfoList.size() > 0) {
                for (ParseHeritagePreparatoryListInfoBean.ResultYbmlBean.ZCBFBeanX zcbfBeanX : zcbfInfoList) {
                    routePoints.add(new RoutePlanPointBean(zcbfBeanX.getZCMC(), zcbfBeanX.getJD(), zcbfBeanX.getWD()));
                }
            } else {
                routePoints.add(new RoutePlanPointBean(preparatoryInfo.getYCMC(), preparatoryInfo.getJD(), preparatoryInfo.getWD()));
            }
        }
        routePointAdapter = new RoutePointDialog(PreparatoryDetailInfoNewActivity.this, routePoints, new RoutePointDialog.PointSelectListener() {
            @Override
            public void onPointSelected(RoutePlanPointBean point) {
                // Passes WD before JD to match navigateToPoint's parameter order (pointWD,
                // pointJD).
                navigateToPoint(point.getPointWD(), point.getPointJD(), point.getPointName());
            }
        });
    }

    public final void initTitleAndTip() {
        //标题相关
        StatusBarUtils.setupTitleBar(PreparatoryDetailInfoNewActivity.this, preparatoryInfo.getYCMC(), true, false);
        // The synopsis icon is always hidden on this page; the guide tip embeds the item name.
        mIvSynopsis.setVisibility(View.GONE);
        //游览指南
        mTvTouristGuideTip.setText("　　哈喽，我是调研姐，下面的游览信息可能对您参观" + preparatoryInfo.getYCMC() + "有帮助哦，赶紧来看看吧！");
    }

    /**
     * 初始化预览界面预览帮助器
     */
    public final void initPhotoPreviewHelper() {
        photoPreviewHelper = new ImagePreviewDialog(PreparatoryDetailInfoNewActivity.this);
    }

    /**
     * 初始化语音播放帮助器
     */
    public final void initVoiceHelper() {
        //构建一个文字转语音的听者，准备播放语音
        voiceHelper = new Text2VoiceHelper(PreparatoryDetailInfoNewActivity.this, new Text2VoiceListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String s) {
                l.b(s);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        l.b("分享成功");
        // Each completed share leads to recordShare, which decides on its own whether this is the
        // first one.
        recordShare();
    }

    /**
     * 首次分享时上报并记录分享加分
     */
    public final void recordShare() {
        // Returns at once when a local record already exists, so the server report happens at most
        // once per identity and item on this device.
        if (!hasNoShareRecord()) {
            return;
        }
        UserBean userBean = MDCPublicApplication.getUserBean();
        String USER_ID;
        // The temporary-id fallback here must match the one in hasNoShareRecord, otherwise the
        // stored record would never be found again.
        if (null == userBean) {
            USER_ID = MDCPublicApplication.getTempUserId();
        } else {
            USER_ID = userBean.getID();
        }
        //首先上传给服务器
        UploadGoToShareBean uploadGoToShareBean = new UploadGoToShareBean(USER_ID, preparatoryInfo.getBM());
        ServiceApi.getInstance().goShare(uploadGoToShareBean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<ParseUserActionResultBean> apiResult = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        l.b("分享成功，加" + apiResult.getValue().getJiFen() + "分");
                        //成功后再生成数据库数据并存入数据库
                        UserHistoryActionRecordBean userHistoryActionRecordBean = new UserHistoryActionRecordBean(
                                UUID.randomUUID().toString(), USER_ID, "2", preparatoryInfo.getBM(), "", String.valueOf(System.currentTimeMillis()));
                        //存入数据库
                        i.a.b.a_2 userHistoryDao = DatabaseManager.getInstance(PreparatoryDetailInfoNewActivity.this).getDaoSession().getUserHistoryActionRecordBeanDao();
                        userHistoryDao.c();
                        userHistoryDao.f(userHistoryActionRecordBean);
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable request) {
                Log.e("mainmain", "分享加分失败——" + getResources().getString(R.string.request_fail));
            }
        });
    }

    /**
     * Share failures and cancellations are ignored: no message and no record.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    /**
     * 点击导航按钮，调用高德地图进行导航
     */
    public final void navigateToPoint(String pointWD, String pointJD, String pointName) {
        try {
            if (TextUtils.isEmpty(pointWD) || TextUtils.isEmpty(pointJD)) {
                l.b("目的地坐标为空，不能跳转");
                return;
            }
            // WD becomes desX and JD becomes desY, so "30.25" and "120.16" give desX 30.25 and
            // desY 120.16. They are validated in the same order as the current position's
            // (latitude, longitude), which treats WD as latitude.
            double desX = Double.valueOf(pointWD), desY = Double.valueOf(pointJD);
            if (!LocationTracker.isValidCoordinate(desX, desY)) {
                l.b("目的地坐标经纬度格式异常，不能跳转");
                return;
            }
            // The current position comes from the shared LocationTracker and must pass the same
            // validity check, otherwise no route is opened.
            CoordinateConverter.GeoPoint fromPoint = LocationTracker.getInstance().toGeoPoint(false);
            if (!LocationTracker.isValidCoordinate(fromPoint.getLatitude(), fromPoint.getLongitude())) {
                l.b("获取用户当前坐标失败，请稍后再试");
                return;
            }
            // The destination is converted with wgsToGcj before use; a null result stops with the
            // conversion message.
            CoordinateConverter.GeoPoint toPoint = CoordinateConverter.wgsToGcj(desX, desY);
            if (null != toPoint) {
                double currLon = fromPoint.getLongitude(), currLat = fromPoint.getLatitude();
                double destLon = toPoint.getLongitude(), destLat = toPoint.getLatitude();
                //实例化跳转intent，进行跳转导航所需的操作
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "amapuri://route/plan/?sid=&slat=" + currLat + "&slon=" + currLon +
                                "&sname=我的位置&did=&dlat=" + destLat + "&dlon=" + destLon + "&dname=" + pointName +
                                "&dev0&t0"));
                intent.setPackage("com.autonavi.minimap");
                //跳转高德地图客户端
                startActivity(intent);
            } else {
                l.b("坐标转换异常，不能跳转");
            }
        } catch (Exception e) {
            l.b("坐标为非数字，不能跳转");
        }
    }

    /**
     * 选择分享
     */
    public final void shareActivity(PreparatoryListInfoBean preparatoryInfo) {
        String title = preparatoryInfo.getYCMC();
        String BM = preparatoryInfo.getBM();
        String IMG_URL = preparatoryInfo.getDBZP();
        String introduce = preparatoryInfo.getYCGK();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        // The title link and the share link are both built from the item code, and the link passed
        // to setUrl has an extra "?&" suffix.
        oks.setTitleUrl("https://heritage.example/JCYGZB/jcyOpen/share.html?" + BM);
        oks.setText(introduce);
        oks.setImageUrl(IMG_URL);
        oks.setUrl("https://heritage.example/JCYGZB/jcyOpen/share.html?" + BM + "?&");
        // Registering this activity as the callback is what routes a completed share into
        // onComplete and recordShare.
        oks.setCallback(PreparatoryDetailInfoNewActivity.this);
        oks.show(MobSDK.getContext());
    }

}
