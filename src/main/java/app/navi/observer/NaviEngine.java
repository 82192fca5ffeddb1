/*
 * Wraps a native navigation core behind the NaviSession and NaviService interfaces. The
 * constructor loads the native libraries once per process and initializes loggers and caches. It
 * then creates the core engine, wires up a GpsLocator that reports back through onLocationChanged,
 * and builds per-mode route distance limits from stored preferences. Most public calls forward to
 * naviCore after a null check and catch any Throwable, report it and return null, false, -1 or 0
 * instead of throwing. After destroy, the core, locator and speech controller are null, so most
 * later calls do nothing. The paused, started and GPS-check flags are plain fields shared across
 * these methods.
 */
package app.navi.observer;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.amap.mapcore.MsgProcessor;
import com.autonavi.amap.navicore.AMapNaviCoreLogger;
import com.autonavi.base.amap.mapcore.AeUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import navi.route.NaviListener;
import navi.route.NaviRoute;
import navi.route.NaviService;
import navi.route.RouteDataListener;
import navi.route.model.GuideInfo;
import navi.route.model.NaviPath;
import navi.route.model.TrafficStatus;

public final class NaviEngine implements NaviSession, NaviService {
    /**
     * Speed handed to the core whenever navigation starts in mode 2. setEmulatorNaviSpeed updates
     * it, so a speed set before starting is applied again at start.
     */
    public int emulatorSpeed = 80;

    public boolean started = false;
    /**
     * Caches the provider-list lookup: once true, isGpsProviderEnabled returns
     * gpsProviderAvailable without querying the LocationManager again.
     */
    public boolean gpsProviderChecked = false;
    public boolean gpsProviderAvailable = false;
    /**
     * When true, onLocationChanged drops fixes and startNaviWithMode skips the GPS check and
     * locator start for mode 1. It is only read within this class.
     */
    public boolean paused = false;

    public Context context;
    public GpsLocator gpsLocator;
    public NaviCoreEngine naviCore;
    /**
     * Distance limits per travel mode, built in the constructor. destroy resets this object but
     * keeps the reference, so getRouteLimits still returns it afterwards.
     */
    public NaviRoute routeLimits;
    public SpeechController speechController;

    /**
     * Every failure is caught and reported, so construction does not throw. It can, however, leave
     * naviCore, gpsLocator, routeLimits or speechController null, and the null checks in the other
     * methods depend on that. Native loading has its own inner catch, so a library failure still
     * lets the loggers, core and locator be created.
     */
    public NaviEngine(Context context) {
        try {
            // Keeping the application context rather than the caller's context avoids tying the
            // engine to the lifetime of an Activity.
            this.context = context.getApplicationContext();
            AppContextHolder.init(this.context);
            Context ctx = this.context;
            try {
                NaviSdkInfo.get();
                NativeLibraryInitializer.init();
                // The native navigation libraries are loaded only once per process
                if (!AeUtil.isNaviSoLoaded) {
                    SoLoader.prepare();
                    NaviSdkInfo.get();
                    NativeLibraryInitializer.loadNative();
                    SoLoader.load(NaviLibraries.coreLibrary);
                    AeUtil.isNaviSoLoaded = true;
                }
                // Native info is passed to the message processor only when the provider reports it
                // as available for this context.
                if (NativeInfoProvider.getInstance(NaviSdkInfo.get()).isAvailable(ctx)) {
                    MsgProcessor.nativeInitInfo(ctx, NativeInfoProvider.getInstance(NaviSdkInfo.get()).getInfo(ctx), "navi", "7.6.0", "7.6.0", NaviSdkInfo.buildTag);
                }
                AeUtil.initCrashHandle(ctx, false);
            } catch (Throwable e) {
                ErrorReporter.report(e, "AeUtil", "loadLib");
            }
            AMapNaviCoreLogger.init(this.context);
            NaviCacheManager.getInstance().init(this.context);
            NaviTrackLogger.init(this.context);
            NaviStatsLogger.init(this.context);
            this.naviCore = NaviCoreEngine.create(this.context);
            this.gpsLocator = new GpsLocator(this.context);
            this.gpsLocator.setListener(this);
            // The locator is started before it is handed to the core, so fixes can reach
            // onLocationChanged even before setGpsLocator runs.
            this.gpsLocator.start();
            this.naviCore.setGpsLocator(this.gpsLocator);
            // Each flag and maximum falls back to its default when nothing is stored. For example,
            // with empty preferences, ride is enabled with a limit of 1200, walk with 100 and
            // truck with 5000.
            boolean gridCross = NaviPreferences.getBoolean(context, "request_grid_cross_able", true);
            boolean rideEnable = NaviPreferences.getBoolean(context, "route_dis_limit_ride_able", true);
            boolean walkEnable = NaviPreferences.getBoolean(context, "route_dis_limit_walk_able", true);
            boolean truckEnable = NaviPreferences.getBoolean(context, "route_dis_limit_truck_able", true);
            int rideMax = NaviPreferences.getInt(context, "route_dis_limit_ride_max", 1200);
            int walkMax = NaviPreferences.getInt(context, "route_dis_limit_walk_max", 100);
            int truckMax = NaviPreferences.getInt(context, "route_dis_limit_truck_max", 5000);
            this.routeLimits = new NaviRoute(this.context, this.naviCore);
            this.routeLimits.setGridCrossEnabled(gridCross);
            // Mode codes 1, 2 and 5 pair with the ride, walk and truck preference values read
            // above.
            this.routeLimits.setRouteLimit(1, rideEnable, rideMax);
            this.routeLimits.setRouteLimit(2, walkEnable, walkMax);
            this.routeLimits.setRouteLimit(5, truckEnable, truckMax);
            this.speechController = SpeechController.create(context);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "init");
        }
    }

    @Override
    public void removeListener(NaviListener listener) {
        // After destroy, naviCore is null and listener registration silently does nothing.
        try {
            if (this.naviCore != null) {
                this.naviCore.removeListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "removeAMapNaviListener");
        }
    }

    @Override
    public void addListener(NaviListener naviListener) {
        try {
            if (this.naviCore != null) {
                this.naviCore.addListener(naviListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "addAMapNaviListener");
        }
    }

    @Override
    public void removeRouteDataListener(RouteDataListener listener) {
        try {
            if (this.naviCore != null) {
                this.naviCore.removeRouteDataListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "removeParallelRoadListener");
        }
    }

    @Override
    public void addRouteDataListener(RouteDataListener listener) {
        try {
            if (this.naviCore != null) {
                this.naviCore.addRouteDataListener(listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "addParallelRoadListener");
        }
    }

    /**
     * Fixes from the GpsLocator arrive here and are ignored while paused. Otherwise each fix goes
     * to the core as type 2, and then updateGps(true) is called on the core.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            if (!this.paused) {
                setLocation(2, location);
                if (this.naviCore != null) {
                    this.naviCore.updateGps(true);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "onLocationChanged");
        }
    }

    /**
     * Public entry point for feeding a fix of any type into the core. A null location throws at
     * toString inside the try, and the error is reported rather than propagated.
     */
    public void setLocation(int type, Location location) {
        try {
            new StringBuilder("--->  InternalLocation onLocationChanged ").append(location.toString());
            if (this.naviCore != null) {
                this.naviCore.setLocation(type, location);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setLocation");
        }
    }

    @Override
    public void selectMainPath(long pathId) {
        try {
            if (this.naviCore != null) {
                this.naviCore.selectMainPathId(pathId);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNaviCore", "selectMainPathID");
        }
    }

    @Override
    public void switchParallelRoad(int road) {
        try {
            if (this.naviCore != null) {
                this.naviCore.switchParallelRoad(road);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "switchParallelRoad");
        }
    }

    @Override
    public GuideInfo getNaviInfo() {
        try {
            if (this.naviCore != null) {
                return this.naviCore.getGuideInfo();
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "getNaviInfo");
            return null;
        }
    }

    /**
     * Only the first successful call consults getAllProviders, and the result is cached. If the
     * lookup throws, gpsProviderChecked stays false so the next call retries, and the current call
     * returns the previous value, which starts out false. A null manager takes the same path.
     */
    public boolean isGpsProviderEnabled(LocationManager locationManager) {
        try {
            if (!this.gpsProviderChecked) {
                List<String> providers = locationManager.getAllProviders();
                this.gpsProviderAvailable = providers != null && providers.contains("gps");
                this.gpsProviderChecked = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this.gpsProviderAvailable;
    }

    @Override
    public HashMap<Integer, NaviPath> getNaviPaths() {
        try {
            if (this.naviCore != null) {
                return this.naviCore.getMultipleNaviPathsCalculated();
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getNaviPaths");
            return null;
        }
    }

    @Override
    public NaviPath getNaviPath() {
        try {
            if (this.naviCore != null) {
                return this.naviCore.getCurrentPath();
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getNaviPath");
            return null;
        }
    }

    @Override
    public void startSpeak() {
        try {
            if (this.speechController != null) {
                this.speechController.start();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "startSpeak");
        }
    }

    @Override
    public void stopSpeak() {
        try {
            if (this.speechController != null) {
                this.speechController.stop();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "AMapNavi", "stopSpeak");
        }
    }

    @Override
    public void destroy() {
        try {
            if (this.gpsLocator != null) {
                this.gpsLocator.stop();
                this.gpsLocator.release();
                this.gpsLocator = null;
            }
            if (this.naviCore != null) {
                this.naviCore.release();
                this.naviCore = null;
            }
            if (this.speechController != null) {
                this.speechController.release();
                this.speechController = null;
            }
            NaviConfigRegistry.setConfigSource(null);
            NaviResourceReleaser.release();
            this.routeLimits.reset();
            AMapNaviCoreLogger.flushLog();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "destroy");
        }
    }

    @Override
    public void pauseNavi() {
        try {
            if (this.naviCore != null) {
                this.naviCore.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "pauseNavi");
        }
    }

    @Override
    public void resumeNavi() {
        try {
            if (this.naviCore != null) {
                this.naviCore.resume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "resumeNavi");
        }
    }

    @Override
    public boolean calculateRideRoute(NaviLatLng start, NaviLatLng end) {
        // Calc mode 2 is set right before the ride request. Walk uses 1 and drive uses 0, so the
        // core's mode always matches the calculation that follows it.
        try {
            AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
            if (this.naviCore != null) {
                this.naviCore.setCalcMode(2);
                return this.naviCore.calculateRideRoute(start, end);
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateRideRoute");
            return false;
        }
    }

    @Override
    public boolean calculateWalkRoute(NaviLatLng start, NaviLatLng end) {
        try {
            AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
            if (this.naviCore != null) {
                this.naviCore.setCalcMode(1);
                return this.naviCore.calculateWalkRoute(start, end);
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateWalkRoute");
            return false;
        }
    }

    @Override
    public boolean calculateRoute(NaviPoi start, NaviPoi end, List<NaviPoi> passList, int strategy) {
        try {
            AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:calculate");
            if (this.naviCore != null) {
                this.naviCore.setCalcMode(0);
                return this.naviCore.calculateRoute(start, end, passList, strategy);
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "calculateDriveRoute4");
            return false;
        }
    }

    @Override
    public boolean reCalculateRoute(int strategy) {
        try {
            AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:recalculate");
            if (this.naviCore != null) {
                if (this.naviCore.getCurrentIndex() == 0) {
                    return this.naviCore.reCalculateRoute(strategy);
                }
                return this.naviCore.recalculateFallback();
            }
            return false;
        } catch (Throwable th2) {
            th2.printStackTrace();
            ErrorReporter.report(th2, "AMapNavi", "reCalculateRoute");
            return false;
        }
    }

    /**
     * Returns true even when no locator exists. It returns false only if starting the locator
     * throws.
     */
    public boolean startGps() {
        try {
            if (this.gpsLocator != null) {
                this.gpsLocator.start();
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "startGPS");
            return false;
        }
    }

    @Override
    public boolean startNaviWithMode(int mode) {
        // Set only from the core's start result. A failure after that call, such as in the event
        // upload, still returns the core's answer.
        boolean naviStarted = false;
        try {
            // Starting is refused only when getRouteCount returns -1, as it does when the core is
            // null. A count of 0 still proceeds.
            if (-1 == getRouteCount()) {
                return false;
            }
            // Mode 1 checks GPS availability and starts the locator. Mode 2 reapplies
            // emulatorSpeed. Any other mode goes straight to the core start.
            if (1 == mode && !this.paused) {
                try {
                    LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
                    boolean enabled = isGpsProviderEnabled(locationManager);
                    // Below API 19 the gps provider flag is read directly. From 19 on, the secure
                    // location_mode setting is used instead. There, 0 (off) and 2 (battery saving,
                    // network only) both force false, while 1 and 3 keep the provider-list result.
                    if (Build.VERSION.SDK_INT < 19) {
                        if (!locationManager.isProviderEnabled("gps")) {
                            enabled = false;
                        }
                    } else {
                        int locationMode = Settings.Secure.getInt(this.context.getContentResolver(), "location_mode", 0);
                        if (locationMode == 0) {
                            enabled = false;
                        } else if (locationMode == 2) {
                            enabled = false;
                        }
                    }
                    // Tell the core whether GPS positioning is available
                    if (this.naviCore != null) {
                        this.naviCore.getHandler().obtainMessage(35, Boolean.valueOf(enabled)).sendToTarget();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.report(e, "AMapNavi", "onGpsCheck");
                }
                // The locator is started even when GPS was found unavailable; the core has already
                // been told the result.
                startGps();
            } else if (2 == mode) {
                setEmulatorNaviSpeed(this.emulatorSpeed);
            }
            naviStarted = this.naviCore.startNavi(mode);
            this.started = naviStarted;
            // The uploaded event carries the current route index under param_long_second, after
            // the start so that it reflects the index the core started on.
            NaviEventRecord recordDetailed = new NaviEventRecord(this.context, "navi", "7.6.0", "O004");
            JSONObject json = new JSONObject();
            json.put("param_long_second", String.valueOf(getCurrentIndex()));
            recordDetailed.setExtra(json.toString());
            NaviEventUploader.upload(recordDetailed, this.context);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNaviCore", "startNavi");
        }
        return naviStarted;
    }

    @Override
    public void stopNavi() {
        try {
            // The started flag is cleared even when there is no core, so isStarted reports false
            // after this call.
            AMapNaviCoreLogger.addInfoLog("AMapNavi", "action:stopNavi");
            if (this.naviCore != null) {
                this.naviCore.stop();
            }
            this.started = false;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "stopNavi");
        }
    }

    @Override
    public void stop() {
        if (this.naviCore != null) {
            this.naviCore.cancel();
        }
        this.started = false;
    }

    @Override
    public int getRouteCount() {
        if (this.naviCore != null) {
            return this.naviCore.getRouteCount();
        }
        return -1;
    }

    @Override
    public int getCurrentIndex() {
        if (this.naviCore != null) {
            return this.naviCore.getCurrentIndex();
        }
        return -1;
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public boolean setBroadcastMode(int mode) {
        try {
            if (this.naviCore != null) {
                return this.naviCore.setBroadcastMode(mode);
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setBroadcastMode");
            return false;
        }
    }

    @Override
    public void setEmulatorNaviSpeed(int speed) {
        try {
            this.emulatorSpeed = speed;
            if (this.naviCore != null) {
                this.naviCore.setEmulatorSpeed(speed);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setEmulatorNaviSpeed");
        }
    }

    @Override
    public long getNativePtr() {
        if (this.naviCore != null) {
            return this.naviCore.getNativeRoute().getNativePtr();
        }
        return 0L;
    }

    @Override
    public boolean selectRouteById(int id) {
        try {
            if (this.naviCore != null) {
                return this.naviCore.selectRoute(id);
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "selectRouteId");
            return false;
        }
    }

    @Override
    public void setCarInfo(AMapCarInfo carInfo) {
        // Car details are forwarded as given. With no core, the call is dropped and nothing is
        // stored for later.
        try {
            if (this.naviCore != null) {
                this.naviCore.setCarInfo(carInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "setCarInfo");
        }
    }

    @Override
    public NaviRoute getRouteLimits() {
        return this.routeLimits;
    }

    @Override
    public List<TrafficStatus> getTrafficStatuses(int start, int end) {
        try {
            if (this.naviCore != null) {
                return this.naviCore.getTrafficStatuses(start, end);
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AMapNavi", "getTrafficStatuses");
            return null;
        }
    }
}
