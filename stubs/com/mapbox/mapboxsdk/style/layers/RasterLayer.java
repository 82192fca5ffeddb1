package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for Mapbox's RasterLayer: draws the tiles of a raster source. */
public class RasterLayer extends Layer {
    public RasterLayer(String id, String sourceId) {
        super(id, sourceId);
    }
}
