package navi.route;

/**
 * The route information NaviService.getRouteNaviInfo returns. The navigation core that fills it is
 * not part of the app, and no file reads a member of it.
 */
public class NaviRoute {
}
