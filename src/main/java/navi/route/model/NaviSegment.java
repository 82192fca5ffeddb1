/*
 * Holds one road link's values in public fields; linkType and trafficStatus have getters but no
 * setters, so they are assigned through the fields.
 */
package navi.route.model;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One road link of a step: its road, traffic status and points. A step whose first link has link
 * type 1 is drawn whole with one texture, not by traffic.
 */
public class NaviSegment {
    /**
     * time, length and ownership are set but not read back here; roadClass, roadType and roadName
     * have both accessors.
     */
    public int time, roadClass, ownership, roadType, length, linkType, trafficStatus;
    public String roadName;
    public boolean trafficLights;
    /**
     * Starts as an empty list, so a segment with no points yields an empty list, not null, until
     * setCoords stores the caller's list itself.
     */
    public List<NaviLatLng> coords = new ArrayList<>();

    public void setTime(int time) {
        this.time = time;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public void setRoadClass(int roadClass) {
        this.roadClass = roadClass;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public void setTrafficLights(boolean trafficLights) {
        this.trafficLights = trafficLights;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * Same field as getLinkType, under a second name.
     */
    public int getNaviType() {
        return linkType;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }
}
