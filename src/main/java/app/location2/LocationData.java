/*
 * Holds a position with the scan parameters inherited from ScanParams, and measures the
 * great-circle distance between two positions with the haversine formula.
 */
package app.location2;

/**
 * A position with the scan parameters it was taken under.
 */
public class LocationData extends ScanParams {
    private static final double EARTH_RADIUS_M = 6371000.0;

    public double latitude;
    public double longitude;
    public long scanInterval;
    public long interval;
    public long time;

    /**
     * Great-circle distance in metres.
     */
    public double distanceTo(LocationData other) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Clamping to 1 keeps rounding from pushing asin past its domain, which would give NaN;
        // two points one degree of latitude apart give 2 × 6371000 × 0.008727 ≈ 111195 m.
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
