/*
 * Checks CellLocator.locate, which turns a LocateRequest holding a position, cell scans and Wi-Fi
 * scans into a LocationResult only when the position has moved far enough from the last one
 * recorded. The test walks a single locator through a sequence of requests, so each step depends
 * on the lastLocation left by the step before it.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CellLocatorTest {

    /**
     * Builds a request at the given latitude, with longitude fixed at 116.4, one CDMA cell and one
     * Wi-Fi entry. withScans sets both enabled and useWifi, so false turns off both scans.
     */
    private static CellLocator.LocateRequest request(double latitude, boolean withScans) {
        CellLocator.LocateRequest request = new CellLocator.LocateRequest();
        request.params = new LocationData();
        request.params.latitude = latitude;
        request.params.longitude = 116.4;
        request.params.mcc = 460;
        request.params.lac = 4321;
        request.interval = 2000;
        request.enabled = withScans;
        request.scanType = 1;
        request.cellList = Collections.singletonList(new CdmaCellInfo(true, false));
        request.useWifi = withScans;
        request.wifiList = Collections.singletonList(new WifiInfo("00:11:22:33:44:55", -60));
        request.wifiTime = System.currentTimeMillis();
        return request;
    }

    @Test
    public void scansOnlyAwayFromTheLastPositionAndRecordsEmptyScans() {
        CellLocator locator = new CellLocator();
        // A null request yields null instead of throwing.
        assertNull(locator.locate(null));

        CellLocator.LocateRequest first = request(39.9, true);
        LocationResult result = locator.locate(first);
        assertNotNull(result);
        // The result copies mcc, lac and the request's interval into its assembly's location.
        assertEquals(460, result.assembly.location.mcc);
        assertEquals(4321, result.assembly.location.lac);
        assertEquals(2000, result.assembly.location.scanInterval);
        assertEquals(1, result.assembly.cellScan.cells.size());
        assertEquals(1, result.assembly.wifis.size());

        // about 5.6 m away: not scanned again
        assertNull(locator.locate(request(39.90005, true)));
        // A skipped request leaves lastLocation at the first request's params, so the next
        // distance is still measured from 39.9.
        assertSame(first.params, locator.lastLocation);

        // about 111 m away: scanned
        assertNotNull(locator.locate(request(39.901, true)));

        // both scans empty: no result, but the position is recorded
        CellLocator.LocateRequest empty = request(39.91, false);
        assertNull(locator.locate(empty));
        // assertSame shows that the locator keeps the request's own params object even when it
        // returns no result.
        assertSame(empty.params, locator.lastLocation);
    }
}
