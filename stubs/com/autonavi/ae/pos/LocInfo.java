package com.autonavi.ae.pos;

/**
 * Stand-in for the navigation engine's LocInfo (the native engine does not run here): a matched
 * position; the first match entry is the one used.
 */
public class LocInfo {
    public LocMatchInfo[] MatchInfos;
    public float posAcc;
    public float speed;
}
