package com.mapbox.mapboxsdk.style.sources;

/** Stand-in for Mapbox's RasterSource: image tiles from a TileSet, tileSize pixels square. */
public class RasterSource extends Source {
    private final TileSet tileSet;
    private final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}
