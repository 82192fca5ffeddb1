package navi.route.model;

import com.amap.api.maps.model.LatLng;

/**
 * A point of a route shown on screen, where a label can stand, and the screen quarter it lies in:
 * 1 lower right, 2 upper right, 3 lower left, 4 upper left.
 */
public class CrossPoint {
    public LatLng position;
    public int quadrant;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setQuadrant(int quadrant) {
        this.quadrant = quadrant;
    }
}
