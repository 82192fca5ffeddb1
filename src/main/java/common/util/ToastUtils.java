package common.util;

/**
 * The app's toasts under every name its screens call them by; all of them show through blankj's
 * ToastUtils, whose showShort/showLong this class also carries. warn and showTip are the long ones.
 */
public class ToastUtils extends com.blankj.utilcode.util.ToastUtils {

    public static void showToast(String text) {
        showShort(text);
    }

    public static void showToast(int resId) {
        showShort(resId);
    }

    public static void show(String text) {
        showShort(text);
    }

    public static void show(int resId) {
        showShort(resId);
    }

    public static void showRes(int resId) {
        showShort(resId);
    }

    public static void showShortRes(int resId) {
        showShort(resId);
    }

    public static void showText(String text) {
        showShort(text);
    }

    public static void showTextRes(int resId) {
        showShort(resId);
    }

    public static void showMessage(String text) {
        showShort(text);
    }

    public static void showMessageRes(int resId) {
        showShort(resId);
    }

    public static void showResource(int resId) {
        showShort(resId);
    }

    public static void warn(String text) {
        showLong(text);
    }

    public static void showTip(String text) {
        showLong(text);
    }
}
