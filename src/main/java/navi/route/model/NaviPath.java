/*
 * Holds a calculated route as public fields with getters and setters. Steps and the flat point
 * list start as empty lists, while every other list field starts null and stays so until set, so
 * readers of wayPoints, cameras and the like must allow null. The setters store the given list
 * itself, without a copy, and getCoordList and getSteps hand back the stored lists, so a change
 * made through one reference shows in the path.
 */
package navi.route.model;

import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A calculated route: its ends, steps (each with its road segments), all points in order, bounds
 * and what lies along it. Step indices (NaviStep.getStartIndex) point into getCoordList().
 */
public class NaviPath {
    /**
     * The corner and centre points are stored one by one and bounds apart from them; nothing here
     * derives one from the others, so each must be set on its own.
     */
    public NaviLatLng startPoint, endPoint, carLocation, center, northEastPoint, southWestPoint;
    public long pathId;
    /**
     * stepsCount is set apart from steps, and nothing here keeps it equal to steps.size().
     */
    public int routeId, length, travelTime, stepsCount, naviMode, routeIncidents, guideGroups;
    public String pathText;
    public LatLngBounds bounds;
    public List<NaviStep> steps = new ArrayList<>();
    public List<NaviLatLng> coordinates = new ArrayList<>();
    /**
     * Only trafficLightPoints has a setter here; the other lists are filled by assigning the
     * public fields directly.
     */
    public List<NaviLatLng> trafficLightPoints, wayPoints, passPoints, cameras, serviceAreas, turnInfo;
    public List<TrafficStatus> trafficStatuses;
    public List<TrafficEvent> trafficEvents;
    public List<SegmentEvent> segmentEvents;
    public List<GuideItem> guideItems;

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(NaviLatLng startPoint) {
        this.startPoint = startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(NaviLatLng endPoint) {
        this.endPoint = endPoint;
    }

    /** The car's position on the route, or null before navigation places it. */
    public NaviLatLng getCarLocation() {
        return carLocation;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    /** -1 for a route that is not one of the calculated routes. */
    public int getRouteId() {
        return routeId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public int getStepsCount() {
        return stepsCount;
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public void setPathText(String pathText) {
        this.pathText = pathText;
    }

    public void setRouteIncidents(int routeIncidents) {
        this.routeIncidents = routeIncidents;
    }

    public void setGuideGroups(int guideGroups) {
        this.guideGroups = guideGroups;
    }

    public List<NaviStep> getSteps() {
        return steps;
    }

    /**
     * Replaces the list by reference; stepsCount is not updated with it.
     */
    public void setSteps(List<NaviStep> steps) {
        this.steps = steps;
    }

    /**
     * Step start indices count into this list, so replacing it through setCoordinates without
     * updating the steps leaves those indices pointing at the wrong points.
     */
    public List<NaviLatLng> getCoordList() {
        return coordinates;
    }

    public void setCoordinates(List<NaviLatLng> coordinates) {
        this.coordinates = coordinates;
    }

    public void setTrafficLightPoints(List<NaviLatLng> trafficLightPoints) {
        this.trafficLightPoints = trafficLightPoints;
    }

    public void setNorthEastPoint(NaviLatLng northEastPoint) {
        this.northEastPoint = northEastPoint;
    }

    public void setSouthWestPoint(NaviLatLng southWestPoint) {
        this.southWestPoint = southWestPoint;
    }

    public void setCenter(NaviLatLng center) {
        this.center = center;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public void setGuideItems(List<GuideItem> guideItems) {
        this.guideItems = guideItems;
    }

    public List<NaviLatLng> getWayPoints() {
        return wayPoints;
    }

    public List<NaviLatLng> getPassPoints() {
        return passPoints;
    }

    public List<TrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public List<TrafficEvent> getTrafficEvent() {
        return trafficEvents;
    }

    /**
     * Returns the very list getTrafficEvent returns; incidents and events are one collection here.
     */
    public List<TrafficEvent> getTrafficIncidents() {
        return trafficEvents;
    }

    public List<SegmentEvent> getSegmentEvents() {
        return segmentEvents;
    }

    public List<NaviLatLng> getTurnInfo() {
        return turnInfo;
    }

    public List<NaviLatLng> getCameras() {
        return cameras;
    }

    public List<NaviLatLng> getServiceAreas() {
        return serviceAreas;
    }
}
