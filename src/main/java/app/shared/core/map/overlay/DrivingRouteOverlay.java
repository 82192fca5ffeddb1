package app.shared.core.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/** A driving route on the AMap map, with a marker at each via point. */
public class DrivingRouteOverlay extends RouteOverlay {
    final DrivePath drivePath;
    final List<LatLonPoint> throughPoints;
    /** A colourful line shows each step's traffic; the route search gives none, so one colour is drawn. */
    boolean colorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint target,
                               List<LatLonPoint> throughPoints) {
        super(aMap, start, target, Color.parseColor("#537EDC"));
        this.drivePath = path;
        this.throughPoints = throughPoints;
    }

    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    @Override
    List<List<LatLonPoint>> stepLines() {
        List<List<LatLonPoint>> lines = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            lines.add(step.getPolyline());
        }
        return lines;
    }

    @Override
    public void addToMap() {
        super.addToMap();
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(toLatLng(point), BitmapDescriptorFactory.HUE_AZURE);
            }
        }
    }
}
