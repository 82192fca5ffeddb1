/*
 * Drives LocationTracker through its location listener with client fixes, then checks what it
 * stores, tells its listeners and posts on the default EventBus. A fix is stored as delivered
 * (GCJ-02), and toGeoPoint(true) converts it back to WGS-84. Every fix reaches the registered
 * listener, but the success event is posted once for two fixes. The second test pins
 * isValidCoordinate's exclusive bounds and its zero rule.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    /**
     * Holds the flag of each EventBusMessageBean received while this test object is registered on
     * the default bus.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(EventBusMessageBean message) {
        posted.add(message.getFlag());
    }

    @Test
    public void aFixIsKeptAsGcjAndReadBackAsWgs() {
        LocationTracker tracker = new LocationTracker();
        CoordinateConverter.GeoPoint before = tracker.toGeoPoint(false);
        // Before any fix, the stored point fails isValidCoordinate, so a fresh tracker reports no
        // usable position.
        assertFalse(LocationTracker.isValidCoordinate(before.getLatitude(), before.getLongitude()));

        List<LatLng> heard = new ArrayList<>();
        // A null listener must be accepted without breaking delivery: the two fixes below still
        // reach the lambda listener.
        tracker.addListener(null);
        tracker.addListener((latLng, accuracy, provider) -> heard.add(latLng));
        // The location client hands on GCJ-02 fixes inside China.
        CoordinateConverter.GeoPoint gcj = CoordinateConverter.wgsToGcj(39.9042, 116.4074);
        Location fix = new Location("gps");
        fix.setLatitude(gcj.getLatitude());
        fix.setLongitude(gcj.getLongitude());
        // Registered only around the two callbacks and unregistered in finally, so a failing
        // callback leaves no subscriber behind on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            tracker.locationListener.onLocationChanged(new AMapLocation(fix));
            // A second, identical fix: listeners hear it again (heard ends with 2 entries), but no
            // second BUS_LOCATION_SUCCESS is posted.
            tracker.locationListener.onLocationChanged(new AMapLocation(fix));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(gcj.getLatitude(), tracker.toGeoPoint(false).getLatitude(), 0);
        assertEquals(gcj.getLongitude(), tracker.toGeoPoint(false).getLongitude(), 0);
        // toGeoPoint(true) undoes the GCJ-02 shift, recovering the original WGS-84 point within
        // 0.0001 degree.
        assertEquals(39.9042, tracker.toGeoPoint(true).getLatitude(), 0.0001);
        assertEquals(116.4074, tracker.toGeoPoint(true).getLongitude(), 0.0001);
        assertEquals(2, heard.size());
        assertEquals(Collections.singletonList("BUS_LOCATION_SUCCESS"), posted);
    }

    @Test
    public void boundsAreExclusiveAndAZeroAxisIsInvalid() {
        assertTrue(LocationTracker.isValidCoordinate(39.9, 116.4));
        assertTrue(LocationTracker.isValidCoordinate(-89.99, -179.99));
        // Exactly 0 on either axis counts as no fix, even though 0 is a real latitude or
        // longitude.
        assertFalse(LocationTracker.isValidCoordinate(0.0, 116.4));
        assertFalse(LocationTracker.isValidCoordinate(39.9, 0.0));
        // The limits ±90 and ±180 are themselves rejected, while -89.99 and -179.99 above pass.
        assertFalse(LocationTracker.isValidCoordinate(90, 116.4));
        assertFalse(LocationTracker.isValidCoordinate(39.9, -180));
    }
}
