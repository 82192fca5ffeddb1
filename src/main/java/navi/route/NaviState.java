/*
 * Mutable navigation status record that NaviController reads. Its fields are public and have
 * getters but no setters, so every update is a direct field write.
 */
package navi.route;

public class NaviState {
    public TravelMode travelMode = TravelMode.DRIVER;
    public NaviMode naviMode = NaviMode.ROUTE;
    public int stateCode;
    public boolean gpsReady;
    public boolean navigating;
    public boolean routeReady;
    public boolean muted;
    public boolean broadcasting;
    public boolean autoZoom;

    /**
     * Constructor defaults: stateCode -1, GPS and route ready, not navigating, muted, broadcasting
     * and auto zoom on. The field initializers set travel mode DRIVER and navigation mode ROUTE.
     */
    public NaviState() {
        ColorTheme theme = ColorTheme.BLUE;
        this.stateCode = -1;
        this.gpsReady = true;
        this.navigating = false;
        this.routeReady = true;
        this.muted = true;
        this.broadcasting = true;
        this.autoZoom = true;
    }

    public TravelMode getTravelMode() {
        return this.travelMode;
    }

    public NaviMode getNaviMode() {
        return this.naviMode;
    }

    public int getStateCode() {
        return this.stateCode;
    }

    public boolean isAutoZoom() {
        return this.autoZoom;
    }

    public boolean isRouteReady() {
        return this.routeReady;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isBroadcasting() {
        return this.broadcasting;
    }

    public boolean isGpsReady() {
        return this.gpsReady;
    }

    public boolean isNavigating() {
        return this.navigating;
    }
}
