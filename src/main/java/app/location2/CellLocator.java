/*
 * Runs one location attempt: it gathers cell and Wi-Fi scan results, fills a shared LocationData
 * with the request's network parameters and the current time, and hands both to an Assembler to
 * build a LocationResult. getInstance supplies one process-wide instance. The scanners, assembler,
 * reused LocationData and last scanned position are fields on that instance, so successive calls
 * to locate share this state.
 */
package app.location2;

import android.os.SystemClock;

import java.util.List;

/**
 * 定位流程控制类
 */
public final class CellLocator {
    public static volatile CellLocator instance = null;
    public static Object instanceLock = new Object();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static CellLocator getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CellLocator();
                }
            }
        }
        return instance;
    }

    /**
     * Reused across calls: each scanning locate overwrites its fields instead of allocating a new
     * object, so it always reflects the latest attempt.
     */
    public LocationData currentInfo = new LocationData();
    public CellScanner cellScanner = new CellScanner();
    public WifiScanner wifiScanner = new WifiScanner();
    public Assembler assembler = new Assembler();
    /**
     * Parameters of the last request that triggered a scan; null until the first one, which forces
     * that first call to scan.
     */
    public LocationData lastLocation;

    public static final class LocateRequest {
        public boolean enabled;
        public LocationData params;
        public long interval;
        public byte scanType;
        public String source;
        public List<CellInfo> cellList;
        public long cellTime;
        public boolean useWifi;
        public List<WifiInfo> wifiList;
        public long wifiTime;
    }

    public final LocationResult locate(LocateRequest request) {
        LocationResult result = null;
        if (request == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        SystemClock.elapsedRealtime();

        ScanParams params = request.params;
        int code = 0;

        LocationData trace = null;
        LocationData trackerPos = lastLocation;
        // 与上次位置相距不足10时不重新扫描
        if (trackerPos == null || request.params.distanceTo(trackerPos) >= 10.0) {
            CellScanner.CellScanResult cellScanResult = cellScanner.scan(params, request.enabled, request.scanType, request.source, request.cellList);
            List<WifiInfo> wifiInfos = wifiScanner.scan(params, request.wifiList, request.useWifi, request.wifiTime, now);
            if (cellScanResult != null || wifiInfos != null) {
                trace = currentInfo;
                long interval = request.interval;
                trace.scanInterval = interval;
                trace.interval = interval;
                trace.time = now;
                trace.mcc = params.mcc;
                trace.mnc = params.mnc;
                trace.lac = params.lac;
                trace.accuracyLevel = params.accuracyLevel;
                trace.provider = params.provider;
                trace.coordType = params.coordType;

                //将扫描数据连同定位数据进行组装
                result = new LocationResult(code, assembler.assemble(trace, cellScanResult, request.cellTime, wifiInfos));
            }
            // Updated whenever scanning was attempted, even if both scans came back null, so the
            // next request's distance is measured from here.
            lastLocation = request.params;
        }
        // Null when the request is under 10 from the last scanned position or both scanners
        // returned null.
        return result;
    }
}
