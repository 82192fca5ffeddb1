package app.location2;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the cells the device reported; the result holds copies, so later changes to the device's
 * list do not reach it.
 */
public final class CellScanner {

    public static final class CellScanResult {
        public final byte scanType;
        public final String source;
        public final List<CellInfo> cells;

        CellScanResult(byte scanType, String source, List<CellInfo> cells) {
            this.scanType = scanType;
            this.source = source;
            this.cells = cells;
        }
    }

    /**
     * Returns null when cell scanning is off or no cell was seen.
     */
    public CellScanResult scan(ScanParams params, boolean enabled, byte scanType, String source, List<CellInfo> cellList) {
        if (!enabled || cellList == null || cellList.isEmpty()) {
            return null;
        }
        List<CellInfo> cells = new ArrayList<>(cellList.size());
        for (CellInfo cell : cellList) {
            cells.add(cell.copy());
        }
        return new CellScanResult(scanType, source, cells);
    }
}
