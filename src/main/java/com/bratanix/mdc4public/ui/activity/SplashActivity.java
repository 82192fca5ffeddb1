/*
 * Shows the splash screen and holds startup until the user agrees to the privacy policy; the
 * agreement is remembered in preferences. A link inside the prompt text opens
 * ShowPrivacyPolicyActivity. Agreeing stores the flag and follows the same path as a returning
 * user: location tracking starts only if the fine location permission is held, then initData runs.
 * initData works on a pool thread, creating storage folders, checking the database, waiting two
 * seconds and opening MainActivity. Failures are counted across launches, and from the third one a
 * dialog offers to delete the database folder and exit.
 */
package com.bratanix.mdc4public.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserHistoryActionRecordBean;

import com.blankj.utilcode.util.TimeUtils;
import d.d.a.a.l;
import app.storage.StoragePaths;
import app.database.DatabaseManager;
import app.location.LocationTracker;
import app.util.FileUtil;
import app.util.ClickGuard;
import app.util.PrefsUtil;
import app.util.ThreadPoolManager;

import java.io.File;
import java.util.List;

// 闪屏页
public class SplashActivity extends BaseActivity {
    @BindView(R.id.rl_parent_layout)
    public RelativeLayout mRlParentLayout; // 父容器
    @BindView(R.id.rl_show_privacy_policy_parent_layout)
    public RelativeLayout mRlShowPrivacyPolicyParentLayout;  // 包含显示隐私政策动作的父布局
    @BindView(R.id.tv_show_privacy_policy_button_text)
    public TextView mTvShowPrivacyPolicyButtonText;         // 显示隐私政策文本

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setFullScreenFlags();
        setupPrivacyPolicy();                             // 设置政策按钮
    }

    public final void setupPrivacyPolicy() {
        String text2 = mTvShowPrivacyPolicyButtonText.getText().toString().trim(); // 拿到TextView的文本
        SpannableString spannableString = new SpannableString(text2);
        // lastIndexOf picks the final occurrence. For the text "请阅读《隐私政策》" it returns 3, and end
        // becomes 3 + 6 = 9, covering the six-character marker. If the marker is absent, start is
        // -1 and setSpan throws IndexOutOfBoundsException.
        int start = text2.lastIndexOf("《隐私政策》"); // 找准开始截取的位置
        int end = start + "《隐私政策》".length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickGuard.isRapidClick()) return;
                // 进入显示隐私政策页面
                ShowPrivacyPolicyActivity.start(SplashActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvShowPrivacyPolicyButtonText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        mTvShowPrivacyPolicyButtonText.setMovementMethod(LinkMovementMethod.getInstance());
        // 如果用户已经同意过隐私政策,隐藏包含隐私政策文本的父布局，并执行初始化数据方法
        if (PrefsUtil.getBoolean(this, "SP_USER_AGREE_APP_PRIVACY_POLICY", false)) {
            // A returning user never sees the prompt; the agree button writes the same key.
            mRlShowPrivacyPolicyParentLayout.setVisibility(View.GONE);
            if (hasPermissions(permissions)) {
                // 已获权限，启动定位
                startBackgroundTask();
            }
            // initData runs whether or not the permission is held; only location tracking depends
            // on it.
            initData();
        } else {
            // Startup waits here until one of the two buttons is tapped.
            mRlShowPrivacyPolicyParentLayout.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.tv_exit_button, R.id.tv_agree_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit_button: // 退出
                com.blankj.utilcode.util.AppUtils.exitApp();
                break;
            case R.id.tv_agree_button: // 同意
                //记录用户同意隐私政策，不再重复显示
                PrefsUtil.putBoolean(this, "SP_USER_AGREE_APP_PRIVACY_POLICY", true);
                // Mirrors the returning-user branch in setupPrivacyPolicy, so both paths start the
                // same work.
                mRlShowPrivacyPolicyParentLayout.setVisibility(View.GONE);
                if (hasPermissions(permissions)) {
                    // 已获权限，启动定位
                    startBackgroundTask();
                }
                initData();
        }
    }

    /**
     * 查询本地数据库中最早一条记录的时间，如果校验不通过，删除数据库中的所有记录
     */
    public final void checkDatabaseRecord() {
        i.a.b.a_2 abDatabase = DatabaseManager.getInstance(SplashActivity.this).getDaoSession().getUserHistoryActionRecordBeanDao();
        abDatabase.c();
        // The suffix sorts by TIME_STAMP in ascending order and keeps one row, so the list holds
        // at most the oldest record.
        String suffix = "ORDER BY TIME_STAMP LIMIT 1";
        List<UserHistoryActionRecordBean> allRecordList = abDatabase.a(suffix, new String[0]);
        // An empty table needs no check.
        if (allRecordList.isEmpty()) {
            return;
        }
        Long timeStamp = Long.valueOf(allRecordList.get(0).getTimeStamp());
        // The check passes only when the oldest record is from the current day; a record from
        // yesterday fails it.
        boolean isRightDatabase = TimeUtils.isToday(timeStamp);
        if (!isRightDatabase) {
            // 校验不通过，删除该数据库所有记录
            abDatabase.b();
        }
    }

    /**
     * 创建将要使用的目录
     */
    public final void createDirectories() {
        // mkdirs also creates any missing parent folders; the exists check skips folders already
        // present.
        File compressFileDir = new File(StoragePaths.DirectoryPaths.afterCompressDir);
        if (!compressFileDir.exists()) {
            compressFileDir.mkdirs();
        }
        File captureDirFile = new File(StoragePaths.DirectoryPaths.captureDir);
        if (!captureDirFile.exists()) {
            captureDirFile.mkdirs();
        }
        File fileDirFile = new File(StoragePaths.DirectoryPaths.fileDir);
        if (!fileDirFile.exists()) {
            fileDirFile.mkdirs();
        }
        File videoDirFile = new File(StoragePaths.DirectoryPaths.videoDir);
        if (!videoDirFile.exists()) {
            videoDirFile.mkdirs();
        }
        File screenCaptureFile = new File(StoragePaths.DirectoryPaths.screenCaptureDir);
        if (!screenCaptureFile.exists()) {
            screenCaptureFile.mkdirs();
        }
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // Runs off the main thread because it touches files and the database and then sleeps. The
        // two-second wait starts after that work, so a slow check makes the splash last longer.
        ThreadPoolManager.getDefaultPool().execute(() -> {
            try {
                // 创建所有将要使用的目录
                createDirectories();
                // 检测当前数据库记录，看是否需要删除数据库
                checkDatabaseRecord();
                // 闪屏页停留2秒
                Thread.sleep(2000);
                MainActivity.startMainActivity(SplashActivity.this);
                finish();
                // 重置数据库异常次数为0
                PrefsUtil.putInt(this, "SP_DB_UPGRADE_ERROR_COUNT", 0);
            } catch (Exception e) {
                l.b("数据库异常，推荐重新打开App");
                // Inside the lambda, this still means the activity, which is the context PrefsUtil
                // receives. The count is stored in preferences and reset only after a full
                // success, so failures add up across launches. The first and second failures only
                // show the message; the third and later also raise the repair dialog.
                int errorCount = PrefsUtil.getInt(this, "SP_DB_UPGRADE_ERROR_COUNT", 0);
                errorCount += 1;
                // 记录异常次数+1
                PrefsUtil.putInt(this, "SP_DB_UPGRADE_ERROR_COUNT", errorCount);
                // 异常次数达到3次及以上时提供修复功能
                if (errorCount >= 3) {
                    // Dialogs must be built on the main thread, hence runOnUiThread.
                    runOnUiThread(() -> {
                        // 提供修复功能
                        AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this)
                                .setTitle("数据库异常")
                                .setMessage("检测到多次异常，请点击按钮修复，并重新打开app进入")
                                .setNegativeButton("修复", (dialog, which) -> {
                                    dialog.dismiss();
                                    // 删除掉数据库文件夹
                                    File dbAppFile = new File(StoragePaths.DirectoryPaths.dbAppDir);
                                    // If deletion fails, the first dialog is already dismissed and
                                    // nothing more is shown.
                                    boolean isDeleteDirSucceed = FileUtil.deleteRecursively(dbAppFile);
                                    if (!isDeleteDirSucceed) {
                                        return;
                                    }
                                    // This dialog cannot be dismissed by touch or back; its only
                                    // button ends the process with System.exit(0).
                                    AlertDialog alertDialog2 = new AlertDialog.Builder(SplashActivity.this)
                                            .setTitle("修复完毕")
                                            .setMessage("修复完毕，请重新进入App")
                                            .setNegativeButton("退出", (dialog2, which2) -> System.exit(0)).create();
                                    alertDialog2.show();
                                    alertDialog2.setCanceledOnTouchOutside(false);
                                    alertDialog2.setCancelable(false);
                                }).create();
                        // Not cancelable, so the dialog stays until the repair button is pressed.
                        alertDialog.show();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                    });
                }
                e.printStackTrace();
            }
        });
    }


    // 权限检测
    public static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Called only when hasPermissions(permissions) is true; LocationTracker is reached as a shared
     * instance through getInstance.
     */
    public final void startBackgroundTask() {
        // 启动定位
        LocationTracker.getInstance().startLocation();
    }

}
