/*
 * Supplies a walking route's steps to RouteOverlay, which draws them and sets the camera to fit
 * them, using a fixed line colour.
 */
package app.shared.core.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/** A walking route on the AMap map. */
public class WalkRouteOverlay extends RouteOverlay {
    /**
     * Set once in the constructor and read again on every stepLines call.
     */
    final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(aMap, start, target, Color.parseColor("#6DB74D"));
        this.walkPath = path;
    }

    @Override
    List<List<LatLonPoint>> stepLines() {
        List<List<LatLonPoint>> lines = new ArrayList<>();
        for (WalkStep step : walkPath.getSteps()) {
            lines.add(step.getPolyline());
        }
        return lines;
    }
}
