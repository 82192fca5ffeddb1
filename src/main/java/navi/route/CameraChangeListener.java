/*
 * Extends MapListener with a callback that receives the map's new CameraPosition.
 */
package navi.route;

import com.amap.api.maps.model.CameraPosition;

public interface CameraChangeListener extends MapListener {
    void onCameraChange(CameraPosition cp);
}
