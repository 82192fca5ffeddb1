package com.blankj.utilcode.util;

import android.content.res.Resources;

/** Stand-in for blankj AndroidUtilCode's SizeUtils (not served). */
public final class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
