package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/** Stand-in for the camera view's JCameraListener, in the five-method form of the app's fork. */
public interface JCameraListener {

    /** A photo is being taken. */
    void a();

    /** The photo or video was thrown away: the camera is back. */
    void b();

    /** recordSuccess: the confirmed video and its first frame. */
    void a(String url, Bitmap firstFrame);

    /** The photo is read. */
    void c();

    /** captureSuccess: the confirmed photo. */
    void a(Bitmap bitmap);
}
