/*
 * Immutable pair of degrees compared by value; with checkRange a longitude of 190 wraps to -170.
 */
package com.amap.api.maps.model;

/** Stand-in for AMap's LatLng: a point in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** With checkRange the latitude is held to -90..90 and the longitude wrapped into -180..180. */
    public LatLng(double latitude, double longitude, boolean checkRange) {
        this(checkRange ? Math.max(-90, Math.min(90, latitude)) : latitude,
                checkRange && (longitude < -180 || longitude >= 180) ? ((longitude + 180) % 360 + 360) % 360 - 180 : longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) return false;
        LatLng that = (LatLng) o;
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
