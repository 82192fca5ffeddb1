/*
 * Holds one manoeuvre's values in public fields, with its own point and segment lists that start
 * empty.
 */
package navi.route.model;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One manoeuvre of a route: its points, its road segments, and the span startIndex..endIndex it
 * covers in the route's point list.
 */
public class NaviStep {
    /**
     * endIndex has a setter but no getter here, and nothing checks that startIndex and endIndex
     * fall inside the route's point list or that start is not past end.
     */
    public int time, iconType, length, displayLength, startIndex, endIndex;
    public List<NaviLatLng> coords = new ArrayList<>();
    public List<NaviSegment> segments = new ArrayList<>();

    public void setTime(int time) {
        this.time = time;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDisplayLength(int displayLength) {
        this.displayLength = displayLength;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public List<NaviSegment> getSegments() {
        return segments;
    }

    /**
     * Stores the given list as segments, the one getSegments returns, with no copy.
     */
    public void setLinks(List<NaviSegment> links) {
        this.segments = links;
    }
}
