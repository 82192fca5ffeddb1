package com.autonavi.ae.pos;

/**
 * Stand-in for the navigation engine's LocMatchInfo (the native engine does not run here): where a
 * position matched the route, in 1/3600000 degree.
 */
public class LocMatchInfo {
    public Pos stPos = new Pos();
    public float course;
    public int segmCur, linkCur, posCur, isOnGuideRoad;

    public static class Pos {
        public double lat, lon;
    }
}
