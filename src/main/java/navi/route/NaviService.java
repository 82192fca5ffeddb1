/*
 * Contract for a navigation engine. It covers computing driving, riding and walking routes;
 * choosing among the computed paths; starting, pausing, resuming and stopping guidance; speech and
 * broadcast control; vehicle settings; and queries for paths, traffic and guidance info. Callers
 * receive events by registering NaviListener and RouteDataListener instances with the add and
 * remove methods.
 */
package navi.route;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import navi.route.model.GuideInfo;
import navi.route.model.NaviPath;
import navi.route.model.TrafficStatus;

import java.util.HashMap;
import java.util.List;

public interface NaviService {
    /**
     * Driving routes take POIs, an optional waypoint list and a strategy, whereas riding and
     * walking routes take only two NaviLatLng points.
     */
    boolean calculateRoute(NaviPoi start, NaviPoi end, List<NaviPoi> waypoints, int strategy);

    boolean reCalculateRoute(int strategy);

    void stopNavi();

    void setEmulatorNaviSpeed(int speed);

    boolean startNaviWithMode(int mode);

    boolean calculateRideRoute(NaviLatLng start, NaviLatLng end);

    boolean calculateWalkRoute(NaviLatLng start, NaviLatLng end);

    boolean isStarted();

    boolean selectRouteById(int id);

    void selectMainPath(long pathId);

    int getCurrentIndex();

    int getRouteCount();

    long getNativePtr();

    /**
     * Paths are keyed by Integer, whereas selectMainPath takes a long id and selectRouteById takes
     * an int.
     */
    HashMap<Integer, NaviPath> getNaviPaths();

    void startSpeak();

    void stopSpeak();

    NaviPath getNaviPath();

    List<TrafficStatus> getTrafficStatuses(int start, int end);

    void pauseNavi();

    void resumeNavi();

    void stop();

    boolean setBroadcastMode(int mode);

    void setCarInfo(AMapCarInfo carInfo);

    void switchParallelRoad(int roadType);

    void addListener(NaviListener listener);

    void removeListener(NaviListener listener);

    void addRouteDataListener(RouteDataListener listener);

    void removeRouteDataListener(RouteDataListener listener);

    void destroy();

    NaviRoute getRouteLimits();

    GuideInfo getNaviInfo();
}
