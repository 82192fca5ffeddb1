/*
 * Screen where a user picks a heritage site, attaches up to nine photos or videos and uploads them
 * as a headline record. On start it reads its arguments, builds its popups and lists, then loads
 * heritage and preparatory sites from the local database, orders them against the current fix and
 * shows the first two as nearby choices. Camera or gallery media is compressed into
 * afterCompressDir and collected in photoPaths, the list behind the photo adapter. Uploading runs
 * in two stages: uploadFiles sends the files and joins the returned guids, then uploadMakeLines
 * saves the record built at the upload click, and showScoreReward ends both its success and
 * failure paths.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.NearbyHeritageAdapter;
import com.bratanix.mdc4public.adapter.photoAdapter.SelectPhotoAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.NearbyHeritageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadMakeLinesBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.activity.CameraWithPhotoVideoActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.SelectPhotoPreviewActivity;
import com.bratanix.mdc4public.ui.activity.UploadCasualCaptureOrOnlyCheckActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.geometry.LatLng;

import d.d.a.a.l;
import app.storage.StoragePaths;
import app.location.LocationTracker;
import app.location.CoordinateConverter;
import app.api.ApiResultParser;
import app.api.ApiResult;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.popup.ImagePreviewDialog;
import app.popup.OptionPopup;
import app.popup.MessageDialog;
import app.popup.UploadDialog;
import app.task.HeadlinesDelayedTask;
import app.util.BitmapUtil;
import app.util.ClickGuard;
import app.util.ThreadPoolManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class DiscoverMakeHeadlinesFragment extends BaseFragment implements SelectPhotoAdapter.OnSelectPhotoItemClickListener,
        UploadDialog.OnUploadClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Both permissions are checked by ensureCameraPermission and requested together with code 333;
     * the camera screen can return an .mp4 as well as an image, as onActivityResult shows.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @BindView(R.id.layout_ff_make_headlines)
    public RelativeLayout mRlParentLayout;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.act_search_and_select_layout)
    public LinearLayout mLlSearchAndSelectHeritageLayout;
    @BindView(R.id.tv_select_heritage_name)
    public TextView mTvSelectHeritageName;
    @BindView(R.id.rv_discover_more_near_ff_list)
    public RecyclerView mRvNearbyHeritageName;
    @BindView(R.id.rv_ff_make_photo_list)
    public RecyclerView mRvPhotoList;
    @BindView(R.id.iv_ff_make_lines_small_act_table_upload_info)
    public ImageView mActTableUploadInfo;
    @BindView(R.id.view_ff_make_photo_list)
    public View mViewCanNotEdit;

    public Unbinder unbinder;
    public OptionPopup actionSheet;
    public UploadDialog uploadPopup;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public SelectPhotoAdapter photoAdapter;
    public NearbyHeritageAdapter nearbyHeritageAdapter;
    public ImagePreviewDialog imagePopup;

    /**
     * View mode needs both this flag false and monitorRecord non-null; only then are adding and
     * deleting refused and taps open a cached image instead of the preview activity.
     */
    public boolean editMode = true;  // 标识是否为编辑模式
    public ParseMyMonitorRecordBean monitorRecord;
    public ParseUserActionResultBean actionResult;

    /**
     * Read once when the fragment is created; updateLocation and loadNearbyHeritage refresh
     * latitude and longitude but not this point, so upload coordinates come from creation time.
     */
    public CoordinateConverter.GeoPoint locationInfo = LocationTracker.getInstance().toGeoPoint(true);

    /**
     * Set either from a tap in the nearby list or from the search screen's EventBus message;
     * upload is refused while it is empty, and clearSelection resets it to null after a saved
     * record.
     */
    public String selectedHeritageCode = null;
    /**
     * Built when the upload icon passes its checks and consumed later by onUpload, when the upload
     * dialog is confirmed.
     */
    public UploadMakeLinesBean pendingUpload;  // 保存上传参数

    /**
     * The same instance is handed to NearbyHeritageAdapter, and it holds either nothing or the
     * first two entries of the sorted allHeritageList.
     */
    public List<NearbyHeritageBean> nearbyHeritageList = new ArrayList<>();

    /**
     * A pair of exactly 0 and 0 is treated by getAddress as having no fix.
     */
    public double latitude = 0, longitude = 0;

    public List<NearbyHeritageBean> allHeritageList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ff_make_headlines, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // greenrobot EventBus throws if an already registered subscriber registers again, so the
        // check keeps a recreated view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read first because initPhotoList passes editMode to the adapter, and the
        // nearby list is built before loadNearbyHeritage so refreshNearbyHeritage finds its
        // adapter.
        readArguments();
        initUploadPopup();
        initNearbyList();
        initPhotoList();
        initActionSheet();
        loadNearbyHeritage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Restores the default so a reused fragment instance starts in edit mode unless new
        // arguments say otherwise.
        editMode = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean message) {
        // Only the site-selected flag is handled: its title becomes the shown name and its bm
        // becomes selectedHeritageCode, the same pair a nearby-list tap sets.
        String flag = message.getFlag();
        switch (flag) {
            case "BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS":
                SearchSelectHeritageOrPreparatoryBean bean = (SearchSelectHeritageOrPreparatoryBean) message.getMessageObject();
                String ycmc = bean.getTitle();
                selectedHeritageCode = bean.getBm();
                mTvSelectHeritageName.setText(ycmc);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks come back under CHOOSE_REQUEST and camera captures under 10086, the code
        // passed when the camera activity is started.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:     // 相册选择图片返回监听
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    compressSelectedMedia(selectList);
                }
                break;
            case 10086:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("RESULT_OK_INTENT_IMAGE_PATH");  // 获取相机返回的图片路径地址
                    // Videos skip compression and are shown at once; images are added only later,
                    // in the compression success callback.
                    if (path.endsWith(".mp4")) {
                        //视频
                        photoPaths.add(path);
                        photoAdapter.setPaths(photoPaths);
                    } else {
                        //图片
                        compressPhoto(path);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.act_search_and_select_layout, R.id.tv_location, R.id.iv_ff_make_lines_small_act_table_upload_info})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are dropped, so one burst cannot open the search
        // screen or the upload dialog twice.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.act_search_and_select_layout:
                SearchAndSelectHeritageActivity.start(getActivity());
                break;
            case R.id.iv_ff_make_lines_small_act_table_upload_info:
                // Checks run in order (network, login, site name and code, at least one photo);
                // the first failure shows its message and stops, and only when all pass is the
                // record built and the dialog shown.
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法上传");
                    return;
                }

                // 判断登录
                UserBean userBean = MDCPublicApplication.getUserBean();
                if (userBean == null) {
                    // 还未登录
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    return;
                }
                String ycmc = mTvSelectHeritageName.getText().toString().trim();
                if (TextUtils.isEmpty(ycmc) || TextUtils.isEmpty(selectedHeritageCode)) {
                    l.b("请先选择遗产地名称");
                    return;
                }
                if (photoPaths.size() == 0) {
                    l.b("请至少上传一张图片");
                    return;
                }

                String address = mTvLocation.getText().toString();

                String ycdmc = ycmc;
                String userName = userBean.getNAME();

                // Longitude goes into jd and latitude into wd, matching the JD and WD naming of
                // the site beans.
                double jd = locationInfo.getLongitude();
                double wd = locationInfo.getLatitude();

                pendingUpload = new UploadMakeLinesBean(selectedHeritageCode, ycdmc, userBean.getID(), userName, jd, wd, address);
                uploadPopup.showAt(mRlParentLayout);
                break;
            case R.id.tv_location:
                // The placeholder is replaced one second later by the reverse-geocoded address of
                // the latitude and longitude fields; the null checks cover a view unbound or a
                // fragment detached in that second.
                mTvLocation.setText("定位中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvLocation == null || getContext() == null) return;
                        mTvLocation.setText(getAddress(latitude, longitude));
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    public final boolean ensureCameraPermission() {
        // Returns false after firing the request so the caller stops; the camera is then opened
        // from onRequestPermissionsResult once every permission is granted.
        if (checkPermissions(PERMISSIONS)) {
            return true;
        }
        requestPermissions(PERMISSIONS, 333);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 333:
                if (allGranted(grantResults)) {
                    // Uses the same request code and extra key as the direct path, so the capture
                    // arrives in onActivityResult the same way either way.
                    CameraWithPhotoVideoActivity.startFromFragment(this, 10086, "RESULT_OK_INTENT_IMAGE_PATH");
                } else {
                    l.a("您已经拒绝相机权限，如需打开请在设置-应用管理-权限设置中手动打开");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Only the child view with id search selects a site; row i of the adapter data supplies
        // both the code and the shown name.
        if (view.getId() == R.id.search) {
            selectedHeritageCode = nearbyHeritageAdapter.getData().get(i).getBM();
            mTvSelectHeritageName.setText(nearbyHeritageAdapter.getData().get(i).getYCMC());
        }
    }

    @Override
    public void onAddClick() {
        // Nine is the cap also given to SelectPhotoAdapter and used by the gallery picker, so at
        // nine paths the option sheet is not shown.
        if (!editMode && monitorRecord != null) {
            l.b("查看模式，禁止编辑");
            return;
        }
        if (photoPaths.size() == 9) {
            l.b("已选择最大照片或视频数量，请删除后再试");
            return;
        }
        actionSheet.showAt(mRlParentLayout);
    }

    @Override
    public void onUpload() {
        // The progress dialog stays up across both upload stages and is dismissed by whichever
        // failure branch or reward step ends the chain.
        showProgressDialog("上报记录上传中，请稍候...");
        List<File> photos = new ArrayList<>();
        // Files keep the order of photoPaths, so the guids joined later follow the same order.
        for (String s : photoPaths) {
            photos.add(new File(s));
        }
        uploadFiles(photos, pendingUpload);
    }

    @Override
    public void onItemClick(int position, String path) {
        if (editMode == false && monitorRecord != null) {
            // In view mode the path is resolved to a Glide cache file on a pool thread and decoded
            // there, and only the dialog display is posted to the UI thread; an empty cache path
            // ends with a message instead.
            showProgressDialog("数据准备中，请稍候...");
            String originImagePath = photoPaths.get(position);
            ThreadPoolManager.getDefaultPool().execute(() -> {
                String cachePath = MyGlideModule.getCachedImagePath(getActivity(), originImagePath);
                if (TextUtils.isEmpty(cachePath)) {
                    dismissProgressDialog();
                    l.b("图片异常，查看预览失败");
                    return;
                }
                dismissProgressDialog();
                Objects.requireNonNull(getActivity()).runOnUiThread(() ->
                        imagePopup.showImage(mRlParentLayout, BitmapUtil.decodeSampledBitmap(new File(cachePath))));
            });
        } else {
            // The whole list and the tapped position go to the preview activity so it can page
            // through every item.
            SelectPhotoPreviewActivity.start(getActivity(), position, photoPaths, false);
        }
    }

    @Override
    public void onDeleteClick(int position, String path) {
        if (editMode == false && monitorRecord != null) {
            l.b("查看模式，禁止编辑");
            return;
        }
        // The list is changed in place and handed back to the adapter so both keep the same
        // contents.
        photoPaths.remove(position);
        photoAdapter.setPaths(photoPaths);
    }

    /**
     * 显示加载库中的项目
     */
    public final void loadNearbyHeritage() {
        // Cleared first so a repeated call does not append the same sites twice.
        allHeritageList.clear();

        i.a.b.a_2 heritageQuery = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
        heritageQuery.c();
        List<HeritageListInfoBean> heritageList = (List<HeritageListInfoBean>) heritageQuery.a("ORDER BY BM", new String[]{});
        for (HeritageListInfoBean infoBean : heritageList) {
            // Heritage rows and then preparatory rows are mapped to the same bean type, so one
            // list holds both kinds before ordering.
            NearbyHeritageBean bean = new NearbyHeritageBean(infoBean.getBM(), infoBean.getYCMC()
                    , infoBean.getJD(), infoBean.getWD(), infoBean.getYCLX(), infoBean.getDBZP(), "");
            allHeritageList.add(bean);
        }


        i.a.b.a_2 preparatoryQuery = DatabaseManager.getInstance(getActivity()).getDaoSession().getPreparatoryListInfoBeanDao();
        preparatoryQuery.c();
        List<PreparatoryListInfoBean> preparatoryList = (List<PreparatoryListInfoBean>) preparatoryQuery.a("ORDER BY BM", new String[]{});
        for (PreparatoryListInfoBean infoBean : preparatoryList) {
            NearbyHeritageBean bean = new NearbyHeritageBean(infoBean.getBM(), infoBean.getYCMC()
                    , infoBean.getJD(), infoBean.getWD(), infoBean.getYCLX(), infoBean.getDBZP(), "");
            allHeritageList.add(bean);
        }

        LatLng mCenter;
        CoordinateConverter.GeoPoint geoPoint = LocationTracker.getInstance().toGeoPoint(true);
        mCenter = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        latitude = geoPoint.getLatitude();
        // The fields are refreshed from the same fix used as the centre; if that fix is not a
        // valid coordinate the sort is skipped and the loaded order stays.
        longitude = geoPoint.getLongitude();
        // 按与当前位置的距离由近到远排序
        if (LocationTracker.isValidCoordinate(mCenter.a(), mCenter.b()))
            Collections.sort(allHeritageList, new Comparator<NearbyHeritageBean>() {
                @Override
                public int compare(NearbyHeritageBean lhs, NearbyHeritageBean rhs) {
                    // Coordinates are strings; an entry counts as located only when both JD and WD
                    // are non-empty.
                    String jd1 = lhs.getJD();
                    String wd1 = lhs.getWD();
                    String jd2 = rhs.getJD();
                    String wd2 = rhs.getWD();
                    boolean has1 = !TextUtils.isEmpty(jd1) && !TextUtils.isEmpty(wd1);
                    boolean has2 = !TextUtils.isEmpty(jd2) && !TextUtils.isEmpty(wd2);
                    if (has1 && has2) {
                        // Each site is built as LatLng(WD, JD), the same latitude-then-longitude
                        // order as mCenter, and the two results of mCenter.a are compared as
                        // Doubles.
                        Double dout1 = mCenter.a(new LatLng(Double.valueOf(wd1), Double.valueOf(jd1)));
                        Double dout2 = mCenter.a(new LatLng(Double.valueOf(wd2), Double.valueOf(jd2)));
                        return dout1.compareTo(dout2);
                    }
                    // An entry with any empty coordinate sorts after entries with coordinates.
                    return has1 == has2 ? 0 : (has1 ? -1 : 1);
                }
            });

        // Filled only when there are at least two sites; with one site the list stays empty and
        // refreshNearbyHeritage leaves the adapter's earlier data in place.
        nearbyHeritageList.clear();
        if (allHeritageList.size() >= 2) {
            nearbyHeritageList.add(allHeritageList.get(0));
            nearbyHeritageList.add(allHeritageList.get(1));
        }

        refreshNearbyHeritage();//显示
    }

    /**
     * 读取外部页面传入的参数
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        // Missing keys keep edit mode on and leave monitorRecord null, which also keeps every edit
        // action allowed.
        editMode = bundle.getBoolean("BUNDLE_IS_EDIT_MODE", true);
        monitorRecord = (ParseMyMonitorRecordBean) bundle.getSerializable("BUNDLE_MONITOR_RECORD_BEAN");
    }

    /**
     * 初始化底部弹出窗口
     */
    public final void initActionSheet() {
        actionSheet = new OptionPopup(getActivity(), new String[]{"拍照/摄像", "从相册选择"}, new OptionPopup.TwoOptionListener() {
            @Override
            public void onFirstClick() {
                // Without permission the request is fired and this tap ends; the camera opens from
                // the permission result instead.
                if (!ensureCameraPermission())
                    return;
                CameraWithPhotoVideoActivity.startFromFragment( DiscoverMakeHeadlinesFragment.this, 10086, "RESULT_OK_INTENT_IMAGE_PATH");
            }

            @Override
            public void onSecondClick() {
                // Slots left equal nine minus current paths; with six paths the picker allows
                // three, and with nine it is not opened.
                int selectPhotoMaxCount = 9 - photoPaths.size();
                if (selectPhotoMaxCount == 0) {
                    l.b("已选择最大照片或视频数量，请删除后再试");
                    return;
                }
                /**
                 * 图片选择
                 */
                PictureSelector.create(DiscoverMakeHeadlinesFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(selectPhotoMaxCount)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .enableCrop(false)
                        .compress(false)
                        .imageFormat(".png")
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onSelected() {

            }
        });
    }

    /**
     * 获取当前位置
     */
    public final void updateLocation() {
        // Refreshes only the latitude and longitude fields and resets the shown text;
        // locationInfo, used for uploads, is left as it was.
        CoordinateConverter.GeoPoint geoPoint = LocationTracker.getInstance().toGeoPoint(true);
        latitude = geoPoint.getLatitude();//纬度
        longitude = geoPoint.getLongitude();//经度
        mTvLocation.setText("定位中...");
    }

    /**
     * 根据经纬度得到地址   反地理编码
     */
    public String getAddress(double latitude, double longitude) {
        // Every failure, whether no tracker, a 0,0 or invalid fix, an IO error or no result,
        // returns the same failure text.
        LocationTracker mLocationTracker = LocationTracker.getInstance();
        if (mLocationTracker == null) {
            return "获取当前位置失败";
        } else {
            // Validity is checked on the fields while geocoding uses the parameters; the callers
            // in this class pass the fields, so both agree.
            if (this.latitude == 0 && this.longitude == 0) {
                return "获取当前位置失败";
            } else if (!LocationTracker.isValidCoordinate(this.latitude, this.longitude)) {
                return "获取当前位置失败";
            }
        }
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        List<Address> addresses;
        try {
            // At most one result is requested, and its first address line becomes the shown text.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address mAddress = addresses.get(0);
                return mAddress.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取当前位置失败";
    }

    /**
     * 显示附近遗产地列表
     */
    public final void initNearbyList() {
        nearbyHeritageAdapter = new NearbyHeritageAdapter(R.layout.table_item_near_fragment_find_make_headlines, nearbyHeritageList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        mRvNearbyHeritageName.setLayoutManager(layoutManager2);
        mRvNearbyHeritageName.setAdapter(nearbyHeritageAdapter);
        // Row child clicks are routed to onItemChildClick, which selects the tapped site.
        nearbyHeritageAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 初始化照片适配器
     */
    public final void initPhotoList() {
        // A three-column grid; nested scrolling is turned off so the grid moves with its parent.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        mRvPhotoList.setLayoutManager(layoutManager);
        // editMode is read once here, so the adapter keeps the mode that readArguments set before
        // this call.
        photoAdapter = new SelectPhotoAdapter(getActivity(), photoPaths, editMode, 9);
        mRvPhotoList.setAdapter(photoAdapter);
        photoAdapter.setOnSelectPhotoItemClickListener(this);
        mRvPhotoList.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化上传对话框
     */
    public final void initUploadPopup() {
        uploadPopup = new UploadDialog(getActivity());
        uploadPopup.setOnUploadClickListener(this);
    }

    public final void refreshNearbyHeritage() {
        // Work is posted to the UI thread; replaceData runs only for a non-empty nearby list, and
        // a HeadlinesDelayedTask holding this fragment is posted to run one second later.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (nearbyHeritageList.size() != 0) {
                nearbyHeritageAdapter.replaceData(nearbyHeritageList);
            }
            updateLocation();

            new Handler().postDelayed(new HeadlinesDelayedTask(this), 1000);
        });
        dismissProgressDialog();
    }

    /**
     * 拍照压缩
     *
     * @param path 压缩图片路径
     */
    public final void compressPhoto(final String path) {
        showProgressDialog("图片压缩中，请稍候");

        // The output folder is created when missing so compressed files have a place to go.
        String pathOut = StoragePaths.DirectoryPaths.afterCompressDir;

        if (!new File(pathOut).exists()) {
            new File(pathOut).mkdirs();
        }

        Luban.Builder compressor = Luban.c(getActivity());
        compressor.a(path);
        compressor.a(10);
        compressor.b(pathOut);
        // Empty paths and gif files are excluded from compression by this predicate.
        compressor.a((top.zibin.luban.CompressionPredicate) item -> !TextUtils.isEmpty(item) && !item.toLowerCase().endsWith(".gif"));
        // 设置压缩的命名
        compressor.a((OnRenameListener) item -> "compress_" + item.substring(item.lastIndexOf(File.separator) + 1));
        compressor.a(new j.a.a.f_2() {
            @Override
            public void onStart() {
            }

            /**
             * 压缩成功回调
             */
            @Override
            public void a(File file) {
                String path = file.getAbsolutePath();
                // Names come from the source name, so compressing the same file twice gives the
                // same path, and this check keeps it from being listed twice.
                if (!photoPaths.contains(path)) {
                    photoPaths.add(path);
                }
                // The adapter refresh and dialog dismissal are posted to the UI thread.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    dismissProgressDialog();
                    photoAdapter.setPaths(photoPaths);
                });

            }

            @Override
            public void onError(Throwable e) {
                l.a("压缩出现异常，已停止");
                dismissProgressDialog();
            }
        });
        compressor.b();
    }

    /**
     * 相册选择的文件压缩
     */
    public final void compressSelectedMedia(final List<LocalMedia> selectList) {
        showProgressDialog("图片压缩中，请稍候");
        // Each selected item gets its own compressor, and each success appends its output path to
        // photoPaths.
        for (int i = 0; i < selectList.size(); i++) {
            final int currentIndex = i;

            String path = selectList.get(currentIndex).getPath();
            String pathOut = StoragePaths.DirectoryPaths.afterCompressDir;
            if (!new File(pathOut).exists()) {
                new File(pathOut).mkdirs();
            }

            Luban.Builder compressor = Luban.c(getActivity());
            compressor.a(path);
            compressor.a(10);
            compressor.b(pathOut);
            compressor.a((top.zibin.luban.CompressionPredicate) item -> !TextUtils.isEmpty(item) && !item.toLowerCase().endsWith(".gif"));
            // 设置压缩的命名
            compressor.a((OnRenameListener) item -> "compress_" + item.substring(item.lastIndexOf(File.separator) + 1));
            compressor.a(new j.a.a.f_2() {
                @Override
                public void onStart() {
                }

                /**
                 * 压缩成功回调
                 */
                @Override
                public void a(File file) {
                    String path = file.getAbsolutePath();
                    if (!photoPaths.contains(path)) {
                        photoPaths.add(path);
                    }
                    // The wrap-up is tied to the success of the last selected index: with three
                    // picks, the callback for index 2 dismisses progress, refreshes the adapter
                    // and clears the picker's cache folder.
                    if (currentIndex == selectList.size() - 1) {
                        dismissProgressDialog();
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                            photoAdapter.setPaths(photoPaths);
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    l.a("压缩出现异常，已停止");
                    dismissProgressDialog();
                }
            });
            compressor.b();
        }
    }

    public final void uploadFiles(List<File> files, UploadMakeLinesBean bean) {
        // Files are sent under the "stt" key; the response body is expected to be a JSON array of
        // upload results.
        HttpHelper.getInstance().uploadFiles(getActivity(), "stt", files, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                l.b("上头条记录上传失败——" + getResources().getString(R.string.exception_internal));
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                // An empty body, unparseable JSON or an empty array each end the chain here with a
                // message and a dismissed dialog.
                if (TextUtils.isEmpty(resultJson)) {
                    l.b("上头条记录上传失败——" + getResources().getString(R.string.exception_response_empty));
                    dismissProgressDialog();
                    return;
                }
                List<ParseUploadFileResultBean> parseResult;
                try {
                    parseResult = new Gson().fromJson(resultJson, new TypeToken<List<ParseUploadFileResultBean>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    parseResult = null;
                }
                if (parseResult == null || parseResult.size() == 0) {
                    l.b("上头条记录上传失败——云端未返回有效数量的数据");
                    dismissProgressDialog();
                    return;
                }
                // Guids are joined with commas and the trailing comma dropped, so guids a, b and c
                // give "a,b,c" as wpbh.
                StringBuilder sb = new StringBuilder();
                for (ParseUploadFileResultBean item : parseResult) {
                    sb.append(item.getGuid()).append(",");
                }

                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                String wpbh = sb.toString();
                // 上传数据到服务器
                uploadMakeLines(bean, wpbh);

            }
        });
    }

    public final void uploadMakeLines(UploadMakeLinesBean bean, String wpbh) {
        // Cleared first so showScoreReward shows points only when this call succeeded.
        actionResult = null;
        ServiceApi.getInstance().saveYcdstt(bean, wpbh, new e.b.c_2<String>() {
            @Override
            public void a(String response) {
                // The callback taking the response string parses it into a result; on success the
                // record-updated message is posted, the form is cleared and an
                // UploadCasualCaptureOrOnlyCheckActivity host is finished.
                ApiResult result = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
                if (null != result) {
                    if (result.isSuccessful()) {
                        actionResult = (ParseUserActionResultBean) result.getValue();
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_MAKE_LINES_RECORD_SUCCESS", null));
                        clearSelection();
                        if (getActivity() instanceof UploadCasualCaptureOrOnlyCheckActivity) {
                            getActivity().finish();
                        }
                    } else {
                        // A non-empty status code is appended to the failure message; otherwise
                        // the plain failure text is shown.
                        String statusCode = result.getStatusCode();
                        if (TextUtils.isEmpty(statusCode)) {
                            statusCode = "上头条记录上传失败";
                        } else {
                            statusCode = "上头条记录上传失败——" + statusCode;
                        }
                        l.b(statusCode);
                    }
                } else {
                    l.b("上头条记录上传失败——" + getResources().getString(R.string.exception_response_empty));
                }

                // Reached on success and failure alike, so the progress dialog is always dismissed
                // there.
                showScoreReward();
            }
        }, new e.b.e_2() {
            @Override
            public void a(String s, Throwable throwable) {
                // The callback taking a Throwable also ends in showScoreReward, which finds
                // actionResult null and only dismisses progress.
                l.b("上头条记录上传失败——" + getResources().getString(R.string.exception_internal));
                showScoreReward();
            }
        });
    }

    /**
     * 显示上传后奖励
     */
    public final void showScoreReward() {
        // With a stored result the dialog shows its points, for example a JiFen of 5 gives "+5积分";
        // either way progress is dismissed on the UI thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (null != actionResult) {
                new MessageDialog(getActivity()).showAt(mRlParentLayout, "+" + actionResult.getJiFen() + "积分");
            }
            dismissProgressDialog();
        });
    }

    public final void clearSelection() {
        // Returns quietly when the fragment is detached, as after the host activity is finished.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        // Name, site code and media paths are reset together; pendingUpload is left as it is,
        // since the next upload click rebuilds it.
        activity.runOnUiThread(() -> {
            mTvSelectHeritageName.setText("");
            selectedHeritageCode = null;
            photoPaths.clear();
            photoAdapter.setPaths(photoPaths);
        });
    }
}
