package com.lzy.okgo.model;

/** Stand-in for OkGo's Progress: the share of a download done, 0 to 1. */
public class Progress {
    public float fraction;
}
