/*
 * Keeps at most one open android.hardware.Camera for the whole process through a static instance,
 * so every caller shares it. openDriver opens the camera on first use, turns on continuous focus
 * where supported, rotates the display 90 degrees and starts the preview on the given surface.
 * requestPreviewFrame then asks for single frames. closeDriver stops and releases the camera and
 * clears the field, so the next openDriver opens it again.
 */
package com.bratanix.scanqrcodehelper.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one back camera the scan screen previews from; getCamera is null while it is closed.
 */
public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private Camera mCamera;

    public static CameraManager get() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            // Camera.open() returns null when the device has no back-facing camera; a camera held
            // elsewhere throws a RuntimeException instead.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no back camera");
            }
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(holder);
        mCamera.startPreview();
    }

    /**
     * The next preview frame, once, goes to callback.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(callback);
        }
    }

    public void closeDriver() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
