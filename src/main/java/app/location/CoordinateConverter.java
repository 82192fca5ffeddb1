/*
 * Converts points between WGS-84 and GCJ-02 with a fixed polynomial-and-sine offset model. The
 * forward path centres the point on 105°E, 35°N and evaluates the two offset functions. It then
 * turns those offsets from metres into degrees using the ellipsoid radii at that latitude. The
 * reverse path is a one-step estimate built on offsetToGcj. Points outside a fixed
 * longitude/latitude box come back unchanged from offsetToGcj and gcjToWgs, and as null from
 * wgsToGcj.
 */
package app.location;

/**
 * 坐标系转换工具类，支持WGS84和GCJ02之间的转换
 * WGS84: 全球卫星定位系统坐标系，GPS原始坐标
 * GCJ02: 国测局发布的坐标系，也称为国测局坐标系、火星坐标系
 */
public class CoordinateConverter {

    public static double EARTH_RADIUS = 6378137.0;
    /**
     * f(2 − f), with f the WGS-84 flattening, gives the first eccentricity squared, about
     * 0.006694.
     */
    public static double ECCENTRICITY_SQ = 0.0033528106647474805 * (2 - 0.0033528106647474805);
    /**
     * This literal rounds to the same double as Math.PI.
     */
    public static double PI = 3.14159265358979324;

    /**
     * GCJ02坐标系转WGS84坐标系（火星坐标系转GPS坐标系）
     * @param gcjLat GCJ坐标纬度
     * @param gcjLng GCJ坐标经度
     * @return 返回WGS84坐标系的坐标点
     */
    public static GeoPoint gcjToWgs(double gcjLat, double gcjLng) {
        GeoPoint approximateWgs = offsetToGcj(gcjLat, gcjLng);
        // Computes wgs ≈ 2·gcj − offsetToGcj(gcj), assuming the offset at the GCJ point equals the
        // offset at the unknown WGS point, so accuracy depends on how little the offset varies
        // over that shift. Outside the box offsetToGcj returns its input, so 2g − g = g and the
        // point comes back unchanged.
        double wgsLng = gcjLng * 2 - approximateWgs.getLongitude();
        double wgsLat = gcjLat * 2 - approximateWgs.getLatitude();
        return new GeoPoint(wgsLat, wgsLng);
    }

    /**
     * WGS84坐标系转GCJ02坐标系（GPS坐标系转火星坐标系）
     * @param wgsLat WGS84坐标纬度
     * @param wgsLng WGS84坐标经度
     * @return 返回GCJ02坐标系的坐标点，不在中国境内时返回null
     */
    public static GeoPoint wgsToGcj(double wgsLat, double wgsLng) {
        if (isOutOfChina(wgsLat, wgsLng)) {
            return null;
        }

        double x = wgsLng - 105.0;
        // Example: 116.4°E, 39.9°N gives x = 11.4 and y = 4.9.
        double y = wgsLat - 35.0;

        double latOffset = transformLatitude(x, y);
        double lngOffset = transformLongitude(x, y);

        double radLat = wgsLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // The offsets are treated as arc lengths in metres. Dividing by the meridian radius
        // a(1−e²)/(1−e²sin²φ)^1.5 for latitude, and by the parallel radius a·cosφ/√(1−e²sin²φ) for
        // longitude, times π/180, turns them into degrees.
        latOffset = (latOffset * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        lngOffset = (lngOffset * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI);

        double gcjLat = wgsLat + latOffset;
        double gcjLng = wgsLng + lngOffset;

        return new GeoPoint(gcjLat, gcjLng);
    }

    /**
     * 测算WGS84到GCJ02的偏移量
     * @param lat 纬度
     * @param lng 经度
     * @return 加上偏移量后的坐标点，不在中国境内时返回原坐标
     */
    public static GeoPoint offsetToGcj(double lat, double lng) {
        // Same arithmetic as wgsToGcj, except that outside the box it returns the input instead of
        // null, which lets gcjToWgs skip a null check.
        if (isOutOfChina(lat, lng)) {
            return new GeoPoint(lat, lng);
        }

        double x = lng - 105.0;
        double y = lat - 35.0;

        double latOffset = transformLatitude(x, y);
        double lngOffset = transformLongitude(x, y);

        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQ * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        latOffset = (latOffset * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQ)) / (magic * sqrtMagic) * PI);
        lngOffset = (lngOffset * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * PI);

        return new GeoPoint(lat + latOffset, lng + lngOffset);
    }

    /**
     * 纬度偏移转换
     * @param x 经度偏移
     * @param y 纬度偏移
     * @return 转换后的纬度偏移
     */
    public static double transformLatitude(double x, double y) {
        // Example: x = y = 0 makes every sine and square-root term 0, leaving −100;
        // transformLongitude at the same point gives 300.
        double lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        lat += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lat += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        lat += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return lat;
    }

    /**
     * 经度偏移转换
     * @param x 经度偏移
     * @param y 纬度偏移
     * @return 转换后的经度偏移
     */
    public static double transformLongitude(double x, double y) {
        double lng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        lng += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        lng += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        lng += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return lng;
    }

    /**
     * 判断是否不在中国境内
     * @param lat 纬度
     * @param lng 经度
     * @return 是否不在中国境内
     */
    public static boolean isOutOfChina(double lat, double lng) {
        // The bounds are strict, so a point exactly on an edge counts as inside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 坐标点信息
     */
    public static class GeoPoint {
        public double latitude;   // 纬度
        public double longitude;  // 经度

        public GeoPoint(double latitude, double longitude) {
            this.setLatitude(latitude);
            this.setLongitude(longitude);
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public String toString() {
            // Latitude comes first, e.g. "39.9,116.4".
            return latitude + "," + longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
