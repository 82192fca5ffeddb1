/*
 * Checks a remote version descriptor and, when its versionCode is above the installed one, offers
 * to download and install the new APK. checkUpdate fetches and parses the JSON, and
 * showUpdateDialog lets the user upgrade, open the website or postpone. The upgrade choice sets
 * apkFile and starts downloadApk. The download callbacks drive one shared progress dialog, which
 * is shown on start, updated on the UI thread and dismissed on finish. The file is installed only
 * after its package name and signatures match the running app.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bratanix.mdc4public.bean.normalbean.AppUpdateVersionBean;
import com.bratanix.mdc4public.utils.FileProviderUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.api.HttpHelper;
import com.blankj.utilcode.util.AppUtils;
import d.d.a.a.l;

import java.io.File;
import java.util.Arrays;

public class AppUpdater {
    public Activity activity;
    public String websiteUrl;
    public String updateUrl;
    public String downloadDir;
    public String appName;
    public ProgressDialog progressDialog;
    /**
     * Target of the current download. The upgrade button assigns it before downloadApk runs, and
     * the download's error path deletes the file at this path.
     */
    public File apkFile;
    public Gson gson = new Gson();

    /**
     * @param activity    上下文
     * @param downloadDir 下载目录
     * @param updateUrl   检查更新的地址
     * @param websiteUrl  应用官网的地址
     */
    public AppUpdater(Activity activity, String downloadDir, String updateUrl, String websiteUrl) {
        this.activity = activity;
        this.downloadDir = downloadDir;
        this.websiteUrl = websiteUrl;
        this.updateUrl = updateUrl;
        // Resolved once here and used to name the downloaded file; it falls back to a fixed
        // default when the label can't be read.
        this.appName = getAppName(activity);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // 未连接网络
        if (!isNetworkConnected(activity)) {
            // With no active connection the check ends quietly and no request is sent.
            return;
        }
        HttpHelper.getInstance().request(activity, updateUrl, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                l.b("检查版本更新失败，网络异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (TextUtils.isEmpty(result)) {
                    l.b("检查版本更新失败，获取更新信息失败");
                } else {
                    AppUpdateVersionBean appUpdateVersionBean = gson.fromJson(result, AppUpdateVersionBean.class);
                    // The comparison below is strictly greater: installed 12 against remote 13
                    // opens the dialog, while 13 against 13 reports that the app is current.
                    int newVersionCode = appUpdateVersionBean.getVersionCode();
                    int currentVersionCode = AppUtils.getAppVersionCode();
                    // update app
                    if (newVersionCode > currentVersionCode) {
                        showUpdateDialog(appUpdateVersionBean);
                    } else {
                        l.b("当前为最新版本");
                    }
                }
            }
        });
    }

    /**
     * 提示发现新版本的对话框
     */
    public final void showUpdateDialog(AppUpdateVersionBean bean) {
        String versionName = bean.getVersionName();
        String downloadURL = bean.getDownloadURL();
        String releaseNote = bean.getReleaseNote();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so back presses and outside taps can't close it; the user must choose
        // one of the buttons.
        builder.setCancelable(false);
        builder.setTitle("检测app更新");
        builder.setMessage("检测到有最新版本v" + versionName + "\n\n" + releaseNote);
        // 普通下载，自带的下载功能
        {
            builder.setPositiveButton("立刻升级", (dialog, which) -> {
                String specialDownloadDir = downloadDir;
                // The name is appName, then "v", versionName and ".apk": an app labelled Demo at
                // version 2.1 gives Demov2.1.apk in downloadDir.
                String specialName = appName + "v" + versionName + ".apk";
                apkFile = new File(specialDownloadDir, specialName);
                // The directory is created first so that the download callback has a place to
                // write the file.
                if (!apkFile.getParentFile().exists()) {
                    apkFile.getParentFile().mkdirs();
                }
                downloadApk(downloadURL, specialDownloadDir, specialName);
                dialog.dismiss();
            });
        }
        // 跳转官网
        if (!TextUtils.isEmpty(websiteUrl) && websiteUrl.startsWith("http")) {
            // The website button appears only when websiteUrl is non-empty and starts with "http".
            builder.setNeutralButton("官网下载", (dialog, which) -> {
                openWebsite(websiteUrl);
            });
        }
        builder.setNegativeButton("下次再说", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * 是否连网
     */
    public final boolean isNetworkConnected(Activity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * 去官网
     */
    public final void openWebsite(String websiteUrl) {
        Uri uri = Uri.parse(websiteUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * 安装 apk
     */
    public final void installApk(File saveFile) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final String type = "application/vnd.android.package-archive";
        // The package-archive MIME type and the file are attached through FileProviderUtil before
        // the installer is launched.
        FileProviderUtil.setIntentDataAndType(activity, intent, type, saveFile, true);
        activity.startActivity(intent);
    }

    /**
     * 下载 apk
     */
    public final void downloadApk(String downloadURL, String dir, String name) {
        HttpHelper.getInstance().request(activity, downloadURL, new FileCallback(dir, name) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // Opens the progress dialog that downloadProgress later updates, so the dialog
                // exists before any progress arrives.
                showProgress();
            }

            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                // A finished file is installed only if it passes matchesInstalledPackage;
                // otherwise it is deleted, so a rejected archive is not left in downloadDir.
                if (matchesInstalledPackage(file)) {
                    installApk(file);
                } else {
                    if (file != null && file.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                    l.b("安装包校验失败，请稍后再试");
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Deletes whatever partial file sits at apkFile, so this path relies on the
                // upgrade button having set it.
                if (apkFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    apkFile.delete();
                }
                l.b("apk下载失败，请稍后再试");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the dialog that onStart opened, once the download has ended.
                dismissProgress();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                activity.runOnUiThread(() -> {
                    // fraction runs from 0 to 1 and is truncated, so 0.456 shows as 45. The update
                    // goes through runOnUiThread because the dialog's views are changed on the
                    // main thread.
                    int progressPercent = (int) (progress.fraction * 100);
                    progressDialog.setProgress(progressPercent);
                });
            }
        });
    }

    /**
     * 检查下载的 apk 与当前应用的包名及签名是否一致
     */
    private boolean matchesInstalledPackage(File file) {
        // Reads the archive's package info with signatures. A null result or a different package
        // name rejects the file. Otherwise the archive's signatures must be non-empty and equal,
        // element by element and in order, to the installed app's. Any exception, including one
        // from a null file, also gives false.
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示更新进度对话框
     */
    public final void showProgress() {
        // Created once and then reused; a later download resets progress to 0 and shows the same
        // dialog again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("文件下载中，请稍候");
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
        } else {
            progressDialog.setProgress(0);
            progressDialog.setMessage("文件下载中，请稍候");
            progressDialog.show();
        }
    }

    /**
     * 隐藏更新进度对话框
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 获取App的名称（非包名）
     */
    public final String getAppName(Activity context) {
        try {
            // labelRes is 0 when the label is not a string resource; getString then throws, and
            // the fallback name is used.
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "我的应用";
        }
    }
}
