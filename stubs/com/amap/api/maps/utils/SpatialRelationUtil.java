package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Stand-in for AMap's SpatialRelationUtil: the nearest point of a line (taken flat in degrees). */
public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The index of the line's part holding the nearest point, and that point; null for an empty
     * line.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> line, LatLng point) {
        Pair<Integer, LatLng> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < line.size(); i++) {
            LatLng a = line.get(i), b = line.get(Math.min(i + 1, line.size() - 1));
            double dx = b.longitude - a.longitude, dy = b.latitude - a.latitude, lengthSq = dx * dx + dy * dy;
            double t = lengthSq == 0 ? 0 : ((point.longitude - a.longitude) * dx + (point.latitude - a.latitude) * dy) / lengthSq;
            t = Math.max(0, Math.min(1, t));
            LatLng nearest = new LatLng(a.latitude + dy * t, a.longitude + dx * t);
            double ex = nearest.longitude - point.longitude, ey = nearest.latitude - point.latitude;
            if (ex * ex + ey * ey < bestDistance) {
                bestDistance = ex * ex + ey * ey;
                best = new Pair<>(i, nearest);
            }
        }
        return best;
    }
}
