/*
 * Sets up an activity's title bar and status bar: sizing a spacer view, setting the title and back
 * button, coloring the bar, and switching status-bar icons between dark and light.
 * setLightStatusBar detects the ROM type once, caches it in IndexHolder.lightStatusBarRomType,
 * then dispatches to the MIUI reflection path, the Meizu reflection path, or the standard
 * light-status-bar flags. The icon helpers accept an Activity or a Window, and the reflection
 * paths ignore failures.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.luck.picture.lib.immersive.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Expects the layout to contain bcomm_titile, statusBar and tv_title, plus img_close when
     * canCancel is true; a missing view makes the later method call throw NullPointerException.
     */
    public static void setupTitleBar(final Activity activity, String title,
                                     boolean canCancel, boolean isCenter){
        LinearLayout mllTitile;
        View mStatusBar;
        TextView tv_title;
        View mImgBack;

        mllTitile = (LinearLayout) activity.findViewById(R.id.bcomm_titile);
        mStatusBar = activity.findViewById(R.id.statusBar);
        // Forces the title container to full width and content height whatever the XML says, then
        // sizes the spacer to the status bar height so the title sits below the bar.
        mllTitile.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        applyStatusBarPadding(activity, mStatusBar);
        tv_title = (TextView) activity.findViewById(R.id.tv_title);
        tv_title.setText(title);
        if(isCenter){
            tv_title.setGravity(Gravity.CENTER);
        }else{
            tv_title.setGravity(Gravity.LEFT);
        }
        if(canCancel) {
            // The close view gets a finishing listener only when canCancel is true; otherwise it
            // keeps whatever the layout gave it.
            mImgBack = activity.findViewById(R.id.img_close);
            mImgBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Returns true only when both Meizu fields exist on WindowManager.LayoutParams and the update
     * succeeds; on other devices the reflection throws and false is returned.
     */
    public static boolean setMeizuDarkIcon(Object thisContext, boolean darkDrawable) {
        Window window = null;
        if (thisContext instanceof Activity) {
            Activity activity = (Activity) thisContext;
            window = activity.getWindow();
        }
        else if (thisContext instanceof Window) {
            window = (Window) thisContext;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so the receiver is null. Only that bit changes in
                // meizuFlags: with value 0b0100 and bit 0b0001, dark gives 0b0101 and clearing
                // gives back 0b0100.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkDrawable) {
                    value |= bit;
                }
                else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified LayoutParams only take effect once written back with setAttributes.
                window.setAttributes(lp);
                return true;
            }
            catch (Exception e) {

            }
        }
        return false;
    }

    public static void applyStatusBarPadding(Activity activity, View mStatusBar) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    /**
     * statusColor is a color resource id resolved through getResources; below Lollipop nothing
     * happens, and any failure is only printed.
     */
    public static void setStatusBarColor(Activity activity,int statusColor){
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(statusColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLightStatusBar(Activity activity, boolean dark, boolean adaptNav) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // -1 means not yet detected, so the ROM check runs once and later calls reuse the
            // cached type.
            if (IndexHolder.lightStatusBarRomType == -1) {
                IndexHolder.lightStatusBarRomType = RomUtils.getLightStatusBarAvailableRomType();
            }
            // 1: MIUI, 2: Flyme, 3: Android M native light status bar
            switch (IndexHolder.lightStatusBarRomType) {
                case 1: {
                    setMiuiLightStatusBar(activity, dark);
                    break;
                }
                case 2: {
                    // Meizu above API 23 uses the standard flags, while exactly API 23 falls back
                    // to the Meizu reflection field; any other cached type leaves the bar
                    // unchanged.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        setLightStatusBarFlags(activity, dark, adaptNav);
                    }
                    else {
                        setMeizuDarkIcon(activity, dark);
                    }
                    break;
                }
                case 3: {
                    setLightStatusBarFlags(activity, dark, adaptNav);
                    break;
                }
            }
        }
    }

    public static void setMiuiLightStatusBar(Object thisContext, boolean darkDrawable) {
        Window window = null;
        if (thisContext instanceof Activity) {
            Activity activity = (Activity) thisContext;
            window = activity.getWindow();
        }
        else if (thisContext instanceof Window) {
            window = (Window) thisContext;
        }

        if (window != null) {
            Class<? extends Window> windowClass = window.getClass();
            try {
                Class<?> miuiLayoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field extraFlagsField = miuiLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the class object passed as receiver is ignored.
                int darkModeFlag = extraFlagsField.getInt(miuiLayoutParams);
                Method extraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
                if (darkDrawable) {
                    // setExtraFlags takes a value and a mask: passing the flag as the value sets
                    // it, passing 0 clears it, and other extra flags are left alone.
                    extraFlags.invoke(window, darkModeFlag, darkModeFlag);
                }
                else {
                    extraFlags.invoke(window, 0, darkModeFlag);
                }
                // On API 23 and up the standard flags are set as well, replacing every system UI
                // visibility flag set before.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (darkDrawable) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
            catch (Exception e) {

            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setLightStatusBarFlags(Object thisContext, boolean darkDrawable, boolean adaptNav) {
        View decorView = null;
        if (thisContext instanceof Activity) {
            decorView = ((Activity) thisContext).getWindow().getDecorView();
        }
        else if (thisContext instanceof Window) {
            decorView = ((Window) thisContext).getDecorView();
        }

        if (decorView == null) {
            return;
        }

        // Each branch replaces the whole system UI visibility value, so flags set elsewhere are
        // cleared. adaptNav adds LAYOUT_FULLSCREEN so content draws behind the status bar.
        if (darkDrawable) {
            if (adaptNav) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        else {
            if (adaptNav) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
