/*
 * Shows an article, given as a URL or as HTML text, in an embedded web fragment, with an optional
 * audio player bar and a card for boost, follow and share actions. The launch bundle is read
 * first. It sets browseType, url, articleId and the optional lecture, which every later step
 * depends on. Boost and follow state comes from the server into browseInfo and drives the two
 * icons. First views and shares are reported once per user and URL, using local history records to
 * skip repeats. Audio for a lecture is cached as an mp3 file and handed to the shared
 * MusicPlayerController and MusicPlayService, whose status broadcasts update the player bar
 * through musicReceiver.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bratanix.guidemusictool.bean.MusicInfoBean;
import com.bratanix.guidemusictool.music.AudioMediaPlayer;
import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.guidemusictool.music.MusicPlayerController;
import com.bratanix.guidemusictool.music.MusicUIReceiver;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserHistoryActionRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseArticleBrowseInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadArticleActionBean;
import com.bratanix.mdc4public.ui.fragment.AgentWebFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import d.d.a.a.l;
import app.storage.ImageLoader;
import app.storage.StoragePaths;
import app.api.HttpHelper;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.ConfirmDialogHelper;
import app.util.StatusBarUtils;

import e.b.c_2;
import e.b.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Implements PlatformActionListener so the share dialog reports its result back here; a completed
 * share is what triggers the forward report.
 */
public class WebViewShowActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.webViewTree)
    public RelativeLayout mRlWebViewFragmentContainer;
    @BindView(R.id.music_heritage_article_image)
    public ImageView mIvMusicHeritageArticleImage;
    @BindView(R.id.music_heritage_article_image_title)
    public TextView mTvMusicHeritageArticleImageTitle;
    @BindView(R.id.music_play_time)
    public TextView mTvMusicPlayTime;
    @BindView(R.id.music_progress)
    public ProgressBar mPbMusicProgress;
    @BindView(R.id.iv_music_play_or_pause)
    public ImageView mIvMusicPlayOrPause;
    @BindView(R.id.tv_pop_onscreen_notice)
    public TextView mTvTipClickToClose;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.cv_user_article_action_layout)
    public CardView mCvUserArticleActionLayout;
    @BindView(R.id.iv_boost)
    public ImageView mIvBoost;
    @BindView(R.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.ll_play_music_parent_layout)
    public RelativeLayout mRlPlayMusicParentLayout;
    /**
     * Category code from the launch bundle. It selects the tip label, decides whether the action
     * card is shown, and is sent with every server request.
     */
    public String browseType;
    /**
     * At least one of url and htmlContent is non-empty after readIntentExtras, and url wins when
     * both are set. articleId comes from the text after the last "?" in url, or else from the
     * bundle's BUNDLE_ID.
     */
    public String url, htmlContent, articleId;
    /**
     * Set only by the lecture start method; when null, onCreate skips audio entirely and onResume
     * does not touch the player bar.
     */
    public HeritageLectureBean lectureBean;
    /**
     * Single-entry queue rebuilt before each play and passed to the controller with index 0.
     */
    public List<MusicInfoBean> musicList = new ArrayList<>();
    /**
     * Latest server answer on whether this user has boosted or followed the article. It stays null
     * until loadBrowseInfo succeeds, and boost and follow clicks refuse to act while it is null.
     */
    public ParseArticleBrowseInfoBean browseInfo;
    /**
     * Mirrors the shared player's events onto the player bar; registered in onCreate and
     * unregistered in onDestroy, so it only receives events while this screen exists.
     */
    public MusicUIReceiver musicReceiver = new MusicUIReceiver() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
            mIvMusicPlayOrPause.setImageResource(R.drawable.ic_music_play);

            // Playback ends after the single track, so the service is stopped instead of left
            // idle.
            MusicPlayService.stopPlayerService(WebViewShowActivity.this);
        }

        @Override
        public void onError(int what, int extra) {
            mIvMusicPlayOrPause.setImageResource(R.drawable.ic_music_play);
            MusicPlayService.stopPlayerService(WebViewShowActivity.this);
            l.a("播放异常");
        }

        @Override
        public void onInitSource(MusicInfoBean music) {
            // 初始化标题和封面
            mTvMusicHeritageArticleImageTitle.setText(music.getMusicTitle());
            ImageLoader.with(WebViewShowActivity.this).load(music.getMusicCoverPath()).placeholder(R.drawable.img_default).error(R.drawable.default_cover).into(mIvMusicHeritageArticleImage);
        }

        @Override
        public void onPlayProgressChange(float progress, String durationString, String playString) {
            // 更新进度
            mPbMusicProgress.setProgress((int) (progress * mPbMusicProgress.getMax()));
            // progress is a fraction; for example 0.25 with a bar max of 100 sets 25.
            mTvMusicPlayTime.setText(durationString + " / " + playString);
        }

        @Override
        public void onPlayStatus() {
            // Status is read from the controller rather than passed in, so the icon always matches
            // the player's current state.
            switch (MusicPlayerController.getInstance().getStatus()) {
                case IDLE:
                case COMPLETED:
                case PAUSED:
                    mIvMusicPlayOrPause.setImageResource(R.drawable.ic_music_play);
                    break;
                case STOPPED:
                    // STOPPED also hides the whole bar, unlike PAUSED or COMPLETED, which keep it
                    // visible with the play icon.
                    mPbMusicProgress.setProgress(0);
                    mIvMusicPlayOrPause.setImageResource(R.drawable.ic_music_play);
                    mRlPlayMusicParentLayout.setVisibility(View.GONE);
                    break;
                case STARTED:
                    mIvMusicPlayOrPause.setImageResource(R.drawable.ic_music_pause);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Must match the flag posted elsewhere after a login or profile update; getEventBusMessage
     * compares against it by string value.
     */
    private final static String BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS = "BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS";

    //EventBus事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean busBean) {
        String action = busBean.getFlag();
        switch (action) {
            // After a login the user id changes from the temporary id to the real one, so the
            // boost and follow state is fetched again for the new user.
            case BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS:
                loadBrowseInfo();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdc4_public_webview_show);
        ButterKnife.bind(this);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MusicUIReceiver.registerReceiver(this, musicReceiver);

        // Order matters here. readIntentExtras fills browseType, url and articleId for every later
        // call. updateCardVisibility must run before loadBrowseInfo and recordFirstVisitAction,
        // because both return early when the card is hidden.
        readIntentExtras();
        initFragment();
        // showCategoryTip and updateCardVisibility both switch on browseType, which is non-null
        // only when readIntentExtras got past its checks.
        updateCardVisibility();
        showCategoryTip();

        loadBrowseInfo();
        // Reports a first view at most once per user and URL; see hasNoViewRecord.
        recordFirstVisitAction();

        HeritageLectureBean lecture = lectureBean;
        // 资源URL
        if (lecture != null) {
            String playUrl = lecture.getYp();
            if (!TextUtils.isEmpty(playUrl) && playUrl.contains("/") && playUrl.toLowerCase().endsWith(".mp3")) {
                mRlPlayMusicParentLayout.setVisibility(View.VISIBLE);
                // The file name is built from the lecture title, so the same lecture reuses its
                // cached download.
                downloadAndPlayMusic(playUrl, lectureBean.getTitle(), lectureBean.getThumbnail());

                // 底部留出音乐播放栏的位置，防止Fragment被挡到
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the 64 reserved under the web content is in raw
                // pixels, not dp.
                lp.setMargins(0, 0, 0, 64);
                mRlWebViewFragmentContainer.setLayoutParams(lp);
            } else {
                mRlPlayMusicParentLayout.setVisibility(View.GONE);
                // A lecture without playable audio stops any service left running from an earlier
                // screen.
                MusicPlayService.stopPlayerService(WebViewShowActivity.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 未在播放时停止播放服务
        if (MusicPlayerController.getInstance().getStatus() != AudioMediaPlayer.Status.STARTED) {
            MusicPlayService.stopPlayerService(WebViewShowActivity.this);
        }
        // Unregistering here matches the registration in onCreate; after this point musicReceiver
        // gets no more broadcasts.
        MusicUIReceiver.unregisterReceiver(this, musicReceiver);
        mRlPlayMusicParentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 正在播放时同步播放栏的显示
        if (null == lectureBean)
            return;
        // The player may have been started or changed while this screen was hidden, so the bar,
        // icon, title and cover are rebuilt from the controller's current track.
        if (MusicPlayerController.getInstance().getStatus() == AudioMediaPlayer.Status.STARTED) {
            mRlPlayMusicParentLayout.setVisibility(View.VISIBLE);
            mIvMusicPlayOrPause.setImageResource(R.drawable.ic_music_pause);
            MusicInfoBean nowMusic = MusicPlayerController.getInstance().getNowPlaying();
            if (nowMusic != null) {
                mTvMusicHeritageArticleImageTitle.setText(nowMusic.getMusicTitle());
                ImageLoader.with(this).load(nowMusic.getMusicCoverPath()).placeholder(R.drawable.img_default).error(R.drawable.default_cover).into(mIvMusicHeritageArticleImage);
            }
        }
    }

    /**
     * One handler serves all five clicks. The network check comes before each server action, and
     * boost and follow toggle based on the cached browseInfo.
     */
    @OnClick({R.id.ll_boost, R.id.tv_pop_onscreen_notice, R.id.ll_collect, R.id.ll_share, R.id.iv_music_play_or_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_boost:
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                // browseInfo is null until loadBrowseInfo succeeds, so without it the current
                // boost state cannot be known.
                if (browseInfo == null) {
                    l.b("获取您的点赞记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String ifBoost = browseInfo.getIsDz();
                // Only the exact IS_BOOST_OR_COLLECT_TRUE value counts as boosted; empty, null or
                // any other value leads to a new boost.
                if (!TextUtils.isEmpty(ifBoost) && ifBoost.equals(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_TRUE)) {
                    cancelBoost();
                } else {
                    boostArticle();
                }
                break;
            case R.id.ll_share:
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                showShareDialog();
                break;
            case R.id.ll_collect:
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，请稍后再试");
                    return;
                }
                // Following requires a logged-in user, unlike boosting, which falls back to a
                // temporary id. followArticle and cancelFollow depend on this check because they
                // call getID on the user directly.
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start(this);
                    l.b("请先登录");
                    return;
                }
                if (browseInfo == null) {
                    l.b("获取您的关注记录异常，请尝试退出该界面重进后再试");
                    return;
                }
                String ifCollect = browseInfo.getIsGz();
                if (!TextUtils.isEmpty(ifCollect) && ifCollect.equals(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_TRUE)) {
                    cancelFollow();
                } else {
                    followArticle();
                }
                break;
            case R.id.iv_music_play_or_pause:
                // Maps the player state to one service command: IDLE, STOPPED and COMPLETED start
                // playback, STARTED pauses it and PAUSED resumes it.
                switch (MusicPlayerController.getInstance().getStatus()) {
                    case IDLE:
                    case STOPPED:
                    case COMPLETED:
                        MusicPlayService.startPlayService(WebViewShowActivity.this);
                        break;
                    case STARTED:
                        MusicPlayService.pausePlayService(WebViewShowActivity.this);
                        break;
                    case PAUSED:
                        MusicPlayService.resumePlayService(WebViewShowActivity.this);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_pop_onscreen_notice:
                mTvTipClickToClose.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends action code "14" through addArticleBrowseInfo. On success it marks browseInfo as
     * boosted and posts the coin update event. The icons are refreshed after every parsed
     * response, whether it succeeded or failed.
     */
    public final void boostArticle() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        // 未登录时使用临时用户ID
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        // The same userId choice, temporary id when logged out, is repeated in each report method
        // so that local and server records line up per user.
        UploadArticleActionBean bean = new UploadArticleActionBean(userId, browseType, articleId, "14");
        ServiceApi.getInstance().addArticleBrowseInfo(bean, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseUserActionResultBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {
                        l.b(
                                "点赞成功，加" + parseRet.getValue().getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                        // Local state is flipped only after the server confirms, so the icon never
                        // shows a boost the server rejected.
                        browseInfo.setIsDz(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_TRUE);
                    } else {
                        String errInfo = parseRet.getStatusCode();
                        l.b(TextUtils.isEmpty(errInfo) ? "点赞失败" : ("点赞失败——" + errInfo));
                    }
                } else {
                    l.b("点赞失败——" + getResources().getString(R.string.http_response_parse_exception));
                }
                // Refreshing on failure too redraws the icons from the unchanged browseInfo.
                refreshActionIcons();
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                // A transport failure only shows a message; browseInfo and the icons stay as they
                // were.
                l.b("点赞失败——" + getResources().getString(R.string.http_failed));
            }
        });
    }

    /**
     * Reverse of boostArticle: action code "18" through deleteArticleBrowseInfo, and on success
     * browseInfo is set to IS_BOOST_OR_COLLECT_FALSE.
     */
    public final void cancelBoost() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        // 未登录时使用临时用户ID
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }

        // articleId and browseType must match the ones used for the boost for the server to match
        // the record.
        UploadArticleActionBean bean = new UploadArticleActionBean(userId, browseType, articleId, "18");
        ServiceApi.getInstance().deleteArticleBrowseInfo(bean, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseUserActionResultBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {
                        browseInfo.setIsDz(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_FALSE);
                        l.b("已取消点赞");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String errInfo = parseRet.getStatusCode();
                        l.b(TextUtils.isEmpty(errInfo) ? "取消点赞失败" : ("取消点赞失败——" + errInfo));
                    }
                } else {
                    l.b("取消点赞失败——" + getResources().getString(R.string.http_response_parse_exception));
                }
                refreshActionIcons();
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                l.b("取消点赞失败——" + getResources().getString(R.string.http_failed));
            }
        });
    }

    /**
     * Precondition: a user is logged in, as checked in onViewClicked. Sends action code "13" and
     * on success marks browseInfo as followed.
     */
    public final void followArticle() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadArticleActionBean bean = new UploadArticleActionBean(userBean.getID(), browseType, articleId, "13");
        ServiceApi.getInstance().addArticleBrowseInfo(bean, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseUserActionResultBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {
                        l.b(
                                "关注成功，加" + parseRet.getValue().getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                        browseInfo.setIsGz(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_TRUE);
                    } else {
                        String errInfo = parseRet.getStatusCode();
                        l.b(TextUtils.isEmpty(errInfo) ? "关注失败" : ("关注失败——" + errInfo));
                    }
                } else {
                    l.b("关注失败——" + getResources().getString(R.string.http_response_parse_exception));
                }
                refreshActionIcons();
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                l.b("关注失败——" + getResources().getString(R.string.http_failed));
            }
        });
    }

    /**
     * Precondition as for followArticle. Sends action code "17" and, on success, also posts
     * BUS_CANCEL_COLLECT_AND_REFRESH so screens listing followed articles can refresh.
     */
    public final void cancelFollow() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        UploadArticleActionBean bean = new UploadArticleActionBean(userBean.getID(), browseType, articleId, "17");
        ServiceApi.getInstance().deleteArticleBrowseInfo(bean, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseUserActionResultBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {
                        browseInfo.setIsGz(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_FALSE);
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_CANCEL_COLLECT_AND_REFRESH", null));
                        l.b("已取消关注");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        String errInfo = parseRet.getStatusCode();
                        l.b(TextUtils.isEmpty(errInfo) ? "取消关注失败" : ("取消关注失败——" + errInfo));
                    }
                } else {
                    l.b("取消关注失败——" + getResources().getString(R.string.http_response_parse_exception));
                }
                refreshActionIcons();
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                l.b("取消关注失败——" + getResources().getString(R.string.http_failed));
            }
        });
    }

    /**
     * Fills every field the rest of the screen reads. A missing bundle, or a missing url together
     * with missing content, ends the activity before later fields are set.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("INTENT_BUNDLE");

        // All start methods wrap their extras in INTENT_BUNDLE; an intent without it cannot be
        // shown.
        if (null == bundle) {
            l.b("请携带bundle跳转");
            finish();
            return;
        }
        // The title goes straight to the title bar. In start with a lecture it is the lecture title.
        String barTitle = (String) bundle.getSerializable("BUNDLE_TITLE");
        StatusBarUtils.setLightStatusBar(this, false, true);
        StatusBarUtils.setupTitleBar(this, barTitle, true, false);

        // Values are read with getSerializable because the start methods store them with
        // putSerializable.
        browseType = (String) bundle.getSerializable("BUNDLE_ARTICLE_BROWSE_TYPE");


        this.url = (String) bundle.getSerializable("BUNDLE_URL");
        this.htmlContent = (String) bundle.getSerializable("BUNDLE_URL_CONTENT_TEXT");

        // TextUtils.isEmpty treats null and "" alike, so both fields must be absent or empty to
        // fail here.
        if (TextUtils.isEmpty(this.url) && TextUtils.isEmpty(this.htmlContent)) {
            l.b("url或者url内容至少有一个不能为空");
            finish();
            return;
        }
        if (TextUtils.isEmpty(browseType)) {
            l.b("开发人员注意，文章类型不能为空");
            finish();
        }
        // URL带参数时取问号后的部分作为文章ID
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            // Uses the last "?" in the URL. For example ".../sllt_content.html?123" gives "123",
            // and "a?x=1&y=2" gives "x=1&y=2".
            articleId = url.substring(url.lastIndexOf("?") + 1);
        } else {
            articleId = (String) bundle.getSerializable("BUNDLE_ID");
        }

        // Null unless started with a lecture; the cast matches what the lecture start method puts
        // in the bundle.
        lectureBean = (HeritageLectureBean) bundle.getSerializable("BUNDLE_HERITAGE_LECTURE_BEAN");
    }

    /**
     * A non-empty url takes precedence; htmlContent is used only when url is empty.
     */
    public final void initFragment() {
        AgentWebFragment fragment;
        if (!TextUtils.isEmpty(url))
            fragment = AgentWebFragment.newInstanceWithUrl(url);
        else
            fragment = AgentWebFragment.newInstanceWithContentText(htmlContent);
        // The fragment is placed in the webViewTree container, whose bottom margin onCreate may
        // later change to make room for the player bar.
        getSupportFragmentManager().beginTransaction().add(R.id.webViewTree, fragment).show(fragment).commit();
    }

    /**
     * Maps known category codes to a label and flashes it over the page; an unknown code leaves
     * tip empty and the notice hidden.
     */
    public final void showCategoryTip() {
        String tip = "";
        switch (browseType) {
            case "19":
                tip = "遗产新闻";
                break;
            case "20":
                tip = "遗产之声";
                break;
            case "23":
                tip = "遗产绘声";
                break;
            case "32":
                tip = "遗产故事";
                break;
            case "44":
                tip = "交流互动";
                break;
            case "50":
                tip = "遗产进阶之听讲座";
                break;
            case "51":
                tip = "遗产进阶之专业文章";
                break;
            case "52":
                tip = "监测年会";
                break;
            case "53":
                tip = "保护管理";
                break;
            case "61":
                tip = "历史沿革";
                break;
            case "62":
                tip = "突出普遍价值";
                break;
            case "63":
                tip = "游览介绍";
                break;
            case "64":
                tip = "票务资讯";
                break;
            case "65":
                tip = "出行指南";
                break;
            case "100":
                tip = "国际动态";
                break;


            default:
                break;
        }
        if (TextUtils.isEmpty(tip)) {
            mTvTipClickToClose.setVisibility(View.GONE);
        } else {
            mTvTipClickToClose.setVisibility(View.VISIBLE);
            mTvTipClickToClose.setText(tip);

            // The tip hides itself after 3000 ms unless the user tapped it first; runOnUiThread
            // keeps the view change on the main thread whichever thread the handler runs on.
            MDCPublicApplication.getMainHandler().postDelayed(() -> runOnUiThread(() -> mTvTipClickToClose.setVisibility(View.GONE)), 3000);
        }
    }

    /**
     * The listed category codes have no boost, follow or share card. Hiding it also stops
     * loadBrowseInfo and recordFirstVisitAction from reaching the server, since both check this
     * visibility.
     */
    public final void updateCardVisibility() {
        switch (browseType) {
            case "0000":
            case "26627":
            case "50":
            case "51":
            case "52":
            case "53":
            case "61":
            case "62":
            case "63":
            case "64":
            case "65":
            case "-10087":
                mCvUserArticleActionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Reports one view of this article per user and URL. It is skipped when NetworkUtils.c()
     * returns false, when the card is hidden, or when a local view record already exists.
     */
    public final void recordFirstVisitAction() {
        if (!NetworkUtils.c())
            return;

        if (mCvUserArticleActionLayout.getVisibility() == View.GONE) {
            return;
        }

        // 本地已有浏览记录时不再上报
        if (!hasNoViewRecord()) {
            return;
        }

        // The same user id goes to the server and into the local record, so hasNoViewRecord later
        // finds the match.
        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        UploadArticleActionBean bean = new UploadArticleActionBean(userId, browseType, articleId, "15");
        // Copied into an effectively final local so the anonymous callback can capture it.
        String recordUserId = userId;
        ServiceApi.getInstance().addArticleBrowseInfo(bean, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseUserActionResultBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {

                        // 此处无需操作UI，接口问题用户无感

                        // 插入一条本地记录
                        DatabaseManager databaseManager = DatabaseManager.getInstance(WebViewShowActivity.this);
                        i.a.b.a_2 actionRecordDao = databaseManager.getDaoSession().getUserHistoryActionRecordBeanDao();
                        actionRecordDao.c();
                        // Type "3" with url in the fifth argument is what hasNoViewRecord queries,
                        // so only a successful report prevents later reports.
                        UserHistoryActionRecordBean historyActionRecordBean = new UserHistoryActionRecordBean(UUID.randomUUID().toString(), recordUserId, "3", "",
                                url, String.valueOf(System.currentTimeMillis()));
                        actionRecordDao.f(historyActionRecordBean);
                        // 发送
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    }
                }
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                // 忽略,无需打扰用户
            }
        });
    }

    /**
     * Called after a completed share. Reports action code "16" once per user and URL, and records
     * a local type "4" entry on success so repeated shares are not reported again.
     */
    public final void forwardArticle() {
        // Repeated shares of the same URL by the same user end here with no request.
        if (!hasNoForwardRecord())
            return;

        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        UploadArticleActionBean bean = new UploadArticleActionBean(userId, browseType, articleId, "16");
        String recordUserId = userId;
        ServiceApi.getInstance().addArticleBrowseInfo(bean, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseUserActionResultBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {
                        l.b(
                                "转发成功，加" + parseRet.getValue().getJiFen() + "分");
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));

                        // 插入一条本地记录
                        DatabaseManager databaseManager = DatabaseManager.getInstance(WebViewShowActivity.this);
                        i.a.b.a_2 actionRecordDao = databaseManager.getDaoSession().getUserHistoryActionRecordBeanDao();
                        actionRecordDao.c();
                        // Inserted only after server success; a failed report leaves no record, so
                        // the next share tries again.
                        UserHistoryActionRecordBean historyActionRecordBean = new UserHistoryActionRecordBean(UUID.randomUUID().toString(), recordUserId, "4", "",
                                url, String.valueOf(System.currentTimeMillis()));
                        actionRecordDao.f(historyActionRecordBean);
                    }
                }
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                // 忽略
            }
        });
    }

    /**
     * Fetches browseInfo for the current user, temporary or logged in, and redraws the icons. It
     * is called at start and again after each login or profile update.
     */
    public final void loadBrowseInfo() {
        if (!NetworkUtils.c())
            return;

        // When the card is hidden there are no icons to update, so no request is made.
        if (mCvUserArticleActionLayout.getVisibility() == View.GONE) {
            return;
        }

        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        // Argument order here is browseType, articleId, userId, unlike the report methods, which
        // pack these into an UploadArticleActionBean.
        ServiceApi.getInstance().getArticleBrowseInfo(browseType, articleId, userId, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult<ParseArticleBrowseInfoBean> parseRet;
                parseRet = ApiResultParser.parseObject(response, ParseArticleBrowseInfoBean.class);
                if (parseRet != null) {
                    if (parseRet.isSuccessful()) {
                        // Replaces the whole cached object, so a reload after login drops state
                        // fetched for the temporary user.
                        browseInfo = parseRet.getValue();
                    } else {
                        String errInfo = parseRet.getStatusCode();
                        l.b(TextUtils.isEmpty(errInfo) ? "获取文章阅读情况失败" : ("获取文章阅读情况失败——" + errInfo));
                    }
                } else {
                    l.b("获取文章阅读情况失败——" + getResources().getString(R.string.http_response_parse_exception));
                }
                refreshActionIcons();
            }
        }, new e_2() {
            @Override
            public void a(String errorTip, Throwable e) {
                l.b("获取文章阅读情况失败——" + getResources().getString(R.string.http_failed));
                // The icons are refreshed on failure too, so with browseInfo still null they show
                // the neutral state.
                refreshActionIcons();
            }
        });
    }

    /**
     * Uses the title bar text as both share title and body, and the article URL as the link.
     * Completion, error and cancel come back through the PlatformActionListener methods below.
     */
    public final void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(mTvTitle.getText().toString().trim());
        oks.setTitleUrl(url);
        oks.setText(mTvTitle.getText().toString().trim());
        oks.setUrl(url + "?&");
        oks.setImageUrl("http://ipad.heritage-app.example/MobileAppPublish/CulturalRelic/MDCPublic/android/mdc4publicIcon.png");
        oks.setCallback(this);
        // 啟動分享圖形化介面
        oks.show(this);


    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each completed share goes through forwardArticle, which skips the report when a local
        // forward record exists.
        forwardArticle();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The shown code is the action int passed by the share framework.
        l.b("分享错误，代码" + i);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    /**
     * True when no local history row exists with this user id, type "3" and this URL. An empty
     * query result means the first-visit report has not succeeded yet for this user.
     */
    public final boolean hasNoViewRecord() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance(WebViewShowActivity.this);
        i.a.b.a_2 actionRecordDao = databaseManager.getDaoSession().getUserHistoryActionRecordBeanDao();
        actionRecordDao.c();
        // Records are keyed by URL, not articleId, so the same article reached through two URLs
        // counts as two views.
        List<UserHistoryActionRecordBean> list = actionRecordDao.queryRaw("WHERE USER_ID = ? AND TYPE = ? AND URL_FOR_TYPE34 = ?", userId, "3", url);
        return list.isEmpty();
    }

    /**
     * Same lookup as hasNoViewRecord but for type "4", the rows written by forwardArticle.
     */
    public final boolean hasNoForwardRecord() {
        UserBean userBean = MDCPublicApplication.getUserBean();
        String userId;
        if (userBean == null) {
            userId = MDCPublicApplication.getTempUserId();
        } else {
            userId = userBean.getID();
        }
        DatabaseManager databaseManager = DatabaseManager.getInstance(WebViewShowActivity.this);
        i.a.b.a_2 actionRecordDao = databaseManager.getDaoSession().getUserHistoryActionRecordBeanDao();
        actionRecordDao.c();
        List<UserHistoryActionRecordBean> list = actionRecordDao.queryRaw("WHERE USER_ID = ? AND TYPE = ? AND URL_FOR_TYPE34 = ?", userId, "4", url);
        return list.isEmpty();
    }

    /**
     * Redraws both icons from browseInfo on the main thread, since it is called from network
     * callbacks. A null browseInfo, or a value other than IS_BOOST_OR_COLLECT_TRUE, shows the
     * inactive icon.
     */
    public final void refreshActionIcons() {
        runOnUiThread(() -> {
            if (browseInfo != null) {
                String isBoost = browseInfo.getIsDz();
                // Example: getIsDz() equal to IS_BOOST_OR_COLLECT_TRUE shows ic_favor_pressed;
                // null, "" or any other value shows ic_favor_normal.
                mIvBoost.setImageResource(TextUtils.isEmpty(isBoost) ? R.drawable.ic_favor_normal : (isBoost.equals(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_TRUE) ? R.drawable.ic_favor_pressed : R.drawable.ic_favor_normal));
                String isCollect = browseInfo.getIsGz();
                mIvCollect.setImageResource(TextUtils.isEmpty(isCollect) ? R.drawable.ic_uncollected : (isCollect.equals(ParseArticleBrowseInfoBean.IS_BOOST_OR_COLLECT_TRUE) ? R.drawable.ic_collected : R.drawable.ic_uncollected));
            } else {
                mIvCollect.setImageResource(R.drawable.ic_uncollected);
                mIvBoost.setImageResource(R.drawable.ic_favor_normal);
            }
        });
    }

    /**
     * Opens an article by URL. Any article id must then come from the text after "?" in the URL,
     * since no BUNDLE_ID is set.
     */
    public static void start(Activity activity, String browseType, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_ARTICLE_BROWSE_TYPE", browseType);
        bundle.putSerializable("BUNDLE_TITLE", title);
        bundle.putSerializable("BUNDLE_URL", url);
        Intent intent = new Intent(activity, WebViewShowActivity.class);
        intent.putExtra("INTENT_BUNDLE", bundle);
        activity.startActivity(intent);
    }

    /**
     * Same as start with a title and URL; it only forwards its arguments.
     */
    public static void startWithTitleAndUrl(Activity activity, String browseType, String title, String url) {
        start(activity, browseType, title, url);
    }

    /**
     * Opens a lecture with its audio. The URL ends in "?" plus the lecture id, so readIntentExtras
     * derives articleId from the lecture id.
     */
    public static void start(Activity activity, String browseType, HeritageLectureBean lecture) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_ARTICLE_BROWSE_TYPE", browseType);
        bundle.putSerializable("BUNDLE_HERITAGE_LECTURE_BEAN", lecture);
        bundle.putSerializable("BUNDLE_TITLE", lecture.getTitle());
        // lecture must be non-null, since getTitle and getId are called before the activity
        // starts.
        bundle.putSerializable("BUNDLE_URL",
                "https://doc.heritage-portal.example/JCYGZB/jcyOpen/sllt_content.html?" + lecture.getId());
        Intent intent = new Intent(activity, WebViewShowActivity.class);
        intent.putExtra("INTENT_BUNDLE", bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds an explicit BUNDLE_ID, which readIntentExtras uses only when url is empty or has no
     * "?".
     */
    public static void startWithId(Activity activity, String browseType, String id, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_ID", id);
        bundle.putSerializable("BUNDLE_ARTICLE_BROWSE_TYPE", browseType);
        bundle.putSerializable("BUNDLE_TITLE", title);
        bundle.putSerializable("BUNDLE_URL", url);
        Intent intent = new Intent(activity, WebViewShowActivity.class);
        intent.putExtra("INTENT_BUNDLE", bundle);
        activity.startActivity(intent);
    }

    /**
     * Plays a cached copy at once when present. Otherwise, after a network check and user
     * confirmation, it downloads the file to the cache path and then plays it. Both paths build a
     * one-track queue and start the service.
     */
    public final void downloadAndPlayMusic(String url, String title, String coverPath) {
        // Slashes in the title become underscores so the name stays one path segment. For example
        // title "A/B" and ".../x.mp3" give "A_B_x.mp3"; a null title becomes "null".
        String fileName = String.valueOf(title).replace('/', '_').replace('\\', '_') + "_" + url.substring(url.lastIndexOf("/") + 1);
        File file = new File(StoragePaths.DirectoryPaths.mp3Dir, fileName);
        // A file with this name is treated as a complete earlier download and played without
        // asking.
        if (file.exists()) {
            musicList.clear();
            String composer = com.blankj.utilcode.util.AppUtils.getAppName();
            MusicInfoBean musicInfoBean = new MusicInfoBean(UUID.randomUUID().toString(), title,
                    composer, file.getAbsolutePath(), coverPath);
            if (!musicList.contains(musicInfoBean)) {
                musicList.add(musicInfoBean);
            }
            // Index 0 starts the only queued track, and single-track mode stops playback at its
            // end.
            MusicPlayerController.getInstance().setMusicListQueueAndIndex(musicList, 0);
            MusicPlayerController.getInstance().setMultiMusicPlayMode(false);
            MusicPlayService.startPlayService(WebViewShowActivity.this);

            mRlPlayMusicParentLayout.setVisibility(View.VISIBLE);
        } else {
            if (!NetworkUtils.c()) {
                l.b("网络未连接，无法下载音频");
                return;
            }
            // Nothing is downloaded unless the user confirms; cancelling leaves the player bar
            // visible without a track.
            ConfirmDialogHelper.show(this, "即将下载音频，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Downloading to the same directory and name that the cache check uses means
                    // the next open of this lecture plays the stored file.
                    HttpHelper.getInstance().getFile(WebViewShowActivity.this, url, new FileCallback(file.getParent(), file.getName()) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            l.b("下载失败");
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            // The response body is the saved file, so its absolute path is what
                            // the player opens.
                            File mp3ForPlay = response.body();
                            // 开始播放
                            musicList.clear();
                            String composer = com.blankj.utilcode.util.AppUtils.getAppName();
                            MusicInfoBean musicInfoBean = new MusicInfoBean(UUID.randomUUID().toString(), title,
                                    composer, mp3ForPlay.getAbsolutePath(), coverPath);
                            if (!musicList.contains(musicInfoBean)) {
                                musicList.add(musicInfoBean);
                            }
                            MusicPlayerController.getInstance().setMusicListQueueAndIndex(musicList, 0);
                            MusicPlayerController.getInstance().setMultiMusicPlayMode(false);
                            MusicPlayService.startPlayService(WebViewShowActivity.this);
                            // Setting visibility goes through runOnUiThread because this download
                            // callback is not assumed to run on the main thread.
                            runOnUiThread(() -> {
                                mRlPlayMusicParentLayout.setVisibility(View.VISIBLE);
                            });
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

}
