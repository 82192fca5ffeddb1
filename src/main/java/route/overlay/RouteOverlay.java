/*
 * Draws a navigation route on an AMap map and keeps it in step with the vehicle's progress. init
 * loads the textures and creates two long-lived polylines, a main line and a border line beneath
 * it; drawTrafficLines fills both with points and per-point texture indices through appendSegment
 * and appendTrafficPoints. addToMap wipes every overlay, splits the route around the car position
 * in splitRouteByPosition, and then draws the markers, the remaining-route line and the
 * traffic-coloured line, in that order. Each position update then goes to updateTrafficProgress,
 * which moves the split between driven and remaining parts on the shown ranges and on the dotted
 * segment lines. Visibility flags are stored so that overlays drawn later pick them up.
 */
package route.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.MultiRouteBubble;

import app.navi.sdk.common.util.ErrorReporter;
import app.navi.observer.NaviUtil;
import app.navi.observer.PointList;
import app.navi.observer.RouteSegment;
import app.navi.observer.SdkContext;
import navi.route.NaviSettings;
import navi.route.model.CrossPoint;
import navi.route.model.NaviConfigSource;
import navi.route.model.NaviPath;
import navi.route.model.NaviSegment;
import navi.route.model.NaviStep;
import navi.route.model.NaviStyle;
import navi.route.model.RouteListener;
import navi.route.model.TrafficStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 用于在地图上显示路线
 */
public class RouteOverlay {

	/**
	 * Every overlay is added to this map; initRouteOptions and the draw methods call it without a
	 * null check, while splitRouteByPosition and findCrossPointAt return early when it is null.
	 */
	public AMap map;
	public Context context;
	/**
	 * Source of the steps, segments and coordinates that every drawing method walks. destroy sets
	 * it to null, after which addToMap stops early because splitRouteByPosition returns false.
	 */
	public NaviPath naviPath;

	/**
	 * Created lazily by drawArrow and reused for later arrows; removeMarkers and removeArrow
	 * remove it and set it back to null.
	 */
	public NavigateArrow arrow;
	/**
	 * Passed to the arrow when drawArrow creates it; setStyle overwrites these three values from
	 * the style and pushes them to an existing arrow.
	 */
	public int topColor = -1;
	public int sideColor = 1990523135;
	public boolean use3DModel = true;
	// 箭头默认显示
	public boolean arrowVisible = true;
	/**
	 * Decides whether drawTrafficLines adds fullRouteLine; setFullRouteVisible also toggles a line
	 * that already exists.
	 */
	public boolean fullRouteVisible = true;

	// 自定义图标
	public Bitmap endIconBitmap;
	/**
	 * A null bitmap in any of these four fields makes drawStartEndMarkers skip that marker, and a
	 * null pass icon skips all via markers.
	 */
	public Bitmap startIconBitmap;
	public Bitmap myLocationBitmap;
	public Bitmap passIconBitmap;
	public Marker startMarker, endMarker, myLocationMarker, viaMarker;
	public MultiRouteBubble multiRouteBubble;
	/**
	 * Stored flags like this one are applied to markers when they are drawn, and their setters
	 * also apply them to markers already on the map.
	 */
	public boolean pointMarkersVisible = true;
	/**
	 * Via markers come from drawStartEndMarkers (path way points), point markers from
	 * drawPointMarkers (path pass points), and step markers from addStepStartMarker, one per step
	 * whose first segment has link type 1.
	 */
	public List<Marker> viaMarkers = new ArrayList<>();
	public List<Marker> pointMarkers = new ArrayList<>();
	public List<Marker> stepMarkers = new ArrayList<>();
	/**
	 * One texture per via position, used only when a route has two or three via points;
	 * setPassIconBitmap replaces all three with the same descriptor.
	 */
	public BitmapDescriptor[] waypointTextures = new BitmapDescriptor[3];

	/**
	 * Icon for the pass-point markers drawn by drawPointMarkers.
	 */
	public BitmapDescriptor waypointTexture;

	/**
	 * Builder state that accumulates the main line's points and texture indices across
	 * appendTrafficPoints and appendSegment calls; routeLine renders it through setOptions.
	 */
	public PolylineOptions routeLineOptions = null;
	/**
	 * Holds the same points as routeLineOptions, but its texture indices point into a two-entry
	 * list: 0 for the walked texture and 1 for the uncovered texture.
	 */
	public PolylineOptions routeBorderOptions = null;
	public Polyline routeLine;
	public Polyline routeBorderLine;
	/**
	 * Receives the path's traffic incidents, cameras and service areas in updateRouteCache, and
	 * the listener from setOverlayListener.
	 */
	public ArrowDrawer routeRenderer;

	/**
	 * Route coordinates collected before the first match with the car position, in map
	 * coordinates; rebuilt by each splitRouteByPosition call and read by drawTrafficSegment and
	 * for fullRouteLine.
	 */
	public List<LatLng> routePoints = new ArrayList<>();
	/**
	 * The same points as routePoints before conversion; cleared at the start of each split.
	 */
	public List<NaviLatLng> remainingNaviPoints = new ArrayList<>();
	/**
	 * Drawn with routeTexture over routePoints when fullRouteVisible is set; clearRouteLines
	 * removes it.
	 */
	public Polyline fullRouteLine;
	public boolean trafficEnabled = true;
	/**
	 * When false, addToMap, updateTrafficProgress, drawArrow and setTrafficEnabled return without
	 * drawing, though overlays already on the map are left as they are.
	 */
	public boolean routeEnabled = true;
	/**
	 * Only checked by drawPointMarkers, so changing it affects the next draw, not markers already
	 * shown.
	 */
	public boolean passMarkersEnabled = true;
	public boolean startMarkerVisible = true;
	public boolean endMarkerVisible = true;
	public boolean viaMarkersVisible = true;
	public boolean turnMarkersVisible = true;
	/**
	 * Passed to routeRenderer.setEnabled in updateRouteCache and setCacheEnabled.
	 */
	public boolean cacheEnabled = true;
	/**
	 * Line over routePoints; its step and segment indices mark where that stretch ends, and
	 * updateTrafficProgress reads them to split it at the car.
	 */
	public RouteSegment trafficLine;
	/**
	 * Created lazily in updateTrafficProgress with trafficArrowTexture below the main line; it
	 * holds the part of trafficLine already driven.
	 */
	public Polyline trafficBackLine;
	public List<Polyline> trafficPolylines = new ArrayList<>();
	/**
	 * One entry per traffic run added by appendSegment, in route order; each entry's step and
	 * segment index mark where the run ends, and updateTrafficProgress walks them to find the run
	 * holding the car.
	 */
	public List<RouteSegment> trafficSegments = new ArrayList<>();
	/**
	 * Dotted line over the route's leading roads with the two special names and road class 10; its
	 * indices mark the last step and segment of that leading part.
	 */
	public RouteSegment passedRouteSegment;
	/**
	 * Dotted line from the first route point matching the car position onward; besides step and
	 * segment it records the point index of that match.
	 */
	public RouteSegment uncoveredRouteSegment;
	/**
	 * Screen size used by findCrossPointAt; while both stay 0, every point counts as off screen
	 * and no cross point is found.
	 */
	public int viewWidth = 0, viewHeight = 0;
	/**
	 * Keys 0 to 5 equal the positions of the same textures in the main line's custom texture list,
	 * so a traffic status found here can be used directly as a texture index.
	 */
	public HashMap<Integer, BitmapDescriptor> textureByIndex = new HashMap<>();
	/**
	 * Used for fullRouteLine, while routeMainTexture paints trafficLine.
	 */
	public BitmapDescriptor routeTexture;
	public BitmapDescriptor routeMainTexture;
	public BitmapDescriptor trafficSlowTexture,
			trafficJamTexture,
			trafficBlockTexture,
			trafficSeriousTexture;
	public BitmapDescriptor trafficUnknownTexture;
	public BitmapDescriptor dottedTexture;
	public BitmapDescriptor walkedTexture;
	public BitmapDescriptor uncoveredTexture;
	public BitmapDescriptor trafficArrowTexture;
	/**
	 * Both dotted lines are created lazily by updateTrafficProgress and hold the driven part of
	 * the leading and uncovered segments.
	 */
	public Polyline uncoveredRouteDotted;
	public Polyline passedRouteDotted;
	/**
	 * Four lists read in parallel by findCrossPoint: entry i gives the start step, end step, start
	 * point and end point of one range to search.
	 */
	public List<Integer> viaStartSteps = null;
	public List<Integer> viaEndSteps = null;
	public List<Integer> viaStartPoints = null;
	public List<Integer> viaEndPoints = null;
	public float routeWidth;
	/**
	 * Last style passed to setStyle, returned by getStyle; null until then.
	 */
	public NaviStyle routeStyle;


	/**
	 * Any failure in init is printed and swallowed, so the object can exist with only some fields
	 * set.
	 */
	public RouteOverlay(AMap amap, NaviPath path,
						Context context) {
		try {
			init(context, amap, path);
			return;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the default bitmaps and textures, then builds the persistent main and border
	 * polylines; the map must be non-null, because initRouteOptions adds polylines to it.
	 */
	public final void init(Context context, AMap amap, NaviPath retPath){
		try {
			// Has to run before the resource lookups below, which read resources through
			// SdkContext.
			SdkContext.init(context);
			this.context = context;
			this.map = amap;
			this.naviPath = retPath;
			this.routeWidth = NaviUtil.dipToPixel(context, 28);
			this.routeRenderer = new ArrowDrawer(this.context, amap);
			// 加载默认图标
			this.routeMainTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837547));
			this.routeTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837548));
			this.trafficJamTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837551));
			this.trafficSlowTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837552));
			this.trafficBlockTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837553));
			this.trafficSeriousTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837549));
			this.trafficUnknownTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837550));
			this.dottedTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837625));
			this.walkedTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837691));
			this.uncoveredTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837626));
			this.trafficArrowTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837690));
			endIconBitmap = BitmapFactory.decodeResource(SdkContext.getResources(), 2130837586);
			startIconBitmap = BitmapFactory.decodeResource(SdkContext.getResources(), 2130837793);
			myLocationBitmap = BitmapFactory.decodeResource(SdkContext.getResources(), 2130837587);
			passIconBitmap = BitmapFactory.decodeResource(SdkContext.getResources(), 2130837538);
			waypointTextures[0] = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837539));
			waypointTextures[1] = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837540));
			waypointTextures[2] = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837541));
			waypointTexture = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837526));
			// Must come after the textures load, because it copies the descriptors current at call
			// time into the polylines' texture lists.
			initRouteOptions();
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.reportException(e, "RouteOverLay", "init(AMap amap, AMapNaviPath aMapNaviPath)");
		}
	}

	/**
	 * 设置终点图标
	 * 
	 * @param icon
	 */
	public void setEndIconBitmap(Bitmap icon) {
		try {
			// Takes effect the next time drawStartEndMarkers runs; a marker already on the map
			// keeps its old icon.
			this.endIconBitmap = icon;
			return;
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
	}

	/**
	 * 设置起点图标
	 * 
	 * @param icon
	 */
	public void setStartIconBitmap(Bitmap icon) {
		try {
			// Like the end icon, this is only read when markers are next drawn.
			this.startIconBitmap = icon;
			return;
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
	}

	/**
	 * 设置途经点图标
	 * 
	 * @param icon
	 */
	public void setPassIconBitmap(Bitmap icon) {
		try {
			// One non-null bitmap replaces all three per-index textures, so every via point then
			// gets the same icon; null leaves the textures unchanged.
			this.passIconBitmap = icon;
			if (passIconBitmap != null) {
				BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(passIconBitmap);
				this.waypointTextures[0] = fromBitmap;
				this.waypointTextures[1] = fromBitmap;
				this.waypointTextures[2] = fromBitmap;
			}
			return;
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
	}

	/**
	 * 设置我的位置图标
	 * 
	 * @param icon
	 */
	public void setMyLocationBitmap(Bitmap icon) {
		try {
			// Used for the car marker on the next drawStartEndMarkers call.
			this.myLocationBitmap = icon;
			return;
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
	}

	/**
	 * Clears the main and border lines by emptying their options and hiding the polylines instead
	 * of removing them, so initRouteOptions' polylines are reused on the next redraw; step markers
	 * and traffic runs are discarded too.
	 */
	public final void clearRouteLines() {
		for (Marker marker : stepMarkers) {
			marker.remove();
		}
		stepMarkers.clear();
		trafficSegments.clear();
		if (this.fullRouteLine != null) {
			this.fullRouteLine.remove();
			this.fullRouteLine = null;
		}
		if (this.routeLineOptions != null) {
			// Points and texture indices are reset together, which keeps their lengths equal for
			// the appends in appendTrafficPoints and appendSegment.
			this.routeLineOptions.setPoints(new ArrayList<LatLng>());
			this.routeLineOptions.setCustomTextureIndex(new ArrayList<Integer>());
			this.routeLineOptions.visible(false);
		}
		if (this.routeLine != null) {
			this.routeLine.setVisible(false);
		}
		if (this.routeBorderOptions != null) {
			this.routeBorderOptions.setPoints(new ArrayList<LatLng>());
			this.routeBorderOptions.setCustomTextureIndex(new ArrayList<Integer>());
			this.routeBorderOptions.visible(false);
		}
		if (this.routeBorderLine != null) {
			this.routeBorderLine.setVisible(false);
		}
	}

	/**
	 * Removes and nulls every marker, the arrow and the point markers, and clears the renderer's
	 * drawings, so a later drawStartEndMarkers starts from nothing.
	 */
	public final void removeMarkers() {
		if (this.startMarker != null) {
			this.startMarker.remove();
			this.startMarker = null;
		}
		for (Marker marker : this.viaMarkers) {
			marker.remove();
		}
		this.viaMarkers.clear();
		if (this.endMarker != null) {
			this.endMarker.remove();
			this.endMarker = null;
		}
		if (this.arrow != null) {
			this.arrow.remove();
			this.arrow = null;
		}
		if (this.myLocationMarker != null) {
			this.myLocationMarker.remove();
			this.myLocationMarker = null;
		}
		if (this.viaMarker != null) {
			this.viaMarker.remove();
			this.viaMarker = null;
		}
		clearPointMarkers();
		if (this.routeRenderer != null) {
			this.routeRenderer.clear();
		}
	}

	/**
	 * Unlike removeFromMap, this also removes the two persistent route polylines and drops the
	 * path, so the overlay cannot be drawn again without a new path.
	 */
	public void destroy() {
		try {
			removeFromMap();
			if (this.routeLine != null) {
				this.routeLine.remove();
				this.routeLine = null;
			}
			if (this.routeBorderLine != null) {
				this.routeBorderLine.remove();
				this.routeBorderLine = null;
			}
			this.naviPath = null;
		} catch (Throwable th) {
			th.printStackTrace();
			ErrorReporter.reportException(th, "RouteOverLay", "destroy()");
		}
	}

	/**
	 * Rebuilds the whole overlay from naviPath.
	 */
	public void addToMap() {
		try {
			if (!this.routeEnabled) {
				return;
			}
			// Removing first means repeated calls never leave duplicate markers or lines.
			removeFromMap();
			// Drawing goes ahead only when the split leaves at least one route point before the
			// car match.
			if (splitRouteByPosition()) {
				drawOnMap();
				drawTrafficSegment();
				// Rebuilds the traffic-coloured main line, or falls back to the plain trafficLine
				// when traffic is off or no statuses exist.
				setTrafficEnabled(trafficEnabled);
				return;  
			}
			return;
		} catch (Throwable th) {
			th.printStackTrace();
			ErrorReporter.reportException(th, "RouteOverLay", "addToMap()");
		}
	}
	
	/**
	 * 从地图上移除路线的所有覆盖物
	 */
	public void removeFromMap() {
		// Order matters little here, but all four steps must run so that no marker, segment line
		// or line content survives a redraw.
		try {
			removeMarkers();
			removeTrafficLines();
			removeSegmentLines();
			clearRouteLines();
		} catch (Throwable th) {
			th.printStackTrace();
			ErrorReporter.reportException(th, "RouteOverLay", "removeFromMap()");
		}
	}

	/**
	 * Takes the segment lines off the map and nulls them, so updateTrafficProgress recreates the
	 * dotted lines lazily.
	 */
	public final void removeSegmentLines() {
		if (passedRouteSegment != null) {
			passedRouteSegment.polyline.remove();
			passedRouteSegment = null;
		}
		if (uncoveredRouteSegment != null) {
			uncoveredRouteSegment.polyline.remove();
			uncoveredRouteSegment = null;
		}
		if (passedRouteDotted != null) {
			passedRouteDotted.remove();
			passedRouteDotted = null;
		}
		if (uncoveredRouteDotted != null) {
			uncoveredRouteDotted.remove();
			uncoveredRouteDotted = null;
		}
	}

	/**
	 * Sets up the texture lists and widths of the main and border polylines, creating each
	 * polyline on first call and reconfiguring it later; setStyle calls it again to pick up new
	 * textures.
	 */
	public final void initRouteOptions(){
		// The order here has to match the list built below, because traffic statuses act both as
		// keys in this map and as indices into that list.
		textureByIndex.put(0, trafficSlowTexture);
		textureByIndex.put(1, trafficJamTexture);
		textureByIndex.put(2, trafficBlockTexture);
		textureByIndex.put(3, trafficSeriousTexture);
		textureByIndex.put(4, trafficUnknownTexture);
		textureByIndex.put(5, dottedTexture);
		List<BitmapDescriptor> customTextures = new ArrayList<>();
		customTextures.add(trafficSlowTexture);
		customTextures.add(trafficJamTexture);
		customTextures.add(trafficBlockTexture);
		customTextures.add(trafficSeriousTexture);
		customTextures.add(trafficUnknownTexture);
		customTextures.add(dottedTexture);
		if (routeLineOptions == null) {
			routeLineOptions = new PolylineOptions();
		}
		this.routeLineOptions.setCustomTextureList(customTextures);
		this.routeLineOptions.width(routeWidth);
		// Only the first call adds polylines; later calls reuse them, so the polyline ids stay
		// stable across style changes.
		if (routeLine ==null) {
			this.routeLine = map.addPolyline(routeLineOptions);
		} else {
			routeLine.setOptions(routeLineOptions);
		}
		List<BitmapDescriptor> textures2 = new ArrayList<>();
		textures2.add(walkedTexture);
		textures2.add(uncoveredTexture);
		if (routeBorderOptions == null) {
			// zIndex -1 keeps the border below the main line; the zIndex method later moves both
			// together.
			routeBorderOptions = new PolylineOptions().zIndex(-1.0f);
		}
		routeBorderOptions.setCustomTextureList(textures2);
		routeBorderOptions.width(routeWidth-5);
		if (routeBorderLine == null) {
			this.routeBorderLine = map.addPolyline(routeBorderOptions);
		} else {
			routeBorderLine.setOptions(routeBorderOptions);
		}

	}
	
	/**
	 * Removes the traffic lines from the map and nulls them; updateTrafficProgress recreates
	 * trafficBackLine when it needs it.
	 */
	public final void removeTrafficLines() {
		if (trafficLine != null) {
			trafficLine.polyline.remove();
			trafficLine = null;
		}
		if (trafficBackLine != null) {
			trafficBackLine.remove();
			trafficBackLine = null;
		}
		for (Polyline polyline : this.trafficPolylines) {
			if (polyline != null) {
				polyline.remove();
			}
		}
		trafficPolylines.clear();
	}

	/**
	 * 计算剩余和已经行驶过的路线
	 */
	public final boolean splitRouteByPosition() {
		// Walks every segment once and sorts its points into three groups: leading special roads,
		// points before the car match, and points from the car match onward. It then draws the
		// first and last groups as dotted lines and returns whether the middle group has any
		// points.
		try {
			// False here stops addToMap from drawing anything.
			if (map == null || naviPath == null) {
				return false;
			}
			NaviLatLng carLocation = naviPath.getCarLocation();
			List<NaviLatLng> leadingNaviPoints = new ArrayList<>();
			List<NaviLatLng> travedNaviPoints = new ArrayList<>();
			remainingNaviPoints.clear();
			// The distance is only used as a flag: -1 when there is no car position, so no match
			// is attempted.
			float distance = carLocation != null ? NaviUtil.calculateDistance(naviPath.getStartPoint(), carLocation) : -1.0f;
			List<NaviStep> steps = naviPath.getSteps();
			boolean leadingDone = false;
			boolean reachedCar = false;
			int leadingEndStep = -1;
			int leadingEndSegment = -1;
			int carPointIndex = -1;
			int carStep = -1;
			int carSegment = -1;
			for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
				List<NaviSegment> segments = steps.get(stepIndex).getSegments();
				for (int j = 0; j < segments.size(); j++) {
					NaviSegment naviSegment = segments.get(j);
					int roadClass = naviSegment.getRoadClass();
					String name = naviSegment.getRoadName();
					// 路线开头的内部道路或无名道路单独收集
					if (!leadingDone && ("内部道路".equals(name) || "无名道路".equals(name))
							&& roadClass == 10 && naviPath.getRouteId() != -1) {
						// Only segments before the first ordinary segment count, since leadingDone
						// is set once any other segment is seen, and only when the route id is not
						// -1.
						leadingNaviPoints.addAll(naviSegment.getCoords());
					} else {
						// The first time a non-leading segment follows collected leading points,
						// the leading part is taken to end at the segment just before it.
						if (!leadingNaviPoints.isEmpty() && leadingEndStep == -1) {
							if (j == 0) {
								// When the first ordinary segment starts a step, the leading part
								// ends at the last segment of the previous step; for example, a
								// hit at step 2, segment 0 gives step 1 and that step's last
								// segment.
								leadingEndStep = stepIndex - 1;
								leadingEndSegment = steps.get(leadingEndStep).getSegments().size() - 1;
							} else {
								leadingEndSegment = j - 1;
								leadingEndStep = stepIndex;
							}
						}
						if (carLocation != null) {
							for (int k = 0; k < naviSegment.getCoords().size(); k++) {
								NaviLatLng naviLatLng = (NaviLatLng) naviSegment.getCoords().get(k);
								// A route point matches when latitude and longitude each differ
								// from the car by less than 0.000005 degrees. Only the first match
								// records step, segment and point, but every point from there on
								// goes to the driven list.
								if (distance != -1.0f
										&& Math.abs(naviLatLng.getLatitude() - carLocation.getLatitude()) < 0.000005d
										&& Math.abs(naviLatLng.getLongitude() - carLocation.getLongitude()) < 0.000005d) {
									if (carStep == -1) {
										carPointIndex = k;
										carStep = stepIndex;
										carSegment = j;
									}
									reachedCar = true;
								}
								if (reachedCar) {
									travedNaviPoints.add(naviLatLng);
								} else {
									remainingNaviPoints.add(naviLatLng);
								}
							}
						} else {
							// Without a car position the whole non-leading route counts as
							// remaining.
							remainingNaviPoints.addAll(naviSegment.getCoords());
						}
						leadingDone = true;
					}
				}
			}
			List<LatLng> leadingLatLngs = new ArrayList<>();
			List<LatLng> travedLatLngs = new ArrayList<>();
			for (NaviLatLng singleLatLng : leadingNaviPoints) {
				LatLng latLng = NaviUtil.toLatLng(singleLatLng, false);
				leadingLatLngs.add(latLng);
			}
			for (NaviLatLng singleLatLng : travedNaviPoints) {
				LatLng latLng2 = NaviUtil.toLatLng(singleLatLng, false);
				travedLatLngs.add(latLng2);
			}
			// The leading part is drawn dotted and kept as passedRouteSegment, indexed by where it
			// ends.
			if (leadingLatLngs.size() > 0) {
				Polyline leadingPolyline = map.addPolyline(
						new PolylineOptions().setDottedLine(true).addAll(leadingLatLngs).setCustomTexture(this.dottedTexture).width(routeWidth - 10));
				passedRouteSegment = new RouteSegment(leadingPolyline, leadingEndStep, leadingEndSegment, true, leadingLatLngs);
			}
			// The part from the car match onward is kept as uncoveredRouteSegment, which also
			// stores the point index of the match.
			if (travedLatLngs.size() > 0) {
				Polyline uncoveredPolyline = map.addPolyline(
						new PolylineOptions().setDottedLine(true).addAll(travedLatLngs).setCustomTexture(dottedTexture).width(routeWidth - 10));
				uncoveredRouteSegment = new RouteSegment(uncoveredPolyline, carStep, carSegment, true, travedLatLngs);
				uncoveredRouteSegment.pointIndex = carPointIndex;
			}
			// routePoints is replaced, not appended to, so each split sees only the current path.
			routePoints.clear();
			for (NaviLatLng naviLatLng2 : remainingNaviPoints) {
				LatLng latLng3 = NaviUtil.toLatLng(naviLatLng2, false);
				routePoints.add(latLng3);
			}
			if (routePoints.size() > 0) {
				return true;
			}
			return false;
		} catch (Throwable th) {
			th.printStackTrace();
			return false;
		}
	}

	/**
	 * 绘制剩余路线
	 */
	public final void drawTrafficSegment() {
		// Draws routePoints with the main texture and records where this stretch ends: at the
		// start of uncoveredRouteSegment if there is one, otherwise at the last segment of the
		// last step.
		int endStep, endSegment;
		if (this.uncoveredRouteSegment != null) {
			endStep = uncoveredRouteSegment.stepIndex;
			endSegment = uncoveredRouteSegment.segmentIndex;
		} else {
			// The fallback indexing assumes the path has at least one step; with none, get(-1)
			// throws and the error goes up to addToMap's catch.
			endStep = naviPath.getStepsCount() - 1;
			endSegment = naviPath.getSteps().get(endStep).getSegments().size() - 1;
		}
		// Drawn 5 px narrower than the base width, the same width as the border line.
		Polyline roadbodyPolyline = map.addPolyline(new PolylineOptions().addAll(this.routePoints).setCustomTexture(this.routeMainTexture).width(routeWidth - 5));
		this.trafficLine = new RouteSegment(roadbodyPolyline, endStep, endSegment, false, this.routePoints);
	}

	/**
	 * 画默认覆盖物
	 */
	public final void drawOnMap() {
		// Renderer items are refreshed first, then pass-point markers, then start, end, via and
		// car markers.
		updateRouteCache();
		drawPointMarkers();
		drawStartEndMarkers();
	}

	/**
	 * 重新设置附加信息的绘制数据
	 */
	public void updateRouteCache() {
		// Clears the renderer and redraws incidents, cameras and service areas, skipping any list
		// that is null; a null path throws here and is absorbed by the catch.
		try {
			if (this.routeRenderer != null) {
				this.routeRenderer.clear();
				if (this.naviPath.getTrafficIncidents() != null) {
					this.routeRenderer.drawTrafficIncidents(this.naviPath.getTrafficIncidents());
				}
				if (this.naviPath.getCameras() != null) {
					this.routeRenderer.drawCameras(this.naviPath.getCameras());
				}
				if (this.naviPath.getServiceAreas() != null) {
					this.routeRenderer.drawServiceAreas(this.naviPath.getServiceAreas());
				}
				// Applied after drawing, so turning cache off hides freshly drawn items too.
				this.routeRenderer.setEnabled(this.cacheEnabled);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	/**
	 * 绘制途径点
	 */
	public void drawPointMarkers() {
		// Redraws the pass-point markers, doing nothing when disabled or when there is no path.
		if (!this.passMarkersEnabled) {
			return;
		}
		if (this.naviPath == null) {
			return;
		}
		// Clearing first keeps repeated calls from stacking markers.
		clearPointMarkers();
		List<NaviLatLng> wayPoints = this.naviPath.getPassPoints();
		if (wayPoints != null && wayPoints.size() > 0) {
			for (NaviLatLng tempPoint : wayPoints) {
				Marker ma = map.addMarker(new MarkerOptions()
						.zIndex(-1.0f).anchor(0.5f, 0.5f)
						.position(NaviUtil.toLatLng(tempPoint, true))
						.icon(this.waypointTexture));
				// The flag is read now, so markers drawn after setPointMarkersVisible still match
				// it.
				ma.setVisible(this.pointMarkersVisible);
				pointMarkers.add(ma);
			}
		}
	}

	/**
	 * 清除途径点
	 */
	public void clearPointMarkers() {
		// Null entries are skipped before removal, and the list is emptied either way.
		for (Marker marker : this.pointMarkers) {
			if (marker != null) {
				marker.remove();
			}
		}
		pointMarkers.clear();
	}

	/**
	 * 绘制起点、终点、途径点、我的位置的图标
	 */
	public final void drawStartEndMarkers() {
		// Adds markers without removing old ones, so callers run removeMarkers first, as addToMap
		// does through removeFromMap.
		NaviLatLng naviLatLng;
		NaviLatLng endPoint;
		LatLng startLatLng = null;
		LatLng endLatLng = null;
		List<NaviLatLng> throughPoints;
		List<LatLng> throughLatLngs = new ArrayList<>();
		naviLatLng = naviPath.getStartPoint();
		if (naviLatLng != null) {
			startLatLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
		}
		endPoint = naviPath.getEndPoint();
		if (endPoint != null) {
			endLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
		}
		throughPoints = naviPath.getWayPoints();
		if (throughPoints != null) {
			for (NaviLatLng tempPoint : throughPoints) {
				LatLng tempLatLng = new LatLng(tempPoint.getLatitude(), tempPoint.getLongitude());
				throughLatLngs.add(tempLatLng);
			}
		}
		// The start marker draws only with a start icon; its position comes from the path's start
		// point.
		if (startIconBitmap != null) {
			startMarker = map.addMarker(new MarkerOptions().position(startLatLng)
					.zIndex(-1.0f)
					.icon(BitmapDescriptorFactory.fromBitmap(startIconBitmap)));
			startMarker.setVisible(this.startMarkerVisible);
		}
		if ((throughLatLngs.size() > 0) && passIconBitmap != null) {
			viaMarkers.clear();
			// Two or three via points get per-index textures; exactly one, or more than three,
			// share one icon built from passIconBitmap. The size limit keeps the index inside the
			// three-entry array.
			if (throughLatLngs.size() != 1 && throughLatLngs.size() <= 3) {
				for (int throughIndex = 0; throughIndex < throughLatLngs.size(); throughIndex++) {
					Marker marker = map.addMarker(new MarkerOptions()
							.position(throughLatLngs.get(throughIndex))
							.icon(this.waypointTextures[throughIndex]));
					marker.setVisible(this.viaMarkersVisible);
					viaMarkers.add(marker);
				}
			} else {
				BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(this.passIconBitmap);
				Iterator<LatLng> throughLatLngIterator = throughLatLngs.iterator();
				while (throughLatLngIterator.hasNext()) {
					Marker marker = map.addMarker(new MarkerOptions()
							.position(throughLatLngIterator.next())
							.icon(fromBitmap));
					marker.setVisible(this.viaMarkersVisible);
					viaMarkers.add(marker);
				}
			}
		}
		if (endIconBitmap != null) {
			endMarker = map.addMarker(new MarkerOptions()
					.position(endLatLng)
					.zIndex(-1.0f).icon(BitmapDescriptorFactory.fromBitmap(endIconBitmap)));
			endMarker.setVisible(this.endMarkerVisible);
		}
		// The car marker appears only when the path reports a car location and a bitmap is set.
		NaviLatLng myLocation = this.naviPath.getCarLocation();
		if (myLocation != null && this.myLocationBitmap != null) {
			this.myLocationMarker = this.map.addMarker(new MarkerOptions()
					.position(NaviUtil.toLatLng(myLocation, true))
					.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(this.myLocationBitmap)));
			// Its visibility follows turnMarkersVisible, not a flag of its own.
			this.myLocationMarker.setVisible(this.turnMarkersVisible);
		}
	}

	public NaviPath getNaviPath() {
		return this.naviPath;
	}

	public void setNaviPath(NaviPath path) {
		this.naviPath = path;
	}

	public NaviStyle getStyle() {
		return this.routeStyle;
	}

	/**
	 * Collects the ids of whichever route polylines exist, in a fixed order; fullRouteLine is not
	 * included.
	 */
	public List<String> getPolylineIds() {
		ArrayList<String> arrayList = new ArrayList<>();
		if (this.routeLine != null) {
			arrayList.add(this.routeLine.getId());
		}
		if (this.routeBorderLine != null) {
			arrayList.add(this.routeBorderLine.getId());
		}
		if (this.passedRouteSegment != null) {
			arrayList.add(this.passedRouteSegment.polyline.getId());
		}
		if (this.uncoveredRouteSegment != null) {
			arrayList.add(this.uncoveredRouteSegment.polyline.getId());
		}
		if (this.passedRouteDotted != null) {
			arrayList.add(this.passedRouteDotted.getId());
		}
		if (this.uncoveredRouteDotted != null) {
			arrayList.add(this.uncoveredRouteDotted.getId());
		}
		if (this.trafficBackLine != null) {
			arrayList.add(this.trafficBackLine.getId());
		}
		if (this.trafficLine != null) {
			arrayList.add(this.trafficLine.polyline.getId());
		}
		return arrayList;
	}

	/**
	 * Removes the arrow; drawArrow creates a new one on its next call.
	 */
	public void removeArrow() {
		if (this.arrow != null) {
			this.arrow.remove();
			this.arrow = null;
		}
	}

	/**
	 * 获得转向箭头的点，取步骤起点前后各约50米
	 * 
	 * @param stepIndex
	 * @return
	 */
	public List<NaviLatLng> getArrowPoints(int stepIndex) {
		// Builds the arrow path for a step: points walking back from the step's start index until
		// about 50 m is covered, the turn point itself, then points forward until about 50 m. It
		// returns null for a bad index, a null path, or a result of two points or fewer.
		try {
			if (naviPath == null) {
				return null;
			}
			if (stepIndex < this.naviPath.getStepsCount() && stepIndex >= 0) {
				List<NaviLatLng> coords = this.naviPath.getCoordList();
				int size = coords.size();
				int startIndex = this.naviPath.getSteps().get(stepIndex).getStartIndex();
				NaviLatLng turnPoint = coords.get(startIndex);
				Vector<NaviLatLng> vector = new Vector<>();
				// Walks backward from the point before the turn; the running total is truncated to
				// whole metres after each leg.
				int index = startIndex - 1;
				int forwardDistance = 0;
				NaviLatLng previousPoint = turnPoint;
				int backwardDistance = 0;
				while (index >= 0) {
					NaviLatLng naviLatLng = coords.get(index);
					float distance = NaviUtil.calculateDistance(previousPoint, naviLatLng);
					backwardDistance = (int) (backwardDistance + distance);
					// With 30 m already covered and a 40 m leg, the total becomes 70, so the cut
					// falls 40 + 50 - 70 = 20 m from previousPoint, exactly 50 m from the turn.
					if (backwardDistance >= 50) {
						vector.add(NaviUtil.pointAlong(previousPoint, naviLatLng, distance + 50.0f - backwardDistance));
						break;
					}
					vector.add(naviLatLng);
					index--;
					previousPoint = naviLatLng;
				}
				// Points were gathered walking away from the turn, so reversing them puts them in
				// driving order before the turn point is appended.
				Collections.reverse(vector);
				vector.add(turnPoint);
				startIndex++;
				// Walks forward the same way; turnPoint is moved along, so each distance is the
				// length of one leg.
				while (startIndex < size) {
					NaviLatLng naviLatLng = coords.get(startIndex);
					float distance = NaviUtil.calculateDistance(turnPoint, naviLatLng);
					forwardDistance = (int) (forwardDistance + distance);
					if (forwardDistance >= 50) {
						vector.add(NaviUtil.pointAlong(turnPoint, naviLatLng, distance + 50.0f - forwardDistance));
						break;
					}
					vector.add(naviLatLng);
					startIndex++;
					turnPoint = naviLatLng;
				}
				// Two points or fewer mean no usable shape, for example a turn at the route's
				// first point with only one point after it.
				if (vector.size() > 2) {
					return vector;
				}
				return null;
			}
			return null;
		} catch (Throwable th) {
			th.printStackTrace();
			ErrorReporter.reportException(th, "RouteOverLay", "getArrowPoints(int stepIndex)");
		}
		return null;
	}

	/**
	 * 从当前位置到指定路段末尾的路线点，开头为当前位置
	 */
	public final List<LatLng> buildRemainingPoints(NaviLatLng naviLatLng, int endStep, int endSegment, int curStep, int curSegment, int curPoint) {
		// Builds the polyline from the current position to the end of endSegment in endStep: first
		// the position itself, then the current segment's points after curPoint, the rest of
		// curStep's segments, then every later step up to endStep, with endStep cut after
		// endSegment.
		List<LatLng> pointList = new ArrayList<>();
		List<NaviStep> steps = this.naviPath.getSteps();
		pointList.add(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
		List<NaviSegment> segments = steps.get(curStep).getSegments();
		int size = segments.size();
		// When the car is already in the end step, the first loop stops after endSegment, and the
		// while loop below adds nothing.
		if (curStep == endStep) {
			size = endSegment + 1;
		}
		for (int segmentIndex = curSegment; segmentIndex < size; segmentIndex++) {
			List<NaviLatLng> plist = segments.get(segmentIndex).getCoords();
			int k;
			// Only the current segment skips points; curPoint + 1 leaves out the point the car has
			// already reached, which the position stands in for.
			if (segmentIndex == curSegment) {
				k = curPoint + 1;
			} else {
				k = 0;
			}
			for (; k < plist.size(); k++) {
				NaviLatLng naviLatLng2 = plist.get(k);
				pointList.add(new LatLng(naviLatLng2.getLatitude(), naviLatLng2.getLongitude()));
			}
		}
		// Pre-incrementing starts the loop at the step after curStep; with curStep at or past
		// endStep the body never runs.
		while (++curStep <= endStep) {
			List<NaviSegment> stepSegments = steps.get(curStep).getSegments();
			int stepSize = stepSegments.size();
			if (curStep == endStep) {
				stepSize = endSegment + 1;
			}
			for (int segmentIndex = 0; segmentIndex < stepSize; segmentIndex++) {
				List<NaviLatLng> plist = stepSegments.get(segmentIndex).getCoords();
				for (int k = 0; k < plist.size(); k++) {
					NaviLatLng naviLatLng2 = plist.get(k);
					pointList.add(new LatLng(naviLatLng2.getLatitude(), naviLatLng2.getLongitude()));
				}
			}
		}
		return pointList;
	}

	/**
	 * 从指定路段之后到当前位置的路线点，末尾为当前位置
	 */
	public final PointList<LatLng> buildPassedPoints(NaviLatLng naviLatLng, int startStep, int startSegment, int endStep, int endSegment, int endPoint) {
		// Builds the driven polyline from the segment after (startStep, startSegment) to the
		// current position: whole steps up to endStep, endStep's segments before endSegment,
		// endSegment's points 0 to endPoint, and finally the position itself.
		int segmentIndex;

		List<NaviStep> steps = this.naviPath.getSteps();
		PointList<LatLng> pointList = new PointList<>();
		for (int stepIndex = startStep; stepIndex < endStep; stepIndex++) {
			List<NaviSegment> segments = steps.get(stepIndex).getSegments();
			// A startSegment of -1 makes this start at segment 0, which is how
			// updateTrafficProgress asks for the route from its very beginning (step 0, segment
			// -1).
			segmentIndex = (stepIndex == startStep) ? startSegment + 1 : 0;
			while (segmentIndex < segments.size()) {
				List<NaviLatLng> plist = segments.get(segmentIndex).getCoords();
				for (int j = 0; j < plist.size(); j++) {
					NaviLatLng naviLatLng2 = plist.get(j);
					pointList.add(new LatLng(naviLatLng2.getLatitude(), naviLatLng2.getLongitude()));
				}
				segmentIndex++;
			}
		}
		List<NaviSegment> segments2 = steps.get(endStep).getSegments();
		// In endStep, segments before endSegment are added whole, also limited by the step's
		// segment count.
		segmentIndex = (endStep == startStep) ? (startSegment + 1) : 0;
		while (segmentIndex < endSegment && segmentIndex < segments2.size()) {
			List<NaviLatLng> plist = segments2.get(segmentIndex).getCoords();
			int size = plist.size();
			for (int k = 0; k < size; k++) {
				NaviLatLng naviLatLng2 = plist.get(k);
				pointList.add(new LatLng(naviLatLng2.getLatitude(), naviLatLng2.getLongitude()));
			}
			segmentIndex++;
		}
		// Points up to and including endPoint come before the exact position, so the last two
		// entries are the reached route point and the car.
		List<NaviLatLng> pList = segments2.get(endSegment).getCoords();
		int k = 0;
		while (k < endPoint + 1) {
			NaviLatLng naviLatLng2 = pList.get(k);
			pointList.add(new LatLng(naviLatLng2.getLatitude(), naviLatLng2.getLongitude()));
			k++;
		}
		pointList.add(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
		return pointList;
	}

	/**
	 * Replaces each texture for which the style supplies a bitmap, keeps the others, then rebuilds
	 * the main and border lines and updates the arrow and dotted lines already on the map. A null
	 * style is ignored.
	 */
	public void setStyle(NaviStyle naviStyle) {
		if (naviStyle == null) {
			return;
		}
		try {
			this.routeStyle = naviStyle;
			if (naviStyle.getMainRouteBitmap() != null) {
				this.routeMainTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getMainRouteBitmap());
			}
			if (naviStyle.getRouteBitmap() != null) {
				this.routeTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getRouteBitmap());
			}
			if (naviStyle.getTrafficSlowBitmap() != null) {
				this.trafficSlowTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getTrafficSlowBitmap());
			}
			if (naviStyle.getTrafficJamBitmap() != null) {
				this.trafficJamTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getTrafficJamBitmap());
			}
			if (naviStyle.getTrafficBlockBitmap() != null) {
				this.trafficBlockTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getTrafficBlockBitmap());
			}
			if (naviStyle.getTrafficSeriousBitmap() != null) {
				this.trafficSeriousTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getTrafficSeriousBitmap());
			}
			if (naviStyle.getTrafficUnknownBitmap() != null) {
				this.trafficUnknownTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getTrafficUnknownBitmap());
			}
			if (naviStyle.getWalkedBitmap() != null) {
				this.walkedTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getWalkedBitmap());
			}
			if (naviStyle.getUncoveredBitmap() != null) {
				this.uncoveredTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getUncoveredBitmap());
			}
			if (naviStyle.getDottedBitmap() != null) {
				this.dottedTexture = BitmapDescriptorFactory.fromBitmap(naviStyle.getDottedBitmap());
			}
			// A width of zero or less keeps the current width.
			if (naviStyle.getRouteWidth() > 0.0f) {
				this.routeWidth = naviStyle.getRouteWidth();
			}
			this.use3DModel = naviStyle.isArrow3DModel();
			this.topColor = naviStyle.getArrowTopColor();
			this.sideColor = naviStyle.getArrowSideColor();
			// Rebuilding the options is what passes the new traffic and walked textures to the
			// persistent polylines.
			initRouteOptions();
			// The arrow and the dotted lines get the derived widths: 0.7 times the base width, and
			// 10 px less.
			if (this.arrow != null) {
				this.arrow.setTopColor(this.topColor);
				this.arrow.setSideColor(this.sideColor);
				this.arrow.setWidth(this.routeWidth * 0.7f);
				this.arrow.set3DModel(this.use3DModel);
			}
			if (this.passedRouteSegment != null) {
				this.passedRouteSegment.polyline.setCustomTexture(this.dottedTexture);
				this.passedRouteSegment.polyline.setWidth(this.routeWidth - 10.0f);
			}
			if (this.uncoveredRouteSegment != null) {
				this.uncoveredRouteSegment.polyline.setCustomTexture(this.dottedTexture);
				this.uncoveredRouteSegment.polyline.setWidth(this.routeWidth - 10.0f);
			}
			if (this.passedRouteDotted != null) {
				this.passedRouteDotted.setCustomTexture(this.uncoveredTexture);
				this.passedRouteDotted.setWidth(this.routeWidth - 10.0f);
			}
			if (this.uncoveredRouteDotted != null) {
				this.uncoveredRouteDotted.setCustomTexture(this.uncoveredTexture);
				this.uncoveredRouteDotted.setWidth(this.routeWidth - 10.0f);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public void setArrowVisible(boolean b) {
		this.arrowVisible = b;
		if (this.arrow != null) {
			this.arrow.setVisible(b);
		}
	}

	/**
	 * Searches, for each via range in order, for a route point currently on screen and returns the
	 * middle candidate found. Three passes widen the search: the end points of steps strictly
	 * inside the range, then the end points of each segment in the range, then every coordinate.
	 */
	public CrossPoint findCrossPoint() {
		if (this.naviPath == null) {
			return null;
		}
		// All four lists must be set; they are read by the same index, so they should have equal
		// lengths.
		if (this.viaStartSteps != null && this.viaEndSteps != null && this.viaStartPoints != null && this.viaEndPoints != null) {
			List<CrossPoint> pointList = new ArrayList<>();
			for (int i = 0; i < this.viaStartSteps.size(); i++) {
				int startStep = this.viaStartSteps.get(i).intValue();
				int endStep = this.viaEndSteps.get(i).intValue();
				int startPoint = this.viaStartPoints.get(i).intValue();
				int endPoint = this.viaEndPoints.get(i).intValue();
				int pointIndex;

				// First pass: only steps strictly between the start and end steps, so a range of
				// adjacent steps gives no candidates here.
				for (pointIndex = startStep + 1; pointIndex < endStep && pointIndex < this.naviPath.getSteps().size(); pointIndex++) {
					NaviStep naviStep = this.naviPath.getSteps().get(pointIndex);
					NaviLatLng naviLatLng = (NaviLatLng) naviStep.getCoords().get(naviStep.getCoords().size() - 1);
					CrossPoint crossPoint = findCrossPointAt(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
					if (crossPoint != null) {
						pointList.add(crossPoint);
					}
				}
				if (pointList.size() > 0) {
					// (size - 1) / 2 picks the middle, or the earlier of the two middle entries:
					// four candidates give index 1 and five give index 2.
					return pointList.get((pointList.size() - 1) / 2);
				}
				// Second pass starts at startPoint within the start step and stops after endPoint
				// within the end step; both values are used here as segment indices.
				for (pointIndex = startStep; pointIndex <= endStep && pointIndex < this.naviPath.getSteps().size(); pointIndex++) {
					List<NaviSegment> segments = this.naviPath.getSteps().get(pointIndex).getSegments();
					int j = pointIndex == startStep ? Math.max(0, startPoint) : 0;
					int size = segments.size();
					if (pointIndex == endStep) {
						size = Math.min(segments.size(), endPoint + 1);
					}
					while (j < size) {
						NaviSegment naviSegment = segments.get(j);
						NaviLatLng naviLatLng = (NaviLatLng) naviSegment.getCoords().get(naviSegment.getCoords().size() - 1);
						CrossPoint crossPoint2 = findCrossPointAt(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
						// A candidate at the start segment is dropped when that segment is the
						// last one of the start step.
						if (crossPoint2 != null && (pointIndex != startStep || j != startPoint || startPoint != segments.size() - 1)) {
							pointList.add(crossPoint2);
						}
						j++;
					}
				}
				if (pointList.size() > 0) {
					return pointList.get((pointList.size() - 1) / 2);
				}
				// Last pass checks every coordinate in the same range, so a long range can yield
				// many candidates.
				for (pointIndex = startStep; pointIndex <= endStep && pointIndex < this.naviPath.getSteps().size(); pointIndex++) {
					List<NaviSegment> segments = this.naviPath.getSteps().get(pointIndex).getSegments();
					int j = pointIndex == startStep ? Math.max(0, startPoint) : 0;
					int size = segments.size();
					if (pointIndex == endStep) {
						size = Math.min(segments.size(), endPoint + 1);
					}
					while (j < size) {
						NaviSegment naviSegment = segments.get(j);
						for (int k = 0; k < naviSegment.getCoords().size(); k++) {
							NaviLatLng naviLatLng2 = (NaviLatLng) naviSegment.getCoords().get(k);
							CrossPoint crossPoint3 = findCrossPointAt(new LatLng(naviLatLng2.getLatitude(), naviLatLng2.getLongitude()));
							if (crossPoint3 != null) {
								pointList.add(crossPoint3);
							}
						}
						j++;
					}
				}
				if (pointList.size() > 0) {
					return pointList.get((pointList.size() - 1) / 2);
				}
			}
		}
		return null;
	}

	/**
	 * Turns a coordinate into a screen position and returns a cross point with a screen quadrant,
	 * or null when the point is off screen or within 100 px of the top.
	 */
	public final CrossPoint findCrossPointAt(LatLng latLng) {
		if (this.map == null) {
			return null;
		}
		Point pointD = this.map.getProjection().toScreenLocation(latLng);
		// With a 1080x1920 view, a point at (540, 50) is rejected by the 100 px top band, while
		// (700, 500) is kept.
		if (pointD.x <= 0 || pointD.x >= this.viewWidth || pointD.y <= 100 || pointD.y >= this.viewHeight) {
			return null;
		}
		// Quadrants run top-left 4, top-right 2, bottom-left 3, bottom-right 1; a point lying
		// exactly on a centre line gets no quadrant set.
		int halfWidth = this.viewWidth / 2;
		int halfHeight = this.viewHeight / 2;
		CrossPoint crossPoint = new CrossPoint();
		crossPoint.setPosition(latLng);
		// 按所在屏幕象限设置方位
		if (pointD.x < halfWidth && pointD.y < halfHeight) {
			crossPoint.setQuadrant(4);
		}
		if (pointD.x > halfWidth && pointD.y < halfHeight) {
			crossPoint.setQuadrant(2);
		}
		if (pointD.x < halfWidth && pointD.y > halfHeight) {
			crossPoint.setQuadrant(3);
		}
		if (pointD.x > halfWidth && pointD.y > halfHeight) {
			crossPoint.setQuadrant(1);
		}
		return crossPoint;
	}

	/**
	 * Moves the driven/remaining split to the reported position. It updates, in order, the leading
	 * dotted segment, the trafficLine and its back line, the shown ranges of the main and border
	 * lines, and the uncovered segment. Returns early while the car is still in the leading part.
	 */
	public void updateTrafficProgress(NaviConfigSource naviConfigSource) {
		try {
			if (!this.routeEnabled) {
				return;
			}
			if (!isOnRoute(naviConfigSource)) {
				return;
			}
			int curStep = naviConfigSource.getCurStep();
			int curSegment = naviConfigSource.getCurSegment();
			int curPoint = naviConfigSource.getCurPoint();
			NaviLatLng roadSplitTurningPoint = naviConfigSource.getCoord();
			// x and y hold the step and segment where the part already handled ends;
			// buildPassedPoints starts after them, and (0, -1) means the route start.
			int x;
			int y;
			if (this.passedRouteSegment != null) {
				if (this.passedRouteDotted == null) {
					this.passedRouteDotted = this.map.addPolyline(new 
						PolylineOptions().setDottedLine(true)
						.setCustomTexture(this.uncoveredTexture)
						.width(this.routeWidth - 10));
				}
				// The car is still within the leading roads: that segment is cut to run from the
				// car to its end, and the dotted line takes the route from its start to the car.
				if (curStep < this.passedRouteSegment.stepIndex || curStep == this.passedRouteSegment.stepIndex && curSegment <= this.passedRouteSegment.segmentIndex) {
					PointList<LatLng> latlngList = buildPassedPoints(roadSplitTurningPoint,
						0, -1, curStep, curSegment, curPoint);
					List<LatLng> latlngList0 = buildRemainingPoints(roadSplitTurningPoint, this.passedRouteSegment.stepIndex,
							this.passedRouteSegment.segmentIndex, curStep, curSegment, curPoint);
					this.passedRouteSegment.polyline.setPoints(latlngList0);
					this.passedRouteDotted.setPoints(latlngList);
					return;
				}
				// Past the leading part, its line is hidden, the dotted line covers all of it, and
				// later work starts after its end.
				this.passedRouteSegment.polyline.setVisible(false);
				this.passedRouteDotted.setPoints(this.passedRouteSegment.points);
				x = this.passedRouteSegment.stepIndex;
				y = this.passedRouteSegment.segmentIndex;
			} else {
				x = 0;
				y = -1;
			}
			NaviLatLng tempLatLng = null;
			// The trafficLine is only split while it is visible, which setTrafficEnabled controls.
			if (this.trafficLine != null && this.trafficLine.polyline.isVisible()) {
				if (this.trafficBackLine == null) {
					this.trafficBackLine = this.map.addPolyline(
							new PolylineOptions().width(this.routeWidth)
									.setCustomTexture(this.trafficArrowTexture).zIndex(-1.0f));
				}
				// The split applies while there is no uncovered segment or the car is still before
				// the uncovered segment's start segment.
				if (this.uncoveredRouteSegment == null || 
						curStep <= this.uncoveredRouteSegment.stepIndex && (curStep != this.uncoveredRouteSegment.stepIndex 
						|| curSegment < this.uncoveredRouteSegment.segmentIndex)) {
					PointList<LatLng> latlngList = buildPassedPoints(roadSplitTurningPoint,
							x, y, curStep, curSegment, curPoint);
					List<LatLng> latlngList0 = buildRemainingPoints(roadSplitTurningPoint, this.trafficLine.stepIndex
							, this.trafficLine.segmentIndex, curStep, curSegment, curPoint);
					this.trafficLine.polyline.setPoints(latlngList0);
					this.trafficBackLine.setPoints(latlngList);
				} else {
					// Once the car passes the end of trafficLine, the back line takes all of its
					// points and the handled position moves to its end.
					this.trafficLine.polyline.setPoints(null);
					this.trafficBackLine.setPoints(this.trafficLine.points);
					x = this.trafficLine.stepIndex;
					y = this.trafficLine.segmentIndex;
				}
			}
			PointList<LatLng> draw = new PointList<>();
			PointList<LatLng> already = new PointList<>();
			NaviLatLng currentPoint = naviConfigSource.getCoord();
			List<NaviStep> wholeNaviSteps = this.naviPath.getSteps();
			NaviLatLng nextPoint = null;

			// 找出当前点以及其后第一个不同的路线点
			boolean isBreak = false;
			// Finds the route point at (curStep, curSegment, curPoint) and the first following
			// coordinate that differs from it, crossing into later segments or steps when needed.
			for (int i3 = curStep; i3 < wholeNaviSteps.size() && !isBreak; i3++){
				List<NaviSegment> currentNaviSteps = wholeNaviSteps.get(i3).getSegments();
				for (int j = 0; j < currentNaviSteps.size() && !isBreak; j++) {
					List<NaviLatLng> currentNaviSegments = currentNaviSteps.get(j).getCoords();
					for (int k2 = 0; k2 < currentNaviSegments.size(); k2++) {
						if (tempLatLng != null) {
							nextPoint = currentNaviSegments.get(k2);
							if (tempLatLng.getLatitude() != nextPoint.getLatitude() || tempLatLng.getLongitude() != nextPoint.getLongitude()) {
								isBreak = true;
								break;
							}
						}
						if (i3 == curStep && j == curSegment && k2 == curPoint) {
							tempLatLng = currentNaviSegments.get(k2);
						}
					}
				}
			}
			// 当前位置在这两个点之间的比例
			float gap = nextPoint != null ? NaviUtil.calculateDistance(tempLatLng, nextPoint) : 0.0f;
			// The car's fraction between those two points; with a 20 m gap and the car 5 m past
			// the first point this gives 0.25. A zero gap or no next point gives 0.
			float percentage = gap > 0.0f ? NaviUtil.calculateDistance(tempLatLng, currentPoint) / gap : 0.0f;
			boolean isFound;

			for (int m = 0; m < this.trafficSegments.size(); m++) {
				RouteSegment segment = this.trafficSegments.get(m);
				// The car is in this run when its position lies after the handled point (x, y) and
				// at or before the run's end; in the step of x, its segment must be greater than
				// y.
				isFound = x <= curStep && curStep <= segment.stepIndex
						&& (x == curStep
								? y < curSegment && (curStep < segment.stepIndex || curSegment <= segment.segmentIndex)
								: curStep < segment.stepIndex || curSegment <= segment.segmentIndex);
				draw.clear();
				draw.appendPoints(already);
				if (isFound) {
					draw.appendPoints(buildPassedPoints(roadSplitTurningPoint, x, y, curStep, curSegment, curPoint));
					// draw ends with the point at curPoint and then the car, so size - 2 +
					// percentage is the car's fractional index on the combined line. The main line
					// shows from there to its end and the border line from 0 up to it.
					this.routeLine.setShownRange(draw.size() - 2 + percentage, this.routeLine.getPoints().size() - 1);
					this.routeBorderLine.setShownRange(0.0f, draw.size() - 2 + percentage);
					break;
				}
				// A run the car has passed is added whole, and its end becomes the new handled
				// position for the next run.
				draw.addAll(segment.points);
				already.addAll(segment.points);
				x = segment.stepIndex;
				y = segment.segmentIndex;
			}

			if (this.uncoveredRouteSegment != null) {
				if (this.uncoveredRouteDotted == null) {
					this.uncoveredRouteDotted = this.map.addPolyline(new PolylineOptions().setDottedLine(true)
							.setCustomTexture(this.uncoveredTexture).width(this.routeWidth - 10));
				}
				// The uncovered segment is re-cut from the car to the last segment of the last
				// step once the car reaches the recorded match point.
				int lastStep = this.naviPath.getStepsCount() - 1;
				int lastSegment = this.naviPath.getSteps().get(lastStep).getSegments().size() - 1;
				// Reaching the match means a later step, a later segment in the same step, or the
				// same segment at or past the stored point index.
				if (curStep > this.uncoveredRouteSegment.stepIndex || curStep == this.uncoveredRouteSegment.stepIndex && (curSegment > this.uncoveredRouteSegment.segmentIndex
						|| curSegment == this.uncoveredRouteSegment.segmentIndex && curPoint >= this.uncoveredRouteSegment.pointIndex)) {
					PointList<LatLng> uncoveredRevers = buildPassedPoints(roadSplitTurningPoint,
							this.uncoveredRouteSegment.stepIndex,
							this.uncoveredRouteSegment.segmentIndex,
							curStep, curSegment, curPoint);
					List<LatLng> latlngList = buildRemainingPoints(roadSplitTurningPoint,
							lastStep, lastSegment, curStep, curSegment, curPoint);
					this.uncoveredRouteSegment.polyline.setPoints(latlngList);
					this.uncoveredRouteDotted.setPoints(uncoveredRevers);
					return;
				}
				return;
			}
			return;
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	/**
	 * Animates the camera over one second to the path's bounds inside the given padding; a null
	 * path does nothing.
	 */
	public void zoomToBounds(int left, int top, int right, int bottom, NaviPath info) {
		if (info == null) {
			return;
		}
		try {
			this.map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(info.getBounds(), left, top, right, bottom), 1000L, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the maneuver arrow through the given points, reusing one arrow object; fewer than two
	 * points hide an existing arrow instead.
	 */
	public void drawArrow(List<NaviLatLng> arrows) {
		try {
			if (!this.routeEnabled) {
				return;
			}
			if (arrows == null || arrows.size() < 2) {
				if (this.arrow != null) {
					this.arrow.setVisible(false);
					return;
				}
				return;
			}
			List<LatLng> intPoints = new ArrayList<>();
			for (NaviLatLng tempLatLng : arrows) {
				LatLng latLng = new LatLng(tempLatLng.getLatitude(), tempLatLng.getLongitude(), false);
				intPoints.add(latLng);
			}
			// Created with zIndex 1 so it draws above the route lines, whose default zIndex is 0
			// or -1.
			if (this.arrow == null) {
				this.arrow = this.map.addNavigateArrow(new NavigateArrowOptions().zIndex(1.0f)
						.topColor(this.topColor).sideColor(this.sideColor)
						.width(this.routeWidth * 0.7f).set3DModel(this.use3DModel));
			}
			this.arrow.setPoints(intPoints);
			// The stored arrowVisible flag wins, so an arrow hidden by setArrowVisible(false)
			// stays hidden when new points arrive.
			this.arrow.setVisible(this.arrowVisible);
		} catch (Throwable th) {
			th.printStackTrace();
			ErrorReporter.reportException(th, "RouteOverLay", "drawArrow(List<NaviLatLng> list) ");
		}
	}

	/**
	 * A null listener, or a missing renderer, leaves the current listener in place.
	 */
	public void setOverlayListener(RouteListener listener) {
		if (this.routeRenderer != null && listener != null) {
			this.routeRenderer.setListener(listener);
		}
	}

	/**
	 * Shows or hides trafficLine, its back line and any entries in trafficPolylines together.
	 */
	public final void setTrafficVisible(boolean visible) {
		try {
			if (this.trafficLine != null) {
				this.trafficLine.polyline.setVisible(visible);
			}
			if (this.trafficBackLine != null) {
				this.trafficBackLine.setVisible(visible);
			}
			for (Polyline trafficLine2 : this.trafficPolylines) {
				if (trafficLine2 != null) {
					trafficLine2.setVisible(visible);
				}
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public void setStartMarkerVisible(boolean b) {
		this.startMarkerVisible = b;
		if (this.startMarker != null) {
			this.startMarker.setVisible(b);
		}
	}

	/**
	 * Covers both the car marker and the step-start markers, which drawStartEndMarkers and
	 * addStepStartMarker also read.
	 */
	public void setTurnMarkersVisible(boolean b) {
		this.turnMarkersVisible = b;
		if (this.myLocationMarker != null) {
			this.myLocationMarker.setVisible(b);
		}
		for (Marker marker : this.stepMarkers) {
			marker.setVisible(b);
		}
	}

	public void setEndMarkerVisible(boolean b) {
		this.endMarkerVisible = b;
		if (this.endMarker != null) {
			this.endMarker.setVisible(b);
		}
	}

	public void setViaMarkersVisible(boolean b) {
		this.viaMarkersVisible = b;
		for (Marker marker : this.viaMarkers) {
			marker.setVisible(b);
		}
	}

	public void setPointMarkersVisible(boolean b) {
		this.pointMarkersVisible = b;
		for (Marker pointMarker : this.pointMarkers) {
			if (pointMarker != null) {
				pointMarker.setVisible(b);
			}
		}
	}

	/**
	 * Read only by drawPointMarkers, so it changes nothing until the next draw.
	 */
	public void setPassMarkersEnabled(boolean b) {
		this.passMarkersEnabled = b;
	}

	/**
	 * Existing overlays stay on the map; only later draws and updates are blocked.
	 */
	public void setRouteEnabled(boolean b) {
		this.routeEnabled = b;
	}

	public void setFullRouteVisible(boolean b) {
		this.fullRouteVisible = b;
		if (this.fullRouteLine != null) {
			this.fullRouteLine.setVisible(b);
		}
	}

	/**
	 * Stored for the next updateRouteCache call and passed to the renderer right away.
	 */
	public void setCacheEnabled(boolean b) {
		this.cacheEnabled = b;
		if (this.routeRenderer != null) {
			this.routeRenderer.setEnabled(b);
		}
	}

	/**
	 * Layers the lines around the given value: the border and back line one below, the main,
	 * traffic and segment lines at it, and fullRouteLine one above. The options are set too, so a
	 * later setOptions keeps the order.
	 */
	public void zIndex(int Int) {
		try {
			if (this.routeLineOptions != null) {
				this.routeLineOptions.zIndex(Int);
			}
			if (this.routeLine != null) {
				this.routeLine.setZIndex(Int);
			}
			if (this.trafficBackLine != null) {
				this.trafficBackLine.setZIndex(Int - 1);
			}
			if (this.routeBorderOptions != null) {
				this.routeBorderOptions.zIndex(Int - 1);
			}
			if (this.routeBorderLine != null) {
				this.routeBorderLine.setZIndex(Int - 1);
			}
			if (this.fullRouteLine != null) {
				this.fullRouteLine.setZIndex(Int + 1);
			}
			if (this.trafficLine != null) {
				this.trafficLine.polyline.setZIndex(Int);
			}
			if (this.passedRouteSegment != null) {
				this.passedRouteSegment.polyline.setZIndex(Int);
			}
			if (this.uncoveredRouteSegment != null) {
				this.uncoveredRouteSegment.polyline.setZIndex(Int);
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	/**
	 * Stores the flag and, when routes are enabled, rebuilds the main and border lines. With
	 * traffic on and statuses present, the textured main line replaces the plain trafficLine;
	 * otherwise the plain line is shown.
	 */
	public void setTrafficEnabled(boolean enabled) {
		try {
			this.trafficEnabled = enabled;
			if (!this.routeEnabled) {
				return; 
			}
			// Clearing first empties the options' points and indices, so drawTrafficLines appends
			// onto an empty line instead of the previous one.
			clearRouteLines();
			if ((this.trafficEnabled) && this.naviPath != null
					&& this.naviPath.getTrafficStatuses() != null && !this.naviPath.getTrafficStatuses().isEmpty()) {
				setTrafficVisible(false);
				drawTrafficLines();
				return;
			}
			setTrafficVisible(true);
		} catch (Throwable th) {
			th.printStackTrace();
			ErrorReporter.reportException(th, "RouteOverLay", "setTrafficLine(Boolean enabled)");
		}
	}

	/**
	 * 绘制有轨迹的实时交通
	 */
	public void drawTrafficLines() {
		// Fills the main and border lines step by step. Steps whose first segment has link type 1
		// are added whole with the dotted texture and get a start marker; other steps are grouped
		// into runs of equal traffic status, ending at the car position, and each finished run
		// goes through appendSegment.
		try {
			List<TrafficStatus> trafficStatuses = this.naviPath.getTrafficStatuses();
			if (trafficStatuses == null || trafficStatuses.size() <= 0) {
				return;
			}
			PointList<LatLng> aManagerTrafficPoints = new PointList<>();
			NaviLatLng naviLatLng = this.naviPath.getCarLocation();
			List<NaviStep> steps2 = this.naviPath.getSteps();
			// statusIndex -1 means no run is open; runs are only flushed when a status is known.
			int statusIndex = -1;
			boolean started = false;
			boolean reachedCar = false;
			int lastSegment = 0;
			int lastStep = 0;
			for (int i12 = 0; i12 < steps2.size(); i12++) {
				NaviStep naviStep = steps2.get(i12);
				List<NaviSegment> segments = naviStep.getSegments();
				// A pending run is closed at the last segment of the previous step before the
				// link-type-1 step is added; a run of a single point is dropped by the clear
				// below.
				if (segments.get(0).getLinkType() == 1) {
					if (aManagerTrafficPoints.size() > 1) {
						int previousStep = i12 - 1;
						appendSegment(aManagerTrafficPoints, statusIndex, previousStep, steps2.get(previousStep).getSegments().size() - 1);
					}
					addStepStartMarker(naviStep);
					appendTrafficPoints(segments);
					aManagerTrafficPoints.clear();
					statusIndex = -1;
				} else {
					float distance = naviLatLng != null
							? NaviUtil.calculateDistance(this.naviPath.getStartPoint(), naviLatLng) : -1.0f;
					for (int j = 0; j < segments.size(); j++) {
						NaviSegment segment = segments.get(j);
						int roadClass = segment.getRoadClass();
						String name = segment.getRoadName();
						// Leading segments with either special name and road class 10 are skipped
						// until the first other segment is seen; unlike splitRouteByPosition, this
						// does not look at the route id.
						if (started || !"内部道路".equals(name) && !"无名道路".equals(name) || roadClass != 10) {
							int status = segment.getTrafficStatus();
							// The open run is closed when the status changes, and after the car is
							// reached every later segment closes the one before it.
							if (aManagerTrafficPoints.size() > 0 && statusIndex != -1 && (statusIndex != status || reachedCar)) {
								appendSegment(aManagerTrafficPoints, statusIndex, lastStep, lastSegment);
							}
							// Points stop being collected at the car match: the matched point ends
							// the current run, and later segments add no points in this loop.
							for (int k = 0; !reachedCar && k < segment.getCoords().size(); k++) {
								LatLng latLng2 = NaviUtil.toLatLng((NaviLatLng) segment.getCoords().get(k), false);
								if (distance != -1.0f && Math.abs(latLng2.latitude - naviLatLng.getLatitude()) < 0.000005d
										&& Math.abs(latLng2.longitude - naviLatLng.getLongitude()) < 0.000005d) {
									aManagerTrafficPoints.add(latLng2);
									reachedCar = true;
									break;
								}
								if (aManagerTrafficPoints.isEmpty() || !aManagerTrafficPoints.get(aManagerTrafficPoints.size() - 1).equals(latLng2)) {
									// Points of the route's last segment are skipped here; the
									// block below adds them through appendStepPoints when its
									// condition holds.
									if (i12 == steps2.size() - 1 && j == segments.size() - 1) {
										continue;
									}
									aManagerTrafficPoints.add(latLng2);
								}
							}
							boolean isSpecialRoad = "内部道路".equals(name) || "无名道路".equals(name) || roadClass == 10;
							// The last segment closes the final run with its own status, unless it
							// is a special road (either name or class 10) while an uncovered
							// segment exists.
							if (i12 == steps2.size() - 1 && j == segments.size() - 1 && (!isSpecialRoad || this.uncoveredRouteSegment == null)) {
								appendStepPoints(aManagerTrafficPoints, segment);
								appendSegment(aManagerTrafficPoints, status, i12, j);
							}
							lastStep = i12;
							statusIndex = status;
							lastSegment = j;
							started = true;
						}
					}
				}
			}
			// Drops the first texture index and appends a 0, moving every entry one place earlier
			// while keeping the count equal to the point count. An empty list makes remove(0)
			// throw, which the catch below absorbs, leaving the lines hidden.
			this.routeLineOptions.getCustomTextureIndex().remove(0);
			this.routeLineOptions.getCustomTextureIndex().add(Integer.valueOf(0));
			// The whole line is shown until updateTrafficProgress narrows the range to the car
			// position.
			this.routeLineOptions.setShownRange(0.0f, this.routeLineOptions.getPoints().size() - 1);
			this.routeLineOptions.visible(true);
			this.routeLine.setOptions(this.routeLineOptions);
			this.routeBorderOptions.visible(true);
			this.routeBorderLine.setOptions(this.routeBorderOptions);
			// fullRouteLine covers only routePoints, the part before the car match.
			if (this.fullRouteVisible) {
				this.fullRouteLine = this.map.addPolyline(new PolylineOptions().width(this.routeWidth).addAll(this.routePoints).setCustomTexture(this.routeTexture));
			}
			return;
		} catch (Throwable th) {
			th.printStackTrace();
			return;
		}
	}

	/**
	 * 把一个步骤的所有点以虚线纹理追加到路线
	 * @param segments
	 */
	public void appendTrafficPoints(List<NaviSegment> segments) {
		// Appends all points of a step to both lines, dropping consecutive duplicates, with
		// texture index 5 (dotted) on the main line and 1 (uncovered) on the border.
		List<LatLng> stepPoints = new ArrayList<>();
		Iterator<NaviSegment> iterator = segments.iterator();
		while (iterator.hasNext()) {
			for (NaviLatLng naviLatLng : iterator.next().getCoords()) {
				LatLng latLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude(), false);
				if (!stepPoints.isEmpty() && stepPoints.get(stepPoints.size() - 1).equals(latLng)) {
					continue;
				}
				stepPoints.add(latLng);
			}
		}
		PointList<LatLng> latLngsList = new PointList<>();
		latLngsList.addAll(this.routeLineOptions.getPoints());
		List<Integer> mainList = new ArrayList<>(this.routeLineOptions.getCustomTextureIndex());
		List<Integer> backList = new ArrayList<>(this.routeBorderOptions.getCustomTextureIndex());
		for (LatLng latLng : stepPoints) {
			// An index is added only when the PointList accepts the point, which keeps the index
			// lists the same length as the point list.
			if (latLngsList.add(latLng)) {
				mainList.add(Integer.valueOf(5));
				backList.add(Integer.valueOf(1));
			}
		}
		this.routeLineOptions.setPoints(latLngsList);
		this.routeLineOptions.setCustomTextureIndex(mainList);
		this.routeBorderOptions.setPoints(latLngsList);
		this.routeBorderOptions.setCustomTextureIndex(backList);
	}


	/**
	 * 设置路线交通拥堵路段的数据细节
	 * @param trafficPoints
	 * @param curStep
	 * @param startSegment
	 * @param startPoint
	 */
	public void appendSegment(List<LatLng> trafficPoints, int curStep, int startSegment, int startPoint) {
		// Appends one traffic run to both lines and records it in trafficSegments. Callers pass
		// the traffic status as curStep, and the run's end step and segment as startSegment and
		// startPoint.
		BitmapDescriptor bitmapDescriptor;
		boolean isSuccess;
		// The status is both the lookup key and the texture index; a status with no entry here,
		// such as 7, is painted with index 0.
		bitmapDescriptor = this.textureByIndex.get(curStep);
		PointList<LatLng> latLngsList = new PointList<>();
		latLngsList.addAll(this.routeLineOptions.getPoints());
		List<Integer> mainList = new ArrayList<>(this.routeLineOptions.getCustomTextureIndex());
		List<Integer> backList = new ArrayList<>(this.routeBorderOptions.getCustomTextureIndex());
		for (LatLng latLng : trafficPoints) {
			isSuccess = latLngsList.add(latLng);
			if (isSuccess) {
				if (bitmapDescriptor != null) {
					mainList.add(Integer.valueOf(curStep));
				} else {
					mainList.add(Integer.valueOf(0));
				}
				// The border always gets index 0, the walked texture, for traffic runs.
				backList.add(Integer.valueOf(0));
			}
		}
		this.routeLineOptions.setPoints(latLngsList);
		this.routeLineOptions.setCustomTextureIndex(mainList);
		this.routeBorderOptions.setPoints(latLngsList);
		this.routeBorderOptions.setCustomTextureIndex(backList);
		// The recorded end position is what updateTrafficProgress compares the car against when
		// walking the runs.
		this.trafficSegments.add(new RouteSegment((Polyline) null, startSegment, startPoint, false, trafficPoints));
		// Clearing the caller's list starts the next run empty; drawTrafficLines relies on this
		// instead of clearing it itself.
		trafficPoints.clear();
	}

	/**
	 * 在步骤的起点添加标记
	 * @param naviStep
	 */
	public final void addStepStartMarker(NaviStep naviStep) {
		// Puts a marker at the step's first coordinate, decoding the icon from resources on each
		// call, and stores it so clearRouteLines can remove it.
		LatLng latLng2 = NaviUtil.toLatLng((NaviLatLng) naviStep.getCoords().get(0), true);
		Marker marker = this.map.addMarker(
				new MarkerOptions().position(latLng2)
						.anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(SdkContext.getResources(), 2130837535))));
		marker.setVisible(this.turnMarkersVisible);
		this.stepMarkers.add(marker);
	}

	/**
	 * 检查偏航
	 * @param naviConfigSource
	 * @return
	 */
	public final boolean isOnRoute(NaviConfigSource naviConfigSource) {
		// Checks that a position update can be used to move the route: the context, path and
		// source must exist, the navigation mode must be 1 or 2, the position must be matched, and
		// the step and segment indices must be in range.
		if (this.context == null) {
			return false;
		}
		if (this.naviPath == null) {
			return false;
		}
		if (naviConfigSource == null) {
			return false;
		}
		// Any mode other than 1 or 2 returns false, so updateTrafficProgress does nothing in those
		// modes.
		int naviMode = NaviSettings.getInstance(this.context).getNaviMode();
		if (naviMode != 1 && naviMode != 2) {
			return false;
		}
		if (!naviConfigSource.isMatched()) {
			return false;
		}
		int stepIndex = naviConfigSource.getCurStep();
		if (stepIndex < 0 || stepIndex >= this.naviPath.getStepsCount()) {
			return false;
		}
		NaviStep naviStep = this.naviPath.getSteps().get(stepIndex);
		int myNaviSegmentForTraffic = naviConfigSource.getCurSegment();
		if (naviStep == null) {
			return false;
		}
		if (myNaviSegmentForTraffic < 0 || myNaviSegmentForTraffic >= naviStep.getSegments().size()) {
			return false;
		}
		NaviSegment naviSegment = naviStep.getSegments().get(myNaviSegmentForTraffic);
		if (naviSegment == null) {
			return false;
		}
		// Location type 0 is accepted without a distance check.
		if (naviConfigSource.getLocationType() == 0) {
			return true;
		}
		if (naviMode == 1) {
			List<LatLng> arrayList = new ArrayList<>();
			for (NaviLatLng naviLatLng : naviSegment.getCoords()) {
				arrayList.add(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
			}
			NaviLatLng naviLatLng3 = naviConfigSource.getCoord();
			// The Pair's second value is the nearest point on the segment's polyline to the
			// reported position.
			LatLng latLng = (LatLng) SpatialRelationUtil.calShortestDistancePoint(arrayList, new LatLng(naviLatLng3.getLatitude(), naviLatLng3.getLongitude())).second;
			NaviLatLng naviLatLng2 = new NaviLatLng(latLng.latitude, latLng.longitude);
			/**
			 * 到路段最近点的距离不超过阈值才算在路线上
			 */
			return NaviUtil.calculateDistance(naviLatLng2, naviConfigSource.getCoord()) <= 0.5f;
		}
		// Mode 2 with a non-zero location type is accepted without a distance check.
		return true;
	}

	/**
	 * 将路段的点追加到列表中，跳过与末尾相同的点
	 * @param trafficPoints
	 * @param naviSegment
	 */
	public final void appendStepPoints(List<LatLng> trafficPoints, NaviSegment naviSegment){
		// Converts the segment's coordinates and appends them, skipping a point equal to the
		// current last one so that runs join without repeated points.
		for (NaviLatLng naviLatLng : naviSegment.getCoords()) {
			LatLng latLng = NaviUtil.toLatLng(naviLatLng, false);
			if (trafficPoints.isEmpty() || !trafficPoints.get(trafficPoints.size() - 1).equals(latLng)) {
				trafficPoints.add(latLng);
			}
		}
	}
}
