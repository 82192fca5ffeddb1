package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

/** Stand-in for blankj AndroidUtilCode's AppUtils (not served): this app's name and version, other apps' presence. */
public final class AppUtils {

    /**
     * The process is killed at once and no activity is closed first, unlike blankj's exitApp,
     * which finishes all activities and then calls System.exit(0).
     */
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }

    public static String getAppName() {
        return Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()).toString();
    }

    public static int getAppVersionCode() {
        PackageInfo info = ownPackage();
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = ownPackage();
        return info == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo ownPackage() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
