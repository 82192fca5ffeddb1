package com.autonavi.ae.guide.model;

/**
 * Stand-in for the navigation engine's NaviInfoEvent (the native engine does not run here): one
 * guidance update.
 */
public class NaviInfoEvent {
    public long pathID;
    public int type, routeRemainDist, routeRemainTime, segmentRemainDist, segmentRemainTime;
    public int curSegIdx, curLinkIdx, curPointIdx, split, maneuverID;
    public String curRoadName, nextRoadName;
}
