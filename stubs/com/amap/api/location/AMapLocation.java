package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap's AMapLocation: an Android fix, in GCJ-02 inside China as AMap gives it. */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    /** 0: a fix that Android's LocationManager gave is always a success. */
    public int getErrorCode() {
        return 0;
    }
}
