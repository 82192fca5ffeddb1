package com.amap.api.location;

/** Stand-in for AMap's AMapLocationClientOption: how and how often the client asks for fixes. */
public class AMapLocationClientOption {
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    boolean needAddress = true;
    boolean locationCacheEnable = true;
    boolean onceLocationLatest;

    public void setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Addresses come from AMap's geocoding service, which the stand-in does not reach. */
    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
    }

    public void setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
    }

    /** Battery_Saving: network only; Device_Sensors: GPS only; Hight_Accuracy: both. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
