/*
 * Shows the signed-in user's footprint of visited sites on a map and lets them save or share a
 * screenshot of it. onCreate sizes the status-bar spacer, fills the name and avatar, reads the map
 * style from assets and then starts the MapView. Its ready callback sets the bounds and an
 * info-window adapter, then requests the track data. The response fills trackData, and
 * updateTrackViews writes the count and percentage text and rebuilds the markers on the UI thread.
 * Save and Share both hide the controls and ask for screen-capture permission with request code
 * 2333; onActivityResult passes the granted intent to captureScreen, which grabs one frame on a
 * background handler thread, crops it and hands the bitmap to saveBitmap, which writes a JPEG on a
 * pool thread and shares it only if shareAfterCapture is true.
 */
package com.bratanix.mdc4public.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyTrackBean;
import com.bratanix.mdc4public.ui.widget.MyCircleBorderImageView;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.storage.ImageLoader;
import app.storage.StoragePaths;
import app.util.AssetReader;
import app.shared.core.util.MimeTypes;
import app.util.ScreenUtils;
import app.util.ThreadPoolManager;

import d.d.a.a.l;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import e.b.c_2;
import e.b.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MyTrackActivity extends BaseActivity{
    /**
     * Opposite corners fed to LatLngBounds.Builder in the map-ready callback; together they span
     * latitudes 3.1742 to 53.707 and longitudes 72.9479 to 137.1055.
     */
    public static final LatLng boundsNorth = new LatLng(53.707,137.1055);
    public static final LatLng boundsSouth = new LatLng(3.1742,72.9479);

    @BindView(R.id.view_seat_box) public View mSeatBox;
    @BindView(R.id.niv_avatar) public MyCircleBorderImageView mNivAvatar;
    @BindView(R.id.tv_user_name) public TextView mTvUserName;
    @BindView(R.id.tv_has_visited_heritage_count_and_percent) public TextView
            mTvHasVisitedHeritageCountAndPercent;
    @BindView(R.id.mapView) public MapView mMapView;
    @BindView(R.id.ibtn_back_finish) public ImageButton mIbtnBackFinish;
    @BindView(R.id.ll_capture_share_parent_layout) public LinearLayout mLlCaptureShareParentLayout;
    @BindView(R.id.view_line) public View mViewLine;

    /**
     * Set only once the MapView reports ready; addMarkers checks it for null before touching any
     * marker.
     */
    public MapboxMap mapboxMap;
    public LatLngBounds mapBounds;
    public Style.Builder mapStyle;
    /**
     * Holds the last successful response; it stays null when offline or on error, and then
     * updateTrackViews skips the text and the markers.
     */
    public ParseMyTrackBean trackData;
    /**
     * Read once in onCreate; the capture's ImageReader, its virtual display and the final crop all
     * use these same two sizes.
     */
    public int screenWidth2;
    public int screenHeight;
    /**
     * Set by the pressed button before each capture and read later on a pool thread in saveBitmap,
     * to choose between sharing and only saving.
     */
    public boolean shareAfterCapture = true;
    /**
     * Created lazily by getParseHandler; onDestroy quits its looper only if it exists.
     */
    public Handler parseHandler;

    /**
     * A single MarkerOptions is reused for every marker, with its title and position overwritten
     * before each add.
     */
    public MarkerOptions markerOptions;
    /**
     * Markers currently on the map, kept so the next addMarkers call can pass each to mapboxMap.b
     * before new ones are added.
     */
    public List<Marker> markers = new ArrayList<>();

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyTrackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_track);
        ButterKnife.bind(this);
        screenWidth2 = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        // The spacer view gets the status bar's height at full width.
        int seatHeight = ScreenUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, seatHeight);
        mSeatBox.setLayoutParams(params);
        // loadMapStyle must run before initMap because the map-ready callback reads mapStyle; if
        // the asset can't be read, mapStyle is left null.
        loadUserInfo();
        loadMapStyle();
        initMap(savedInstanceState);
    }

    public final void loadUserInfo(){
        // With no user bean, the name and avatar views keep their layout defaults; an empty name
        // falls back to a fixed placeholder string.
        UserBean userBean = MDCPublicApplication.getUserBean();
        if(userBean != null){
            String userName = userBean.getNAME();
            if(TextUtils.isEmpty(userName)){
                userName = "暂无名称";
            }
            mTvUserName.setText(userName);
            // The default head image stands in both while the avatar loads and when loading fails.
            ImageLoader.with(MyTrackActivity.this)
                    .load(userBean.getHEADIMG())
                    .placeholder(R.drawable.default_head_image)
                    .error(R.drawable.default_head_image)
                    .into(mNivAvatar);
        }
    }

    public final void loadMapStyle(){
        String mapStyleJson = AssetReader.readAssetText(this, "vt_china_map_style.json");
        if (mapStyleJson == null){
            l.b("地图底图json格式异常，请检查后再试");
            return;
        }
        mapStyle = new Style.Builder();
        mapStyle.a(mapStyleJson);
    }

    public final void initMap(final Bundle savedInstanceState){
        // The saved state reaches the MapView before the ready callback is registered.
        mMapView.a(savedInstanceState);
        // Everything in this lambda runs when the map is ready, so mapboxMap is set before
        // loadTrackData and addMarkers use it.
        mMapView.a(mapboxMap -> {
            MyTrackActivity.this.mapboxMap = mapboxMap;
            mapboxMap.a(mapStyle);
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.a(boundsNorth);
            boundsBuilder.a(boundsSouth);
            mapBounds = boundsBuilder.a();
            mapboxMap.b(CameraUpdateFactory.a(mapBounds,10));
            mapboxMap.a(mapBounds);
            // Markers with an empty title get null here; all others get an inflated view showing
            // the title.
            mapboxMap.a((MapboxMap.InfoWindowAdapter) marker -> {
                String title = marker.f();
                if(TextUtils.isEmpty(title)){
                    return null;
                }
                View view = View.inflate(MyTrackActivity.this,
                        R.layout.map_marker_info_window_layout,null);
                TextView mTvMapMarkerInfoWindowTitle = view.findViewById(R.id.tv_map_marker_info_window_title);
                mTvMapMarkerInfoWindowTitle.setText(title);
                return view;
            });
            //添加地点标记
            loadTrackData();
        });
    }

    /**
     * Starts one background-priority HandlerThread on the first call and returns the same handler
     * after that; captureScreen uses it to run the image listener off the UI thread.
     */
    public final Handler getParseHandler(){
        if(parseHandler == null){
            HandlerThread parseThread = new HandlerThread("THREAD_NAME_PARSE_CAPTURE",
                    Process.THREAD_PRIORITY_BACKGROUND);
            parseThread.start();
            parseHandler = new Handler(parseThread.getLooper());
        }
        return parseHandler;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the MapView after its super call.
        mMapView.h();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.g();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.f();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.i();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView and parseHandler may both be null here; the handler thread exists only if a
        // capture created it.
        if(mMapView != null){
            mMapView.d();
        }
        if(parseHandler != null){
            parseHandler.getLooper().quit();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 截屏授权请求结果回调
        if (requestCode == 2333) {
            if (data != null) {
                captureScreen(data);
            } else {
                mLlCaptureShareParentLayout.setVisibility(View.VISIBLE);
                mIbtnBackFinish.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ibtn_back_finish, R.id.btn_save, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back_finish:
                finish();
                break;
            case R.id.btn_save:
                // Both buttons run the same capture; only the flag that saveBitmap reads differs.
                shareAfterCapture = false;
                startScreenCapture();
                break;
            case R.id.btn_share:
                shareAfterCapture = true;
                startScreenCapture();
                break;
            default:
                break;
        }
    }

    public final void loadTrackData() {
        // Every path below ends in updateTrackViews, which dismisses this dialog.
        showProgressDialog(this, "获取我的足迹中...");
        // Without a network, updateTrackViews runs with whatever trackData already holds, which is
        // null on the first load.
        if (!NetworkUtils.c()) {
            MyTrackActivity. this. updateTrackViews();
            l.b( "网络未连接，获取我的足迹失败");
            return;
        }
        ServiceApi.getInstance().getMyFoot(MDCPublicApplication.getUserBean().getID(),
                new c_2<String>() {
                    @Override
                    public void a(String response) {
                        // A null parse result, a failed result and a success all fall through to
                        // updateTrackViews; only success replaces trackData, so a failure keeps
                        // the previous data.
                        ApiResult<ParseMyTrackBean> result = ApiResultParser.parseObject(response,
                                ParseMyTrackBean.class);
                        if (result != null) {
                            if (result.isSuccessful()) {
                                trackData = result.getValue();
                            } else {
                                // The status code becomes the failure detail when it is non-empty.
                                String errorMsg = result.getStatusCode();
                                if (TextUtils.isEmpty(errorMsg)) {
                                    l.b( "获取我的足迹失败");
                                } else {
                                    l.b( "获取我的足迹失败——" + errorMsg);
                                }
                            }
                        } else {
                            l.a(R.string.text_service_api_parse_result_failed);
                        }
                        MyTrackActivity.this.updateTrackViews();
                    }
                }, new e_2() {
                    @Override
                    public void a(String s, Throwable throwable) {
                        // On a request error, trackData is left as it was.
                        l.a(R.string.text_service_api_access_error);
                        MyTrackActivity.this.updateTrackViews();
                    }
                });
    }

    public final void updateTrackViews(){
        // Posted to the UI thread so that the network callbacks and the offline path can both call
        // it.
        runOnUiThread(()-> {
            if (trackData != null) {
                String visitedPercent =trackData.getBFB();
                String visitedHeritageCount = trackData.getZJCount();
                // Both values are inserted verbatim into orange font runs, and a % sign follows
                // the percentage.
                mTvHasVisitedHeritageCountAndPercent.setText(Html.fromHtml("踏足了<font color=\"#ff9800\">"
                        + visitedHeritageCount + "</font>个世界文化遗产地，超过<font color=\"#ff9800\">"
                        + visitedPercent + "%</font>的人"));
                //添加地点标记
                addMarkers(trackData.getResult());
            } else {
                l.b("暂无轨迹数据");
            }
            dismissProgressDialog();
        });
    }

    @SuppressLint("WrongConstant")
    public final void startScreenCapture() {
        // Below Lollipop there is no MediaProjection, so the method returns before hiding
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            l.a( "自动截屏失败——Android版本过低，请手动截屏和分享图片");
            return;
        }
        // The buttons, back arrow and divider are hidden before asking for permission so they are
        // absent from the captured frame; captureScreen or onActivityResult shows them again.
        mLlCaptureShareParentLayout.setVisibility(View.INVISIBLE);
        mIbtnBackFinish.setVisibility(View.INVISIBLE);
        mViewLine.setVisibility(View.INVISIBLE);
        // Once the user answers the capture prompt, the result arrives in onActivityResult with
        // code 2333.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                getSystemService("media_projection");
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(),
                2333);
    }

    public final void addMarkers(List<ParseMyTrackBean.ResultBean> markerDataList) {
        // Does nothing until the map is ready.
        if (mapboxMap != null) {
            // 清除原来的地点标记点
            for (Marker marker : markers) {
                mapboxMap.b(marker);
            }
            markers.clear();
            // Entries with an empty latitude or longitude are skipped; a non-numeric value makes
            // Double.valueOf throw NumberFormatException.
            for (ParseMyTrackBean.ResultBean markerData : markerDataList) {
                String markerName = markerData.getYCDMC();
                String markerLatitude = markerData.getWD();
                String markerLongitude = markerData.getJD();
                if( TextUtils.isEmpty(markerLatitude) || TextUtils.isEmpty(markerLongitude)){
                    continue;
                }
                // 创建marker的参数时，内部已经创建了对象，直接复用引用
                if(markerOptions == null){
                    // The icon is built once, on the first entry that has coordinates.
                    markerOptions = new MarkerOptions()
                            .a(com.mapbox.mapboxsdk.annotations.IconFactory.a(MyTrackActivity.this).a(R.drawable.ic_marker));
                }
                markerOptions.b(markerName)
                        .b(new LatLng(Double.valueOf(markerLatitude),Double.valueOf(markerLongitude)));
                Marker marker = mapboxMap.a(markerOptions);
                markers.add(marker);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint({"WrongConstant"})
    public final void captureScreen(Intent data) {
        // Mirrors the guard in startScreenCapture; on older versions only the dialog is dismissed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            dismissProgressDialog();
            return;
        }
        final MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                getSystemService("media_projection");
        // -1 is Activity.RESULT_OK, passed as the result code together with the granted intent.
        final MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection
                (-1,data);
        // The reader holds at most one image, at the same size the bitmap is later cropped to.
        final ImageReader imageReader = ImageReader.newInstance(screenWidth2, screenHeight,
                PixelFormat.RGBA_8888,1);
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The virtual display mirrors the screen into the reader's surface at the system density.
        final VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay
                ("screen-mirror",screenWidth2, screenHeight, metrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(),
                        null,null);
        // Runs on the parse handler's thread; the finally block closes the reader, releases the
        // display and stops the projection, so only the first frame delivered is processed.
        imageReader.setOnImageAvailableListener((reader) -> {
            Image image = null;
            try {
                // Waits 200 ms, then takes the newest frame held by the reader.
                Thread.sleep(200);
                image = reader.acquireLatestImage();
                if(image != null){
                    Image.Plane[] planes = image.getPlanes();
                    if(planes.length != 0){
                        ByteBuffer buffer = planes[0].getBuffer();
                        // 每个像素的间距
                        int pixelStride = planes[0].getPixelStride();
                        // 总的间距
                        int rowStride = planes[0].getRowStride();
                        // Padding bytes per row: with a width of 1080, a pixelStride of 4 and a
                        // rowStride of 4352, exRowStride is 4352 - 4320 = 32.
                        int exRowStride = rowStride - pixelStride * screenWidth2;
                        // 创建位图
                        Bitmap bitmap = Bitmap.createBitmap(screenWidth2 + exRowStride /
                                        pixelStride, screenHeight, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, screenWidth2, screenHeight);
                        // saveBitmap only queues the write; the bitmap is recycled there, not
                        // here.
                        saveBitmap(bitmap);
                    }else{
                        l.b("截图失败，导致分享失败");
                    }
                }else{
                    l.b("截图失败，导致分享失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                l.b("截图失败，导致分享失败");
            } finally {
                // Cleanup runs on success and on every failure path, and the hidden controls are
                // restored on the UI thread.
                dismissProgressDialog();
                // 释放
                if (image != null) {
                    image.close();
                }
                imageReader.close();
                if(virtualDisplay != null){
                    virtualDisplay.release();
                }
                mediaProjection.stop();
                imageReader.setOnImageAvailableListener(null,null);
                runOnUiThread(()->{
                    mLlCaptureShareParentLayout.setVisibility(View.VISIBLE);
                    mIbtnBackFinish.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                });
            }
        }, getParseHandler());
    }

    public final void saveBitmap(Bitmap bitmap) {
        // 处理图片:保存并分享
        String filename = "分享截图" + System.currentTimeMillis() + ".jpg";
        final File file = new File(StoragePaths.DirectoryPaths.FILE_PATH_IMAGE, filename);
        // The image directory is created on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Writing, sharing and scanning run on a pool thread, apart from the handler thread that
        // captured the frame.
        ThreadPoolManager
                .getDefaultPool()
                .execute(() -> {
                    OutputStream stream = null;
                    try {
                        stream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        if(shareAfterCapture){
                            shareFile(file);
                            l.b("截图完毕，请开始分享吧");
                        }else{
                            l.b("截图已保存在本地，您可以用QQ或微信分享了");
                        }
                        // The saved path goes to the MediaScanner whether or not the file was
                        // shared.
                        requestStoragePermissions(new String[]{file.getAbsolutePath()});
                    } catch (IOException e) {
                        e.printStackTrace();
                        l.b("保存图片到本地失败，导致分享失败");
                    } finally {
                        // Recycling happens here, after the JPEG has been written and the stream
                        // closed.
                        if (stream != null) {
                            try {
                                stream.close();
                                if (bitmap != null) {
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                            } catch (IOException e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Despite its name, it requests no permission; it passes the given file paths to a new
     * MediaScanner bound to this activity.
     */
    public final void requestStoragePermissions(String[] storagePermissions) {
        new com.cjt2325.cameralibrary.util.MediaScanner(MyTrackActivity.this)
                .a(storagePermissions);
    }

    public final void shareFile(File file) {
        if (file.exists()) {
            String mimeType = MimeTypes.getMimeType(file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType(mimeType);
            startActivity(Intent.createChooser(intent, "分享截图至"));
        } else {
            l.b("文件不存在，请稍后再试");
        }
    }
}
