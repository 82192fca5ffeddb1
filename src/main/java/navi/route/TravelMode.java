/*
 * DRIVER, WALK and RIDE, which NaviController maps to codes 0, 1 and 2.
 */
package navi.route;

public enum TravelMode {
    DRIVER,
    WALK,
    RIDE;

    private TravelMode() {
    }
}
