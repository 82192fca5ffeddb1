/*
 * Rejects taps that come within 500 ms of the last accepted one, using one static timestamp shared
 * by every caller.
 */
package app.util;

/**
 * 防重复/防连点工具类
 * 用于判断用户是否在短时间内重复点击。
 */
public class ClickGuard {

    // 上次有效点击时间戳（毫秒）
    public static long lastClickTime = 0L;

    public static boolean isFastClick() {
        return isRapidClick();
    }

    /**
     * 判断当前点击是否为“快速连点”。
     *
     * @return true 表示为快速连点（应阻止）；false 表示允许继续执行操作。
     */
    public static boolean isRapidClick() {
        // Blocked taps don't move the timestamp: taps at 1000, 1300 and 1600 ms are allowed,
        // blocked and allowed.
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;

        // 判断两次点击间隔是否小于设定的阈值
        if (0 < delta && delta < 500L) {
            return true;
        }

        // 更新最近一次点击时间戳
        lastClickTime = currentTime;
        return false;
    }
}
