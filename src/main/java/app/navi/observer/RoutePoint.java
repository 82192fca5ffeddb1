/*
 * Holds one named route point: a title, a subtitle, a selection flag and a LatLonPoint position,
 * with simple accessors.
 */
package app.navi.observer;

import com.amap.api.navi.services.search.model.LatLonPoint;

public final class RoutePoint implements Cloneable {
    public String name;
    /**
     * No setter exists for selected or subtitle; since the fields are public, code sets them
     * directly.
     */
    public boolean selected = false;
    public String title;
    public String subtitle = null;
    public LatLonPoint point;

    /**
     * The name is set only here or by writing the public field.
     */
    public RoutePoint(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final LatLonPoint getPoint() {
        return point;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
