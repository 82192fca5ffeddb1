package navi.route.data;

/**
 * The route record RouteDataListener receives. The navigation core that fills it is not part of
 * the app, and no file reads a member of it.
 */
public class RouteRecord {
}
