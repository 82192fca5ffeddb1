package navi.route;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.navi.observer.NaviCoreEngine;

/**
 * The route limits NaviService.getRouteLimits returns: whether routes may cross grid cells, and
 * per travel type (1 ride, 2 walk, 5 truck) whether the distance limit applies and its maximum.
 */
public class NaviRoute {
    public final Context context;
    public final NaviCoreEngine core;
    public boolean gridCrossEnabled = true;
    public final Map<Integer, Boolean> limitEnabled = new HashMap<>();
    public final Map<Integer, Integer> limitMax = new HashMap<>();

    public NaviRoute(Context context, NaviCoreEngine core) {
        this.context = context;
        this.core = core;
    }

    public void setGridCrossEnabled(boolean enabled) {
        this.gridCrossEnabled = enabled;
    }

    public void setRouteLimit(int type, boolean enabled, int max) {
        limitEnabled.put(type, enabled);
        limitMax.put(type, max);
    }

    public void reset() {
        gridCrossEnabled = true;
        limitEnabled.clear();
        limitMax.clear();
    }
}
