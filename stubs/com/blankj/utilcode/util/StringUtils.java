package com.blankj.utilcode.util;

/** Stand-in for blankj AndroidUtilCode's StringUtils (not served). */
public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
