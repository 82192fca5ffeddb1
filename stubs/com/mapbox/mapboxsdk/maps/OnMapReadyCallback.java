package com.mapbox.mapboxsdk.maps;

/** Stand-in for Mapbox's OnMapReadyCallback: the map handed over once the view has it. */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
