package com.autonavi.ae.guide.model;

/**
 * Stand-in for the navigation engine's SoundInfo (the native engine does not run here): a text to
 * speak.
 */
public class SoundInfo {
    public int type;
    public String text;
}
