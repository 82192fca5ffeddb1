/*
 * Requests Android fixes from the GPS and network providers that the option's mode allows, then
 * passes each fix to the listener on the main looper, shifted by CoordinateConverter.wgsToGcj
 * whenever that gives a point.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.location.CoordinateConverter;

/**
 * Plain stand-in for AMap's location client (a device service): it asks Android's
 * LocationManager for fixes at the option's interval and hands each one to the listener on the
 * main thread, shifted to GCJ-02 inside China as AMap's fixes are.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            boolean wanted = provider.equals(LocationManager.GPS_PROVIDER)
                    ? option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    : option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
            if (!wanted || !locationManager.getAllProviders().contains(provider)) continue;
            try {
                locationManager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
                if (option.locationCacheEnable) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) handler.post(() -> deliver(last));
                }
            } catch (SecurityException e) {
                Log.w("AMapLocationClient", "no location permission for " + provider);
            }
        }
    }

    private void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        CoordinateConverter.GeoPoint gcj = CoordinateConverter.wgsToGcj(fix.getLatitude(), fix.getLongitude());
        if (gcj != null) {
            location.setLatitude(gcj.getLatitude());
            location.setLongitude(gcj.getLongitude());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
