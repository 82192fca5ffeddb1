/*
 * Defines callbacks for map zoom, tilt, rotation, loading, reset and move start and end, plus a
 * night-mode setter and a busy query.
 */
package navi.route;

public interface MapListener {
    void setNightMode(boolean nightMode);

    void onMapZoom(int zoom);

    void onMapTilt(int tilt);

    void onMapRotate(int rotation);

    void onMapLoaded();

    void onMapReset();

    void onMapMoveStart();

    void onMapMoveEnd();

    boolean isMapBusy();
}
