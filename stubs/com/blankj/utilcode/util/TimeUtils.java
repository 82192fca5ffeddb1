package com.blankj.utilcode.util;

import java.util.Calendar;

/** Stand-in for blankj AndroidUtilCode's TimeUtils (not served). */
public final class TimeUtils {

    /** Whether the moment falls on today's date in the default time zone. */
    public static boolean isToday(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, 1);
        return millis >= start && millis < today.getTimeInMillis();
    }
}
