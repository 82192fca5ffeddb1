/*
 * Builds a casual capture report: a heritage site picked on a search screen and delivered back
 * over EventBus, a monitoring type and its labels read from a cached JSON config, up to nine
 * photos or videos, a detail text of at most 140 characters, and the current address. Submitting
 * validates these inputs, asks for confirmation, uploads the media files, joins the returned guids
 * with commas and then saves the record with them. When the arguments carry a record and edit mode
 * is false, the same views are filled read-only from that record instead of loading types. The
 * test "editMode || monitorRecord == null" marks the editable state throughout. photoPaths is the
 * one list behind the photo adapter, so every change to it is followed by setPaths.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.photoAdapter.SelectPhotoAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseCausalCaptureTypeAndLabelsBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadCasualCaptureBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.activity.CameraWithPhotoVideoActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.SelectPhotoPreviewActivity;
import com.bratanix.mdc4public.ui.activity.UploadCasualCaptureOrOnlyCheckActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.nicespinner.NiceSpinner;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import d.d.a.a.l;
import app.storage.StoragePaths;
import app.location.LocationTracker;
import app.location.CoordinateConverter;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.popup.ImagePreviewDialog;
import app.popup.OptionPopup;
import app.util.BitmapUtil;
import app.util.ConfirmDialogHelper;
import app.util.SplitUtils;
import app.util.ThreadPoolManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import j.a.a.f_2;
import top.zibin.luban.OnRenameListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives add, delete and item clicks from SelectPhotoAdapter through the listener it registers
 * on itself in initPhotoList.
 */
@Deprecated
public class DiscoverCasualCaptureFragment extends BaseFragment implements SelectPhotoAdapter.OnSelectPhotoItemClickListener {

    /**
     * Placeholder type label shown until the config loads; an upload is refused while the selected
     * type's name equals this entry.
     */
    public static final String[] defaultLabels = new String[]{"请选择"};
    /**
     * Requested together under request code 333; the camera opens only when
     * onRequestPermissionsResult sees every grant.
     */
    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @BindView(R.id.et_input_monitor_detail)
    public EditText mEtInputMonitorDetail;
    @BindView(R.id.tv_select_heritage_name)
    public TextView mTvSelectHeritageName;
    @BindView(R.id.rv_photo_list)
    public RecyclerView mRvPhotoList;
    @BindView(R.id.spinner_select_monitor_type)
    public NiceSpinner mSpinnerSelectMonitorType;
    @BindView(R.id.lv_select_label_container)
    public LabelsView mLvSelectLabelContainer;
    @BindView(R.id.lv_select_monitor_type)
    public LabelsView mLvSelectMonitorType;
    @BindView(R.id.act_table_upload_info)
    public FloatingActionButton mActTableUploadInfo;
    @BindView(R.id.ll_search_and_select_heritage_layout)
    public LinearLayout mLlSearchAndSelectHeritageLayout;
    @BindView(R.id.tv_input_font_count)
    public TextView mTvInputFontCount;
    /**
     * Hidden in view mode by fillRecordForViewing.
     */
    @BindView(R.id.view_can_not_edit)
    public View mViewCanNotEdit;
    @BindView(R.id.rl_parent_layout)
    public RelativeLayout mRlParentLayout;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Overwritten by readArguments before any view setup reads it, and reset to true in
     * onDestroyView.
     */
    public boolean editMode = true;
    /**
     * Mirrors the label container's visibility; the toggle button, resetForm and onDestroyView all
     * keep the two in step.
     */
    public boolean labelsExpanded = false;
    /**
     * Cache of the type and label JSON: fetchCaptureTypes writes it and loadCaptureTypes reads it,
     * so the last good download still works offline.
     */
    public File configFile = new File(StoragePaths.DirectoryPaths.monitorConfigFile);
    /**
     * Set only by the EventBus selection event and cleared by resetForm; while null, the upload
     * stops at the heritage check.
     */
    public String heritageCode = null;

    /**
     * Positions here match label positions in mLvSelectMonitorType, because loadCaptureTypes
     * builds those labels from this list in the same order.
     */
    public List<ParseCausalCaptureTypeAndLabelsBean> captureTypes = new ArrayList<>();
    /**
     * Non-null together with editMode false switches the fragment into view mode.
     */
    public ParseMyMonitorRecordBean monitorRecord;

    @OnClick({R.id.ll_search_and_select_heritage_layout, R.id.act_table_upload_info, R.id.search_can_location_heritage_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_and_select_heritage_layout:
                SearchAndSelectHeritageActivity.start(getActivity());
                break;
            // Checks run in a fixed order and the first failure returns with a message, so nothing
            // is uploaded until all of them pass.
            case R.id.act_table_upload_info:
                // Stops here whenever NetworkUtils.c() returns false.
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法上传");
                    return;
                }
                // Without a logged-in user the login screen opens instead of the upload.
                UserBean user = MDCPublicApplication.getUserBean();
                if (user == null) {
                    LoginActivity.start(getActivity());
                    l.b("请先登录");
                    return;
                }
                String heritage_name = mTvSelectHeritageName.getText().toString().trim();
                // The name alone is not enough; the code only arrives with the search selection
                // event, so both must be present.
                if (TextUtils.isEmpty(heritage_name) || TextUtils.isEmpty(heritageCode)) {
                    l.b("请先选择遗产地名称");
                    return;
                }
                if (photoPaths.size() == 0) {
                    l.b("请至少上传一张图片");
                    return;
                }
                // The first selected position of the single-select type labels indexes
                // captureTypes; while only the placeholder is shown, captureTypes is empty, so
                // index 0 >= size 0 stops the upload.
                int typeIndex = mLvSelectMonitorType.getSelectLabels().get(0);
                if (captureTypes == null || typeIndex >= captureTypes.size()) {
                    l.b("暂未选择监测类型，您可以尝试刷新界面");
                    return;
                }
                String monitorType = captureTypes.get(typeIndex).getName();
                // Also blocks a loaded type whose name equals the placeholder text.
                if (!TextUtils.isEmpty(monitorType) && monitorType.equals(defaultLabels[0])) {
                    l.b("暂未选择监测类型，您可以尝试刷新界面");
                    return;
                }
                // Coordinates are read at submit time, while the address is whatever mTvLocation
                // shows, which may be the failure text or empty.
                final CoordinateConverter.GeoPoint geoPoint = LocationTracker.getInstance().toGeoPoint(true);
                final String address = mTvLocation.getText().toString();

                final String heritageDetail = mEtInputMonitorDetail.getText().toString().trim();
                // Joins the selected labels with commas: ["A","B"] builds "A,B," and the trailing
                // comma is removed to give "A,B"; no selection gives "".
                StringBuilder labelTextBuilder = new StringBuilder();
                List<String> selectLabelDatas = mLvSelectLabelContainer.getSelectLabelDatas();
                for (String str : selectLabelDatas) {
                    labelTextBuilder.append(str).append(",");
                }
                if (labelTextBuilder.length() > 0) {
                    labelTextBuilder.deleteCharAt(labelTextBuilder.length() - 1);
                }
                final String labelText = labelTextBuilder.toString();
                // Built before the dialog and captured as final so the confirm callback uploads
                // exactly these values.
                final UploadCasualCaptureBean bean = new UploadCasualCaptureBean(
                        heritageCode, heritage_name, heritageDetail, user.getID(),
                        user.getNAME(), labelText, monitorType, geoPoint.getLongitude(),
                        geoPoint.getLatitude(), address
                );
                // The upload is started from onConfirm; onCancel does nothing.
                ConfirmDialogHelper.show(getActivity(), "是否确定上传", new ConfirmDialogHelper.ConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The dialog stays up until uploadImages or uploadRecord dismisses it on
                        // success or failure.
                        showProgressDialog("上报记录上传中，请稍候...");
                        // 1.上传图片，同时获取图片上传后id列表
                        List<File> files = new ArrayList<>();
                        // Camera videos (.mp4) sit in photoPaths next to compressed images and are
                        // uploaded the same way.
                        for (String filePath : photoPaths) {
                            files.add(new File(filePath));
                        }
                        uploadImages(files, bean);
                    }
                });
                break;
            case R.id.search_can_location_heritage_btn:
                // Picks the visibility from the old flag before flipping it, so the view and the
                // flag stay in agreement.
                mLvSelectLabelContainer.setVisibility(labelsExpanded ? View.GONE : View.VISIBLE);
                labelsExpanded = !labelsExpanded;
                break;
            default:
                break;
        }
    }

    /**
     * Re-armed whenever the length passes through 139, so the limit message shows once each time
     * the text reaches 140.
     */
    public boolean lengthWarningShown = true;

    /**
     * Updates the "n/140" counter after each edit. For example, typing up to 140 shows the warning
     * once, deleting to 139 re-arms it, and typing back to 140 warns again. The LengthFilter keeps
     * the length from going above 140.
     */
    @OnTextChanged(value = R.id.et_input_monitor_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        int length = editable.length();
        mTvInputFontCount.setText(length + "/140");

        if (length == 139) {
            lengthWarningShown = true;
        }

        if (length == 140 && lengthWarningShown) {
            l.b("亲，最多输入140个字符哦");
            lengthWarningShown = false;
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly; the subscription lasts from
     * onCreateView to onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean messageBean) {
        switch (messageBean.getFlag()) {
            // Result of the search screen opened from the heritage row; the cast assumes this flag
            // always carries a SearchSelectHeritageOrPreparatoryBean.
            case "BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS":
                SearchSelectHeritageOrPreparatoryBean heritageBean = (SearchSelectHeritageOrPreparatoryBean) messageBean.getMessageObject();
                String heritageName = heritageBean.getTitle();
                heritageCode = heritageBean.getBm();
                mTvSelectHeritageName.setText(heritageName);
                break;
            // Reloads types and labels from the server or the cache.
            case "BUS_REFRESH_CASUAL_FRAGMENT_LABELS ":
                // 重新获取标签
                fetchCaptureTypes();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initPhotoList, which passes editMode to the adapter, and before the mode
        // choice below.
        readArguments();

        // With no tracker or invalid coordinates, only the address is skipped; the rest of the
        // setup below still runs.
        LocationTracker locationTracker = LocationTracker.getInstance();
        // On a missing tracker or invalid coordinates only the address is skipped; the label,
        // photo list and picker setup below still run.
        if (locationTracker == null) {
            l.b("获取当前位置失败，请稍后再试");
        } else {
            CoordinateConverter.GeoPoint geoPoint = locationTracker.toGeoPoint(true);
            double latitude = geoPoint.getLatitude();
            double longitude = geoPoint.getLongitude();
            if (!LocationTracker.isValidCoordinate(latitude, longitude)) {
                l.b("获取当前位置失败，请稍后再试");
            } else {
                // resolveAddress calls Geocoder synchronously, so this waits for the lookup to
                // finish.
                mTvLocation.setText(resolveAddress(latitude, longitude));
            }
        }

        initMonitorTypeLabels();
        initPhotoList();
        initMediaPicker();

        // Editable screens load the type list; view mode fills the views from the record instead.
        if (editMode || monitorRecord == null) {
            fetchCaptureTypes();
        } else {
            fillRecordForViewing();
        }
        // Setting the filters replaces any earlier ones, so both the emoji filter and the 140 cap
        // are passed together; the cap matches the counter's denominator.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(140);
        mEtInputMonitorDetail.setFilters(new InputFilter[]{emojiFilter, lengthFilter});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10086 is the camera request code used when the camera screen is started, and the path
        // comes back under the same extra key. Paths ending in .mp4 are added as they are, and
        // every other path is compressed first.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("RESULT_OK_INTENT_IMAGE_PATH");
            if (result.endsWith(".mp4")) {
                photoPaths.add(result);
                photoAdapter.setPaths(photoPaths);
                return;
            }
            compressCapturedImage(result);
        }

        // 相册选择图片的回调处理
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            compressSelectedImages(selectList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_causal_capture, container, false);
        // Views are bound here, and the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the flags so a recreated view starts editable until readArguments runs again.
        unbinder.unbind();
        editMode = true;
        labelsExpanded = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the code passed in requestCameraPermission; the camera opens here after the
            // user grants access.
            case 333:
                if (allGranted(grantResults)) {
                    CameraWithPhotoVideoActivity.startFromFragment(this, 10086, "RESULT_OK_INTENT_IMAGE_PATH");
                } else {
                    l.a("您已经拒绝相机权限，如需打开请在设置-应用管理-权限设置中手动打开");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compresses one camera image into afterCompressDir with a progress dialog. The predicate and
     * rename callbacks shape the output, and the anonymous class's a(File) adds the resulting path
     * and refreshes the adapter.
     */
    public final void compressCapturedImage(String filePath) {
        showProgressDialog("图片压缩中，请稍候");
        String savePath = StoragePaths.DirectoryPaths.afterCompressDir;
        File saveDir = new File(savePath);
        // Creates the output directory on each call so compression always has somewhere to write.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        Luban.Builder builder = Luban.c(getActivity())
                .a(filePath)
                .a(10)
                .b(savePath)
                .a(new CompressionPredicate() {
                    @Override
                    public boolean a(String s) {
                        // Returns true only for a non-empty path that does not end in .gif,
                        // ignoring case.
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .a(new OnRenameListener() {
                    @Override
                    public String a(String s) {
                        // Keeps the file name after the last separator and prefixes it:
                        // "/dir/IMG_1.jpg" becomes "compress_IMG_1.jpg".
                        return "compress_" + s.substring(s.lastIndexOf(File.separator) + 1);
                    }
                })
                .a(new f_2() {
                    @Override
                    public void a(File file) {
                        String realFilePath = file.getAbsolutePath();
                        // Skips a path that is already listed so the same output never appears
                        // twice.
                        if (!photoPaths.contains(realFilePath)) {
                            photoPaths.add(realFilePath);
                        }
                        // Adapter changes are posted to the UI thread; requireNonNull throws if
                        // the fragment is no longer attached.
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                            dismissProgressDialog();
                            photoAdapter.setPaths(photoPaths);
                        });
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        l.a("压缩出现异常，已停止");
                        dismissProgressDialog();
                    }

                });
        builder.b();
    }

    /**
     * Starts one builder per selected item with the same predicate and rename rules as
     * compressCapturedImage. Each builder's a(File) adds its output path, and the item whose
     * captured index is the last one dismisses the dialog, refreshes the adapter and clears the
     * picker's cache directory.
     */
    public final void compressSelectedImages(List<LocalMedia> selectList) {
        showProgressDialog("图片压缩中，请稍候");
        for (int i = 0; i < selectList.size(); i++) {
            String filePath = selectList.get(i).getPath();
            String savePath = StoragePaths.DirectoryPaths.afterCompressDir;

            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // Captures the loop index for the callback; for three picks, only the callback with
            // finalI == 2 does the final refresh.
            int finalI = i;
            Luban.Builder builder = Luban.c(getActivity())
                    .a(filePath)
                    .a(10)
                    .b(savePath)
                    .a(new CompressionPredicate() {
                        @Override
                        public boolean a(String s) {
                            return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                        }
                    })
                    .a(new OnRenameListener() {
                        @Override
                        public String a(String s) {
                            return "compress_" + s.substring(s.lastIndexOf(File.separator) + 1);
                        }
                    })
                    .a(new f_2() {
                        @Override
                        public void a(File file) {
                            String realFilePath = file.getAbsolutePath();
                            if (!photoPaths.contains(realFilePath)) {
                                photoPaths.add(realFilePath);
                            }
                            if (finalI == selectList.size() - 1) {
                                dismissProgressDialog();
                                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                                    photoAdapter.setPaths(photoPaths);
                                    PictureFileUtils.deleteCacheDirFile(getActivity());
                                });
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            l.a("压缩出现异常，已停止");
                            dismissProgressDialog();
                        }
                    });
            builder.b();
        }

    }

    /**
     * Refuses to add at nine entries; below that it opens the camera/gallery chooser over the
     * parent layout.
     */
    @Override
    public void onAddClick() {
        if ((editMode || monitorRecord == null)) {
            if (photoPaths.size() == 9) {
                l.b("已选择最大照片或视频数量，请删除后再试");
                return;
            }
            mediaSourcePopup.showAt(mRlParentLayout);
        } else {
            l.b("查看模式，禁止编辑");
        }
    }

    /**
     * Removes by adapter position in edit mode; view mode refuses.
     */
    @Override
    public void onDeleteClick(int position, String filePath) {
        if ((editMode || monitorRecord == null)) {
            photoPaths.remove(position);
            photoAdapter.setPaths(photoPaths);
        } else {
            l.b("查看模式，禁止编辑");
        }
    }

    /**
     * In edit mode it opens the preview screen with the whole list. In view mode photoPaths holds
     * URLs: the cached file path is looked up on a pool thread, then decoded and shown on the UI
     * thread. imagePreviewPopup exists only in view mode, which is the only case that reaches it.
     */
    @Override
    public void onItemClick(int position, String s) {
        if (editMode || monitorRecord == null) {
            // 1.编辑，跳转至图片预览
            SelectPhotoPreviewActivity.start(getActivity(), position, photoPaths, false);
        } else {
            // 2.只查看，对图片进行预览
            showProgressDialog("数据准备中，请稍候...");
            String imageUrl = photoPaths.get(position);
            ThreadPoolManager.getDefaultPool().execute(() -> {
                String path = MyGlideModule.getCachedImagePath(getActivity(), imageUrl);
                if (TextUtils.isEmpty(path)) {
                    dismissProgressDialog();
                    l.b("图片异常，查看预览失败");
                } else {
                    dismissProgressDialog();
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        imagePreviewPopup.show(mRlParentLayout, BitmapUtil.decodeSampledBitmap(new File(path)));
                    });
                }
            });
        }
    }

    /**
     * Created in initMediaPicker and shown from onAddClick.
     */
    public OptionPopup mediaSourcePopup;
    /**
     * Local file paths in edit mode and URLs in view mode; onAddClick and the gallery limit keep
     * it at nine entries or fewer.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public SelectPhotoAdapter photoAdapter;
    /**
     * Created by initImagePreview, which runs only from fillRecordForViewing.
     */
    public ImagePreviewDialog imagePreviewPopup;

    /**
     * Returns true when the permissions are already held. Otherwise it requests them and returns
     * false, and the camera is then opened from onRequestPermissionsResult.
     */
    public final boolean requestCameraPermission() {
        if (checkPermissions(cameraPermissions)) {
            return true;
        }
        requestPermissions(cameraPermissions, 333);
        return false;
    }

    /**
     * Parses the cached config into captureTypes. A missing file, null or an empty list leaves
     * captureTypes empty, so the placeholder label stays. On success it fills the spinner and the
     * type labels with the type names and shows the first type's children, passing null when it
     * has none. Views change through runOnUiThread, so callers on any thread can use it.
     */
    public final void loadCaptureTypes() {
        if (!configFile.exists()) {
            dismissProgressDialog();
            l.b("获取监测类型和标签配置失败，请刷新重试");
            return;
        }
        // The types are read back from the file even right after a download, since
        // fetchCaptureTypes writes the server value here first.
        String jsonStr = com.blankj.utilcode.util.FileIOUtils.readFile2String(configFile);
        Type captureTypeAndLabelsType = new TypeToken<List<ParseCausalCaptureTypeAndLabelsBean>>() {
        }.getType();
        captureTypes = gson.fromJson(jsonStr, captureTypeAndLabelsType);
        if (captureTypes == null || captureTypes.size() == 0) {
            captureTypes = new ArrayList<>();
            l.b("获取标签失败，请尝试刷新重试");
            dismissProgressDialog();
            return;
        }

        List<String> monitorTypes = new ArrayList<>();
        for (ParseCausalCaptureTypeAndLabelsBean labelsBean : captureTypes) {
            monitorTypes.add(labelsBean.getName());
        }

        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            mSpinnerSelectMonitorType.setDataList(monitorTypes);
            mSpinnerSelectMonitorType.setSelectedIndex(0);
            mLvSelectMonitorType.setLabels(monitorTypes);

            // Index 0 is safe here because the empty case returned above.
            List<String> labels = captureTypes.get(0).getChildren();
            mLvSelectLabelContainer.clearAllSelect();
            mLvSelectLabelContainer.setLabels(labels.size() <= 0 ? null : labels);
        });

        dismissProgressDialog();
    }

    /**
     * Clears the list first, so a failed load leaves no stale types. When NetworkUtils.c() returns
     * false, only the cache is read. Otherwise the server value is written to configFile and then
     * read back, and on an error result or a failed request the old cache is still loaded.
     */
    public final void fetchCaptureTypes() {
        captureTypes.clear();
        if (!NetworkUtils.c()) {
            loadCaptureTypes();
            return;
        }
        ServiceApi.getInstance().getSbwtEnum(
                content -> {
                    ApiResult apiResult = ApiResultParser.parseResult(content);
                    if (apiResult != null) {
                        if (apiResult.isSuccessful()) {
                            String map = (String) apiResult.getValue();
                            com.blankj.utilcode.util.FileIOUtils.writeFileFromString(configFile, map);
                        } else {
                            String errMsg = apiResult.getStatusCode();
                            l.b(TextUtils.isEmpty(errMsg) ? "获取标签信息失败" : "获取标签信息失败——" + errMsg);
                        }
                    } else {
                        l.a(R.string.server_down);
                    }

                    // Runs after every parsed response, successful or not, so the screen always
                    // ends up showing whatever the cache holds.
                    loadCaptureTypes();
                },
                (s, throwable) -> {
                    l.a(R.string.load_failed);
                    dismissProgressDialog();
                    loadCaptureTypes();
                }
        );
    }

    /**
     * Without arguments, editMode stays true and monitorRecord stays null, which keeps the screen
     * editable.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing edit flag defaults to true.
        editMode = arguments.getBoolean("BUNDLE_IS_EDIT_MODE", true);
        monitorRecord = (ParseMyMonitorRecordBean) arguments.getSerializable("BUNDLE_MONITOR_RECORD_BEAN");
    }

    /**
     * Two choices. The first opens the camera only once permission is held. The second opens the
     * image gallery limited to the remaining slots; for example, four entries allow five more
     * picks. Picker cropping and compression are off because onActivityResult compresses the
     * results itself.
     */
    public final void initMediaPicker() {
        mediaSourcePopup = new OptionPopup(getActivity(), new String[]{"拍照/摄像", "从相册选择"}, new OptionPopup.TwoOptionListener() {
            @Override
            public void onFirstClick() {
                if (!requestCameraPermission()) {
                    return;
                }
                CameraWithPhotoVideoActivity.startFromFragment(DiscoverCasualCaptureFragment.this, 10086, "RESULT_OK_INTENT_IMAGE_PATH");
            }

            @Override
            public void onSecondClick() {
                int maxSelectNum = 9 - photoPaths.size();
                if (maxSelectNum == 0) {
                    l.b("已选择最大照片或视频数量，请删除后再试");
                    return;
                }
                PictureSelector.create(DiscoverCasualCaptureFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxSelectNum)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .enableCrop(false)
                        .compress(false)
                        .imageFormat(".png")
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows only the placeholder until types load. Clicking type i replaces the label container
     * with captureTypes[i]'s children and clears earlier picks; positions beyond the loaded list,
     * as with the placeholder, are ignored.
     */
    public final void initMonitorTypeLabels() {
        List<String> labels = Arrays.asList(defaultLabels);
        mLvSelectMonitorType.setLabels(labels);
        mLvSelectMonitorType.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        mLvSelectMonitorType.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (position >= captureTypes.size()) {
                    return;
                }
                List<String> newLabels = captureTypes.get(position).getChildren();
                DiscoverCasualCaptureFragment.this.mLvSelectLabelContainer.clearAllSelect();
                DiscoverCasualCaptureFragment.this.mLvSelectLabelContainer.setLabels(newLabels.size() <= 0 ? null : newLabels);
            }
        });
    }

    /**
     * The adapter gets the same photoPaths list object, and the grid has three columns.
     */
    public final void initPhotoList() {
        photoAdapter = new SelectPhotoAdapter(getActivity(), photoPaths, editMode);
        photoAdapter.setOnSelectPhotoItemClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        mRvPhotoList.setAdapter(photoAdapter);
        mRvPhotoList.setLayoutManager(layoutManager);
        // 列表不单独滚动，交给外层布局处理滑动
        mRvPhotoList.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the views read-only from monitorRecord and hides the upload button. Labels and type
     * are split on commas and shown fully selected: "A,B" gives labels [A,B] with selections
     * [0,1], and empty text clears the container. The detail field loses focus, the heritage row
     * loses its click listener, and the image preview dialog is created last for onItemClick.
     */
    public final void fillRecordForViewing() {
        mViewCanNotEdit.setVisibility(View.GONE);
        mActTableUploadInfo.setVisibility(View.GONE);
        // 1.标签
        String labelText = monitorRecord.getLabelText();
        if (TextUtils.isEmpty(labelText)) {
            mLvSelectLabelContainer.clearAllSelect();
            mLvSelectLabelContainer.setLabels(null);
        } else {
            List<String> labelList = SplitUtils.splitToList(labelText, ",");
            if (labelList.size() == 0) {
                mLvSelectLabelContainer.clearAllSelect();
                mLvSelectLabelContainer.setLabels(null);
            } else {
                mLvSelectLabelContainer.setLabels(labelList);
                List<Integer> indexes = new ArrayList<>();
                for (int i = 0; i < labelList.size(); i++) {
                    indexes.add(i);
                }
                mLvSelectLabelContainer.setSelects(indexes);
            }
        }
        // 2.监测类型
        String monitorType = monitorRecord.getJianCeType();
        if (TextUtils.isEmpty(monitorType)) {
            mLvSelectMonitorType.clearAllSelect();
            mLvSelectMonitorType.setLabels(null);
        } else {
            List<String> typeList = SplitUtils.splitToList(monitorType, ",");
            if (typeList.size() == 0) {
                mLvSelectMonitorType.clearAllSelect();
                mLvSelectMonitorType.setLabels(null);
            } else {
                mLvSelectMonitorType.setLabels(typeList);
                List<Integer> indexes = new ArrayList<>();
                for (int i = 0; i < typeList.size(); i++) {
                    indexes.add(i);
                }
                mLvSelectMonitorType.setSelects(indexes);
            }
        }
        mEtInputMonitorDetail.setText(monitorRecord.getPLNR());
        mTvSelectHeritageName.setText(monitorRecord.getYCDMC());
        mSpinnerSelectMonitorType.setText(monitorRecord.getJianCeType());
        photoPaths.clear();
        // The picture field is split on commas into photoPaths: "u1,u2" gives two URL entries.
        String[] urls = monitorRecord.getPicUrl().split(",");
        photoPaths.addAll(Arrays.asList(urls));
        photoAdapter.setPaths(photoPaths);

        mSpinnerSelectMonitorType.setSpinnerUnused("仅允许查看，禁止编辑");
        mEtInputMonitorDetail.setFocusableInTouchMode(false);
        mEtInputMonitorDetail.setFocusable(false);
        // Removes the listener that the @OnClick binding set on this row, so view mode cannot open
        // the search screen.
        mLlSearchAndSelectHeritageLayout.setOnClickListener(null);
        mLvSelectLabelContainer.setIndicator(true);

        initImagePreview();
    }

    public final void initImagePreview() {
        imagePreviewPopup = new ImagePreviewDialog(Objects.requireNonNull(getActivity()));
    }

    /**
     * Uploads all files in one request under "ssp". The body is parsed as a JSON list of results,
     * and the guids are joined with commas, so g1 and g2 give "g1,g2" for uploadRecord. An empty
     * body, a parse failure or an empty list ends the upload with the dialog dismissed.
     */
    public final void uploadImages(List<File> files, UploadCasualCaptureBean bean) {
        HttpHelper.getInstance().uploadFiles(getActivity(), "ssp", files, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                l.b("上报记录上传失败——" + getResources().getString(R.string.load_failed));
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String bodyStr = response.body();
                if (TextUtils.isEmpty(bodyStr)) {
                    l.b("上报记录上传失败——" + getResources().getString(R.string.server_down));
                    dismissProgressDialog();
                    return;
                }
                // 获取到id
                Type parseUploadFileResultType = new TypeToken<List<ParseUploadFileResultBean>>() {
                }.getType();
                List<ParseUploadFileResultBean> data;
                try {
                    // A malformed body is treated like an empty list instead of throwing out of
                    // the callback.
                    data = new Gson().fromJson(bodyStr, parseUploadFileResultType);
                } catch (JsonParseException e) {
                    data = null;
                }
                if (data == null || data.size() == 0) {
                    l.b("上报记录上传失败——云端未返回有效数量的数据");
                    dismissProgressDialog();
                    return;
                }

                StringBuilder ids = new StringBuilder();
                for (ParseUploadFileResultBean bean : data) {
                    ids.append(bean.getGuid()).append(",");
                }
                if (ids.length() > 0) {
                    ids.deleteCharAt(ids.length() - 1);
                }
                String photoLinks = ids.toString();
                // 2.上传表单内容
                uploadRecord(bean, photoLinks);
            }
        });
    }

    /**
     * Saves the record with the joined file ids. On success it clears the form and closes the host
     * only when that host is UploadCasualCaptureOrOnlyCheckActivity; in any other host the cleared
     * form stays open for another report. Every failure path dismisses the dialog.
     */
    public final void uploadRecord(UploadCasualCaptureBean bean, String photoLinks) {
        ServiceApi.getInstance().saveYcdsb(bean, photoLinks,
                content -> {
                    ApiResult apiResult = ApiResultParser.parseResult(content);
                    if (apiResult != null) {
                        if (apiResult.isSuccessful()) {
                            String recordId = (String) apiResult.getValue();
                            Log.e("mainmain", "返回上报结果的ID：" + recordId);
                            l.b("上报记录上传成功");
                            dismissProgressDialog();
                            resetForm();
                            // 关闭界面
                            if (getActivity() instanceof UploadCasualCaptureOrOnlyCheckActivity) {
                                getActivity().finish();
                            }
                        } else {
                            String errMsg = apiResult.getStatusCode();
                            l.b(TextUtils.isEmpty(errMsg) ? "上报记录上传失败" : "上报记录上传失败——" + errMsg);
                            dismissProgressDialog();
                        }
                    } else {
                        l.b("上报记录上传失败——" + getResources().getString(R.string.server_down));
                        dismissProgressDialog();
                    }
                },
                (s, throwable) -> {
                    l.b("上报记录上传失败——" + getResources().getString(R.string.load_failed));
                    dismissProgressDialog();
                }
        );
    }

    /**
     * Returns quietly when detached. Otherwise it restores the first type, its labels and an empty
     * form on the UI thread and collapses the label container. Reading captureTypes.get(0) relies
     * on the upload's check that a valid type index existed.
     */
    public final void resetForm() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            mTvSelectHeritageName.setText("");
            heritageCode = null;
            mEtInputMonitorDetail.setText("");
            photoPaths.clear();
            photoAdapter.setPaths(photoPaths);
            mSpinnerSelectMonitorType.setSelectedIndex(0);
            mLvSelectMonitorType.setSelects(new int[]{0});
            List<String> labels = captureTypes.get(0).getChildren();
            mLvSelectLabelContainer.clearAllSelect();
            mLvSelectLabelContainer.setLabels(labels.size() > 0 ? labels : null);
            mLvSelectLabelContainer.setVisibility(View.GONE);
            labelsExpanded = false;
        });
    }

    /**
     * Reverse-geocodes the point with at most one result and returns that address's first line. An
     * IOException or an empty result returns the fixed failure text instead.
     */
    public String resolveAddress(double latitude, double longitude) {
        String addressStr = "";
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                addressStr = address.toString();
                int positionIndex = addressStr.indexOf("feature=") + "feature=".length();
                int endIndex = addressStr.indexOf(",", positionIndex);
                String posZh = addressStr.substring(positionIndex, endIndex);

                int addrIndex = addressStr.indexOf("1:\"") + 3;
                int addrEndIndex = addressStr.indexOf("\"", addrIndex);
                String addrZh = addressStr.substring(addrIndex, addrEndIndex);

                return address.getAddressLine(0);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取失败";
    }

}
