/*
 * Only the listener lists and the plain setters keep state. release empties both lists,
 * getNaviType returns whatever was stored in the public field, and getUiHandler and getHandler
 * return the same handler on the main looper.
 */
package app.navi.observer;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.ae.route.model.NaviGuideItem;
import com.autonavi.ae.route.route.TravelRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import navi.route.NaviListener;
import navi.route.RouteDataListener;
import navi.route.model.GuideInfo;
import navi.route.model.NaviPath;
import navi.route.model.TrafficStatus;

/**
 * Stand-in for the navigation SDK's native core (the native navigation engine does not run here):
 * it keeps its listeners and settings, but calculates no route, so every request answers false and
 * it holds no path.
 */
public class NaviCoreEngine {
    private final Context context;
    private final UiHandler uiHandler = new UiHandler(Looper.getMainLooper());
    public final List<NaviListener> listeners = new ArrayList<>();
    public final List<RouteDataListener> routeDataListeners = new ArrayList<>();
    public GpsLocator gpsLocator;
    public int calcMode, broadcastMode, emulatorSpeed, naviType;
    public AMapCarInfo carInfo;

    public NaviCoreEngine(Context context) {
        this.context = context;
    }

    public static NaviCoreEngine create(Context context) {
        return new NaviCoreEngine(context);
    }

    public Context getContext() {
        return context;
    }

    public UiHandler getUiHandler() {
        return uiHandler;
    }

    public Handler getHandler() {
        return uiHandler;
    }

    public void setGpsLocator(GpsLocator gpsLocator) {
        this.gpsLocator = gpsLocator;
    }

    public void addListener(NaviListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NaviListener listener) {
        listeners.remove(listener);
    }

    public void addRouteDataListener(RouteDataListener listener) {
        routeDataListeners.add(listener);
    }

    public void removeRouteDataListener(RouteDataListener listener) {
        routeDataListeners.remove(listener);
    }

    public void updateGps(boolean updated) {
    }

    public void updateGpsSignal(boolean strong) {
    }

    public void setLocation(int type, Location location) {
    }

    public void selectMainPathId(long pathId) {
    }

    public void switchParallelRoad(int road) {
    }

    public GuideInfo getGuideInfo() {
        return null;
    }

    public HashMap<Integer, NaviPath> getMultipleNaviPathsCalculated() {
        return new HashMap<>();
    }

    public NaviPath getCurrentPath() {
        return null;
    }

    public List<TrafficStatus> getTrafficStatuses(int from, int to) {
        return null;
    }

    public int getPathCount(int pathIndex) {
        return 0;
    }

    public TravelRoute getTravelRoute(int pathIndex, int index) {
        return null;
    }

    public NaviGuideItem[] getGuideItems(int index, int pathIndex) {
        return new NaviGuideItem[0];
    }

    public void setCalcMode(int calcMode) {
        this.calcMode = calcMode;
    }

    public boolean calculateRideRoute(NaviLatLng start, NaviLatLng end) {
        return false;
    }

    public boolean calculateWalkRoute(NaviLatLng start, NaviLatLng end) {
        return false;
    }

    public boolean calculateRoute(NaviPoi start, NaviPoi end, List<NaviPoi> passList, int strategy) {
        return false;
    }

    public boolean reCalculateRoute(int strategy) {
        return false;
    }

    public boolean recalculateFallback() {
        return false;
    }

    public int getCurrentIndex() {
        return 0;
    }

    public int getRouteCount() {
        return 0;
    }

    public boolean selectRoute(int id) {
        return false;
    }

    public int getNaviType() {
        return naviType;
    }

    public boolean startNavi(int mode) {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void cancel() {
    }

    public void handleNaviStop() {
    }

    public void release() {
        listeners.clear();
        routeDataListeners.clear();
    }

    public boolean setBroadcastMode(int mode) {
        broadcastMode = mode;
        return true;
    }

    public void setEmulatorSpeed(int speed) {
        emulatorSpeed = speed;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public NativeRoute getNativeRoute() {
        return new NativeRoute();
    }

    public void onNetworkResponse(int requestId, int status, byte[] data, String message) {
    }

    /** The native route object; there is none here. */
    public static class NativeRoute {
        public long getNativePtr() {
            return 0L;
        }
    }
}
