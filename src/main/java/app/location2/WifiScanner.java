package app.location2;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the access points of the device's last Wi-Fi scan while that scan is fresh.
 */
public final class WifiScanner {
    /** A Wi-Fi scan older than this no longer tells where the device is. */
    public static final long MAX_AGE_MS = 30000L;

    /**
     * Returns null when Wi-Fi is not used, nothing was seen, or the scan at wifiTime is older than
     * MAX_AGE_MS at now.
     */
    public List<WifiInfo> scan(ScanParams params, List<WifiInfo> wifiList, boolean useWifi, long wifiTime, long now) {
        if (!useWifi || wifiList == null || wifiList.isEmpty() || now - wifiTime > MAX_AGE_MS) {
            return null;
        }
        return new ArrayList<>(wifiList);
    }
}
