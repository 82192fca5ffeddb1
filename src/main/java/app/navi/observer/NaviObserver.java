/*
 * Turns callbacks from the navigation core into app-level route, location, guidance and error
 * objects, and forwards them to a UI handler. Each engine callback is posted with an integer code
 * to a private handler thread. ObserverHandler switches on that code and calls the matching static
 * method, which builds model objects and posts them to the host's UiHandler. Route geometry is
 * rebuilt into routeMap, keyed from 12, whenever route data arrives, and currentRoute points into
 * that map. Urgent network requests run on a shared executor, and their replies come back through
 * the same observer queue to the host.
 */
package app.navi.observer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;
import com.autonavi.ae.route.model.NaviGuideItem;
import com.autonavi.ae.route.model.POIInfo;
import com.autonavi.ae.route.route.TravelRoute;
import com.autonavi.ae.route.route.TravelRouteLink;
import com.autonavi.ae.route.route.TravelRouteSegment;
import com.autonavi.amap.navicore.AMapNaviCoreLogger;
import com.autonavi.amap.navicore.AMapNaviCoreTravelObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import navi.route.model.CalcResult;
import navi.route.model.CongestionGroup;
import navi.route.model.CongestionSegment;
import navi.route.model.GuideInfo;
import navi.route.model.GuideItem;
import navi.route.model.NaviConfigSource;
import navi.route.model.NaviSegment;
import navi.route.model.NaviStep;

public final class NaviObserver implements AMapNaviCoreTravelObserver {
    /**
     * Route shown as current; only set by selectRoute, which takes an index and reads the map
     * entry at index plus 12.
     */
    public CongestionGroup currentRoute;
    /**
     * Built routes keyed by route id (index plus 12); cleared and refilled by initNaviPath and
     * cleared by release.
     */
    public Map<Integer, CongestionGroup> routeMap = new HashMap<>();
    public HandlerThread handlerThread;
    public UiHandler uiHandler;
    public ObserverHandler observerHandler;
    /**
     * Latest location snapshot from updateNaviInfo; null until the first location update or after
     * reset.
     */
    public NaviConfigSource naviInfo;
    public GuideInfo guideInfo;
    public CongestionSegment guideEvent;
    /**
     * Last guidance event received; notifyUpdates uses it only as a flag that guideInfo and
     * guideEvent hold real data.
     */
    public NaviInfoEvent lastEvent;
    /**
     * Ids of the routes built by the last initNaviPath, in index order, e.g. three routes give
     * {12, 13, 14}.
     */
    public int[] routeIds;
    /**
     * Speed truncated from the last location, copied into every fresh GuideInfo so guidance
     * updates keep the current speed.
     */
    private int lastSpeed;
    public NaviCoreEngine host;
    public Context context;

    public NaviObserver(NaviCoreEngine host) {
        this.host = host;
        this.context = host.getContext();
        this.uiHandler = host.getUiHandler();
        this.guideInfo = new GuideInfo();
        this.guideEvent = new CongestionSegment();
        // The thread must be started before getLooper is called, because HandlerThread only hands
        // out its looper once it is running.
        this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
        this.handlerThread.start();
        this.observerHandler = new ObserverHandler(this.handlerThread.getLooper());
    }

    public final Map<Integer, CongestionGroup> getRouteMap() {
        return this.routeMap;
    }

    public final int[] getRouteIds() {
        return this.routeIds;
    }

    public final GuideInfo getGuideInfo() {
        return this.guideInfo;
    }

    public final NaviConfigSource getNaviInfo() {
        return this.naviInfo;
    }

    /**
     * Re-sends the last known state to the UI, for example to refresh a screen that was just
     * attached.
     */
    public final void notifyUpdates() {
        if (this.uiHandler == null) {
            return;
        }
        if (this.naviInfo != null) {
            this.uiHandler.obtainMessage(22, this.naviInfo).sendToTarget();
        }
        // Guidance messages 1 and 27 go out only after a real guidance event, so a fresh or reset
        // observer does not post empty defaults.
        if (this.lastEvent != null) {
            this.uiHandler.obtainMessage(1, this.guideInfo).sendToTarget();
            this.uiHandler.obtainMessage(27, this.guideEvent).sendToTarget();
        }
    }

    /**
     * Clears session state but keeps routeMap, currentRoute and the threads, so a new navigation
     * can reuse the computed routes.
     */
    public final void reset() {
        this.naviInfo = null;
        this.lastEvent = null;
        this.lastSpeed = 0;
        this.guideInfo = new GuideInfo();
        this.guideEvent = new CongestionSegment();
    }

    /** Returns playback state. */
    @Override
    public final boolean isPlaying() {
        return NaviUtil.isPlaying;
    }

    // AMapNaviCoreTravelObserver callbacks are queued to the observer thread
    @Override
    public final void onLocInfoUpdate(LocInfo loc) {
        // Every engine callback below only queues its data, so the engine's calling thread returns
        // at once and all handling runs in order on the observer thread.
        this.sendMessage(3, loc);
    }

    @Override
    public final void onNaviStop(int reason) {
        this.sendMessage(7, Integer.valueOf(reason));
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo err) {
        this.sendMessage(4, err);
    }

    @Override
    public final void onPlayTTS(SoundInfo sound) {
        this.sendMessage(5, sound);
    }

    @Override
    public final void onRequestSend(boolean urgent, int action, int reqId,
                                    byte[] body, String url, String ua, String session, String key) {
        // Only urgent requests are sent; a non-urgent request produces no network call and no
        // reply to the host.
        if (urgent) {
            AMapNaviCoreLogger.addInfoLog("networkImp", "action:send");
            // Network I/O runs on the shared executor rather than the observer thread; the address
            // passed is url and ua joined with no separator.
            NaviResourceReleaser.getExecutor().execute(new RouteTask(action, reqId, body, session, key, url + ua));
        }
    }

    @Override
    public final void onUpdateCurrentRoute(int routeId, boolean changed) {
        this.sendMessage(9, new RouteChange(routeId, changed));
    }

    @Override
    public final void onUpdateGPSSignalStrength(int strength) {
        this.sendMessage(10, Integer.valueOf(strength));
    }

    @Override
    public final void onUpdateRouteData(int routeId, int segCount, int linkCount) {
        this.sendMessage(8, new RouteData(routeId, segCount, linkCount));
    }

    @Override
    public final void onUpdateTravelNaviInfo(NaviInfoEvent event) {
        this.sendMessage(6, event);
    }

    @Override
    public final void onReroute(int reason) {
        // rerouting is not handled here
    }

    public final CongestionGroup getCurrentRoute() {
        return this.currentRoute;
    }

    /**
     * Synchronized with release, so a message is either queued before teardown or dropped after
     * observerHandler becomes null.
     */
    public final synchronized void sendMessage(int code, Object data) {
        if (this.observerHandler == null) {
            return;
        }
        this.observerHandler.obtainMessage(code, data).sendToTarget();
    }

    public final synchronized void release() {
        try {
            this.routeMap.clear();
            this.currentRoute = null;

            if (this.observerHandler != null) {
                // Drops queued but unhandled callbacks before the handler is detached, so none of
                // them runs after release.
                this.observerHandler.removeCallbacksAndMessages(null);
                this.observerHandler = null;
            }

            if (this.handlerThread != null) {
                // quitSafely exists from API level 18; earlier devices fall back to quit.
                if (Build.VERSION.SDK_INT >= 18) {
                    this.handlerThread.quitSafely();
                } else {
                    this.handlerThread.quit();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every route of one computed path set: for each index it reads the engine route and
     * converts segments into NaviStep objects and links into NaviSegment objects, tracking flat
     * point indices and a bounding box. It then selects the route at index totalCount.
     */
    public final synchronized void initNaviPath(int pathIndex, int totalCount) {
        try {
            if (this.host == null) {
                return;
            }

            int count = this.host.getPathCount(pathIndex);
            // A zero or negative count returns before routeMap is cleared, so the previous routes
            // stay available.
            if (count <= 0) {
                return;
            }

            this.routeMap.clear();
            int[] navInfoRouteIds = new int[count];
            this.routeIds = navInfoRouteIds;

            for (int i = 0; i < navInfoRouteIds.length; i++) {
                CongestionGroup routePoints = new CongestionGroup();
                // A failure while reading one route is reported and the loop goes on, so that
                // index still gets an id and a possibly partly filled group.
                try {
                    TravelRoute travelRoute = this.host.getTravelRoute(pathIndex, i);
                    if (travelRoute != null) {
                        POIInfo startPOI = travelRoute.getStartInfo();
                        routePoints.setStartPoint(new NaviLatLng(startPOI.latitude, startPOI.longitude));

                        POIInfo endPOI = travelRoute.getEndInfo();
                        routePoints.setEndPoint(new NaviLatLng(endPOI.latitude, endPOI.longitude));

                        routePoints.setPathId(travelRoute.getPathID());
                        routePoints.setLength(travelRoute.getLength());
                        routePoints.setTravelTime(travelRoute.getTravelTime());
                        routePoints.setStepsCount(travelRoute.getSegmentCount());
                        routePoints.setNaviMode(pathIndex);
                        routePoints.setPathText(travelRoute.getPathText());
                        routePoints.setRouteIncidents(travelRoute.getRouteIncident());

                        List<NaviStep> steps = new ArrayList<>();
                        List<NaviLatLng> trafficLightPoints = new ArrayList<>();
                        List<NaviLatLng> latLngs = new ArrayList<>();

                        // Running count of points across all segments, giving each step its start
                        // and end index into the route's flat coordinate list.
                        int sumStep = 0;
                        int segmentCount = travelRoute.getSegmentCount();

                        // Bounds start at the opposite extremes so the first link point sets them;
                        // they are widened only from link points, not segment points.
                        double maxLatitude = -Double.MAX_VALUE;
                        double maxLongitude = -Double.MAX_VALUE;
                        double minLatitude = Double.MAX_VALUE;
                        double minLongitude = Double.MAX_VALUE;

                        for (int s = 0; s < segmentCount; s++) {
                            TravelRouteSegment segment = travelRoute.getSegment(s);
                            NaviStep naviStep = new NaviStep();
                            naviStep.setTime(segment.getTravelTime());
                            naviStep.setIconType(segment.getManeuverIconID());
                            naviStep.setLength(segment.getLength());
                            // Example: a first segment with 3 points gets start 0 and end 2; the
                            // next segment starts at 3.
                            naviStep.setStartIndex(sumStep);
                            // points are stored as longitude, latitude pairs
                            double[] segmentPoints = segment.getPoints();
                            List<NaviLatLng> stepLatLng = new ArrayList<>();
                            if (segmentPoints != null) {
                                // Stepping by two over lon, lat pairs; an odd trailing value is
                                // ignored, e.g. a length of 5 yields two points.
                                for (int l = 0; l < segmentPoints.length - 1; l += 2) {
                                    stepLatLng.add(new NaviLatLng(segmentPoints[l + 1], segmentPoints[l]));
                                    sumStep++;
                                }
                            }

                            // With no points, sumStep is unchanged and the end index becomes start
                            // minus one.
                            int endPointIndex = sumStep - 1;
                            naviStep.setEndIndex(endPointIndex);
                            naviStep.setCoords(stepLatLng);
                            latLngs.addAll(stepLatLng);

                            List<NaviSegment> naviLinks = new ArrayList<>();
                            for (int l2 = 0; l2 < segment.getLinkCount(); l2++) {
                                TravelRouteLink naviLink = segment.getLink(l2);
                                NaviSegment naviLinkNavi = new NaviSegment();
                                naviLinkNavi.setTime(naviLink.getTravelTime());
                                naviLinkNavi.setRoadClass(naviLink.getRoadClass());
                                naviLinkNavi.setRoadName(naviLink.getRoadName());
                                naviLinkNavi.setOwnership(naviLink.getOwnership());
                                naviLinkNavi.setRoadType(naviLink.getRoadType());
                                naviLinkNavi.setTrafficLights(naviLink.hasTrafficLight());
                                naviLinkNavi.setLength(naviLink.getLength());
                                double[] linkPoints = naviLink.getPoints();
                                // The light is placed at the link's last point: latitude is the
                                // final value and longitude the one before it.
                                if (naviLink.hasTrafficLight() && linkPoints.length > 1) {
                                    trafficLightPoints.add(new NaviLatLng(linkPoints[linkPoints.length - 1], linkPoints[linkPoints.length - 2]));
                                }
                                List<NaviLatLng> linkLatLng = new ArrayList<>();
                                for (int l3 = 0; l3 < linkPoints.length - 1; l3 += 2) {
                                    double linkLatitude = linkPoints[l3 + 1];
                                    double linkLongitude = linkPoints[l3];
                                    linkLatLng.add(new NaviLatLng(linkLatitude, linkLongitude));
                                    if (maxLatitude < linkLatitude) {
                                        maxLatitude = linkLatitude;
                                    }
                                    if (maxLongitude < linkLongitude) {
                                        maxLongitude = linkLongitude;
                                    }
                                    if (minLatitude > linkLatitude) {
                                        minLatitude = linkLatitude;
                                    }
                                    if (minLongitude > linkLongitude) {
                                        minLongitude = linkLongitude;
                                    }
                                }
                                naviLinkNavi.setCoords(linkLatLng);
                                naviLinks.add(naviLinkNavi);
                            }

                            naviStep.setLinks(naviLinks);
                            // Display length starts equal to the engine length of the step.
                            naviStep.setDisplayLength(naviStep.getLength());
                            steps.add(naviStep);
                        }

                        routePoints.setTrafficLightPoints(trafficLightPoints);
                        routePoints.setSteps(steps);
                        routePoints.setCoordinates(latLngs);
                        routePoints.setNorthEastPoint(new NaviLatLng(maxLatitude, maxLongitude));
                        routePoints.setSouthWestPoint(new NaviLatLng(minLatitude, minLongitude));
                        routePoints.setCenter(NaviUtil.computeCenter(minLatitude, minLongitude, maxLatitude, maxLongitude));
                        // The same min/max values feed the corner points, the center and the
                        // LatLngBounds, so all four describe one box.
                        routePoints.setBounds(new LatLngBounds(new LatLng(minLatitude, minLongitude), new LatLng(maxLatitude, maxLongitude)));

                        List<GuideItem> guideItems = new ArrayList<>();
                        // Guide items are fetched with the route index first and the path index
                        // second, the reverse of getTravelRoute's argument order.
                        for (NaviGuideItem guideItem : this.host.getGuideItems(i, pathIndex)) {
                            guideItems.add(new GuideItem(guideItem));
                        }
                        routePoints.setGuideItems(guideItems);
                        routePoints.setGuideGroups(travelRoute.getGuideGroups());
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    ErrorReporter.reportError(th, "rObserver", "initNaviPath1");
                }

                // route ids start at 12
                navInfoRouteIds[i] = i + 12;
                this.routeMap.put(i + 12, routePoints);
            }

            // totalCount is treated as a route index here; selectRoute adds the offset of 12.
            this.selectRoute(totalCount);
        } catch (Throwable th2) {
            ErrorReporter.reportError(th2, "MyRouteObserver", "initNaviPath");
            th2.printStackTrace();
        }
    }

    /**
     * Takes an index, not an id: with three routes, selectRoute(1) picks id 13, while
     * selectRoute(3) fails the size check and leaves currentRoute unchanged.
     */
    public final void selectRoute(int routeId) {
        if (this.routeMap != null && this.routeMap.size() > routeId) {
            this.currentRoute = this.routeMap.get(routeId + 12);
        }
    }

    /**
     * Feeds network replies back into the observer queue under code 1, where ObserverHandler hands
     * them to the host.
     */
    public static void dispatch(NaviObserver self, Object data) {
        self.sendMessage(1, data);
    }

    /**
     * Strength 1 turns the host's GPS signal flag on, and strength 2 posts true to the UI; any
     * other value sends false to both.
     */
    public static void applyGpsSignalStrength(NaviObserver self, int strength) {
        NaviCoreEngine host = self.host;
        if (host != null) {
            host.updateGpsSignal(strength == 1);
        }
        UiHandler uiHandler = self.uiHandler;
        if (uiHandler != null) {
            uiHandler.obtainMessage(36, Boolean.valueOf(strength == 2)).sendToTarget();
        }
    }

    /**
     * Converts the engine's first map-matched position into a NaviConfigSource, stores it on the
     * observer and registry, and posts it to the UI.
     */
    public static void updateNaviInfo(NaviObserver self, LocInfo locInfo) {
        double latitude;
        double longitude;
        double latitude2;
        try {
            // An empty MatchInfos array throws here and is caught below, so that update produces
            // nothing.
            LocMatchInfo locMatchInfo = locInfo.MatchInfos[0];

            // engine coordinates are in units of 1/3600000 degree
            latitude = locMatchInfo.stPos.lat;
            // Example: a raw value of 144000000 becomes 40.0 degrees.
            latitude2 = latitude / 3600000.0d;

            longitude = locMatchInfo.stPos.lon;
            longitude = longitude / 3600000.0d;

            NaviConfigSource naviInfo = new NaviConfigSource();
            naviInfo.setAccuracy(locInfo.posAcc);
            naviInfo.setSnapshot(NaviCallbackRegistry.getLastSnapshot());
            naviInfo.setBearing(locMatchInfo.course);
            naviInfo.setSpeed(locInfo.speed);
            naviInfo.setCurStepIndex(locMatchInfo.segmCur);
            naviInfo.setCurLinkIndex(locMatchInfo.linkCur);
            naviInfo.setCurPointIndex(locMatchInfo.posCur);
            // Location type is 1 when the host's navi type is 2, otherwise 2.
            naviInfo.setLocationType(2 == self.host.getNaviType() ? 1 : 2);
            // Guide road states 1 and 2 both count as matched; value 128 instead sets the road
            // flag below.
            naviInfo.setMatchStatus(1 == locMatchInfo.isOnGuideRoad || 2 == locMatchInfo.isOnGuideRoad ? 1 : 0);
            naviInfo.setCoord(new NaviLatLng(latitude2, longitude));
            naviInfo.setTime(System.currentTimeMillis());
            naviInfo.setRoadFlag(128 == locMatchInfo.isOnGuideRoad ? 1 : 0);
            // The cast drops the fraction, e.g. a speed of 12.9 is kept as 12.
            self.lastSpeed = (int) locInfo.speed;
            self.guideInfo.setCurrentSpeed(self.lastSpeed);
            self.naviInfo = naviInfo;
            NaviCallbackRegistry.setLastLocation(self.naviInfo);

            // The snapshot is always stored, but it is only posted to the UI when the host's navi
            // type is non-zero.
            if (self.host.getNaviType() != 0 && self.uiHandler != null) {
                self.uiHandler.obtainMessage(22, naviInfo).sendToTarget();
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th, "gObserver", "updateNaviInfo");
            th.printStackTrace();
        }
    }

    /**
     * Maps a failed route calculation to an app error code and calculation type, reports it to the
     * UI and uploads a failure event.
     */
    public static void onRouteCalcResult(NaviObserver self, CalcRouteInfo calcRouteInfo) {
        try {
            int routeOpenErrorCode;
            int calcType;

            if (calcRouteInfo.state == 10000) {
                // Only state 10000 takes its code from the REST info code; a non-numeric code
                // makes parseInt throw, and the catch below then skips all reporting.
                routeOpenErrorCode = ErrorCodes.convertErrorCode(Integer.parseInt(calcRouteInfo.errorInfo.infoCode));
                calcType = 2;
            } else if (calcRouteInfo.state == 13) {
                // Example: state 13 gives code 19, which later forces fail type 1; state 19 gives
                // code 20 with fail type 3.
                routeOpenErrorCode = 19;
                calcType = 3;
            } else if (calcRouteInfo.state == 19) {
                routeOpenErrorCode = 20;
                calcType = 3;
            } else {
                routeOpenErrorCode = calcRouteInfo.state;
                calcType = 3;
            }

            CalcResult calcResult = new CalcResult();
            calcResult.setCalcRouteType(NaviUtil.convertCalcType(calcRouteInfo.type));
            calcResult.setErrorCode(routeOpenErrorCode);

            calcResult.setErrorDescription(calcRouteInfo.stateText);
            // Detail text joins the raw route type, engine error code, state and REST info code
            // after fixed Chinese labels.
            calcResult.setErrorDetail("原始算路类型为：" + calcRouteInfo.type + "原始引擎错误码为：" + calcRouteInfo.errorCode + "开平错误码为：" + calcRouteInfo.state + "rest服务错误码" + calcRouteInfo.errorInfo.infoCode);

            ErrorCodes.recordError(calcRouteInfo.errorInfo, routeOpenErrorCode);
            if (self.uiHandler != null) {
                self.uiHandler.obtainMessage(41, calcResult).sendToTarget();
                self.uiHandler.obtainMessage(29, Integer.valueOf(routeOpenErrorCode)).sendToTarget();
            }
            // Codes 19 and 2 force fail type 1; otherwise it is 2 for REST errors and 3 for engine
            // states.
            int failType = 19 == routeOpenErrorCode || 2 == routeOpenErrorCode ? 1 : calcType;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("amap_navi_calculation", "0");
            jSONObject.put("amap_navi_calculation_fail_type", String.valueOf(failType));
            jSONObject.put("amap_navi_calculation_fail_code", String.valueOf(routeOpenErrorCode));
            // Engine mode 2 is reported as navi type 1, every other mode as 2.
            jSONObject.put("amap_navi_type", 2 == calcRouteInfo.mode ? "1" : "2");
            jSONObject.put("amap_navi_calculation_type", String.valueOf(calcRouteInfo.type));
            NaviEventRecord naviEventRecord = new NaviEventRecord(self.context, "navi", "7.6.0", "O006");
            naviEventRecord.setContent(jSONObject.toString());
            NaviEventUploader.upload(naviEventRecord, self.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts spoken text to the UI with the sound category in arg1.
     */
    public static void onSoundPlay(NaviObserver self, SoundInfo soundInfo) {
        try {
            // Sound type -200 maps to category 4; every other type maps to 1.
            int type = soundInfo.type == -200 ? 4 : 1;

            if (self.uiHandler != null) {
                self.uiHandler.obtainMessage(17, type, 0, soundInfo.text).sendToTarget();
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th, "gObserver", "onPlayTTS");
            th.printStackTrace();
        }
    }

    /**
     * Builds fresh GuideInfo and CongestionSegment objects for each event, so a message already
     * queued to the UI keeps the older instances unchanged.
     */
    public static void onGuideEvent(NaviObserver self, NaviInfoEvent update) {
        if (update == null) {
            return;
        }
        try {
            self.lastEvent = update;
            self.guideInfo = new GuideInfo();
            // Carries over the speed from the last location, since guidance events do not supply
            // one.
            self.guideInfo.setCurrentSpeed(self.lastSpeed);
            self.guideEvent = new CongestionSegment();
            self.guideInfo.pathId = update.pathID;
            // The engine's guidance type is shifted by one, e.g. 0 becomes 1.
            self.guideInfo.setNaviType(update.type + 1);
            self.guideInfo.setCurrentRoadName(update.curRoadName);
            self.guideInfo.setNextRoadName(update.nextRoadName);
            self.guideInfo.setPathRetainDistance(update.routeRemainDist);
            self.guideInfo.setPathRetainTime(update.routeRemainTime);
            self.guideInfo.setCurStepRetainDistance(update.segmentRemainDist);
            self.guideInfo.setCurStepRetainTime(update.segmentRemainTime);
            self.guideInfo.setCurStep(update.curSegIdx);
            self.guideInfo.setCurLink(update.curLinkIdx);
            self.guideInfo.setCurPoint(update.curPointIdx);

            self.guideInfo.split = update.split;
            self.guideInfo.setIconType(update.maneuverID);
            // guideEvent derives its data from the fully filled guideInfo, so this call must
            // follow all the setters above.
            self.guideEvent.update(self.guideInfo);
            if (self.uiHandler != null) {
                self.uiHandler.obtainMessage(1, self.guideInfo).sendToTarget();
                self.uiHandler.obtainMessage(27, self.guideEvent).sendToTarget();
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th, "MyGuideObserver", "onUpdateNaviInfo");
            th.printStackTrace();
        }
    }

    /**
     * Lets the host clean up first, then tells the UI with the reason shifted up by one.
     */
    public static void onNaviStopped(NaviObserver self, int reasonCode) {
        try {
            if (self.host != null) {
                self.host.handleNaviStop();
            }
            if (self.uiHandler != null) {
                self.uiHandler.obtainMessage(9, Integer.valueOf(reasonCode + 1)).sendToTarget();
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th, "gObserver", "onNaviStop");
            th.printStackTrace();
        }
    }

    /**
     * Handles route data: rebuilds routes, then posts the new route ids and a success result to
     * the UI and uploads a success event.
     */
    public static void onRouteCalculated(NaviObserver self, int routeId, int segmentsNum, int linkNum) {
        try {
            // The third engine value is passed as the index of the route to select after the
            // build.
            self.initNaviPath(routeId, linkNum);
            CalcResult calcResult = new CalcResult();
            // The second engine value is used as the calculation type for both the result and the
            // uploaded event.
            calcResult.setCalcRouteType(NaviUtil.convertCalcType(segmentsNum));
            calcResult.setRouteIds(self.routeIds);

            if (self.uiHandler != null) {
                self.uiHandler.obtainMessage(28, self.routeIds).sendToTarget();
                self.uiHandler.obtainMessage(40, calcResult).sendToTarget();
            }

            NaviEventRecord naviEventRecord = new NaviEventRecord(self.context, "navi", "7.6.0", "O006");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("amap_navi_calculation", "1");
            // Route id 3 is reported as navi type 1, any other id as 2.
            jSONObject.put("amap_navi_type", 3 != routeId ? "2" : "1");
            jSONObject.put("amap_navi_calculation_type", String.valueOf(segmentsNum));
            naviEventRecord.setContent(jSONObject.toString());
            NaviEventUploader.upload(naviEventRecord, self.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the route at the given index, tells the UI which one it is, and sends an extra
     * signal 61 when the change flag is set.
     */
    public static void onRouteSelected(NaviObserver self, int routeId, boolean significant) {
        try {
            self.selectRoute(routeId);

            if (self.uiHandler != null) {
                self.uiHandler.obtainMessage(43, Integer.valueOf(routeId)).sendToTarget();

                if (significant) {
                    self.uiHandler.obtainMessage(61).sendToTarget();
                }
            }
        } catch (Throwable th) {
            ErrorReporter.reportError(th, "MyRouteObserver", "onSelectRouteId");
            th.printStackTrace();
        }
    }

    /**
     * Runs on the observer HandlerThread and routes each message code to its handler; codes 1 and
     * 2 carry network replies, and 3 to 10 carry engine callbacks.
     */
    public final class ObserverHandler extends Handler {
        public ObserverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                    case 2:
                        try {
                            RouteResponseEvent responseEvent = (RouteResponseEvent) msg.obj;
                            // A reply with data is passed to the host as status 100, one without
                            // data as status 6.
                            int respStatus = responseEvent.data != null ? 100 : 6;
                            host.onNetworkResponse(responseEvent.requestId, respStatus, responseEvent.data, responseEvent.message);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        break;
                    case 3:
                        NaviObserver.updateNaviInfo(NaviObserver.this, (LocInfo) msg.obj);
                        break;
                    case 4:
                        NaviObserver.onRouteCalcResult(NaviObserver.this, (CalcRouteInfo) msg.obj);
                        break;
                    case 5:
                        NaviObserver.onSoundPlay(NaviObserver.this, (SoundInfo) msg.obj);
                        break;
                    case 6:
                        NaviObserver.onGuideEvent(NaviObserver.this, (NaviInfoEvent) msg.obj);
                        break;
                    case 7:
                        NaviObserver.onNaviStopped(NaviObserver.this, (Integer) msg.obj);
                        break;
                    case 8:
                        RouteData routeData = (RouteData) msg.obj;
                        NaviObserver.onRouteCalculated(NaviObserver.this, routeData.routeId, routeData.segmentIndex, routeData.linkIndex);
                        break;
                    case 9:
                        RouteChange routeChange = (RouteChange) msg.obj;
                        NaviObserver.onRouteSelected(NaviObserver.this, routeChange.routeId, routeChange.changed);
                        break;
                    case 10:
                        NaviObserver.applyGpsSignalStrength(NaviObserver.this, ((Integer) msg.obj).intValue());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries the three values of onUpdateRouteData unchanged to handler code 8.
     */
    public final class RouteData {
        public int routeId;
        public int segmentIndex;
        public int linkIndex;

        public RouteData(int routeId, int segmentIndex, int linkIndex) {
            this.routeId = routeId;
            this.segmentIndex = segmentIndex;
            this.linkIndex = linkIndex;
        }
    }

    /**
     * Carries the route id and change flag of onUpdateCurrentRoute to handler code 9.
     */
    public final class RouteChange {
        public int routeId;
        public boolean changed;

        public RouteChange(int routeId, boolean changed) {
            this.routeId = routeId;
            this.changed = changed;
        }
    }

    /**
     * Sends one engine network request off the observer thread and always posts a reply event for
     * its request id, even on failure.
     */
    public final class RouteTask implements Runnable {
        public int requestId;
        public byte[] payload;
        public String session;
        public String key;
        public String address;

        /**
         * The action value is not stored.
         */
        public RouteTask(int action, int requestId, byte[] payload, String session, String key, String address) {
            this.requestId = requestId;
            this.payload = payload;
            this.session = session;
            this.key = key;
            this.address = address;
        }

        @Override
        public final void run() {
            byte[] response;
            try {
                RouteResponse resp = RouteNetwork.sendRequest(context, this.address, this.payload, this.session, this.key);
                response = resp != null ? resp.data : null;
                String message = RouteNetwork.getResponseMessage(resp);
                // The reply goes back through the observer queue, so the host receives network
                // results on the same thread as other engine callbacks.
                NaviObserver.dispatch(NaviObserver.this, new RouteResponseEvent(this.requestId, response, message, null));
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.reportError(th, "rObserver", "RouteTask run");
                // On failure a reply with null data is still posted, so the host sees status 6 for
                // this request id.
                NaviObserver.dispatch(NaviObserver.this, new RouteResponseEvent(this.requestId, null, null, null));
            }
        }
    }
}
