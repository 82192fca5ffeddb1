package com.mapbox.mapboxsdk.style.sources;

/** Stand-in for a Mapbox style source: a named place the renderer fetches data from. */
public class Source {
    private final String id;

    public Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
