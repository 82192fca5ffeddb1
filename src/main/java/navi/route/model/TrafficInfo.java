package navi.route.model;

/**
 * A value the navigation interfaces of navi.route pass around. The navigation core that fills it
 * is not part of the app, and no file reads a member of it.
 */
public class TrafficInfo {
}
