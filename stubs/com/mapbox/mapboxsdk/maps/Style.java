package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a loaded Mapbox style (nothing is drawn): the sources and the ordered layers read
 * from the style JSON, changed as the app adds and removes them. Short names the app calls:
 * a(id) = getLayer, b(id) = getSource, c(id) = removeLayer, d(id) = removeSource,
 * a(Source) = addSource, a(Layer, int) = addLayerAt, b() = getLayers.
 */
public class Style {
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();

    Style(Builder builder) throws JSONException {
        JSONObject json = new JSONObject(builder.json);
        JSONObject jsonSources = json.optJSONObject("sources");
        if (jsonSources != null) {
            for (java.util.Iterator<String> ids = jsonSources.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject source = jsonSources.getJSONObject(id);
                if ("raster".equals(source.optString("type"))) {
                    JSONArray urls = source.optJSONArray("tiles");
                    String[] tiles = new String[urls == null ? 0 : urls.length()];
                    for (int i = 0; i < tiles.length; i++) {
                        tiles[i] = urls.getString(i);
                    }
                    sources.put(id, new RasterSource(id, new TileSet("2.1.0", tiles), source.optInt("tileSize", 512)));
                } else {
                    // Every source type other than raster becomes a plain Source here, where
                    // Mapbox gives its typed class such as VectorSource or GeoJsonSource.
                    sources.put(id, new Source(id));
                }
            }
        }
        JSONArray jsonLayers = json.optJSONArray("layers");
        for (int i = 0; jsonLayers != null && i < jsonLayers.length(); i++) {
            JSONObject layer = jsonLayers.getJSONObject(i);
            String id = layer.getString("id"), source = layer.optString("source", null);
            // Likewise every non-raster layer is a plain Layer here, unlike Mapbox's typed
            // FillLayer, LineLayer and so on.
            layers.add("raster".equals(layer.optString("type")) ? new RasterLayer(id, source) : new Layer(id, source));
        }
    }

    public Layer a(String layerId) {
        for (Layer layer : layers) {
            if (layer.getId().equals(layerId)) return layer;
        }
        return null;
    }

    public Source b(String sourceId) {
        return sources.get(sourceId);
    }

    public boolean c(String layerId) {
        return layers.remove(a(layerId));
    }

    /** A source that a layer still reads is kept, as in Mapbox. */
    public boolean d(String sourceId) {
        for (Layer layer : layers) {
            if (sourceId.equals(layer.getSourceId())) return false;
        }
        return sources.remove(sourceId) != null;
    }

    public void a(Source source) {
        if (sources.containsKey(source.getId())) {
            // A duplicate id throws IllegalStateException here, where Mapbox throws
            // CannotAddSourceException.
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public void a(Layer layer, int index) {
        if (a(layer.getId()) != null) {
            // Mapbox throws CannotAddLayerException here instead.
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    public List<Layer> b() {
        return new ArrayList<>(layers);
    }

    /** Stand-in for Style.Builder: a(json) = fromJson. */
    public static class Builder {
        String json;

        public Builder a(String json) {
            this.json = json;
            return this;
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
