package app.util;

public class IndexHolder {

    /**
     * StatusBarUtils' cached RomUtils.getLightStatusBarAvailableRomType(); -1 until it is first read.
     */
    public static int lightStatusBarRomType = -1;

}
