/*
 * Keeps one lazily created AMap location client that reports high-accuracy locations every 1.5 s,
 * stores the latest one and passes it to each registered callback. getInstance both creates the
 * singleton and starts the client, so no separate start call is needed. The first location with a
 * zero error code also posts one event-bus message. toGeoPoint reads the stored location,
 * optionally converted to WGS-84 through CoordinateConverter.
 */
package app.location;

import app.location.CoordinateConverter.GeoPoint;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LocationTracker {
    public static LocationTracker _instance;

    public interface LocationCallback {
        void onLocationUpdate(LatLng latLng, float accuracy, String provider);
    }

    public AMapLocationClient locationClient;
    /**
     * Stays (0,0) until the first location with a zero error code arrives, and isValidCoordinate
     * rejects that placeholder.
     */
    public LatLng _latLng = new LatLng(0, 0);
    /**
     * Duplicates are allowed and each copy is called, while remove drops only the first match.
     * Listeners must not add or remove entries from inside onLocationUpdate, since the for-each
     * loop would then throw ConcurrentModificationException.
     */
    public List<LocationCallback> _listeners = new ArrayList<>();
    public boolean _isDoneFirstLocationFix = false;

    public static LocationTracker getInstance() {
        if (_instance == null) {
            synchronized (LocationTracker.class) {
                if (_instance == null) {
                    _instance = new LocationTracker();
                }
            }
        }
        // Runs on every call, but startLocation returns at once when locationClient is already
        // set, so the client is created only once.
        _instance.startLocation();
        return _instance;
    }

    public void addListener(LocationCallback listener) {
        _listeners.add(listener);
    }

    public void removeListener(LocationCallback listener) {
        _listeners.remove(listener);
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A nonzero error code drops the update: _latLng keeps its last good value and no
            // listener is called.
            if (location.getErrorCode() != 0) return;
            String usedLocateType = location.getProvider();
            _latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Listeners are called in registration order; null entries are skipped.
            for (LocationCallback listener : _listeners) {
                if (listener != null) {
                    listener.onLocationUpdate(_latLng, location.getAccuracy(), usedLocateType);
                }
            }
            //第一次起动定位成功后，发出总线，通知界面同步
            if (!_isDoneFirstLocationFix) {
                EventBusMessageBean eventBusMessageBean = new EventBusMessageBean("BUS_LOCATION_SUCCESS", null);
                EventBus.getDefault().post(eventBusMessageBean);
                // Flipping the false flag makes it true, so the message is posted only once per
                // tracker.
                _isDoneFirstLocationFix = !_isDoneFirstLocationFix;
            }
        }
    };

    public GeoPoint toGeoPoint(boolean transform2wgs) {
        double lat = _latLng.latitude, lng = _latLng.longitude;
        // Treats _latLng as GCJ-02: inside the box the result is the one-step WGS-84 estimate, and
        // outside it the coordinates are returned unchanged.
        if (transform2wgs) {
            return CoordinateConverter.gcjToWgs(lat, lng);
        }
        return new GeoPoint(lat, lng);
    }

    public void startLocation() {
        if (locationClient != null) return;
        locationClient = new AMapLocationClient(MDCPublicApplication.getInstance());
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(1500L); // 1.5s间隔
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(false);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        return lat > -90 && lat < 90 && lng > -180 && lng < 180 && lat != 0.0 && lng != 0.0;
    }
}
