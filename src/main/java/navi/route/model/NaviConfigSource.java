/*
 * Holds one position matched to the route as plain public fields, filled through the setters and
 * read through the getters; isMatched turns the integer match status into a yes or no.
 */
package navi.route.model;

import com.amap.api.navi.model.NaviLatLng;

/**
 * A position matched to the route: where, how exact, and the step, link and point it lies on. A
 * match status of 1 means it lies on the route.
 */
public class NaviConfigSource {
    public float accuracy, bearing, speed;
    public boolean snapshot;
    /**
     * The three indices are read back as getCurStep, getCurSegment and getCurPoint; nothing here
     * checks them against a route's sizes.
     */
    public int curStepIndex, curLinkIndex, curPointIndex, locationType, matchStatus, roadFlag;
    public NaviLatLng coord;
    public long time;

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setSnapshot(boolean snapshot) {
        this.snapshot = snapshot;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getCurStep() {
        return curStepIndex;
    }

    public void setCurStepIndex(int curStepIndex) {
        this.curStepIndex = curStepIndex;
    }

    /**
     * Reads curLinkIndex, so the link index given to setCurLinkIndex is what callers get as the
     * segment.
     */
    public int getCurSegment() {
        return curLinkIndex;
    }

    public void setCurLinkIndex(int curLinkIndex) {
        this.curLinkIndex = curLinkIndex;
    }

    public int getCurPoint() {
        return curPointIndex;
    }

    public void setCurPointIndex(int curPointIndex) {
        this.curPointIndex = curPointIndex;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Only a status of exactly 1 counts, so the default 0 or any other value, say 2, reads as not
     * matched.
     */
    public boolean isMatched() {
        return matchStatus == 1;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRoadFlag(int roadFlag) {
        this.roadFlag = roadFlag;
    }
}
