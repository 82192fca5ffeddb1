package com.mapbox.mapboxsdk.style.layers;

/** Stand-in for a Mapbox style layer: a named drawing step, reading a source if it has one. */
public class Layer {
    private final String id;
    private final String sourceId;

    public Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }
}
