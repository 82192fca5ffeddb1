package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Stand-in for AMap's CameraUpdate: the camera a move ends at on the given map. */
public interface CameraUpdate {
    CameraPosition getCameraPosition(AMap map);
}
