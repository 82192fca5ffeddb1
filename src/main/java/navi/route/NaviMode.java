/*
 * ROUTE is NaviState's default mode; NaviController.isNavigating checks for NAVI.
 */
package navi.route;

public enum NaviMode {
    ROUTE,
    NAVI;

    private NaviMode() {
    }
}
