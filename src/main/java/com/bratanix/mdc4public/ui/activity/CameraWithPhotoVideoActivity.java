/*
 * Runs a full-screen camera that either takes only photos or takes photos and videos, can lay a
 * reference photo over the preview, and returns the captured file's path to the caller. Callers
 * launch it through one of the two static starters, which put the reference path, the result key
 * and the video flag into the Intent. onCreate binds the views, reads those extras, decodes the
 * reference image and configures the camera view before it builds the preview dialog. The camera
 * listener shows and hides the overlay and a progress dialog. It either returns a video path at
 * once or writes a still to a JPEG on a worker thread and then returns that file's path.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cjt2325.cameralibrary.JCameraView;
import com.bratanix.mdc4public.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import app.popup.ImagePreviewDialog;
import app.storage.ImageLoader;
import app.storage.StoragePaths;
import app.util.BitmapUtil;
import app.util.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraWithPhotoVideoActivity extends BaseActivity {

    // 传入参数
    private static final String INTENT_COMPARE_IMAGE_LOCAL_PATH = "INTENT_COMPARE_IMAGE_LOCAL_PATH"; // 基准图片路径
    /**
     * The string passed under this extra lands in mSaveFilePath and is never used as a location.
     * It becomes the extra key of the returned path, so the caller must read its result with that
     * same string.
     */
    private static final String INTENT_RESULT_PATH = "INTENT_RESULT_PATH";
    /**
     * Only startFromFragment puts this extra, so a launch through startFromActivity falls back to
     * false in readIntentExtras and is photo-only.
     */
    private static final String INTENT_IS_USE_VIDEO = "INTENT_IS_USE_VIDEO"; // 是否使用视频模式

    // 控件
    public JCameraView mCameraView;
    /**
     * Reference-photo overlay. loadCompareImage makes it visible after a successful load, and the
     * listener toggles it between VISIBLE and GONE only while mCompareImageBitmap is non-null.
     */
    public ImageView mCompareImage;
    /**
     * Anchor view handed to the preview dialog when the overlay is tapped.
     */
    public RelativeLayout mRlContainer;

    // 对象
    public ImagePreviewDialog mImagePreviewDialog;      // 照片预览框

    // 变量
    public String mSaveFilePath;
    public String mLocalPathCompareImage;  // 对比照路径

    // 对比照Bitmap
    public Bitmap mCompareImageBitmap = null;
    /**
     * Set to the captured still once it has been written; onDestroy recycles it only if it is not
     * recycled yet.
     */
    public Bitmap mResultBmp = null;
    public boolean isUseVideo = false;     // 是否使用视频模式

    /**
     * 带参跳转页面
     *
     * @param from                 fromActivity
     * @param localPathCompareFile 带比对的照片路径
     * @param requestCode          requestCode
     */
    public static void startFromActivity(Activity from, String localPathCompareFile, int requestCode, String savePath) {
        // No video flag is put here, so the screen is photo-only. A null or blank compare path
        // means no overlay and no preview dialog.
        Intent intent = new Intent(from, CameraWithPhotoVideoActivity.class);
        intent.putExtra(INTENT_COMPARE_IMAGE_LOCAL_PATH, localPathCompareFile);
        intent.putExtra(INTENT_RESULT_PATH, savePath);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * fragment模式下从fragment的方法中跳转
     *
     * @param from        fromFragment
     * @param requestCode requestCode
     */
    public static void startFromFragment(Fragment from, int requestCode, String savePath) {
        // No compare path is put, so mLocalPathCompareImage stays null and no overlay is loaded.
        // Starting through the fragment delivers the result to the fragment's onActivityResult.
        Intent intent = new Intent(from.getActivity(), CameraWithPhotoVideoActivity.class);
        intent.putExtra(INTENT_RESULT_PATH, savePath);
        intent.putExtra(INTENT_IS_USE_VIDEO, true);
        from.startActivityForResult(intent, requestCode);
    }


    /**
     * Order matters. bindViews comes first because later steps use mCameraView and mCompareImage.
     * readIntentExtras must precede loadCompareImage and setupCameraFeatures, which read the path
     * and the video flag. initPresenter comes last because it creates the dialog only when a
     * reference bitmap was decoded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏状态栏
        hideStatusBar();
        setContentView(R.layout.activity_camera_with_photo_video);
        // 初始化控件
        bindViews();
        // 读取传入参数
        readIntentExtras();
        // 载入对比照片
        loadCompareImage();
        // 配置相机
        setupCameraFeatures();
        // 相机提示
        setupCameraHints();
        // 初始化预览框
        initPresenter();
    }

    /**
     * 配置相机提示
     */
    public final void setupCameraHints() {

        // 检测是否支持闪光灯，不支持就在点击时提示
        boolean devices = false;
        try {
            // If the query throws, the error is logged and devices stays false, so the no-flash
            // toast is installed.
            devices = getPackageManager().hasSystemFeature("android.hardware.camera.flash");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!devices) {
            // setOnClickListener replaces whatever handler the flash button already had, so
            // tapping it only shows the toast.
            mCameraView.findViewById(R.id.image_flash).setOnClickListener(v ->
                    Toast.makeText(CameraWithPhotoVideoActivity.this, "设备不支持闪光灯功能", Toast.LENGTH_SHORT).show());
        }

        // 如果只有一个摄像头，就提示无法切换
        int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
        // Only a count of exactly one installs the toast; any other count leaves the switch
        // button's handler as it was.
        if (numberOfCameras == 1) {
            mCameraView.findViewById(R.id.image_switch).setOnClickListener(v ->
                    Toast.makeText(CameraWithPhotoVideoActivity.this, "设备只有一个摄像头，无法切换", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 初始化照片预览框
     */
    public final void initPresenter() {
        // 没有对比照时不创建预览框
        if (mCompareImageBitmap == null) {
            return;
        }
        mImagePreviewDialog = new ImagePreviewDialog(this);
    }

    /**
     * 读取Intent传入的值
     */
    public final void readIntentExtras() {
        // A missing extra yields null, which loadCompareImage treats as having no reference photo.
        mLocalPathCompareImage = getIntent().getStringExtra(INTENT_COMPARE_IMAGE_LOCAL_PATH);
        mSaveFilePath = getIntent().getStringExtra(INTENT_RESULT_PATH);
        isUseVideo = getIntent().getBooleanExtra(INTENT_IS_USE_VIDEO, false);
    }

    /**
     * 配置相机模式
     */
    public final void setupCameraFeatures() {
        // 相机方式
        if (isUseVideo) {
            // 支持视频和拍照
            mCameraView.setFeatures(259);
            // 设置视频码率
            mCameraView.setMediaQuality(2 * 1000 * 1000);
            // Recorded videos go to the shared video directory, and the caller learns the file's
            // path only from the result extra.
            mCameraView.setSaveVideoPath(StoragePaths.DirectoryPaths.videoDir);
        } else {
            // 只拍照
            mCameraView.setFeatures(257);
            // 对拍照提示进行修改
            FrameLayout fl_tip = mCameraView.findViewById(R.id.fl_tip);
            // The last child of the tip container is taken as the hint label. It is rewritten only
            // when it is a TextView whose text exactly matches the default tap-to-shoot,
            // hold-to-record hint, so any other text is left alone.
            View o = fl_tip.getChildAt(fl_tip.getChildCount() - 1);
            if (o instanceof TextView) {
                TextView tv = (TextView) o;
                String tipText = tv.getText().toString();
                if (tipText.equals("轻触拍照，长按摄像")) {
                    tv.setText("触摸聚焦，轻点拍照");
                }
            }
        }

        // 左按钮设置为返回
        mCameraView.setLeftClickListener(() -> finish());

        // 设置监听
        mCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void a() {
                // Hides the overlay only if a reference exists and it is showing, then opens a
                // progress dialog; b() below restores the overlay under the same condition.
                if (mCompareImageBitmap != null && mCompareImage.getVisibility() == View.VISIBLE) {
                    mCompareImage.setVisibility(View.GONE);
                }
                showProgressDialog(CameraWithPhotoVideoActivity.this, "照片读取中，请稍候");
            }

            @Override
            public void b() {
                if (mCompareImageBitmap != null && mCompareImage.getVisibility() == View.GONE) {
                    mCompareImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void a(String url, Bitmap firstFrame) {
                // 以传入的保存路径作为结果的键
                Intent intent = new Intent();
                // The url is returned as given and firstFrame is ignored.
                intent.putExtra(mSaveFilePath, url);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void c() {
                dismissProgressDialog();
            }

            @Override
            public void a(Bitmap bitmap) {
                // The dialog opened here is closed by saveBitmap's finally block, which runs
                // whether the write succeeds or throws an IOException.
                showProgressDialog(CameraWithPhotoVideoActivity.this, "图片保存中，请稍候");
                saveBitmap(bitmap);
            }
        });
    }

    /**
     * 隐藏状态栏
     */
    public final void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化控件
     */
    public final void bindViews() {
        mCameraView = (JCameraView) findViewById(R.id.cameraView);
        mCompareImage = findViewById(R.id.ci_camera_compare);
        mRlContainer = findViewById(R.id.rl_camera_container);
        mCompareImage.setOnClickListener(v -> {
            // initPresenter creates the dialog only when the bitmap was loaded, so both checks are
            // normally true or false together, and the else toast covers the case with no
            // reference.
            if (mCompareImageBitmap != null && mImagePreviewDialog != null) {
                mImagePreviewDialog.showImage(mRlContainer, mCompareImageBitmap);
            } else {
                Toast.makeText(CameraWithPhotoVideoActivity.this, "暂无基准照", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 载入对比图片
     * 文件读取部分
     */
    public final void loadCompareImage() {
        try {
            // A null or whitespace-only path skips everything. mCompareImageBitmap stays null, the
            // overlay is not made visible here, and no preview dialog is created.
            if (mLocalPathCompareImage != null && !mLocalPathCompareImage.trim().equals("")) {
                File file = new File(mLocalPathCompareImage);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                mCompareImageBitmap = BitmapUtil.decodeSampledBitmap(file);
                // The decoded image is turned to portrait before display, so a 1600x1200 decode is
                // shown as 1200x1600. If the decode yields null, rotateIfLandscape throws and the
                // catch below takes over.
                mCompareImageBitmap = rotateIfLandscape(mCompareImageBitmap);
                // 载入图片
                ImageLoader.with(this)
                        .asBitmap()
                        .load(mCompareImageBitmap)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.bg_default_d)
                        .into(mCompareImage);

                // 设置显示大图按钮可见
                mCompareImage.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any failure is only logged, and the screen still opens without a reference.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 铲屎
        if (mCompareImageBitmap != null && !mCompareImageBitmap.isRecycled()) {
            // saveBitmap's finally block may already have recycled the captured still, so the
            // isRecycled checks keep each bitmap from being recycled twice.
            mCompareImageBitmap.recycle();
            mCompareImageBitmap = null;
        }

        if (mResultBmp != null && !mResultBmp.isRecycled()) {
            mResultBmp.recycle();
            mResultBmp = null;
        }

        mCameraView.d();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraView.e();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.f();
    }


    /**
     * 保存bitmap到本地
     *
     * @param bitmap bitmap
     */
    public final void saveBitmap(Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + ".jpg";
        // The capture directory is created on the calling thread before the write is queued, so
        // the worker only has to open the stream.
        final File file = new File(StoragePaths.DirectoryPaths.captureDir, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Compression, the media scan, setResult and finish all run on the pool thread after the
        // JPEG is flushed.
        ThreadPoolManager.getDefaultPool().execute(() -> {
            OutputStream os = null;
            try {
                os = new FileOutputStream(file);
                // Quality 100 keeps full JPEG quality. The finally block recycles the bitmap only
                // when the stream was opened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();

                final String filePath = file.getAbsolutePath();
                // The file is handed to the media scanner before the result is set.
                scanFiles(new String[]{filePath});

                Intent intent = new Intent();
                intent.putExtra(mSaveFilePath, filePath);
                setResult(Activity.RESULT_OK, intent);

                mResultBmp = bitmap;
                finish();
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
                try {
                    if (os != null) {
                        os.close();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                } catch (IOException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * 扫描系统媒体库
     *
     * @param filePaths 文件的绝对路径数组
     */
    public final void scanFiles(String[] filePaths) {
        new com.cjt2325.cameralibrary.util.MediaScanner(this)
                .a(filePaths);
    }

    /**
     * 如果图片是横向的，就顺时针旋转90°，返回一个竖向的图片
     *
     * @param bitmap 待检查的图片bitmap
     * @return 返回竖向的图片
     */
    public final Bitmap rotateIfLandscape(Bitmap bitmap) {

        // 竖向的，直接返回
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Square and portrait bitmaps are returned unchanged. A landscape one is copied through a
        // matrix rotated 90 degrees clockwise, which swaps width and height, and filter=true
        // smooths the resampling.
        if (bitmapWidth > bitmapHeight) {

            // 横向的，就转成竖向的
            Matrix matrix = new Matrix();
            matrix.postScale(1F, 1F);
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return bitmap;
    }
}
