package com.mapbox.mapboxsdk.geometry;

/**
 * Stand-in for Mapbox's LatLng (a point in degrees). a()/b() read latitude/longitude,
 * b(double)/c(double) set them and a(LatLng) is distanceTo, the short names the app calls.
 */
public class LatLng {
    /** Earth radius in metres used for distances. */
    static final double EARTH_RADIUS = 6378137.0;

    private double latitude;
    private double longitude;

    public LatLng() {
    }

    /**
     * Neither the constructor nor the setters check ranges here, whereas Mapbox's LatLng throws
     * IllegalArgumentException for a NaN latitude or one outside -90 to 90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double a() {
        return latitude;
    }

    public double b() {
        return longitude;
    }

    public void b(double latitude) {
        this.latitude = latitude;
    }

    public void c(double longitude) {
        this.longitude = longitude;
    }

    /** Great-circle distance in metres (haversine). */
    public double distanceTo(LatLng other) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    public double a(LatLng other) {
        return distanceTo(other);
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
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
