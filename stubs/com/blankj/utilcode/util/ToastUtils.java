package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for blankj AndroidUtilCode's ToastUtils (not served): one toast at a time, shown on the
 * main thread. b and a are the short names the code also calls (showShort and showLong).
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void showShort(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        toast(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        toast(Utils.getApp().getText(resId), Toast.LENGTH_LONG);
    }

    public static void b(CharSequence text) {
        showShort(text);
    }

    public static void a(CharSequence text) {
        showLong(text);
    }

    public static void a(int resId) {
        showLong(resId);
    }

    private static void toast(final CharSequence text, final int duration) {
        Runnable show = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(Utils.getApp(), text, duration);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
