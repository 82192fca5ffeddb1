package com.luck.picture.lib.immersive;

import android.os.Build;

/** Stand-in for PictureSelector's RomUtils: which way the ROM darkens the status bar's icons. */
public class RomUtils {

    /** 1: MIUI, 2: Flyme, 3: Android 6.0 and later, 4: none. */
    public static int getLightStatusBarAvailableRomType() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 4;
    }
}
