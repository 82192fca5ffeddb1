/*
 * Formats a millisecond duration as clock text, and shows hours only from one hour on.
 */
package com.bratanix.guidemusictool.utils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeUtils {
    public static final int ONE_HOUR_MILLISECONDS = 60 * 60 * 1000;
    /**
     * HH is a 24-hour field, so the hours part reads 00 to 23: 90,000,000 ms (25 h) prints as
     * 01:00:00.
     */
    public static SimpleDateFormat mHMSDateFormater = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat mMSDateFormater = new SimpleDateFormat("mm:ss");

    static {
        //按时长格式化，不受本地时区影响
        mHMSDateFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        mMSDateFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Durations from one hour on get hours, others only minutes and seconds: 3,723,000 ms gives
     * "01:02:03", 83,000 ms gives "01:23".
     */
    public static String format(int value) {
        String result = "";
        if (value >= ONE_HOUR_MILLISECONDS) {
            result = formatHMS(value);
        } else {
            result = formatMS(value);
        }
        return result;
    }

    public static String formatHMS(int value) {
        return mHMSDateFormater.format(value);
    }

    /**
     * Shows no hours, so callers pass values under ONE_HOUR_MILLISECONDS, as format does.
     */
    public static String formatMS(int value) {
        return mMSDateFormater.format(value);
    }
}
