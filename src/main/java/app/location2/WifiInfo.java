package app.location2;

/**
 * An access point seen in a Wi-Fi scan.
 */
public final class WifiInfo {
    public String bssid;
    public int level;

    public WifiInfo(String bssid, int level) {
        this.bssid = bssid;
        this.level = level;
    }
}
