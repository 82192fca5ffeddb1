package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap's AMapLocation: an Android fix, in GCJ-02 inside China as AMap gives it. */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
