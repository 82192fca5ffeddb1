package com.amap.api.maps.model;

/** Stand-in for AMap's MyLocationStyle: how the map shows the device's own position. */
public class MyLocationStyle {
    private int myLocationType;
    private long interval;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
