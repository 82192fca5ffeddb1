package com.amap.api.location;

/** Stand-in for AMap's location listener: each fix the client delivers. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
