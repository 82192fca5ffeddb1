/*
 * Formats decimal degrees as truncated degrees and minutes: -0.5 gives -0°30'.
 */
package app.util;

public class CoordinateFormat {
    public static String formatDegreeMinute(double coordinate) {
        int degree = (int) coordinate;
        int minute = (int) ((coordinate - degree) * 60);
        return (coordinate < 0 && degree == 0 ? "-" : "") + degree + "°" + Math.abs(minute) + "'";
    }
}
