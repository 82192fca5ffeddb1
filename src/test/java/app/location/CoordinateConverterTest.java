/*
 * Checks the WGS-84 to GCJ-02 conversion and its inverse. A known point in China must shift by the
 * expected offset, and a round trip must come back within 0.0001 degree. For a point outside the
 * China box, wgsToGcj returns null while gcjToWgs returns the point exactly as given.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoordinateConverterTest {

    @Test
    public void wgsToGcjShiftsAPointInChina() {
        // Tian'anmen: the GCJ-02 offset there is about +0.0013 latitude, +0.0061 longitude.
        CoordinateConverter.GeoPoint gcj = CoordinateConverter.wgsToGcj(39.9042, 116.4074);
        // A tolerance of 0.0005 degree is roughly 55 m of latitude; 39.9042 + 0.0013 = 39.9055
        // lies within it of 39.9056, and likewise 116.4074 + 0.0061 = 116.4135 for the longitude.
        assertEquals(39.9056, gcj.getLatitude(), 0.0005);
        assertEquals(116.4136, gcj.getLongitude(), 0.0005);
    }

    @Test
    public void gcjToWgsUndoesTheShiftToAFewMetres() {
        CoordinateConverter.GeoPoint gcj = CoordinateConverter.wgsToGcj(30.2741, 120.1551);
        // gcjToWgs is not an exact inverse of wgsToGcj, so the 0.0001-degree tolerance (about 11 m
        // of latitude) bounds the round-trip error.
        CoordinateConverter.GeoPoint back = CoordinateConverter.gcjToWgs(gcj.getLatitude(), gcj.getLongitude());
        assertEquals(30.2741, back.getLatitude(), 0.0001);
        assertEquals(120.1551, back.getLongitude(), 0.0001);
    }

    @Test
    public void outsideChinaWgsToGcjIsNullAndTheOthersKeepThePoint() {
        assertTrue(CoordinateConverter.isOutOfChina(48.8584, 2.2945));
        assertFalse(CoordinateConverter.isOutOfChina(55.8271, 137.8347)); // edges count as inside
        assertNull(CoordinateConverter.wgsToGcj(48.8584, 2.2945));
        CoordinateConverter.GeoPoint same = CoordinateConverter.gcjToWgs(48.8584, 2.2945);
        // A delta of 0 demands the very input back, so no offset at all may be applied outside
        // China.
        assertEquals(48.8584, same.getLatitude(), 0);
        assertEquals(2.2945, same.getLongitude(), 0);
    }
}
