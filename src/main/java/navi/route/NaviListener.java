/*
 * Receives navigation engine events: route calculation, recalculation and rerouting results;
 * guidance updates such as status, turns, signs, warnings, links, points and traffic; speech text
 * and ring playback; zoom, speed and camera changes; and lifecycle events such as start, pause,
 * resume, stop, arrival and GPS loss. The interface declares no default methods, so an implementer
 * must supply every callback, even if only as an empty body. Calculation and rerouting each have a
 * separate start and finish callback, and onRerouteFinished also carries an integer result.
 */
package navi.route;

import com.autonavi.tbt.TrafficFacilityInfo;

import navi.route.model.ArrivalInfo;
import navi.route.model.CalcResult;
import navi.route.model.GuideInfo;
import navi.route.model.GuideInfo2;
import navi.route.model.NaviConfigSource;
import navi.route.model.RouteDetail;
import navi.route.model.RouteLink;
import navi.route.model.RoutePoint;
import navi.route.model.RouteSegment;
import navi.route.model.RouteSign;
import navi.route.model.RouteTurn;
import navi.route.model.RouteWarning;
import navi.route.model.TrafficInfo;

public interface NaviListener {
    void onNaviStarted();

    void onRouteIndexChanged(int index);

    void onSpeakText(int type, String text);

    void onTrafficFacility(TrafficFacilityInfo info);

    void onRouteSegment(RouteSegment segment);

    void onRouteSummary(CalcResult result);

    void onRouteDetail(RouteDetail detail);

    void onRouteStatus(GuideInfo info);

    void onRouteWarning(RouteWarning warning);

    void onRouteRecalculated(RoutePoint from, RoutePoint to, int type);

    void onRouteSign(RouteSign sign);

    void onRouteTurn(RouteTurn turn);

    void onRouteBounds(NaviConfigSource source);

    void onGuideInfo(GuideInfo2 info);

    void onRouteLink(RouteLink link);

    void onTrafficInfo(TrafficInfo info);

    void onMessage(String message);

    void setMuted(boolean muted);

    void onRouteIndexes(int[] indexes);

    /**
     * Delivers the route detail array together with two raw byte arrays that are passed alongside
     * it.
     */
    void onRouteDetails(RouteDetail[] details, byte[] primaryData, byte[] secondaryData);

    void onRoutePoints(RoutePoint[] points);

    void onRouteLinks(RouteLink[] links);

    void onArrivals(ArrivalInfo[] arrivals);

    void onNaviStopped();

    void onZoomChanged(int zoom);

    void onRouteSummaryUpdated(CalcResult result);

    void setBroadcastEnabled(boolean enabled);

    void onSpeedChanged(int speed);

    void onArrivalReached();

    void onRerouteStarted();

    void onRerouteFinished(int result);

    void onCalculateStarted();

    void onCalculateFinished();

    void onGpsLost();

    void onNaviPaused();

    void onNaviResumed();

    void onCameraUpdated();

    void onPlayRing(int ringType);
}
