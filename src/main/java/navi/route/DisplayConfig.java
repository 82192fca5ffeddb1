/*
 * Holds the settings and drawing resources for a navigation map display: feature toggles, camera
 * zoom and tilt, map and viewport rectangles, marker bitmaps, the current road name and a route
 * index. Every field is public, so callers can read and write it directly or through the
 * accessors. Only four setters add logic: setStyle ignores null, setTiltAngle and setZoomLevel
 * clamp their values, and setRouteOverlay resets the road name. No member is synchronized.
 */
package navi.route;

import android.graphics.Bitmap;
import android.graphics.Rect;

import navi.route.model.NaviStyle;

public class DisplayConfig {
    /**
     * All four rectangles start null and have getters but no setters, so they are filled by
     * writing the public fields; mapRect, viewportRect, viewportRectValue and highlightRect are
     * independent of one another.
     */
    public Rect highlightRect;
    public Rect viewportRect;
    /**
     * Bitmaps start null, and each getter returns whatever was last assigned, possibly null; only
     * arrowBitmap, endBitmap and turnBitmap have setters.
     */
    public Bitmap arrowBitmap;
    public Bitmap endBitmap;
    public Bitmap startBitmap;
    public Bitmap laneBitmap;
    public Bitmap turnBitmap;
    public Bitmap cameraBitmap;
    public Bitmap speedBitmap;
    public Bitmap tmcBitmap;
    public Bitmap flagBitmap;
    public Bitmap signBitmap;
    /**
     * Null until it is assigned directly or until setRouteOverlay replaces it with an empty
     * string.
     */
    public String roadName;
    public Rect mapRect;
    public Rect viewportRectValue;
    /**
     * Null until set; setStyle never stores null, but a direct field write can.
     */
    public NaviStyle style;
    /**
     * Sentinel -1 until setRouteIndex stores a value, and hasRouteIndex tests against it.
     */
    public int routeIndex = -1;
    public double latitude = 0.0;
    public double longitude = 0.0;
    /**
     * Returned unchanged by getRefreshInterval; there is no setter, so no range is enforced.
     */
    public long refreshInterval = 7000L;
    /**
     * The default of 18 is the top of the 14..18 range that setZoomLevel enforces; writing the
     * field directly skips that clamp.
     */
    public int zoomLevel = 18;
    /**
     * The default of 35 lies inside the 0..60 range that setTiltAngle enforces; direct field
     * writes are not clamped.
     */
    public int tiltAngle = 35;
    /**
     * Most feature toggles start on. Overview, route following, auto zoom, sound, route overlay
     * and both overlay flags start off, and nightMode starts on.
     */
    public boolean showTraffic = true;
    public boolean showLaneInfo = true;
    public boolean showSignpost = true;
    public boolean showLabel = true;
    public boolean showCompass = true;
    public boolean showZoomButton = true;
    public boolean showGuideArrow = true;
    public boolean showEnlarged = true;
    public boolean showCrossing = true;
    public boolean showTmc = true;
    public boolean showCamera = true;
    public boolean showSpeed = true;
    public boolean showOverview = false;
    public boolean nightMode = true;
    public boolean showBackground = true;
    public boolean routeFollowing = false;
    public boolean showTurn = true;
    public boolean enableRotate = true;
    public boolean autoZoom = false;
    public boolean soundOn = false;
    public boolean routeOverlay = false;
    public boolean overlayActive = false;
    public boolean overlayVisible = false;
    public boolean waypointShown = true;
    public boolean destinationShown = true;

    public boolean isAutoZoom() {
        return this.autoZoom;
    }

    public boolean isOverlayActive() {
        return this.overlayActive;
    }

    public boolean isEnableRotate() {
        return this.enableRotate;
    }

    public boolean isShowSpeed() {
        return this.showSpeed;
    }

    public boolean isShowCompass() {
        return this.showCompass;
    }

    public boolean isWaypointShown() {
        return this.waypointShown;
    }

    public boolean isShowDestination() {
        return this.destinationShown;
    }

    public boolean isShowLabel() {
        return this.showLabel;
    }

    public boolean isShowBackground() {
        return this.showBackground;
    }

    // -1 means no route index has been set
    public boolean hasRouteIndex() {
        return this.routeIndex != -1;
    }

    public boolean isShowLaneInfo() {
        return this.showLaneInfo;
    }

    public boolean isShowCrossing() {
        return this.showCrossing;
    }

    public boolean isRouteOverlay() {
        return this.routeOverlay;
    }

    public boolean isShowSignpost() {
        return this.showSignpost;
    }

    public boolean isShowEnlarged() {
        return this.showEnlarged;
    }

    public boolean isShowTmc() {
        return this.showTmc;
    }

    public boolean isShowTurn() {
        return this.showTurn;
    }

    public boolean isShowOverview() {
        return this.showOverview;
    }

    public boolean isShowZoomButton() {
        return this.showZoomButton;
    }

    public boolean isShowCamera() {
        return this.showCamera;
    }

    public boolean isShowGuideArrow() {
        return this.showGuideArrow;
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    public void setOverlayVisible(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public void setArrowBitmap(Bitmap arrowBitmap) {
        this.arrowBitmap = arrowBitmap;
    }

    public void setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
    }

    public void setOverlayActive(boolean overlayActive) {
        this.overlayActive = overlayActive;
    }

    public void setWaypointShown(boolean waypointShown) {
        this.waypointShown = waypointShown;
    }

    public void setDestinationShown(boolean destinationShown) {
        this.destinationShown = destinationShown;
    }

    public Bitmap getCameraBitmap() {
        return this.cameraBitmap;
    }

    public Rect getMapRect() {
        return this.mapRect;
    }

    public int getRouteIndex() {
        return this.routeIndex;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public Bitmap getLaneBitmap() {
        return this.laneBitmap;
    }

    public Bitmap getSignBitmap() {
        return this.signBitmap;
    }

    public Bitmap getTmcBitmap() {
        return this.tmcBitmap;
    }

    public NaviStyle getStyle() {
        return this.style;
    }

    public Bitmap getArrowBitmap() {
        return this.arrowBitmap;
    }

    public int getTiltAngle() {
        return this.tiltAngle;
    }

    public Rect getViewportRectValue() {
        return this.viewportRectValue;
    }

    public Bitmap getStartBitmap() {
        return this.startBitmap;
    }

    public int getZoomLevel() {
        return this.zoomLevel;
    }

    public boolean isOverlayVisible() {
        return this.overlayVisible;
    }

    public boolean isRouteFollowing() {
        return this.routeFollowing;
    }

    public boolean isSoundOn() {
        return this.soundOn;
    }

    public boolean isShowTraffic() {
        return this.showTraffic;
    }

    /**
     * A null argument returns early and keeps the current style, so this method can replace the
     * style but never clear it.
     */
    public void setStyle(NaviStyle style) {
        if(style == null) {
            return;
        }
        this.style = style;
    }

    public void setEndBitmap(Bitmap endBitmap) {
        this.endBitmap = endBitmap;
    }

    public void setShowTraffic(boolean showTraffic) {
        this.showTraffic = showTraffic;
    }

    public Bitmap getSpeedBitmap() {
        return this.speedBitmap;
    }

    public Bitmap getEndBitmap() {
        return this.endBitmap;
    }

    public Rect getHighlightRect() {
        return this.highlightRect;
    }

    public Rect getViewportRect() {
        return this.viewportRect;
    }

    public void setShowLaneInfo(boolean showLaneInfo) {
        this.showLaneInfo = showLaneInfo;
    }

    /**
     * Besides storing the flag, this sets roadName to an empty string on every call, whether the
     * overlay is turned on or off. Afterwards getRoadName returns that empty string rather than
     * null or an earlier name.
     */
    public void setRouteOverlay(boolean routeOverlay) {
        this.routeOverlay = routeOverlay;
        this.roadName = "";
    }

    public void setShowSignpost(boolean showSignpost) {
        this.showSignpost = showSignpost;
    }

    public long getRefreshInterval() {
        return this.refreshInterval;
    }

    public Bitmap getTurnBitmap() {
        return this.turnBitmap;
    }

    /**
     * Clamps the value to 0..60 before storing it: -5 becomes 0, 75 becomes 60, and 40 is kept.
     */
    public void setTiltAngle(int tiltAngle) {
        if(tiltAngle < 0) {
            tiltAngle = 0;
        } else if(tiltAngle > 60) {
            tiltAngle = 60;
        }

        this.tiltAngle = tiltAngle;
    }

    /**
     * Clamps the value to 14..18 before storing it: 10 becomes 14, 20 becomes 18, and 16 is kept.
     */
    public void setZoomLevel(int zoomLevel) {
        if(zoomLevel < 14) {
            zoomLevel = 14;
        } else if(zoomLevel > 18) {
            zoomLevel = 18;
        }

        this.zoomLevel = zoomLevel;
    }

    public void setTurnBitmap(Bitmap turnBitmap) {
        this.turnBitmap = turnBitmap;
    }

    public void setRouteFollowing(boolean routeFollowing) {
        this.routeFollowing = routeFollowing;
    }

    public Bitmap getFlagBitmap() {
        return this.flagBitmap;
    }

    /**
     * Stores any value without checking it; passing -1 makes hasRouteIndex report false again.
     */
    public void setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
    }
}
