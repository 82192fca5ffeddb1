/*
 * Runs the login screen, where the user logs in with a phone number and a verification code.
 * onCreate binds the views, builds a 60-second resend countdown and watches the phone field to
 * toggle its clear icon. Once the account row has been laid out, it prefills the phone from the
 * first saved history user. onViewClicked drives the rest: the code and login buttons validate
 * input, then call ServiceApi with a success callback and an error callback that each dismiss the
 * progress dialog. A successful login goes through saveLoginUser, which stores the user, posts a
 * login event, sets RESULT_OK and finishes.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.ui.activity.HistoryUserSelectListener;
import app.ui.popup.HistoryUserPopup;
import app.util.PrefsUtil;
import app.util.StatusBarUtils;

import d.d.a.a.l;

import e.b.c_2;
import e.b.e_2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户登录页面
 *
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_user_phone)
    public EditText mEtUserPhone;
    @BindView(R.id.iv_clear_login_input)
    public ImageView mIvClearLoginInput;
    @BindView(R.id.et_input_verify_code)
    public EditText mEtInputVerifyCode;
    @BindView(R.id.btn_get_verification_code)
    public TextView mBtnGetVerificationCode;
    @BindView(R.id.ll_user_account_parent_layout)
    public LinearLayout mLlUserAccountParentLayout;
    @BindView(R.id.iv_open_history_user_pop)
    public ImageView mIvOpenHistoryUserPop;
    /**
     * Created in onCreate and started only after the server accepts a code request; cancelled in
     * onDestroy.
     */
    public VerifyCodeTimer countDownTimer;
    /**
     * Stays null until the runnable posted by loadLastUser runs, because the popup's width comes
     * from the laid-out account row.
     */
    public HistoryUserPopup historyPopup;

    /** 直接返回登录界面 */
    public static void start2(Activity activity){
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity){
        start2(activity);
    }

    /** 从登录页面返回的Result为值为 -1 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: ButterKnife.bind must fill the fields before the timer, watcher and
        // history setup touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtils.setLightStatusBar(this,true,true);
        initCountDownTimer();
        bindPhoneInputWatcher();
        loadLastUser();
    }

    /** 初始化最近登录用户 */
    public final void loadLastUser() {
        //创建完成会得到View的宽高，从而方便创建PopupWindow的宽高
        mLlUserAccountParentLayout.post(() -> {
            //获得View的宽度 使其与View的宽度一致
            final int mPopupWindowWidth = mLlUserAccountParentLayout.getWidth();

            // Posting to the layout delays this until after layout, when getWidth returns the
            // row's real width rather than 0, so the popup matches the account row. The posted
            // runnable already runs on the UI thread, so runOnUiThread below executes setText at
            // once. With an empty history the phone field is left untouched.
            historyPopup = new HistoryUserPopup(this, mPopupWindowWidth, new HistoryUserSelectListener(this));
            //加载数据
            List<UserBean> datas = historyPopup.getHistoryUsers();
            if (datas.size() > 0) {
                final String phonenumber = datas.get(0).getPHONENUMBER();
                runOnUiThread(() -> mEtUserPhone.setText(phonenumber));
            }
        });
    }

    /** 初始化验证码以及自动计时器 */
    public final void initCountDownTimer() {
        // 60000 ms in total, ticking every 1000 ms, gives about 60 countdown steps on the code
        // button.
        countDownTimer = new VerifyCodeTimer(60000,1000);
    }

    /**
     * An inner class so it can reach the activity's code button; it keeps the button unclickable
     * while counting and restores its label when done.
     */
    public class VerifyCodeTimer extends CountDownTimer{

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetVerificationCode.setClickable(false);
            // Integer division floors the remaining time, so 59400 ms shows as 59 followed by the
            // unit.
            mBtnGetVerificationCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mBtnGetVerificationCode.setText("获取验证码");
            mBtnGetVerificationCode.setClickable(true);
        }
    }

    /** 输入电话号码时对其监听处理 */
    public final void bindPhoneInputWatcher() {
        // The watcher changes the clear icon's visibility only when the state changes: shown when
        // the trimmed text becomes non-empty, hidden when it becomes empty. A field holding only
        // spaces therefore counts as empty.
        mEtUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入前的监听
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入过程中的监听
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入后的监听
                String input = s.toString().trim();

                if (mIvClearLoginInput.getVisibility() == View.GONE && !input.equals("")) {
                    mIvClearLoginInput.setVisibility(View.VISIBLE);
                } else if (mIvClearLoginInput.getVisibility() == View.VISIBLE && input.equals("")) {
                    mIvClearLoginInput.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks reach this activity's views.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /** 登录并保存用户数据 */
    public final void saveLoginUser(UserBean user){
        // The timestamp is set before the user is handed to MDCPublicApplication, the preferences
        // and the DAO, so each of them gets a user that carries it. The login event is posted only
        // after the user id and the logged-in flag are saved.
        user.setLocal_login_timestamp(String.valueOf(System.currentTimeMillis()));
        MDCPublicApplication.setUserBean(user);
        PrefsUtil.putString(this, "SP_FLAG_USER_ID",user.getID());

        i.a.b.a_2 userDao = DatabaseManager.getInstance(this).getDaoSession().getUserBeanDao();
        userDao.c();
        userDao.f(user);

        //将登录状态保存到本地
        PrefsUtil.putBoolean(this, "SP_FLAG_USER_LOGGED_IN", true);

        dismissProgressDialog();
        l.b("登录成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_LOGIN_OR_UPDATE_USER_INFO_SUCCESS",null));
        // Setting RESULT_OK before finish lets the caller that started this screen for a result
        // see the login. Closing through tv_close finishes without setting a result, which the
        // caller receives as RESULT_CANCELED.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * Static accessors used from the anonymous ServiceApi callbacks, each taking the activity
     * explicitly.
     */
    public static void loginWithUser(LoginActivity that, UserBean user){
        that.saveLoginUser(user);
    }

    public static VerifyCodeTimer getCountDownTimer(LoginActivity that){
        return that.countDownTimer;
    }

    public static boolean isPhoneNumber(String phone) {
        // Matches exactly 11 digits: a 1, then 3 to 9, then any digit, then eight more. matches()
        // requires the whole string, so "13812345678" passes, while "12012345678" (second digit 2)
        // and any 10-digit number fail.
        Pattern pattern = Pattern.compile("((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /** 控件注册点击事件 */
    @OnClick({R.id.iv_clear_login_input, R.id.btn_get_verification_code, R.id.btn_login, R.id.tv_close,
            R.id.iv_open_history_user_pop})
    public void onViewClicked(View view) {
        // Every view listed in @OnClick lands here and is told apart by its id.
        switch (view.getId()) {
            case R.id.iv_clear_login_input: // 清除账号
                // Clearing the phone text fires the watcher, which then hides this clear icon.
                mEtUserPhone.setText("");
                mEtInputVerifyCode.setText("");
                break;
            case R.id.iv_open_history_user_pop: // 最近登录账号
                List<UserBean> userList = historyPopup.getHistoryUsers();
                // An empty history shows a message and returns without opening the popup or
                // changing the arrow icon.
                if (userList.size() == 0){
                    l.b("暂无历史记录");
                    return;
                }
                historyPopup.showBelow(mLlUserAccountParentLayout);
                mIvOpenHistoryUserPop.setImageResource(R.mipmap.ic_chevron_down);
                break;
            case R.id.btn_get_verification_code: // 获取验证码
                //1 判断手机号码是否为空 是否为真实的手机号码
                String phone = mEtUserPhone.getText().toString().trim();
                // Emptiness is checked before the format so that each case puts its own error on
                // the phone field. Either check returns before any request or progress dialog.
                if (TextUtils.isEmpty(phone)) {
                    mEtUserPhone.requestFocus();
                    mEtUserPhone.setError(getString(R.string.enter_your_phone_can_not_be_null));
                    return;
                }
                if (!isPhoneNumber(phone)) {
                    mEtUserPhone.requestFocus();
                    mEtUserPhone.setError(getString(R.string.this_is_an_invalid_phone_number));
                    return;
                }

                //2 判断网络
                if (!NetworkUtils.c()) {
                    l.b(getString(R.string.no_connected_networks));
                    return;
                }

                //3 发送获取验证码请求
                showProgressDialog(LoginActivity.this, "获取验证码中");
                // A null parse result, a failed result (with its status code appended when
                // present) and a success each reach dismissProgressDialog below; only a success
                // starts the countdown.
                ServiceApi.getInstance().getValidateCode(phone, new c_2<String>() {
                    @Override
                    public void a(String s) {
                        ApiResult apiResult = ApiResultParser.parseResult(s);
                        if (apiResult != null){
                            if (apiResult.isSuccessful()){
                                getCountDownTimer(LoginActivity.this).start();
                            }else{
                                String statusCode = apiResult.getStatusCode();
                                l.b(TextUtils.isEmpty(statusCode)?"获取验证码失败":"获取验证码失败——"+statusCode);
                            }
                        }else{
                            l.a(R.string.no_msg);
                        }
                        dismissProgressDialog();
                    }
                }, new e_2() {
                    @Override
                    public void a(String s, Throwable throwable) {
                        // The message is the same for every failure, since neither the string nor
                        // the Throwable is inspected.
                        l.b(getString(R.string.network_is_unstable));
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.btn_login: // 点击登录
                //1 判断手机号码是否为空 是否为真实的手机号码
                String phone2 = mEtUserPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone2)) {
                    mEtUserPhone.requestFocus();
                    mEtUserPhone.setError(getString(R.string.enter_your_phone_can_not_be_null));
                    return;
                }
                if (!isPhoneNumber(phone2)) {
                    mEtUserPhone.requestFocus();
                    mEtUserPhone.setError(getString(R.string.this_is_an_invalid_phone_number));
                    return;
                }
                //2 判断验证码是否为空
                String code = mEtInputVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    mEtInputVerifyCode.requestFocus();
                    mEtInputVerifyCode.setError(getString(R.string.verification_code_is_empty));
                    return;
                }
                //3 判断网络
                if (!NetworkUtils.c()) {
                    l.b(getString(R.string.no_connected_networks));
                    return;
                }
                //4 发送登录请求
                showProgressDialog(LoginActivity.this, "登录中，请稍候...");
                // The temporary user id from MDCPublicApplication is sent along with the phone
                // number and the code.
                ServiceApi.getInstance().loginWithCodeEx(phone2, code, MDCPublicApplication.getTempUserId(), new c_2<String>() {
                    @Override
                    public void a(String s) {
                        ApiResult apiResult;
                        apiResult = ApiResultParser.parseList(s, UserBean.class);
                        if (apiResult != null){
                            //保存实体到数据库
                            if (apiResult.isSuccessful()){
                                List<UserBean> value = (List<UserBean>) apiResult.getValue();
                                // A successful response with no users is treated as a failed
                                // login. The dialog is dismissed here because the return skips the
                                // dismiss at the end.
                                if (value == null || value.size() == 0){
                                    l.b("登录失败，查无此账号");
                                    dismissProgressDialog();
                                    return;
                                }
                                // saveLoginUser dismisses the dialog and finishes the activity,
                                // and the coin-record event below is posted after the login event
                                // it sends.
                                loginWithUser(LoginActivity.this,value.get(0));
                                // 通知刷新币记录
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                            }else{
                                String statusCode = apiResult.getStatusCode();
                                l.b(TextUtils.isEmpty(statusCode)?"登录失败":"登录失败——"+statusCode);
                            }
                        }else{
                            l.a(R.string.no_msg);
                        }
                        dismissProgressDialog();
                    }
                }, new e_2() {
                    @Override
                    public void a(String s, Throwable throwable) {
                        l.b(getString(R.string.network_is_unstable));
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }
}
