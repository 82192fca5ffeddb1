/*
 * Whether a result is showing decides what the view does. While a photo or video frame is held in
 * result, the preview is not restarted and taps on capture are ignored. Cancel clears it through
 * showCamera, which brings the preview back. The camera is opened by f() and by the switch button,
 * and released through close() by d() and e(). close() also releases a recorder that is still
 * running.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for CJT2325's JCameraView (com.cjt2325.cameralibrary, the app's fork) over android.hardware.Camera:
 * a preview; a tap takes a photo, a long press records a video until released (as the features allow); the
 * result waits for confirm, which hands it to the listener, or cancel, which goes back to the camera. The two
 * switches change the camera and the flash.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private static final int ONLY_CAPTURE = 257;
    private static final int ONLY_RECORDER = 258;

    private int features = 259;
    private int quality = 1600 * 1000;
    private String saveVideoPath;
    private JCameraListener listener;
    private ClickListener leftClickListener;

    private final ImageView photo;
    private final View flash, capture, cancel, confirm;
    private SurfaceHolder holder;
    private Camera camera;
    private int cameraId;
    private int orientation;
    private MediaRecorder recorder;
    private String videoFile;
    private Bitmap result;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jcamera_view, this);
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        photo = findViewById(R.id.image_photo);
        flash = findViewById(R.id.image_flash);
        capture = findViewById(R.id.camera_capture);
        cancel = findViewById(R.id.camera_cancel);
        confirm = findViewById(R.id.camera_confirm);
        findViewById(R.id.image_switch).setOnClickListener(v -> {
            if (Camera.getNumberOfCameras() > 1) {
                close();
                cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                open();
            }
        });
        flash.setOnClickListener(v -> {
            flash.setSelected(!flash.isSelected());
            applyFlash();
        });
        findViewById(R.id.camera_return).setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        capture.setOnClickListener(v -> takePicture());
        capture.setOnLongClickListener(v -> startRecording());
        capture.setOnTouchListener((v, event) -> {
            // Recording has no time limit in this stub: it runs until the finger lifts. The
            // library's view stops a recording by itself once its maximum duration is reached.
            if (event.getAction() == MotionEvent.ACTION_UP && recorder != null) {
                stopRecording();
            }
            return false;
        });
        cancel.setOnClickListener(v -> {
            if (videoFile != null) {
                new File(videoFile).delete();
            }
            showCamera();
            if (listener != null) {
                listener.b();
            }
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                if (videoFile != null) {
                    listener.a(videoFile, result);
                } else {
                    listener.a(result);
                }
            }
        });
    }

    /** 257: photos only, 258: videos only, 259: both. */
    public void setFeatures(int features) {
        this.features = features;
    }

    /** The video's bit rate. */
    public void setMediaQuality(int quality) {
        this.quality = quality;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** onDestroy */
    public void d() {
        close();
    }

    /** onPause */
    public void e() {
        close();
    }

    /** onResume */
    public void f() {
        open();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    private void open() {
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        orientation = info.orientation;
        camera.setDisplayOrientation(front ? (360 - orientation) % 360 : orientation);
        applyFlash();
        startPreview();
    }

    private void startPreview() {
        if (camera != null && holder != null && result == null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void close() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void applyFlash() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFlashModes() != null) {
                parameters.setFlashMode(flash.isSelected() ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }
    }

    private void takePicture() {
        if (camera == null || features == ONLY_RECORDER || result != null) {
            return;
        }
        if (listener != null) {
            listener.a();
        }
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            showResult(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), null);
            if (listener != null) {
                listener.c();
            }
        });
    }

    private boolean startRecording() {
        if (camera == null || features == ONLY_CAPTURE || saveVideoPath == null || holder == null) {
            return false;
        }
        new File(saveVideoPath).mkdirs();
        String file = new File(saveVideoPath, "VIDEO_" + System.currentTimeMillis() + ".mp4").getPath();
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
        recorder.setVideoEncodingBitRate(quality);
        recorder.setOrientationHint(orientation);
        recorder.setPreviewDisplay(holder.getSurface());
        recorder.setOutputFile(file);
        try {
            recorder.prepare();
            recorder.start();
            videoFile = file;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            camera.lock();
            return false;
        }
    }

    private void stopRecording() {
        String file = videoFile;
        try {
            recorder.stop();
        } catch (RuntimeException tooShort) {
            new File(file).delete();
            file = null;
        }
        recorder.release();
        recorder = null;
        camera.lock();
        if (file == null) {
            videoFile = null;
            return;
        }
        camera.stopPreview();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file);
            showResult(retriever.getFrameAtTime(), file);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Shows the photo or the video's first frame, waiting for confirm or cancel. */
    private void showResult(Bitmap bitmap, String video) {
        result = bitmap;
        videoFile = video;
        photo.setImageBitmap(bitmap);
        photo.setVisibility(VISIBLE);
        capture.setVisibility(GONE);
        cancel.setVisibility(VISIBLE);
        confirm.setVisibility(VISIBLE);
    }

    private void showCamera() {
        result = null;
        videoFile = null;
        photo.setImageBitmap(null);
        photo.setVisibility(GONE);
        capture.setVisibility(VISIBLE);
        cancel.setVisibility(GONE);
        confirm.setVisibility(GONE);
        startPreview();
    }
}
