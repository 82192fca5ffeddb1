package app.activity;

import com.bratanix.mdc4public.ui.activity.ViewMapHeritageAndBufferAreaActivity;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Tap on the map (not on a marker) of the heritage and buffer area screen: closes the heritage
 * element card a marker tap opened. The tap is not consumed, so other map listeners still get it.
 */
public class MapEventListener implements MapboxMap.OnMapClickListener {

    public final ViewMapHeritageAndBufferAreaActivity activity;

    public MapEventListener(ViewMapHeritageAndBufferAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapClick(LatLng point) {
        if (activity.mInfoPopup != null) {
            activity.mInfoPopup.dismiss();
        }
        return false;
    }
}
