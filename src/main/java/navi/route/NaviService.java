package navi.route;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import navi.route.model.GuideInfo;
import navi.route.model.NaviPath;
import navi.route.model.TrafficStatus;

import java.util.HashMap;
import java.util.List;

/**
 * NaviListener and RouteDataListener are unrelated types, so each one goes through its own
 * add/remove pair.
 */
public interface NaviService {
    /**
     * Start, end and waypoints are NaviPoi. The strategy is a bare int, and no range is stated
     * here.
     */
    boolean calculateRoute(NaviPoi start, NaviPoi end, List<NaviPoi> waypoints, int strategy);

    boolean reCalculateRoute(int strategy);

    void startNavi();

    void selectRoute(int index);

    boolean isRouteLoaded(int index);

    boolean isSameRoute(NaviLatLng first, NaviLatLng second);

    boolean isSameStart(NaviLatLng first, NaviLatLng second);

    boolean isStarted();

    boolean isPaused(int index);

    void setInterval(long interval);

    int getCurrentIndex();

    int getRouteCount();

    long getRemainTime();

    /**
     * Keyed by Integer. A HashMap gives no ordering, so iterate the keys explicitly if order
     * matters.
     */
    HashMap<Integer, NaviPath> getRouteCosts();

    void startSpeak();

    void stopSpeak();

    NaviPath getCurrentBounds();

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

    NaviRoute getRouteNaviInfo();

    GuideInfo getRouteStatus();
}
