/*
 * Draws a navigation route on an AMap map as two polylines that share the same points: a front
 * line shown only at full opacity and a back line shown otherwise. Dotted walking connectors, turn
 * markers and arrows are drawn alongside them. The constructor loads the textures and creates both
 * lines empty. refreshRouteLines then walks the path's steps and segments, buffering points while
 * the traffic status stays the same and passing each batch to appendTexturedPoints, which extends
 * both PolylineOptions with points and matching texture indices. The map changes only when
 * setOptions is called, which refreshRouteLines and addRoutePoints do at the end. The destroyed
 * flag, set by destroy2, makes the two synchronized drawing methods return at once.
 */
package app.navi.observer;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import navi.route.model.NaviPath;
import navi.route.model.NaviSegment;
import navi.route.model.NaviStep;
import navi.route.model.SegmentEvent;
import navi.route.model.TrafficEvent;
import navi.route.model.TrafficStatus;
import route.overlay.ArrowDrawer;

/**
 * Subclasses supply clearOverlay, which destroy2 calls before it removes the solid lines.
 */
public abstract class RouteOverlay
{
    public AMap aMap;
    /**
     * Width in pixels of both solid lines, converted from 22 dp in the constructor; the dotted
     * lines use this minus 10.
     */
    public float lineWidth;

    public NaviPath naviPath;
    public ArrowDrawer arrowDrawer;

    public Context context;
    public BitmapDescriptor textureSmooth = null;
    public BitmapDescriptor textureStart = null;
    public BitmapDescriptor textureSlow = null;
    public BitmapDescriptor textureCongestion = null;
    public BitmapDescriptor textureJam = null;
    public BitmapDescriptor textureArrow = null;

    public BitmapDescriptor textureSlowDown = null;
    public BitmapDescriptor textureNormal = null;
    public BitmapDescriptor textureBlocked = null;
    public BitmapDescriptor textureDetour = null;
    public BitmapDescriptor textureDirection = null;
    public BitmapDescriptor textureDottedArrow = null;
    public BitmapDescriptor[] directionTextures = new BitmapDescriptor[3];

    /**
     * routeOptions and routeOptionsBack accumulate the points and texture indices, and the two
     * lines are refreshed from them through setOptions.
     */
    public Polyline routeLine = null;
    public Polyline routeLineBack = null;
    public PolylineOptions routeOptions = null;
    public PolylineOptions routeOptionsBack = null;

    public List<Marker> markers = new ArrayList<Marker>();
    public List<Marker> turnMarkers = new ArrayList<Marker>();
    /**
     * Maps a traffic status to a texture. Keys 0 to 5 equal the positions of the same textures in
     * the constructor's texture list, so appendTexturedPoints can use the status itself as the
     * front-line index.
     */
    public HashMap<Integer, BitmapDescriptor> textureMap = new HashMap<Integer, BitmapDescriptor>();
    public Marker carMarker;
    public int zIndex = 0;
    /**
     * The plain pair draws the leading walk points and the B pair the points from the start-point
     * match onward. Each Alt line repeats its partner with the dotted-arrow texture and is shown
     * when the partner is hidden.
     */
    public Polyline dottedRouteLine, dottedRouteLineB,
        dottedRouteLineAlt, dottedRouteLineAltB;

    /**
     * Only compared with 1: exactly 1 shows the front set, and any other value shows the back set.
     */
    public float visibleAlpha = 1.0f;

    /**
     * Set by destroy2; refreshRouteLines and appendTexturedPoints return at once while it is true.
     */
    public boolean destroyed = false;

    /**
     * Loads every texture from SDK resources and creates both lines with no points. Any failure is
     * printed and reported, and fields not yet assigned stay at their defaults, for example
     * routeLine stays null if decoding throws first.
     */
    public RouteOverlay(AMap aMap, NaviPath naviPath, Context context) {
        try {
            this.aMap = aMap;
            this.naviPath = naviPath;
            this.context = context;
            lineWidth = NaviUtil.dipToPx(context, 22);
            this.arrowDrawer = new ArrowDrawer(this.context, this.aMap);
            textureStart = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_start));
            textureSmooth = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_clear));
            textureSlow = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_slow));
            textureCongestion = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_congestion));
            textureJam = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_jam));
            textureArrow = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_arrow));
            textureSlowDown = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_unknown));
            textureNormal = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_blue));
            textureBlocked = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_black));
            textureDetour = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_clear_point));
            textureDirection = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_direction));
            textureDottedArrow = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.road_texture_dotted_arrow));
            textureMap.put(0, textureSmooth);
            textureMap.put(1, textureStart);
            textureMap.put(2, textureSlow);
            textureMap.put(3, textureCongestion);
            textureMap.put(4, textureJam);
            textureMap.put(5, textureArrow);
            directionTextures[0] = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.route_direction_time));
            directionTextures[1] = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.route_direction_distance));
            directionTextures[2] = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.route_direction_traffic));

            // The order of this list defines every texture index used below. Positions 0 to 5 are
            // the traffic textures also in textureMap, and 6 to 11 are their back-line
            // counterparts, so front index n pairs with back index n + 6. Reordering the list
            // changes which texture each index selects.
            List<com.amap.api.maps.model.BitmapDescriptor> texList = new ArrayList<com.amap.api.maps.model.BitmapDescriptor>();
            texList.add(textureSmooth);
            texList.add(textureStart);
            texList.add(textureSlow);
            texList.add(textureCongestion);
            texList.add(textureJam);
            texList.add(textureArrow);
            texList.add(textureSlowDown);
            texList.add(textureNormal);
            texList.add(textureBlocked);
            texList.add(textureDetour);
            texList.add(textureDirection);
            texList.add(textureDottedArrow);
            if (routeOptions == null) {
                routeOptions = new PolylineOptions();
            }
            // Both options get the same list, so an index value means the same texture on either
            // line.
            routeOptions.setCustomTextureList(texList);
            routeOptions.width(lineWidth);
            routeOptions.zIndex(zIndex);
            if (routeLine == null) {
                // The lines start with no points; points arrive through refreshRouteLines or
                // addRoutePoints.
                routeLine = aMap.addPolyline(routeOptions);
            } else {
                routeLine.setOptions(routeOptions);
            }
            if (routeOptionsBack == null) {
                routeOptionsBack = new PolylineOptions();
            }
            routeOptionsBack.setCustomTextureList(texList);
            routeOptionsBack.width(lineWidth);
            routeOptionsBack.zIndex(zIndex);
            if (routeLineBack == null) {
                routeLineBack = aMap.addPolyline(routeOptionsBack);
            } else {
                routeLineBack.setOptions(routeOptionsBack);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "RouteOverLay", "init(AMap amap, AMapNaviPath aMapNaviPath)");
        }
    }

    public abstract void clearOverlay();

    /**
     * Collects two point runs. The first is the leading segments that have one of the two road
     * names and road type 10, taken before any other segment appears. The second is every later
     * point from the first one that lies within 0.000005 of the start point in both latitude and
     * longitude, used only when dis exceeds 1000. Each non-empty run becomes a plain and an Alt
     * dotted polyline. An exception is printed, and any lines already added stay on the map.
     */
    public final void addDottedLines(AMap aMap, NaviPath naviPath) {
        try {
            NaviLatLng sp = naviPath.getStartPoint();
            List<NaviLatLng> firstList = new ArrayList<NaviLatLng>();
            List<NaviLatLng> willWalkPoints = new ArrayList<NaviLatLng>();
            // Stays -1 when there is no start point, which turns off start-point matching below
            // because -1 is not above 1000.
            float dis = -1;
            if (sp != null) {
                dis = NaviUtil.getDistance(this.naviPath.getEndPoint(), sp);
            }
            List<NaviStep> tempStepList = naviPath.getSteps();
            int willIndex = -1;
            boolean hasPassWalk = false;
            for (int i = 0; i < tempStepList.size(); i++) {
                NaviStep tempStep = tempStepList.get(i);
                List<NaviSegment> tempSegmentList = tempStep.getSegments();
                for (int j = 0; j < tempSegmentList.size(); j++) {
                    NaviSegment tempSegment = tempSegmentList.get(j);
                    int roadtype = tempSegment.getRoadType();
                    String roadname = tempSegment.getRoadName();
                    List<NaviLatLng> tempPointList = tempSegment.getCoords();
                    // hasPassWalk latches on the first segment that fails this test, so only the
                    // leading run of such segments counts as walk points. A later segment that
                    // matches goes to the else branch.
                    if (!hasPassWalk && (("内部道路").equals(roadname)
                            || "无名道路".equals(roadname))
                            && roadtype == 10) {
                        willWalkPoints.addAll(tempPointList);
                    } else {
                        hasPassWalk = true;
                        if (sp != null) {
                            for (int a = 0, maxLink = tempPointList.size(); a < maxLink; a++) {
                                NaviLatLng pointA = tempPointList.get(a);
                                // Example: with dis 1500, a coordinate 0.000003 away on both axes
                                // sets willIndex. With dis 800, willIndex stays -1 and firstList
                                // stays empty.
                                if (dis > 1000) {
                                    if (Math.abs(pointA.getLatitude() - sp.getLatitude()) < 0.000005
                                            && Math.abs(pointA.getLongitude() - sp.getLongitude()) < 0.000005) {
                                        willIndex = a;
                                    }
                                }
                                // willIndex is never reset, so after the first match every later
                                // point of this segment and of all following segments is added.
                                if (willIndex >= 0) {
                                    firstList.add(pointA);
                                }
                            }
                        }
                    }
                }
            }

            List<LatLng> willWalkLatlngs = new ArrayList<>();
            List<LatLng> firstLatLngs = new ArrayList<>();
            for (NaviLatLng tempA : willWalkPoints) {
                willWalkLatlngs.add(toLatLng(tempA));
            }
            for (NaviLatLng tempA : firstList) {
                firstLatLngs.add(toLatLng(tempA));
            }

            if (willWalkLatlngs.size() > 0) {
                dottedRouteLine = aMap.addPolyline(new PolylineOptions()
                        .setDottedLine(true).addAll(willWalkLatlngs)
                        .setCustomTexture(textureArrow)
                        .width(lineWidth - 10));
                // Visibility follows visibleAlpha at creation time; setTransparency and setZIndex
                // update these lines later.
                dottedRouteLine.setZIndex(zIndex);
                dottedRouteLine.setVisible(visibleAlpha == 1);

                dottedRouteLineAlt = aMap.addPolyline(new PolylineOptions()
                        .setDottedLine(true).addAll(willWalkLatlngs)
                        .setCustomTexture(textureDottedArrow)
                        .width(lineWidth - 10));
                dottedRouteLineAlt.setZIndex(zIndex);
                dottedRouteLineAlt.setVisible(visibleAlpha != 1);
            }

            if (firstLatLngs.size() > 0) {
                dottedRouteLineB = aMap.addPolyline(new PolylineOptions()
                        .setDottedLine(true).addAll(firstLatLngs)
                        .setCustomTexture(textureArrow)
                        .width(lineWidth - 10));
                dottedRouteLineB.setZIndex(zIndex);
                dottedRouteLineB.setVisible(visibleAlpha == 1);

                dottedRouteLineAltB = aMap.addPolyline(new PolylineOptions()
                        .setDottedLine(true).addAll(firstLatLngs)
                        .setCustomTexture(textureDottedArrow)
                        .width(lineWidth - 10));
                dottedRouteLineAltB.setZIndex(zIndex);
                dottedRouteLineAltB.setVisible(visibleAlpha != 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新路线信息
     */
    public final synchronized void refreshRouteLines() {
        // Only appends to routeOptions and routeOptionsBack and never empties them; clearLines
        // does that. A step whose first segment has navi type 1 goes straight into both options
        // with arrow textures. Other steps skip leading walk segments, buffer points while the
        // traffic status stays the same, and flush the buffer through appendTexturedPoints when
        // the status changes. Returns without drawing when destroyed or when the path has no
        // traffic statuses.
        try {
            if (destroyed) {
                return;
            }
            List<TrafficStatus> segments = naviPath.getTrafficStatuses();

            // Traffic statuses are only checked for presence here; each segment's status comes
            // from getTrafficStatus below.
            if (segments == null || segments.size() <= 0) {
                return;
            }

            NaviLatLng sp = naviPath.getStartPoint();
            float dis = -1;
            // pointBuf holds pending points that all have status currType. lasttype is the navi
            // type of the previous step. -1 means none in both.
            List<LatLng> pointBuf = new PointList<LatLng>();
            int lasttype = -1;
            int currType = -1;
            // willhike latches after the first segment that is not a leading walk segment.
            // hasPassWalk latches once a point matches the start point, and then no more points
            // are buffered in the segment loop.
            boolean willhike = false;
            boolean hasPassWalk = false;
            List<NaviStep> stepList = naviPath.getSteps();
            for (int i = 0, size1 = stepList.size(); i < size1; i++) {
                NaviStep naviStep = stepList.get(i);
                List<NaviSegment> naviSegments = naviStep.getSegments();
                // The first segment's navi type decides how the whole step is drawn. A step with
                // no segments throws here, and the catch below ends the refresh before the lines
                // are updated.
                NaviSegment firstSegment = naviStep.getSegments().get(0);
                if (firstSegment.getNaviType() == 1) {
                    // Flushes pending points first so they keep their own texture. A single
                    // buffered point is not flushed and is dropped by the clear below.
                    if (pointBuf.size() > 1) {
                        appendTexturedPoints(pointBuf, currType);
                    }
                    // Only the first of consecutive type-1 steps gets a marker, placed on that
                    // step's first coordinate.
                    if (1 != lasttype) {
                        LatLng latLng = NaviUtil.toLatLng(naviStep.getCoords().get(0), true);
                        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), R.drawable.navi_map_gps_locked))));
                        turnMarkers.add(marker);
                    }

                    List<LatLng> points = new ArrayList<LatLng>();
                    List<Integer> indexs = new ArrayList<Integer>();
                    List<Integer> indexsBlack = new ArrayList<Integer>();
                    for (NaviSegment naviSegment : naviSegments) {
                        for (int j = 0, linkSize = naviSegment.getCoords().size(); j < linkSize; j++) {
                            LatLng m = NaviUtil.toLatLng(naviSegment.getCoords().get(j), false);
                            // Consecutive duplicates are skipped, so each kept point adds exactly
                            // one index on each line.
                            if ((points.size() == 0 || !points.get(points.size() - 1).equals(m))) {
                                points.add(m);
                                // By position in the constructor's list, 5 selects textureArrow on
                                // the front line and 11 selects textureDottedArrow on the back
                                // line.
                                indexs.add(5);
                                indexsBlack.add(11);
                            }
                        }
                    }
                    // These points are appended directly, without appendTexturedPoints and its
                    // PointList.
                    routeOptions.addAll(points);
                    List<Integer> indexList1 = routeOptions.getCustomTextureIndex();
                    indexList1.addAll(indexs);
                    routeOptions.setCustomTextureIndex(indexList1);

                    routeOptionsBack.addAll(points);
                    List<Integer> indexList2 = routeOptionsBack.getCustomTextureIndex();
                    indexList2.addAll(indexsBlack);
                    routeOptionsBack.setCustomTextureIndex(indexList2);

                    // Reset together with the cleared buffer so the next non-type-1 step starts
                    // with no pending status.
                    currType = -1;
                    lasttype = 1;
                    pointBuf.clear();
                } else {
                    lasttype = firstSegment.getNaviType();
                    if (sp != null) {
                        dis = NaviUtil.getDistance(naviPath.getEndPoint(), sp);
                    }
                    for (int j = 0, size2 = naviSegments.size(); j < size2; j++) {
                        NaviSegment naviSegment = naviSegments.get(j);
                        int roadtype = naviSegment.getRoadType();
                        String roadname = naviSegment.getRoadName();

                        // The same walk-segment test as in addDottedLines; matching leading
                        // segments add nothing to the solid lines.
                        if (!willhike && (("内部道路").equals(roadname) ||
                                "无名道路".equals(roadname)) && roadtype == 10) {
                            continue;
                        }
                        willhike = true;
                        int status = naviSegment.getTrafficStatus();
                        //还有遗留点，且交通状态发生改变时，先渲染之前的点
                        if (pointBuf.size() > 0 && currType != -1 && (currType != status || hasPassWalk)) {
                            // Once hasPassWalk is set, the buffer is flushed even without a status
                            // change, so the points up to the match are drawn with their own
                            // status.
                            appendTexturedPoints(pointBuf, currType);
                        }
                        boolean reach = true;
                        // The loop condition stops buffering once hasPassWalk is set. After that,
                        // only the final segment's points can still be added, through
                        // appendSegmentPoints.
                        for (int k = 0, linkSize = naviSegment.getCoords().size();
                             !hasPassWalk && k < linkSize; k++) {
                            LatLng m = NaviUtil.toLatLng(naviSegment.getCoords().get(k), false);
                            // Matching is attempted only when the end point lies more than 1000
                            // from the start point, as in addDottedLines. The matching point ends
                            // the buffer and sets hasPassWalk.
                            if (dis > 1000 && (Math.abs(m.latitude - sp.getLatitude()) < 0.000005 &&
                                    Math.abs(m.longitude - sp.getLongitude()) < 0.000005)) {
                                pointBuf.add(m);
                                hasPassWalk = true;
                                break;
                            }
                            // The last segment of the last step is left out here because
                            // appendSegmentPoints adds it in full below.
                            if ((pointBuf.size() == 0 ||
                                    !pointBuf.get(pointBuf.size() - 1).equals(m)) &&
                                    (i != stepList.size() - 1 || j != size2 - 1)) {
                                pointBuf.add(m);
                            }
                        }

                        // Final segment only. reach is true if the segment has either road name or
                        // road type 10 (any one is enough). When reach is true and a start-point
                        // dotted line exists, the segment is left undrawn. Otherwise its points
                        // are appended with this segment's status.
                        if (i >= stepList.size() - 1 && j >= size2 - 1) {
                            reach = ("内部道路".equals(roadname) || "无名道路".equals(roadname)
                                    || roadtype == 10);
                            if (reach && dottedRouteLineB != null) {
                                continue;
                            }
                            appendSegmentPoints(pointBuf, naviSegment);
                            appendTexturedPoints(pointBuf, status);
                        }
                        // Recorded after the flush test, so the next segment compares its status
                        // with this one.
                        currType = status;
                    }
                }
            }
            // Each point appended above added exactly one index per line. The first entry is
            // dropped only while there are as many indices as points, leaving one index per
            // segment.
            List<Integer> backIndexes = routeOptionsBack.getCustomTextureIndex();
            if (!backIndexes.isEmpty() && backIndexes.size() >= routeOptionsBack.getPoints().size()) {
                backIndexes.remove(0);
            }
            // Only here do the map lines receive everything accumulated above.
            routeLineBack.setOptions(routeOptionsBack);

            List<Integer> frontIndexes = routeOptions.getCustomTextureIndex();
            if (!frontIndexes.isEmpty() && frontIndexes.size() >= routeOptions.getPoints().size()) {
                frontIndexes.remove(0);
            }
            routeLine.setOptions(routeOptions);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the segment's coordinates, skipping only a point equal to the last buffered one;
     * duplicates further back are kept.
     */
    public static void appendSegmentPoints(List<LatLng> pointBuf, NaviSegment
            naviSegment) {
        for (NaviLatLng naviLatLng : naviSegment.getCoords()) {
            LatLng temp = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude(), false);
            if (pointBuf.size() == 0 ||
                    !pointBuf.get(pointBuf.size() - 1).equals(temp)) {
                pointBuf.add(temp);
            }
        }
    }

    /**
     * Clears the arrows, then redraws the traffic event, the segment events and the turn info,
     * each only when present. After destroy2 has set naviPath to null, nothing is drawn.
     */
    public final void updateArrow() {
        try {
            if (arrowDrawer != null && naviPath != null) {
                arrowDrawer.clear();
                if (naviPath.getTrafficEvent() != null) {
                    arrowDrawer.drawTrafficEvent(naviPath.getTrafficEvent());
                }

                if (naviPath.getSegmentEvents() != null) {
                    arrowDrawer.drawSegmentEvents(naviPath.getSegmentEvents());
                }

                if (naviPath.getTurnInfo() != null) {
                    arrowDrawer.drawTurnInfo(naviPath.getTurnInfo());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the points with texture type 0, giving textureSmooth on the front line and index 6
     * (textureSlowDown) on the back. It then pushes both options to the map. An empty list changes
     * nothing.
     */
    public final void addRoutePoints(List<NaviLatLng> list) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (NaviLatLng naviLatLng : list) {
            LatLng temp = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude(), false);
            latLngs.add(temp);
        }
        if (latLngs.size() > 0) {
            appendTexturedPoints(latLngs, 0);
            routeLine.setOptions(routeOptions);
            routeLineBack.setOptions(routeOptionsBack);
        }
    }

    /**
     * Returns null for null input; it uses the two-argument LatLng constructor, unlike the other
     * conversions here.
     */
    public static LatLng toLatLng(NaviLatLng naviLatLng) {
        return naviLatLng == null ? null : new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
    }

    /**
     * Appends the buffered points that are not yet on the route, with their
     * texture indices for both lines, then empties the buffer.
     */
    public final synchronized void appendTexturedPoints(List<LatLng> pointBuf, int textureTypeID) {
        // Does not update the map. Callers must call setOptions on routeLine and routeLineBack
        // afterwards, as refreshRouteLines and addRoutePoints do.
        if (destroyed) {
            return;
        }
        // A status with no entry in textureMap falls back to indices 0 and 6. Example: status 3
        // gives 3 (textureCongestion) and 9 (textureDetour); status 7 gives 0 and 6.
        BitmapDescriptor texture = textureMap.get(textureTypeID);
        List<LatLng> allPoints = routeOptions.getPoints();
        PointList<LatLng> newAllPoints = new PointList<LatLng>();
        newAllPoints.addAll(allPoints);
        List<Integer> indexs = new ArrayList<Integer>();
        List<Integer> indexsBlack = new ArrayList<Integer>();
        for (LatLng latLng : pointBuf) {
            // Indices are added only for points where PointList.add returns true, so the index
            // lists grow only with points that were actually added.
            if (newAllPoints.add(latLng)) {
                if (texture != null) {
                    indexs.add(textureTypeID);
                    indexsBlack.add(textureTypeID
                            + 6);
                } else {
                    indexs.add(0);
                    indexsBlack.add(6);
                }
            }
        }
        routeOptions.setPoints(newAllPoints);
        List<Integer> indexList1 = routeOptions.getCustomTextureIndex();
        indexList1.addAll(indexs);
        routeOptions.setCustomTextureIndex(indexList1);

        // Both options receive the same point list, so the two lines overlay exactly and differ
        // only in texture indices.
        routeOptionsBack.setPoints(newAllPoints);
        List<Integer> indexList2 = routeOptionsBack.getCustomTextureIndex();
        indexList2.addAll(indexsBlack);
        routeOptionsBack.setCustomTextureIndex(indexList2);

        pointBuf.clear();
    }

    /**
     * Empties the points and indices of both solid lines and pushes that to the map. Dotted lines,
     * markers and arrows are left as they are. Call it before a fresh refreshRouteLines, since
     * that method only appends.
     */
    public final void clearLines() {
        if (routeOptions != null) {
            routeOptions.setPoints(new ArrayList<LatLng>());
            routeOptions.setCustomTextureIndex(new ArrayList<Integer>());
        }
        if (routeLine != null) {
            routeLine.setOptions(routeOptions);
        }
        if (routeOptionsBack != null) {
            routeOptionsBack.setPoints(new ArrayList<LatLng>());
            routeOptionsBack.setCustomTextureIndex(new ArrayList<Integer>());
        }
        if (routeLineBack != null) {
            routeLineBack.setOptions(routeOptionsBack);
        }
    }

    /**
     * Collects the ids of whichever of the six polylines exist, solid lines first.
     */
    public final List<String> getLineIds() {
        List<String> lineIds = new ArrayList<String>();
        if (routeLine != null) {
            lineIds.add(routeLine.getId());
        }

        if (routeLineBack != null) {
            lineIds.add(routeLineBack.getId());
        }
        if (dottedRouteLine != null) {
            lineIds.add(dottedRouteLine.getId());
        }
        if (dottedRouteLineB != null) {
            lineIds.add(dottedRouteLineB.getId());
        }
        if (dottedRouteLineAlt != null) {
            lineIds.add(dottedRouteLineAlt.getId());
        }
        if (dottedRouteLineAltB != null) {
            lineIds.add(dottedRouteLineAltB.getId());
        }
        return lineIds;
    }

    /**
     * Synchronized like refreshRouteLines and appendTexturedPoints, so it waits for a running
     * refresh to finish. It then runs the subclass's clearOverlay, removes both solid lines,
     * clears textureMap and the arrows, drops naviPath, and marks the overlay destroyed.
     */
    public final synchronized void destroy2() {
        try {
            clearOverlay();
            if (routeLine != null) {
                routeLine.remove();
                routeLine = null;
            }
            if (routeLineBack != null) {
                routeLineBack.remove();
                routeLineBack = null;
            }
            if (textureMap != null) {
                textureMap.clear();
            }
            if (arrowDrawer != null) {
                arrowDrawer.destroy();
            }
            naviPath = null;
            destroyed = true;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.logException(e, "RouteOverLay", "destroy()");
        }
    }

    /**
     * Only exactly 1 counts as visible. Then the arrows are redrawn and the car marker, front line
     * and plain dotted lines show. Any other value, for example 0.5, clears the arrows and shows
     * the back line and the Alt dotted lines instead. The value is stored so dotted lines added
     * later get the same visibility.
     */
    public final void setTransparency(float alpha) {
        try {
            this.visibleAlpha = alpha;
            if (alpha == 1.0F) {
                updateArrow();
            } else {
                if (arrowDrawer != null) {
                    arrowDrawer.clear();
                }
            }

            if (carMarker != null) {
                carMarker.setVisible(alpha == 1.0F);
            }

            if (routeOptions != null) {
                routeOptions.visible(alpha == 1.0F);
            }

            if (routeLine != null) {
                routeLine.setVisible(alpha == 1.0F);
            }

            if (routeOptionsBack != null) {
                routeOptionsBack.visible(alpha != 1.0F);
            }

            if (routeLineBack != null) {
                routeLineBack.setVisible(alpha != 1.0F);
            }
            if (dottedRouteLine != null) {
                dottedRouteLine.setVisible(alpha == 1.0F);
            }
            if (dottedRouteLineB != null) {
                dottedRouteLineB.setVisible(alpha == 1.0F);
            }
            if (dottedRouteLineAlt != null) {
                dottedRouteLineAlt.setVisible(alpha != 1.0F);
            }
            if (dottedRouteLineAltB != null) {
                dottedRouteLineAltB.setVisible(alpha != 1.0F);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public interface RouteListener {
        void onTrafficEvent(TrafficEvent event);

        void onSegmentEvent(SegmentEvent event);
    }

    /**
     * Stores the index so dotted lines created later by addDottedLines use it, and applies it to
     * both options and every existing line.
     */
    public final void setZIndex(int index) {
        try {
            this.zIndex = index;
            if (routeOptions != null) {
                routeOptions.zIndex(index);
            }
            if (routeLine != null) {
                routeLine.setZIndex(index);
            }

            if (routeOptionsBack != null) {
                routeOptionsBack.zIndex(index);
            }
            if (routeLineBack != null) {
                routeLineBack.setZIndex(index);
            }
            if (dottedRouteLine != null) {
                dottedRouteLine.setZIndex(index);
            }
            if (dottedRouteLineB != null) {
                dottedRouteLineB.setZIndex(index);
            }
            if (dottedRouteLineAlt != null) {
                dottedRouteLineAlt.setZIndex(index);
            }
            if (dottedRouteLineAltB != null) {
                dottedRouteLineAltB.setZIndex(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
