package app.navi.observer;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

/** Unit and geometry helpers of the navigation code. */
public final class NaviUtil {
    /** Whether voice guidance is playing. */
    public static boolean isPlaying = false;

    private NaviUtil() {
    }

    /** The engine's calculation types are the ones the navigation API reports. */
    public static int convertCalcType(int engineType) {
        return engineType;
    }

    public static NaviLatLng computeCenter(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        return new NaviLatLng((minLatitude + maxLatitude) / 2, (minLongitude + maxLongitude) / 2);
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel(Context context, int dip) {
        return dipToPx(context, dip);
    }

    public static LatLng toLatLng(NaviLatLng point, boolean checkRange) {
        return new LatLng(point.getLatitude(), point.getLongitude(), checkRange);
    }

    /** Metres between two points. */
    public static float calculateDistance(NaviLatLng from, NaviLatLng to) {
        return AMapUtils.calculateLineDistance(toLatLng(from, false), toLatLng(to, false));
    }

    public static float getDistance(NaviLatLng from, NaviLatLng to) {
        return calculateDistance(from, to);
    }

    /** The point the given metres from {@code from} on the straight line towards {@code to}. */
    public static NaviLatLng pointAlong(NaviLatLng from, NaviLatLng to, float metres) {
        float whole = calculateDistance(from, to);
        double t = whole > 0 ? metres / whole : 0;
        return new NaviLatLng(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * t,
                from.getLongitude() + (to.getLongitude() - from.getLongitude()) * t);
    }
}
