/*
 * Lazily created singleton that answers status queries by forwarding to its own NaviState. That
 * state is created with the controller and never replaced here, so answers are the NaviState
 * defaults until its public fields are written. Only getTravelModeCode transforms a value.
 */
package navi.route;

import com.amap.api.navi.AmapRouteActivity;

public class NaviController {
    public static volatile NaviController instance;
    public NaviView naviView;
    public NaviState state = new NaviState();

    /**
     * Synchronized, so concurrent first calls still create exactly one instance.
     */
    public static synchronized NaviController getInstance() {
        if(instance == null) {
            instance = new NaviController();
        }
        return instance;
    }

    public void bindActivity(AmapRouteActivity activity) {}

    public NaviView getNaviView() {
        return this.naviView;
    }

    /**
     * The codes do not follow enum order: DRIVER gives 0, WALK 1 and RIDE 2, and the default -1
     * matches no current constant.
     */
    public int getTravelModeCode() {
        switch(this.state.getTravelMode()) {
            case DRIVER:
                return 0;
            case RIDE:
                return 2;
            case WALK:
                return 1;
            default:
                return -1;
        }
    }

    public int getStateCode() {
        return this.state.getStateCode();
    }

    public boolean isAutoZoom() {
        return this.state.isAutoZoom();
    }

    /**
     * Tests naviMode == NAVI, while isNaviActive reads the separate navigating flag; with the
     * defaults, both return false.
     */
    public boolean isNavigating() {
        return this.state.getNaviMode() == NaviMode.NAVI;
    }

    public boolean isGpsReady() {
        return this.state.isGpsReady();
    }

    public boolean isNaviActive() {
        return this.state.isNavigating();
    }

    public boolean isRouteReady() {
        return this.state.isRouteReady();
    }

    public boolean isMuted() {
        return this.state.isMuted();
    }

    public boolean isBroadcasting() {
        return this.state.isBroadcasting();
    }

    public void release() {
    }
}
