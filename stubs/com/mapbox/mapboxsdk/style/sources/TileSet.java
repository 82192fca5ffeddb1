package com.mapbox.mapboxsdk.style.sources;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Mapbox's TileSet: the TileJSON version and the tile URL templates. */
public class TileSet {
    private final String tilejson;
    private final List<String> tiles;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = Arrays.asList(tiles);
    }
}
