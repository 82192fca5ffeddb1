/*
 * Drives the "mine" tab. It shows the signed-in user's name, phone, avatar and three counts, or a
 * login prompt when MDCPublicApplication holds no UserBean, and it routes each tapped entry to its
 * page. refreshUserInfo is the one place that switches the layout between those two states. It
 * runs when the activity is created, on a login or profile-update event, and from logout. When a
 * user is present it calls loadUserCounts, whose five server replies reach the views only through
 * showCount on the UI thread. Bound views and the EventBus subscription both last from
 * onCreateView to onDestroyView.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCoinBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyContributionRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMakeLinesRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMedalBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.activity.AboutAppActivity;
import com.bratanix.mdc4public.ui.activity.HeritageAnswerActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.MyCoinActivity;
import com.bratanix.mdc4public.ui.activity.MyCollectRecordActivity;
import com.bratanix.mdc4public.ui.activity.MyCommentActivity;
import com.bratanix.mdc4public.ui.activity.MyMedalActivity;
import com.bratanix.mdc4public.ui.activity.MyMonitorRecordActivity;
import com.bratanix.mdc4public.ui.activity.MyTrackActivity;
import com.bratanix.mdc4public.ui.activity.PersonalCenterActivity;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.popup.SignInDialog;
import app.storage.ImageLoader;
import app.util.CacheUtils;
import app.util.ClickGuard;
import app.util.ConfirmDialogHelper;
import app.util.PrefsUtil;
import app.util.StatusBarUtils;

import com.blankj.utilcode.util.AppUtils;
import d.d.a.a.l;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块功能描述: app底部"我的"Fragment
 */
public class MineFragment extends BaseFragment {

    /**
     * Anchor for the sign-in popup; the sign-in click branch shows the dialog against this scroll
     * view.
     */
    @BindView(2131297028)
    public ScrollView mSvParentLayout;
    @BindView(2131296528)
    public ImageView mNivAvatar;
    @BindView(2131297278)
    public TextView mTvUserName;
    @BindView(2131297279)
    public TextView mTvUserPhone;
    @BindView(2131297091)
    public TextView mTvCacheSize;
    @BindView(2131297087)
    public TextView mTvAppVersionName;
    @BindView(2131296680)
    public LinearLayout mLlLogoutLayout;
    @BindView(2131297222)
    public TextView mTvUserMedalCount;
    @BindView(2131297221)
    public TextView mTvUserIntegralCount;
    @BindView(2131297223)
    public TextView mTvUserRecordCount;
    @BindView(2131297261)
    public TextView mTvSignIn;
    public Unbinder unbinder;

    /**
     * Built in initSignInDialog during onActivityCreated, after the views are bound; the sign-in
     * click uses it without a null check.
     */
    public SignInDialog signInDialog;

    /**
     * The user's reports, headlines and contributions, the three lists MyMonitorRecordActivity
     * shows; the record count is their sum. A failed load keeps its last number.
     */
    public final int[] recordCounts = new int[3];

    public MineFragment() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    //显示应用当前版本号
    public final void showVersionName() {
        // The label is the text from AppUtils.getAppVersionName() with a "v" in front, e.g. "1.2.3" shows as "v1.2.3".
        String versionName = "v" + AppUtils.getAppVersionName();
        mTvAppVersionName.setText(versionName);
    }

    /**
     * The popup is tied to the activity present at this moment, so it is built again each time
     * onActivityCreated runs.
     */
    public final void initSignInDialog() {
        signInDialog = new SignInDialog(getActivity());
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so it may touch views directly. It
     * only receives events while registered, that is between onCreateView and onDestroyView. Any
     * other flag, such as the version-check flag this fragment posts itself, falls to the empty
     * default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {
        switch (eventBusMessageBean.getFlag()) {
            case "BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS": {
                refreshUserInfo();
                break;
            }
            case "BUS_UPDATE_COIN_RECORD_SUCCESS": {
                // Points, and with them medals, changed on the server.
                if (MDCPublicApplication.getUserBean() != null) {
                    // The guard above is needed because loadUserCounts reads the user's id with no
                    // null check of its own; with no user this event is ignored.
                    loadUserCounts();
                }
                break;
            }
            // logout() posts this flag too, so the fragment also hears its own broadcast after
            // refreshUserInfo has already hidden the entry. When the flag comes from elsewhere,
            // only the sign-in entry is hidden here; name, avatar and counts stay until
            // refreshUserInfo runs.
            case "BUS_LOGOUT_USER_SUCCESS": {
                mTvSignIn.setVisibility(View.GONE);
                break;
            }
            default:
        }
    }

    //刷新登录布局的UI UserInfoResponse如果是null，说明没有登录过，有值就是登录过
    public final void refreshUserInfo() {
        // The user is read fresh on every call rather than cached, so the layout follows whatever
        // login or logout last stored in MDCPublicApplication.
        UserBean userInfoResponse = MDCPublicApplication.getUserBean();
        if (userInfoResponse != null) {
            String nickName = userInfoResponse.getNAME();
            // TextUtils.isEmpty is true for both null and "", so a user with no name gets the
            // tap-to-set prompt instead of a blank label.
            if (TextUtils.isEmpty(nickName)) {
                nickName = "点击设置昵称";
            }
            mTvUserName.setText(nickName);
            mTvUserPhone.setVisibility(View.VISIBLE);
            mTvUserPhone.setText(userInfoResponse.getPHONENUMBER());
            mLlLogoutLayout.setVisibility(View.VISIBLE);
            mTvSignIn.setVisibility(View.VISIBLE);//只有登陆了的游客才能签到
            //刷新头像
            ImageLoader.with(Objects.requireNonNull(getActivity())).load(userInfoResponse.getHEADIMG())
                    .placeholder(2131231133)
                    .error(2131231133)
                    .into(mNivAvatar);
            // Counts are reloaded on every refresh while logged in, so a login or profile-update
            // event also brings fresh medal, point and record numbers. By this point
            // Objects.requireNonNull has already thrown if the fragment had no activity.
            loadUserCounts();
        } else {
            // This logged-out branch leaves the three count labels untouched; the logout confirm
            // handler is what resets them to "0".
            mTvUserName.setText("点击登录");
            mTvUserPhone.setVisibility(View.GONE);
            mLlLogoutLayout.setVisibility(View.GONE);
            mNivAvatar.setImageResource(2131231133);
            mTvSignIn.setVisibility(View.GONE);//只有登陆了的游客才能签到
        }

    }

    //加载勋章数、积分和记录数，与我的勋章、我的积分、我的发现页面取自同样的接口
    public final void loadUserCounts() {
        // Precondition: a UserBean is set, or getID throws; both callers check this first. The
        // five requests are independent and may answer in any order. Every error callback is
        // empty, so a failed request leaves its label at the last value shown.
        String userId = MDCPublicApplication.getUserBean().getID();
        ServiceApi.getInstance().getMyXz(userId, response -> {
            ApiResult result = ApiResultParser.parseObject(response, ParseMyMedalBean.class);
            if (result != null && result.isSuccessful() && result.getValue() != null) {
                // Only a successful reply with a non-null value updates the label. parseObject
                // yields a single bean here, while the record lists below go through parse and are
                // expected to be lists.
                showCount(() -> mTvUserMedalCount.setText(((ParseMyMedalBean) result.getValue()).getZs()));
            }
        }, (name, error) -> { });
        ServiceApi.getInstance().getMyCoin(userId, response -> {
            ApiResult result = ApiResultParser.parseObject(response, ParseMyCoinBean.class);
            if (result != null && result.isSuccessful() && result.getValue() != null) {
                showCount(() -> mTvUserIntegralCount.setText(((ParseMyCoinBean) result.getValue()).getSUMJYZ()));
            }
        }, (name, error) -> { });
        // Each record request writes its own slot, 0, 1 and 2. Reusing a slot would make one list
        // overwrite another instead of adding to the total.
        ServiceApi.getInstance().getYcdsb(userId, response -> countRecords(0, response, ParseMyMonitorRecordBean.class), (name, error) -> { });
        ServiceApi.getInstance().getMyMakeLinesRecords(userId, response -> countRecords(1, response, ParseMyMakeLinesRecordBean.class), (name, error) -> { });
        ServiceApi.getInstance().getYcdtg(userId, response -> countRecords(2, response, ParseMyContributionRecordBean.class), (name, error) -> { });
    }

    /**
     * Turns one list reply into its size and redraws the summed record label. A successful reply
     * whose value is null or not a List counts as 0, while an unsuccessful or unparseable reply
     * changes nothing. Example: with stored counts {3, 2, 0}, a contributions reply of 4 items
     * sets slot 2 to 4 and the label to "9".
     */
    public final void countRecords(int kind, String response, Class<?> beanClass) {
        ApiResult result = ApiResultParser.parse(response, beanClass);
        if (result != null && result.isSuccessful()) {
            int count = result.getValue() instanceof List ? ((List) result.getValue()).size() : 0;
            showCount(() -> {
                // The slot is written inside the UI-thread runnable, so all writes and sums happen
                // on one thread and two replies cannot race. The write is also skipped if the view
                // is already gone.
                recordCounts[kind] = count;
                mTvUserRecordCount.setText(String.valueOf(recordCounts[0] + recordCounts[1] + recordCounts[2]));
            });
        }
    }

    //答复来自网络线程，在主线程更新；视图已解绑时不再更新
    public final void showCount(Runnable update) {
        // No activity means the fragment is detached, and the update is dropped silently.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                // Checked inside the runnable, not before posting, because onDestroyView can run
                // in between. One field stands for all of them, since unbind nulls every bound
                // view together.
                if (mTvUserRecordCount != null) {
                    update.run();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View convertView = inflater.inflate(2131492977, container, false);
        unbinder = ButterKnife.bind(this, convertView);
        // EventBus throws when an already registered subscriber registers again, so this check
        // lets onCreateView run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return convertView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setLightStatusBar(getActivity(), false, true);
        showVersionName();

        // Needs the views bound in onCreateView; this is the first fill of the user area for a new
        // view.
        refreshUserInfo();

        initSignInDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding throws if done twice (see MineFragment_ViewBinding.unbind), so it must happen
        // once for each onCreateView.
        unbinder.unbind();
        // Without this, a later event would reach getEventBusMessage and dereference views that
        // unbind has just nulled.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity mFragmentActivity = this.getActivity();
        if (mFragmentActivity == null) {
            return;
        }
        // Recomputed on every resume, so the label reflects data cached while other pages were
        // open.
        mTvCacheSize.setText(CacheUtils.getTotalCacheSize(mFragmentActivity));
    }

    @OnClick({2131296690, 2131296681, 2131296691, 2131296683, 2131296643, 2131296658, 2131296654, 2131297220,
            2131296711, 2131296680, 2131296890, 2131296688, 2131296686, 2131297261})
    public void onViewClicked(View view) {
        // A tap that ClickGuard rejects does nothing at all. This check sits on top of the
        // debouncing listener each bound view already has.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        // Entries that need an account send a logged-out user to login and return before opening
        // their page. Heritage answers, About, cache clearing, version check and logout carry no
        // such check.
        switch (view.getId()) {
            case 2131296690: {
                //跳转到我的监测记录
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                MyMonitorRecordActivity.start(getActivity());
                break;
            }
            case 2131296686: {
                //跳转到我的金币
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                MyCoinActivity.launch(getActivity());
                break;
            }
            case 2131296683: {
                //跳转到我的评论记录
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                MyCommentActivity.start(getActivity());
                break;
            }
            case 2131296688: {
                //跳转到勋章
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                MyMedalActivity.start(getActivity());
                break;
            }
            case 2131296890: {
                // Unlike the other gated entries, this one starts login with
                // startActivityForResult and request code 1, and it does not call l.b.
                if (MDCPublicApplication.getUserBean() != null) {
                    //跳转到个人中心信息展示
                    PersonalCenterActivity.start(getActivity());
                } else {
                    //跳转到登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case 2131296681: {
                //跳转到我的收集记录
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                MyCollectRecordActivity.start(getActivity());
                break;
            }
            case 2131296691: {
                //跳转到浏览记录
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                MyTrackActivity.launch(getActivity());

                break;
            }
            case 2131296658: {
                //跳转到世界遗产知识问答
                HeritageAnswerActivity.start(getActivity());
                break;
            }
            case 2131296654: {
                //清理缓存
                FragmentActivity mFragmentActivity = this.getActivity();
                if (mFragmentActivity == null) {
                    return;
                }
                // Clear first, then re-read the size, so the label shows what remains after
                // clearing rather than the old total.
                CacheUtils.clearAllCache(mFragmentActivity);
                mTvCacheSize.setText(CacheUtils.getTotalCacheSize(mFragmentActivity));
                l.b("缓存清理成功");
                break;
            }
            case 2131296643: {
                //跳转到关于应用
                AboutAppActivity.start(this.getActivity());

                break;
            }

            // This fragment's own event handler ignores this flag, so whatever happens next is
            // left to other subscribers.
            case 2131296711: {
                //通知检测应用版本
                EventBus.getDefault().post(new EventBusMessageBean("BUS_CLICK_UPDATE_VERSION_LAYOUT", null));

                break;
            }

            case 2131296680: {
                //弹出dialog确认是否退出，确认就退出账户和清理数据
                ConfirmDialogHelper.show2(getActivity(), "即将退出帐号，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // logout resets the stored and in-memory login state and the user area,
                        // but not these three labels, hence the explicit zeroing after it.
                        logout();
                        //退出之后界面一些数据清空
                        mTvUserMedalCount.setText("0");
                        mTvUserIntegralCount.setText("0");
                        mTvUserRecordCount.setText("0");
                    }
                });
                break;
            }

            case 2131297261: {
                if (MDCPublicApplication.getUserBean() == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                // Sign-in is visible only while logged in; the check above covers a tap that
                // arrives anyway.
                signInDialog.showAt(mSvParentLayout);
                break;
            }
            default:
                break;
        }
    }


    //退出登陆的步骤：0修改SharePreference，1改变临时userId的值，2改变public的userInfoResponse的值
    //3更新图片和user相关文本 4通知其他页面已退出

    public final void logout() {
        // The preferences need a Context, so with no activity the method returns before clearing
        // any state.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        // Stored values are cleared before in-memory ones, and setUserBean(null) must come before
        // refreshUserInfo so that it takes the logged-out branch. The broadcast goes out last,
        // when getUserBean already returns null for any subscriber that checks it.
        PrefsUtil.putString(activity,
                "SP_FLAG_USER_ID", "");
        PrefsUtil.putBoolean(activity, "SP_FLAG_USER_LOGGED_IN", false);
        PrefsUtil.putString(activity, "SP_FLAG_LOCAL_FIRST_TEMP_USERID", "");
        MDCPublicApplication.setTempUserId(null);

        MDCPublicApplication.setUserBean(null);
        // 刷新用户中心个人信息
        refreshUserInfo();
        l.b("帐号已退出");
        //通知其他页面用户已退出
        EventBus.getDefault().post(new EventBusMessageBean("BUS_LOGOUT_USER_SUCCESS", null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
    }
}
