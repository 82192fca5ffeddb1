package app.location2;

import java.util.List;

/**
 * Puts a position together with the cell and Wi-Fi scans taken for it.
 */
public final class Assembler {

    public static final class Assembly {
        public final LocationData location;
        public final CellScanner.CellScanResult cellScan;
        public final long cellTime;
        public final List<WifiInfo> wifis;

        Assembly(LocationData location, CellScanner.CellScanResult cellScan, long cellTime, List<WifiInfo> wifis) {
            this.location = location;
            this.cellScan = cellScan;
            this.cellTime = cellTime;
            this.wifis = wifis;
        }
    }

    /**
     * Either scan may be null (nothing found).
     */
    public Assembly assemble(LocationData location, CellScanner.CellScanResult cellScan, long cellTime, List<WifiInfo> wifis) {
        return new Assembly(location, cellScan, cellTime, wifis);
    }
}
