package app.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * The system's status bar height in pixels, or 0 when the platform does not declare one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
