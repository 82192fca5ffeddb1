package com.cjt2325.cameralibrary.listener;

/** Stand-in for the camera view's ClickListener (its left button). */
public interface ClickListener {

    void onClick();
}
