/*
 * Runs the scan loop. Once the preview surface exists, the shared camera is opened and one preview
 * frame is requested. Each frame becomes a grey bitmap and goes to ScanQrCodeHelper with this
 * activity as the callback. A failed decode requests the next single frame, so frames are analysed
 * one at a time until one succeeds and the activity finishes. Losing the surface closes the
 * camera; after that, requests do nothing and the loop stops.
 */
package com.bratanix.scanqrcodehelper.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bratanix.scanqrcodehelper.ScanQrCodeAnalyzeCallback;
import com.bratanix.scanqrcodehelper.ScanQrCodeHelper;
import com.bratanix.scanqrcodehelper.ScanQrCodeResultConstant;
import com.bratanix.scanqrcodehelper.camera.CameraManager;

import java.io.IOException;

/**
 * Previews the back camera and decodes frames until one holds a QR code. It then returns RESULT_OK
 * with RESULT_KEY_TYPE = RESULT_SUCCESS and the text under RESULT_KEY_STRING; a camera that cannot
 * open returns RESULT_KEY_TYPE = RESULT_FAILED. Back cancels.
 */
public class ScanQrCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        ScanQrCodeAnalyzeCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
            CameraManager.get().requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Camera.open throws a RuntimeException when the camera is busy. Either failure ends
            // the screen with RESULT_FAILED and a null text.
            finishWithResult(ScanQrCodeResultConstant.RESULT_FAILED, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.get().closeDriver();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame's first width x height bytes (NV21's Y plane) are its grey image.
        int[] grey = new int[size.width * size.height];
        for (int i = 0; i < grey.length; i++) {
            // data[i] & 0xFF turns the signed byte into 0..255, and multiplying by 0x010101 copies
            // it into red, green and blue. A byte of 0x80 gives 0x808080, and the OR with
            // 0xFF000000 makes it the opaque grey 0xFF808080.
            grey[i] = 0xFF000000 | (data[i] & 0xFF) * 0x010101;
        }
        ScanQrCodeHelper.analyzeQrCodeBitmap(Bitmap.createBitmap(grey, size.width, size.height, Bitmap.Config.ARGB_8888), this);
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
        finishWithResult(ScanQrCodeResultConstant.RESULT_SUCCESS, result);
    }

    @Override
    public void onAnalyzeFailed() {
        CameraManager.get().requestPreviewFrame(this);
    }

    private void finishWithResult(int type, String text) {
        Intent data = new Intent();
        data.putExtra(ScanQrCodeResultConstant.RESULT_KEY_TYPE, type);
        data.putExtra(ScanQrCodeResultConstant.RESULT_KEY_STRING, text);
        // Success and failure both return RESULT_OK, so callers tell them apart by
        // RESULT_KEY_TYPE.
        setResult(RESULT_OK, data);
        finish();
    }
}
