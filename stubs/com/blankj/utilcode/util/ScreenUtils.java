package com.blankj.utilcode.util;

/** Stand-in for blankj AndroidUtilCode's ScreenUtils (not served): the screen's size in pixels. */
public final class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
