/*
 * Shows one heritage entry passed in through the launch intent and lets the user follow, punch in,
 * like, share, navigate to and listen to it. onCreate reads the serialized entry first, then
 * builds the header, route points, link dialog and vivid list from its JSON array fields, and then
 * fetches the user's follow, punch and like state from the server. Every click handler and server
 * callback reads and updates the shared punchAndCollectInfo and then calls refreshCounts to redraw
 * the icons and counts. Music and voice playback are driven through MusicPlayService and
 * Text2VoiceHelper, with musicReceiver feeding progress back into the player row. Share points are
 * claimed only once per user and entry, tracked through a local database record.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratanix.guidemusictool.bean.MusicInfoBean;
import com.bratanix.guidemusictool.music.AudioMediaPlayer;
import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.guidemusictool.music.MusicPlayerController;
import com.bratanix.guidemusictool.music.MusicUIReceiver;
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
import com.bratanix.mdc4public.bean.uploadbean.UploadGoToShareBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadHeritageAddOperationBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.widget.MyScrollViewScroll;
import com.bratanix.mdc4public.ui.widget.RoundAngleImageView;
import com.bratanix.voicehelper.Text2VoiceHelper;
import com.bratanix.voicehelper.Text2VoiceListener;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.storage.ImageLoader;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.popup.ImagePreviewDialog;
import app.core.main.ui.popup.IntroDialog;
import app.popup.RoutePointDialog;
import app.popup.TwoTextDialog;
import app.util.BitmapUtil;
import app.util.ClickGuard;
import app.util.NumberUtil;
import app.util.StatusBarUtils;
import app.util.ThreadPoolManager;

import com.blankj.utilcode.util.ToastUtils;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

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
 * “非遗详情”（预初名录）
 */
public class HeritageDetailInfoNewActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, PlatformActionListener {

    @BindView(R.id.niv_heritage_info_img)
    public RoundAngleImageView mNivHeritageInfoImg;
    @BindView(R.id.tv_heritage_info_title)
    public TextView mTvHeritageInfoTitle;
    @BindView(R.id.tv_heritage_info_name)
    public TextView mTvHeritageInfoName;
    @BindView(R.id.tv_heritage_info_photo_provider)
    public TextView mTvHeritageInfoPhotoProvider;
    @BindView(R.id.tv_heritage_info_introduction)
    public TextView mTvHeritageInfoIntroduction;
    @BindView(R.id.tv_about_url)
    public TextView mTvAboutUrl;
    @BindView(R.id.tv_view_history_evolution)
    public TextView mTvViewHistoryEvolution;
    @BindView(R.id.iv_view_outstanding_universal_value)
    public TextView mIvViewOutstandingUniversalValue;
    @BindView(R.id.tv_show_travel_attractions)
    public TextView mTvShowTravelAttractions;
    @BindView(R.id.tv_show_travel_ticket_information)
    public TextView mTvShowTravelTicketInformation;
    @BindView(R.id.tv_show_travel_guide)
    public TextView mTvShowTravelGuide;
    @BindView(R.id.rv_heritage_vivid_for_activity)
    public RecyclerView mRvHeritageVividForActivity;
    @BindView(R.id.iv_music_play_or_pause)
    public ImageView mIvMusicPlayOrPause;
    @BindView(R.id.tv_music_play_current_time)
    public TextView mTvMusicPlayCurrentTime;
    @BindView(R.id.tv_music_play_total_time)
    public TextView mTvMusicPlayTotalTime;
    @BindView(R.id.pb_music_progress)
    public ProgressBar mPbMusicProgress;
    @BindView(R.id.rl_all_parent_layout)
    public LinearLayout mRlAllParentLayout;
    @BindView(R.id.view1)
    public View mView1;
    @BindView(R.id.view2)
    public View mView2;
    @BindView(R.id.ll_title_heritage_vivid)
    public LinearLayout mLlTitleHeritageVivid;
    @BindView(R.id.tv_tourist_guide_tip)
    public TextView mTvTouristGuideTip;
    @BindView(R.id.rl_play_music_parent_layout)
    public RelativeLayout mRlPlayMusicParentLayout;
    @BindView(R.id.my_scroll_view)
    public MyScrollViewScroll mMyScrollView;
    @BindView(R.id.iv_synopsis)
    public ImageView mIvSynopsis;
    @BindView(R.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.tv_collect_user_count)
    public TextView mTvCollectUserCount;
    @BindView(R.id.iv_punch)
    public ImageView mIvPunch;
    @BindView(R.id.tv_punch_user_count)
    public TextView mTvPunchUserCount;
    @BindView(R.id.iv_explain)
    public ImageView mIvExplain;
    @BindView(R.id.tv_thumbs_up)
    public TextView mTvThumbsUp;
    @BindView(R.id.iv_thumbs_up)
    public ImageView mIvThumbsUp;

    /**
     * Built in initRoutePoints from the route point list; its listener hands each selected point
     * to navigateToCoordinate.
     */
    public RoutePointDialog routePointDialog;

    /**
     * Set only by readIntentExtras from the intent bundle; nearly every other method dereferences
     * it, so it must be set before any of them runs.
     */
    public HeritageListInfoBean heritageInfo;

    /**
     * Filled once in initRoutePoints and shared by reference with routePointDialog; stays empty
     * when the entry has no ZCBF JSON text at all.
     */
    public List<RoutePlanPointBean> routePoints = new ArrayList<>();

    /**
     * Stays null when the GWDZ JSON text is empty, which loadGwdzList treats the same as an empty
     * list.
     */
    public List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean> introList;


    /**
     * One Gson instance reused for the three JSON array fields parsed at startup.
     */
    public Gson gson = new Gson();

    /**
     * Backing list for vividAdapter; loadVividList clears and refills this same instance.
     */
    public List<HeritageVividNewBean> vividList = new ArrayList<>();
    public HeritageVividImportantAdapter vividAdapter;

    public TwoTextDialog twoTextDialog;
    public Text2VoiceHelper voiceHelper;
    /**
     * Tracks the voice button's state and is flipped on each tap of iv_explain, whether or not any
     * text was actually spoken.
     */
    public boolean isPlaying = false;

    public IntroDialog introDialog;
    /**
     * Null until the first successful state fetch; the follow, punch and like click handlers
     * refuse to act while it is null, and the server callbacks then change its flags and counts
     * locally instead of fetching again.
     */
    public ParseIsPunchAndCollectBean punchAndCollectInfo;
    /**
     * Holds the most recent successful add response, read only for the points shown in the success
     * toast.
     */
    public ParseUserActionResultBean userActionResult;
    public ImagePreviewDialog imagePreviewDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heritage_detail_info_new);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MusicUIReceiver.registerReceiver(this, musicReceiver);

        // Must run before the steps below, because each of them reads heritageInfo and only
        // this call sets it from the intent bundle.
        readIntentExtras();
        // readIntentExtras calls finish() when the bundle is missing, leaving heritageInfo null,
        // so setup must stop here or the following calls would dereference it.
        if (isFinishing()) {
            return;
        }
        initStatusBar();
        initVoiceHelper();
        bindHeritageInfo();
        initRoutePoints();

        // Runs after bindHeritageInfo, so when no links exist it can hide mTvAboutUrl and show the
        // separator mView1.
        loadGwdzList();

        initTwoTextDialog();
        initImagePreviewDialog();
        initVividList();
        // initVividList must run first, because this call passes the parsed items to the adapter
        // it creates.
        loadVividList();

        afterInit();
        // Issued last, after the views are bound, because its callbacks end in refreshCounts,
        // which writes to the collect, punch and thumbs-up views.
        loadPunchAndCollectInfo();
    }

    public final void initImagePreviewDialog() {
        imagePreviewDialog = new ImagePreviewDialog(this);
    }

    public final void initVoiceHelper() {
        // onError just surfaces the library's message as a toast; onSuccess is left empty, so the
        // iv_explain icon is not reset when speech ends.
        voiceHelper = new Text2VoiceHelper(this, new Text2VoiceListener() {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public final void initTwoTextDialog() {
        twoTextDialog = new TwoTextDialog(this);
    }

    public final void initVividList() {
        // The adapter is given vividList itself, and a horizontal LinearLayoutManager lays the
        // items out in a single scrolling row.
        vividAdapter = new HeritageVividImportantAdapter(R.layout.item_list_heritage_vivid, vividList);
        mRvHeritageVividForActivity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvHeritageVividForActivity.setAdapter(vividAdapter);
        vividAdapter.setOnItemChildClickListener(this);
    }

    public final void loadVividList() {
        // Clearing first keeps items from piling up if this is called more than once.
        vividList.clear();

        String hshs = heritageInfo.getHSHS_JSON_ARRAY();
        if (!TextUtils.isEmpty(hshs)) {
            Type vividType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.HSHSBean>>() {
            }.getType();
            // Each element of the HSHS JSON array becomes one HeritageVividNewBean with its ID,
            // title and thumbnail, and null as the last argument; for example, two JSON items
            // produce two cards.
            List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.HSHSBean> vividInfoList = gson.fromJson(hshs, vividType);

            for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.HSHSBean vividInfo : vividInfoList) {
                HeritageVividNewBean vividNewBean = new HeritageVividNewBean(vividInfo.getBASIC_ID(), vividInfo.getBASIC_TITLE(), vividInfo.getBASIC_THUMBNAILS(), null);
                vividList.add(vividNewBean);
            }
            vividAdapter.replaceData(vividList);
            // The section header appears only when at least one item was parsed, so a JSON text of
            // "[]" also hides it.
            mLlTitleHeritageVivid.setVisibility(vividList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            mLlTitleHeritageVivid.setVisibility(View.GONE);
        }
    }

    public final void initRoutePoints() {
        String zcbfJsonArray = heritageInfo.getZCBF_JSON_ARRAY();

        // When the ZCBF text is empty no points are added, and the dialog below is still created,
        // with an empty list.
        if (!TextUtils.isEmpty(zcbfJsonArray)) {
            Type resultYcmlrType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean>>() {
            }.getType();
            List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean> zcbfList = gson.fromJson(zcbfJsonArray, resultYcmlrType);

            // With a parsed but empty array, the entry itself becomes the single destination,
            // built from its own name and JD/WD fields.
            if (zcbfList.size() > 0) {
                for (ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.ZCBFBean zcbfBean : zcbfList) {
                    RoutePlanPointBean routePointBean = new RoutePlanPointBean(zcbfBean.getZCMC(), zcbfBean.getJD(), zcbfBean.getWD());
                    routePoints.add(routePointBean);
                }
            } else {
                RoutePlanPointBean routePointBean1 = new RoutePlanPointBean(heritageInfo.getYCMC(), heritageInfo.getJD(), heritageInfo.getWD());
                routePoints.add(routePointBean1);
            }
        }

        routePointDialog = new RoutePointDialog(this, routePoints, new RoutePointDialog.PointSelectListener() {
            @Override
            public void onPointSelected(RoutePlanPointBean point) {
                // WD is passed as the first argument and JD as the second, which
                // navigateToCoordinate parses as latitude and longitude respectively.
                navigateToCoordinate(point.getPointWD(), point.getPointJD(), point.getPointName());
            }
        });
    }


    public final void loadGwdzList() {
        String gwdzJsonArray = heritageInfo.getGWDZ_JSON_ARRAY();
        if (!TextUtils.isEmpty(gwdzJsonArray)) {
            Type introType = new TypeToken<List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean>>() {
            }.getType();
            introList = gson.fromJson(gwdzJsonArray, introType);
        }

        // introDialog is created only in the else branch; the link view is GONE in this branch, so
        // it gets no taps and the tv_about_url case never sees a null dialog.
        if (introList == null || introList.size() == 0) {
            mTvAboutUrl.setVisibility(View.GONE);
            mView1.setVisibility(View.VISIBLE);
        } else {

            introDialog = new IntroDialog(this, introList, new IntroDialog.IntroSelectListener() {
                @Override
                public void onIntroSelected(ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean gwdz) {
                    String ycdgwdz = gwdz.getYCDGWDZ();
                    // Each GWDZ item's YCDGWDZ string is opened as an ACTION_VIEW URI through
                    // openUri.
                    openUri(ycdgwdz);
                }
            });
        }
    }

    public final void bindHeritageInfo() {
        // Placeholder jiazai_01 is shown while the DBZP image loads and jiazai_02 if the load
        // fails.
        ImageLoader.with(this).load(heritageInfo.getDBZP()).placeholder(R.mipmap.jiazai_01).error(R.mipmap.jiazai_02).into(mNivHeritageInfoImg);

        mTvHeritageInfoTitle.setText(heritageInfo.getYCMC());
        mTvHeritageInfoName.setText(heritageInfo.getWHYCDJ());
        mTvHeritageInfoPhotoProvider.setText(heritageInfo.getGTR());
        // Two ideographic spaces (U+3000) are prepended so the first line of each paragraph is
        // indented by two full-width characters; the same prefix is used for the next two texts.
        mTvHeritageInfoIntroduction.setText("\u3000\u3000" + heritageInfo.getYCGK());

        mTvViewHistoryEvolution.setText("\u3000\u3000" + heritageInfo.getLSYG());
        mIvViewOutstandingUniversalValue.setText("\u3000\u3000" + heritageInfo.getTCPBJZ());

        String lyts = heritageInfo.getLYTS();

        // An empty LYTS or the literal "0" hides all three travel links and shows separator mView2
        // instead; any other value leaves them visible.
        if (TextUtils.isEmpty(lyts) || lyts.equals("0")) {
            mTvShowTravelAttractions.setVisibility(View.GONE);
            mTvShowTravelTicketInformation.setVisibility(View.GONE);
            mTvShowTravelGuide.setVisibility(View.GONE);
            mView2.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean messageBean) {
        String flag = messageBean.getFlag();
        // Only the login or user-info-updated flag is handled: the state is fetched again, so the
        // icons reflect the user who has just logged in.
        switch (flag) {
            case "BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS":
                loadPunchAndCollectInfo();
                break;
        }
    }

    /**
     * 获取打卡、关注和点赞情况
     */
    public final void loadPunchAndCollectInfo() {
        // With no network the fetch is skipped; punchAndCollectInfo stays as it was, and no redraw
        // happens here.
        if (!NetworkUtils.c()) {
            return;
        }
        UserBean userBean = MDCPublicApplication.getUserBean();
        // A visitor who is not logged in is identified by the application's temporary user ID, so
        // the counts can still be fetched.
        String userId = userBean == null ? MDCPublicApplication.getTempUserId() : userBean.getID();
        ServiceApi.getInstance().getPunchAndCollectState(heritageInfo.getBM(), userId, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult<ParseIsPunchAndCollectBean> result = ApiResultParser.parseObject(s, ParseIsPunchAndCollectBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        punchAndCollectInfo = result.getValue();
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "获取打卡、关注和点赞情况失败" : "获取打卡、关注和点赞情况失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("获取打卡、关注和点赞情况失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                // Called after every outcome, including a failed parse; if nothing was ever stored
                // the views fall back to "??" placeholders.
                refreshCounts();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showShort("获取打卡、关注和点赞情况失败——" + getResources().getString(R.string.toast_http_request_error));
                // On a transport error the last known state is redrawn, which also fills in the
                // placeholders on the first load.
                refreshCounts();
            }
        });
    }

    public final void cancelFollow() {
        // Assumes a logged-in user: the only caller is the ll_collect click case, which returns
        // early when getUserBean() is null or punchAndCollectInfo is null.
        ServiceApi.getInstance().deleteYcdCz(heritageInfo.getBM(), MDCPublicApplication.getUserBean().getID(), "7", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(s, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        punchAndCollectInfo.setISGZ("0");
                        String gzrs = punchAndCollectInfo.getGZRS();
                        // The count is updated locally and not fetched again, for example "12"
                        // becomes "11"; an empty or non-digit count is left as it is, and only the
                        // flag changes.
                        if (!TextUtils.isEmpty(gzrs) && NumberUtil.isDigitsOnly(gzrs)) {
                            int newGzrs = Integer.valueOf(gzrs) - 1;
                            punchAndCollectInfo.setGZRS(String.valueOf(newGzrs));
                        }

                        // Two events go out: a collect-refresh flag and the same coin-record flag
                        // that every successful add or cancel in this class posts.
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_CANCEL_COLLECT_AND_REFRESH", null));
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                        ToastUtils.showShort("已取消关注");
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "取消关注失败" : "取消关注失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("取消关注失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                refreshCounts();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                // No refreshCounts here, so the icon and count keep their state from before the
                // tap.
                ToastUtils.showShort("取消关注失败——" + getResources().getString(R.string.toast_http_request_error));
            }
        });
    }

    /**
     * 取消打卡
     */
    public final void cancelPunch() {
        // Same flow as cancelFollow, but it clears ISDK and lowers DKRS; only the ll_punch click
        // case calls it, after its login and state checks.
        ServiceApi.getInstance().deleteYcdCz(heritageInfo.getBM(), MDCPublicApplication.getUserBean().getID(), "4", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(s, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        punchAndCollectInfo.setISDK("0");
                        String dkrs = punchAndCollectInfo.getDKRS();
                        if (!TextUtils.isEmpty(dkrs) && NumberUtil.isDigitsOnly(dkrs)) {
                            int newDkrs = Integer.valueOf(dkrs) - 1;
                            punchAndCollectInfo.setDKRS(String.valueOf(newDkrs));
                        }

                        ToastUtils.showShort("已取消打卡");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "取消打卡失败" : "取消打卡失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("取消打卡失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                refreshCounts();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showShort("取消打卡失败——" + getResources().getString(R.string.toast_http_request_error));
            }
        });
    }

    /**
     * 取消点赞
     */
    public final void cancelThumbsUp() {

        // Same flow, clearing ISDZ and lowering DZRS; only the iv_thumbs_up click case calls it.
        ServiceApi.getInstance().deleteYcdCz(heritageInfo.getBM(), MDCPublicApplication.getUserBean().getID(), "20", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(s, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        punchAndCollectInfo.setISDZ("0");
                        String dkrs = punchAndCollectInfo.getDZRS();
                        if (!TextUtils.isEmpty(dkrs) && NumberUtil.isDigitsOnly(dkrs)) {
                            int newDzrs = Integer.valueOf(dkrs) - 1;
                            punchAndCollectInfo.setDZRS(String.valueOf(newDzrs));
                        }

                        ToastUtils.showShort("已取消点赞");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "取消点赞失败" : "取消点赞失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("取消点赞失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                refreshCounts();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showShort("取消点赞失败——" + getResources().getString(R.string.toast_http_request_error));
            }
        });
    }

    @OnClick({R.id.niv_heritage_info_img, R.id.iv_share, R.id.tv_write_comment, R.id.iv_navigation,
            R.id.iv_thumbs_up, R.id.iv_explain, R.id.iv_music_play_or_pause, R.id.ll_collect, R.id.ll_punch,
            R.id.tv_synopsis, R.id.tv_view_history_evolution_more, R.id.tv_view_outstanding_universal_value_more,
            R.id.tv_show_travel_attractions, R.id.tv_show_travel_ticket_information, R.id.tv_show_travel_guide,
            R.id.tv_about_url, R.id.iv_map})
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as too rapid are dropped before any case runs, so a double
        // tap cannot send the same request twice.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_write_comment:
                // Commenting needs a logged-in user; otherwise the login screen opens and a toast
                // asks the user to log in.
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoNewActivity.this);
                    ToastUtils.showShort("请先登录");
                } else {
                    PublishMyCommentActivity.startPublishActivity(HeritageDetailInfoNewActivity.this, heritageInfo.getBM(), heritageInfo.getYCMC());
                }
                break;
            case R.id.niv_heritage_info_img:
                showProgressDialog(this, "数据准备中，请稍候...");
                // The cached file path for the DBZP image is looked up on a pool thread; an empty
                // path means the preview cannot be shown, and the progress dialog is dismissed on
                // both branches.
                ThreadPoolManager.getDefaultPool().execute(() -> {
                    String path = MyGlideModule.getCachedImagePath(this, heritageInfo.getDBZP());
                    if (TextUtils.isEmpty(path)) {
                        dismissProgressDialog();

                        ToastUtils.showShort("图片异常，查看预览失败");
                    } else {
                        dismissProgressDialog();
                        // The sampled bitmap is decoded inside the runOnUiThread lambda, and the
                        // preview is anchored to the root layout.
                        runOnUiThread(() -> imagePreviewDialog.showAt(mRlAllParentLayout, BitmapUtil.decodeSampledBitmap(new File(path))));
                    }
                });
                break;
            case R.id.iv_explain:
                // The DBZP text is not used here; the YCGK overview is what gets read aloud, and
                // an empty overview still switches the icon to pause.
                if (!isPlaying) {
                    String ycgk = heritageInfo.getYCGK();
                    if (!TextUtils.isEmpty(ycgk)) {
                        voiceHelper.startText2VoiceAndPlay(ycgk);
                    }
                    mIvExplain.setImageResource(R.mipmap.icon_pause);
                } else {
                    if (voiceHelper != null) {
                        voiceHelper.stopSpeaking();
                    }
                    mIvExplain.setImageResource(R.mipmap.bofang);
                }

                isPlaying = !isPlaying;

                break;
            case R.id.iv_music_play_or_pause:
                // As in WebViewShowActivity: IDLE, STOPPED and COMPLETED start the queued track,
                // STARTED pauses and PAUSED resumes.
                switch (MusicPlayerController.getInstance().getStatus()) {
                    case IDLE:
                    case STOPPED:
                    case COMPLETED:
                        MusicPlayService.startPlayService(this);
                        break;
                    case STARTED:
                        MusicPlayService.pausePlayService(this);
                        break;
                    case PAUSED:
                        MusicPlayService.resumePlayService(this);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_map://地图定位
                // The whole serialized entry is passed to the map screen, not just its
                // coordinates.
                ViewMapHeritageAndBufferAreaActivity.launch(this, heritageInfo);

                break;
            case R.id.iv_navigation://路径规划
                if (!NetworkUtils.c()) {
                    ToastUtils.showShort("网络未连接，无法规划路线");
                    return;
                }

                // The dialog lists the points built in initRoutePoints; choosing one continues in
                // navigateToCoordinate.
                routePointDialog.showAt(mRlAllParentLayout);

                break;
            case R.id.iv_share:
                if (!NetworkUtils.c()) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }
                showShareDialog(heritageInfo);
                break;
            case R.id.tv_synopsis:
                twoTextDialog.showAt(mRlAllParentLayout, "简介", heritageInfo.getYCGK());
                break;
            case R.id.tv_view_history_evolution_more:
                // The entry's BM code is appended as the whole query string of the content page;
                // the four cases that follow build their URLs the same way.
                WebViewShowActivity.startWithTitleAndUrl(this, "61", "历史沿革", "https://portal.example/JCYGZB/jcyOpen/lsyg_content.html?" + heritageInfo.getBM());
                break;
            case R.id.tv_view_outstanding_universal_value_more:
                WebViewShowActivity.startWithTitleAndUrl(this, "62", "突出普遍价值", "https://portal.example/JCYGZB/jcyOpen/pbjz_content.html?" + heritageInfo.getBM());
                break;
            case R.id.tv_show_travel_attractions:
                // The three travel pages share one URL and are told apart by a suffix after the BM
                // code, and each uses the entry name as its title.
                String travelAttractionsHtmlContentUrl = "https://portal.example/JCYGZB/jcyOpen/travel_content.html?" + heritageInfo.getBM() + "&jdjj";
                WebViewShowActivity.startWithTitleAndUrl(this, "63", heritageInfo.getYCMC(), travelAttractionsHtmlContentUrl);
                break;
            case R.id.tv_show_travel_ticket_information:
                String travelTicketInformationHtmlContentUrl = "https://portal.example/JCYGZB/jcyOpen/travel_content.html?" + heritageInfo.getBM() + "&pwzx";
                WebViewShowActivity.startWithTitleAndUrl(this, "64", heritageInfo.getYCMC(), travelTicketInformationHtmlContentUrl);
                break;
            case R.id.tv_show_travel_guide:
                String travelGuideHtmlContentUrl = "https://portal.example/JCYGZB/jcyOpen/travel_content.html?" + heritageInfo.getBM() + "&cxzn";
                WebViewShowActivity.startWithTitleAndUrl(this, "65", heritageInfo.getYCMC(), travelGuideHtmlContentUrl);
                break;
            case R.id.tv_about_url:
                introDialog.showAt(mRlAllParentLayout);
                break;
            // The next three cases share a guard order: network, then login, then loaded state, so
            // the toggle methods can dereference both the user and punchAndCollectInfo.
            case R.id.ll_collect:
                if (!NetworkUtils.c()) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }

                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoNewActivity.this);
                    ToastUtils.showShort("请先登录");
                    return;
                }

                if (punchAndCollectInfo == null) {
                    ToastUtils.showShort("获取您的关注记录异常，请尝试退出该界面重进后再试");
                    return;
                }

                String isgz = punchAndCollectInfo.getISGZ();
                // Only the string "1" counts as already followed; null, empty, "0" or any other
                // value sends a follow request.
                if (!TextUtils.isEmpty(isgz) && isgz.equals("1")) {
                    cancelFollow();
                } else {
                    followHeritage();
                }

                break;
            case R.id.ll_punch:
                if (!NetworkUtils.c()) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }

                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoNewActivity.this);
                    ToastUtils.showShort("请先登录");
                    return;
                }

                if (punchAndCollectInfo == null) {
                    ToastUtils.showShort("获取您的打卡记录异常，请尝试退出该界面重进后再试");
                    return;
                }

                String isdk = punchAndCollectInfo.getISDK();
                if (!TextUtils.isEmpty(isdk) && isdk.equals("1")) {
                    cancelPunch();
                } else {
                    punchHeritage();
                }

                break;
            case R.id.iv_thumbs_up:
                if (!NetworkUtils.c()) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }

                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(HeritageDetailInfoNewActivity.this);
                    ToastUtils.showShort("请先登录");
                    return;
                }

                if (punchAndCollectInfo == null) {
                    ToastUtils.showShort("获取您的点赞记录异常，请尝试退出该界面重进后再试");
                    return;
                }

                String isdz = punchAndCollectInfo.getISDZ();
                if (!TextUtils.isEmpty(isdz) && isdz.equals("1")) {
                    cancelThumbsUp();
                } else {
                    thumbsUpHeritage();
                }

                break;
        }
    }

    public final void refreshCounts() {
        HeritageDetailInfoNewActivity.this.runOnUiThread(() -> {
            // The UI update is posted with runOnUiThread so it can be called from any network
            // callback.
            if (punchAndCollectInfo != null) {
                String isgz = punchAndCollectInfo.getISGZ();
                mIvCollect.setImageResource(!TextUtils.isEmpty(isgz) && isgz.equals("1") ? R.mipmap.yy_daohang_3 : R.mipmap.yy_daohang_3_1);

                String gzrs = punchAndCollectInfo.getGZRS();
                // The count is inserted into a small HTML string, for example GZRS "12" shows as
                // the label, a line break, and "12人" in the brown colour #98512f; a null count
                // shows as "null人".
                mTvCollectUserCount.setText(Html.fromHtml("关注人数<br/><font color=\"#98512f\">" + gzrs + "人</font>"));

                String isdk = punchAndCollectInfo.getISDK();
                mIvPunch.setImageResource(!TextUtils.isEmpty(isdk) && isdk.equals("1") ? R.mipmap.icon_punch_on : R.mipmap.icon_punch_off);

                String dkrs = punchAndCollectInfo.getDKRS();
                mTvPunchUserCount.setText(Html.fromHtml("打卡人数<br/><font color=\"#98512f\">" + dkrs + "人</font>"));

                String isdz = punchAndCollectInfo.getISDZ();
                mTvThumbsUp.setText(!TextUtils.isEmpty(isdz) && isdz.equals("1") ? "已点赞" : "点赞");
                mIvThumbsUp.setImageResource(!TextUtils.isEmpty(isdz) && isdz.equals("1") ? R.mipmap.icon_thumbs_up_green_on : R.mipmap.icon_thumbs_up_green_off);
            } else {
                mIvCollect.setImageResource(R.mipmap.yy_daohang_3_1);
                mTvCollectUserCount.setText("关注人数\n??人");

                mIvPunch.setImageResource(R.mipmap.icon_punch_off);
                mTvPunchUserCount.setText("打卡人数\n??人");
            }
        });
    }

    /**
     * 收藏（关注项目）
     */
    public final void followHeritage() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        // The request carries the entry's BM and name plus the logged-in user's ID and name;
        // callers have already confirmed a user exists.
        UploadHeritageAddOperationBean uploadGoToCollectBean = new UploadHeritageAddOperationBean(heritageInfo.getBM(), heritageInfo.getYCMC(), userBean.getID(), userBean.getNAME());
        ServiceApi.getInstance().addYcdCz(uploadGoToCollectBean, "6", new SuccessCallback<String>() {

            @Override
            public void onSuccess(String resultString) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(resultString, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        userActionResult = result.getValue();

                        // The points come from the server response; the same coin-record event is
                        // posted before the local state changes.
                        ToastUtils.showShort("关注成功，加" + userActionResult.getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));

                        punchAndCollectInfo.setISGZ("1");
                        String gzrs = punchAndCollectInfo.getGZRS();
                        if (!TextUtils.isEmpty(gzrs) && NumberUtil.isDigitsOnly(gzrs)) {
                            // A successful follow raises the local count by one, for example "12"
                            // becomes "13"; a non-digit count is left unchanged.
                            int newGzrs = Integer.valueOf(gzrs) + 1;
                            punchAndCollectInfo.setGZRS(String.valueOf(newGzrs));
                        }
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "关注失败" : "关注失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("关注失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                refreshCounts();
            }

        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showShort("关注失败——" + getResources().getString(R.string.toast_http_request_error));
            }
        });

    }

    /**
     * 非遗打卡
     */
    public final void punchHeritage() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadHeritageAddOperationBean uploadGoToCollectBean = new UploadHeritageAddOperationBean(heritageInfo.getBM(), heritageInfo.getYCMC(), userBean.getID(), userBean.getNAME());
        // Same flow as followHeritage, with a different operation code, and sets ISDK and raises
        // DKRS on success.
        ServiceApi.getInstance().addYcdCz(uploadGoToCollectBean, "3", new SuccessCallback<String>() {

            @Override
            public void onSuccess(String resultString) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(resultString, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        userActionResult = result.getValue();
                        ToastUtils.showShort("打卡成功，加" + userActionResult.getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));

                        punchAndCollectInfo.setISDK("1");
                        String dkrs = punchAndCollectInfo.getDKRS();
                        if (!TextUtils.isEmpty(dkrs) && NumberUtil.isDigitsOnly(dkrs)) {
                            int newDkrs = Integer.valueOf(dkrs) + 1;
                            punchAndCollectInfo.setDKRS(String.valueOf(newDkrs));
                        }
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "打卡失败" : "打卡失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("打卡失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                refreshCounts();
            }

        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showShort("打卡失败——" + getResources().getString(R.string.toast_http_request_error));
            }
        });

    }

    /**
     * 非遗点赞
     */
    public final void thumbsUpHeritage() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadHeritageAddOperationBean uploadGoToCollectBean = new UploadHeritageAddOperationBean(heritageInfo.getBM(), heritageInfo.getYCMC(), userBean.getID(), userBean.getNAME());
        // Same flow again, with its own operation code, and sets ISDZ and raises DZRS on success.
        ServiceApi.getInstance().addYcdCz(uploadGoToCollectBean, "19", new SuccessCallback<String>() {

            @Override
            public void onSuccess(String resultString) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(resultString, ParseUserActionResultBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        userActionResult = result.getValue();
                        ToastUtils.showShort("点赞成功，加" + userActionResult.getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));

                        punchAndCollectInfo.setISDZ("1");
                        String dkrs = punchAndCollectInfo.getDZRS();
                        if (!TextUtils.isEmpty(dkrs) && NumberUtil.isDigitsOnly(dkrs)) {
                            int newDzrs = Integer.valueOf(dkrs) + 1;
                            punchAndCollectInfo.setDZRS(String.valueOf(newDzrs));
                        }
                    } else {
                        String code = result.getStatusCode();

                        ToastUtils.showShort(TextUtils.isEmpty(code) ? "点赞失败" : "点赞失败——" + code);
                    }
                } else {
                    ToastUtils.showShort("点赞失败——" + getResources().getString(R.string.toast_server_result_parse_exception));
                }

                refreshCounts();
            }

        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showShort("点赞失败——" + getResources().getString(R.string.toast_http_request_error));
            }
        });

    }

    public final void openUri(String url) {
        // The string is handed to Uri.parse as is, so whichever installed app handles its scheme
        // opens it.
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    public final void readIntentExtras() {
        // The keys read here must match the ones written by start().
        Bundle bundle = getIntent().getBundleExtra("INTENT_BUNDLE");

        if (bundle == null) {
            ToastUtils.showShort("请携带bundle跳转");
            finish();
            return;
        }

        // A missing bundle ends the activity; a bundle without the bean leaves heritageInfo null,
        // and that case is not checked.
        heritageInfo = (HeritageListInfoBean) bundle.getSerializable("BUNDLE_HERITAGE_INFO_BEAN");
    }

    public final void initStatusBar() {
        StatusBarUtils.setLightStatusBar(HeritageDetailInfoNewActivity.this, false, true);

        // The entry name becomes the title bar text and also fills the guide tip sentence below.
        StatusBarUtils.setupTitleBar(HeritageDetailInfoNewActivity.this, heritageInfo.getYCMC(), true, false);

        mTvTouristGuideTip.setText("\u3000\u3000" + "哈喽，我是调研姐，下面的游览信息可能对您参观" + heritageInfo.getYCMC() + "有帮助哦，赶紧来看看吧！");

        // The synopsis icon is always hidden on this screen; the tv_synopsis text still opens the
        // full overview in twoTextDialog.
        mIvSynopsis.setVisibility(View.GONE);
    }

    /**
     * Wraps the bean in a nested Bundle under INTENT_BUNDLE, the layout readIntentExtras expects.
     */
    public static void start(Activity activity, HeritageListInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_HERITAGE_INFO_BEAN", bean);

        Intent intent = new Intent(activity, HeritageDetailInfoNewActivity.class);
        intent.putExtra("INTENT_BUNDLE", bundle);

        activity.startActivity(intent);
    }

    public static void startDetail(Activity activity, HeritageListInfoBean bean) {
        start(activity, bean);
    }

    public final void afterInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the playing state changes the button on resume; in any other state the icon is left
        // as it was.
        if (MusicPlayerController.getInstance().getStatus() == AudioMediaPlayer.Status.STARTED) {
            mIvMusicPlayOrPause.setImageResource(R.mipmap.icon_pause);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback that is running survives leaving this screen; in any other state the player
        // service is stopped here.
        if (MusicPlayerController.getInstance().getStatus() != AudioMediaPlayer.Status.STARTED) {
            MusicPlayService.stopPlayerService(this);
        }
        // Registration from onCreate is undone here: the receiver, the EventBus subscription and
        // the text-to-speech helper.
        MusicUIReceiver.unregisterReceiver(this, musicReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (voiceHelper != null) {
            voiceHelper.release();
        }
        isPlaying = false;
    }

    public MusicUIReceiver musicReceiver = new MusicUIReceiver() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onPlayProgressChange(float progress, String currentTime, String totalTime) {
            // The progress fraction is scaled to the bar's maximum, for example 0.25 with a max of
            // 100 gives 25.
            mPbMusicProgress.setProgress((int) (progress * mPbMusicProgress.getMax()));
            mTvMusicPlayCurrentTime.setText(currentTime);
            mTvMusicPlayTotalTime.setText(totalTime);
        }

        @Override
        public void onPlayStatus() {
            switch (MusicPlayerController.getInstance().getStatus()) {
                case STARTED:
                    mIvMusicPlayOrPause.setImageResource(R.mipmap.icon_pause);
                    break;
                case IDLE:
                case PAUSED:
                    mIvMusicPlayOrPause.setImageResource(R.mipmap.bofang);
                    break;
                case STOPPED:
                    mPbMusicProgress.setProgress(0);
                    mIvMusicPlayOrPause.setImageResource(R.mipmap.bofang);
                    // Only STOPPED resets the bar to zero and hides the whole player row; PAUSED
                    // and COMPLETED keep it visible.
                    mRlPlayMusicParentLayout.setVisibility(View.GONE);
                    break;
                case COMPLETED:
                    mIvMusicPlayOrPause.setImageResource(R.mipmap.bofang);
                    break;
            }
        }

        @Override
        public void onCompletion() {
            mIvMusicPlayOrPause.setImageResource(R.mipmap.bofang);
        }

        @Override
        public void onError(int i, int i1) {
            mIvMusicPlayOrPause.setImageResource(R.mipmap.bofang);
            //让服务停止
            MusicPlayService.stopPlayerService(HeritageDetailInfoNewActivity.this);
            ToastUtils.showLong("播放异常");
        }

        @Override
        public void onInitSource(MusicInfoBean curSourceInfo) {

        }
    };


    /**
     * 跳转到路线规划
     */
    public final void navigateToCoordinate(String it, String jd, String pointName) {
        try {
            // it is the latitude text and jd the longitude text; either one empty stops before any
            // parsing.
            if (TextUtils.isEmpty(it) || TextUtils.isEmpty(jd)) {
                ToastUtils.showShort("目的地坐标为空，不能跳转");
                return;
            }

            double endLatitude = Double.parseDouble(it);
            double endLongitude = Double.parseDouble(jd);

            if (!LocationTracker.isValidCoordinate(endLatitude, endLongitude)) {
                ToastUtils.showShort("目的地坐标经纬度格式异常，不能跳转");
                return;
            }

            // The user's current position comes from LocationTracker and is checked with the same
            // validity test used for the destination.
            CoordinateConverter.GeoPoint startPoint = LocationTracker.getInstance().toGeoPoint(false);

            if (!LocationTracker.isValidCoordinate(startPoint.getLatitude(), startPoint.getLongitude())) {
                ToastUtils.showShort("获取用户当前坐标失败，请稍后再试");
                return;
            }

            // Only the destination is passed through wgsToGcj before the route screen is opened
            // with both points.
            CoordinateConverter.GeoPoint convertPoint = CoordinateConverter.wgsToGcj(endLatitude, endLongitude);

            if (convertPoint == null) {
                ToastUtils.showShort("终点坐标转换异常，不能跳转");
                return;
            }

            AMapRoutePlanActivity.start(this, startPoint.getLatitude(), startPoint.getLongitude(), convertPoint.getLatitude(), convertPoint.getLongitude());
        } catch (Exception e) {
            ToastUtils.showShort("坐标为非数字，不能跳转");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 545 is treated as a finished share, and recordShare runs its
        // usual once-only check.
        if (requestCode == 545) {
            recordShare();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_goto_vivid_detail) {
            // The item is read from the adapter's current data at the tapped position, and its ID
            // becomes the query string of the detail page.
            HeritageVividNewBean bean = (HeritageVividNewBean) vividAdapter.getData().get(position);
            String ChsId = bean.getID();
            String title = bean.getTITLE();

            if (TextUtils.isEmpty(ChsId)) {
                ToastUtils.showShort("缺少ID信息，无法跳转");
                return;
            }

            WebViewShowActivity.startWithTitleAndUrl(this, "23", title, "https://portal.example/JCYGZB/jcyOpen/ychs_content.html?" + ChsId);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShort("分享成功");
        // A completed share through the share panel also claims the share points, subject to the
        // once-only check in recordShare.
        recordShare();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShort("分享错误，代码" + i);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * 分享记录上传
     */
    public final void recordShare() {
        // hasShareRecord returns true when no record exists, so this returns only when the share
        // was already recorded.
        if (!hasShareRecord()) {//已有分享记录就不再计分
            return;
        }

        UserBean userBean = MDCPublicApplication.getUserBean();
        // The same user ID choice as hasShareRecord, so the saved record matches that method's
        // query.
        String userId = userBean == null ? MDCPublicApplication.getTempUserId() : userBean.getID();

        UploadGoToShareBean shareBean = new UploadGoToShareBean(userId, heritageInfo.getBM());

        ServiceApi.getInstance().goShare(shareBean, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(s, ParseUserActionResultBean.class);
                if (result != null && result.isSuccessful()) {
                    ParseUserActionResultBean value = result.getValue();
                    ToastUtils.showShort("分享成功，加" + value.getJiFen() + "分");

                    // The saved record has type "1" and the entry's BM, the same values
                    // hasShareRecord queries, so later shares find it and stop here.
                    UserHistoryActionRecordBean bean = new UserHistoryActionRecordBean(UUID.randomUUID().toString(),
                            userId, "1", heritageInfo.getBM(), "",
                            String.valueOf(System.currentTimeMillis()));

                    i.a.b.a_2 dao = DatabaseManager.getInstance(HeritageDetailInfoNewActivity.this).getDaoSession().getUserHistoryActionRecordBeanDao();
                    dao.c();
                    dao.f(bean);
                }
            }
        }, new ErrorCallback() {
            // A failed upload writes nothing locally, so the next share tries to claim the points
            // again.
            @Override
            public void onError(String s, Throwable throwable) {

            }
        });
    }

    /**
     * 判断是否有分享记录
     *
     * @return true：没有分享记录
     */
    public final boolean hasShareRecord() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId = userBean == null ? MDCPublicApplication.getTempUserId() : userBean.getID();

        i.a.b.a_2 dao = DatabaseManager.getInstance(this).getDaoSession().getUserHistoryActionRecordBeanDao();
        dao.c();

        // The query matches on user ID, type "1" and the entry's BM; an empty result means no
        // share has been recorded, which is reported as true.
        List<UserHistoryActionRecordBean> shareList = dao.queryRaw("WHERE USER_ID = ? AND TYPE = ? AND BM_FOR_TYPE12 = ?", userId, "1", heritageInfo.getBM());
        return shareList.isEmpty();
    }

    /**
     * 分享
     */
    public final void showShareDialog(HeritageListInfoBean bean) {
        String bt = bean.getYCMC();
        String bm = bean.getBM();
        String img = bean.getDBZP();
        String text = bean.getYCGK();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(bt);//标题

        // The title link and the share link both point to the share page with the BM code; the
        // share link also ends in "?&".
        oks.setTitleUrl("https://portal.example/JCYGZB/jcyOpen/share.html?" + bm);
        oks.setText(text);

        String url = "https://portal.example/JCYGZB/jcyOpen/share.html?" + bm + "?&";

        oks.setUrl(url);

        oks.setImageUrl(img);

        // The activity itself is the share callback, so onComplete, onError and onCancel above
        // receive the outcome.
        oks.setCallback(this);
        // 启动分享GUI
        oks.show(HeritageDetailInfoNewActivity.this);
    }

}
