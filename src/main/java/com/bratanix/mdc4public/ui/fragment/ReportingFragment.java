/*
 * Builds a field report: the user picks a monitor type and its child labels, chooses a site from a
 * nearby list or a search screen, types up to 140 characters of detail and attaches up to 9 photos
 * or videos. Type and label configuration is fetched into a cache file, parsed by
 * loadCausalCaptureTypes, then loadHeritageLists reads sites from the local database and sorts
 * them by distance, and applyLoadedData fills the views on the UI thread and restores the saved
 * draft. Draft fields are kept in preferences under fixed keys, written as the user edits or saves
 * and read back by restoreFormState. Submitting uploads the files first, then sends the report
 * with the returned file ids, then shows earned points. When a record is passed with edit mode
 * off, fillReadOnlyView shows it and every editing entry point refuses changes.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.bratanix.mdc4public.bean.jsonbean.ParseCausalCaptureTypeAndLabelsBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.NearbyHeritageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadCasualCaptureBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import app.storage.StoragePaths;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import com.bratanix.mdc4public.ui.activity.CameraWithPhotoVideoActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.SelectPhotoPreviewActivity;
import com.bratanix.mdc4public.ui.activity.UploadCasualCaptureOrOnlyCheckActivity;
import app.popup.ImagePreviewDialog;
import app.popup.MessageDialog;
import app.popup.OptionPopup;
import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.nicespinner.NiceSpinner;
import app.util.BitmapUtil;
import app.util.ClickGuard;
import app.util.ConfirmDialogHelper;
import app.util.PrefsUtil;
import app.util.ScreenUtils;
import app.util.SplitUtils;
import app.util.ThreadPoolManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.geometry.LatLng;

import http.callback.ErrorCallback;
import http.callback.SuccessCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Acts as its own listener for the photo grid (add, delete, preview) and for child clicks in the
 * nearby-site list, so adapters call back into this fragment directly.
 */
public class ReportingFragment extends BaseFragment implements SelectPhotoAdapter.OnSelectPhotoItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * One-entry placeholder list shown in the type labels before server types load; submitReport
     * rejects a chosen type whose name equals its first entry.
     */
    public static final String[] monitorTypeLabels = {"请选择"};
    /**
     * Requested together with request code 333 before the combined photo and video camera screen
     * starts; audio is included because that screen can record video.
     */
    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Receives the type names in applyLoadedData, but submitReport reads the chosen type from
     * mLvSelectMonitorType, not from this spinner.
     */
    @BindView(R.id.spinner_select_monitor_type)
    public NiceSpinner mSpinnerSelectMonitorType;
    /**
     * Single-select type labels; the clicked position indexes causalCaptureTypes and decides which
     * child labels appear below.
     */
    @BindView(R.id.lv_select_monitor_type)
    public LabelsView mLvSelectMonitorType;
    /**
     * Child labels of the selected type; its selected entries are joined with commas for the draft
     * and for upload.
     */
    @BindView(R.id.lv_select_label_container)
    public LabelsView mLvSelectLabelContainer;
    @BindView(R.id.iv_monitor_type_image)
    public ImageView mIvMonitorTypeImage;
    @BindView(R.id.tv_select_heritage_name)
    public TextView mTvSelectHeritageName;
    @BindView(R.id.ll_search_and_select_heritage_layout)
    public LinearLayout mLlSearchAndSelectHeritageLayout;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_input_font_count)
    public TextView mTvInputFontCount;
    @BindView(R.id.et_input_monitor_detail)
    public EditText mEtInputMonitorDetail;
    @BindView(R.id.rv_nearby_heritage_name)
    public RecyclerView mRvNearbyHeritageName;
    @BindView(R.id.rv_photo_list)
    public RecyclerView mRvPhotoList;
    @BindView(R.id.act_table_upload_info)
    public ImageView mActTableUploadInfo;
    @BindView(R.id.rl_parent_layout)
    public RelativeLayout mRlParentLayout;
    /**
     * Its height is set to the status bar height in initTitleAndSeatBox so content starts below
     * the bar.
     */
    @BindView(R.id.seatBox)
    public View mSeatBox;
    @BindView(R.id.llTitle)
    public LinearLayout mLlTitle;
    /**
     * Hidden by fillReadOnlyView together with the upload button when a record is only being
     * viewed.
     */
    @BindView(R.id.view_can_not_edit)
    public View mViewCanNotEdit;

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; views bound through it
     * must not be used after that.
     */
    public Unbinder unbinder;
    /**
     * Shares the photoPaths list; every change to that list is followed by setPaths so the grid
     * redraws.
     */
    public SelectPhotoAdapter photoAdapter;
    public NearbyHeritageAdapter nearbyHeritageAdapter;
    public OptionPopup pickerDialog;
    /**
     * Created only by fillReadOnlyView, and onItemClick uses it only in that same read-only case.
     */
    public ImagePreviewDialog imagePreviewPopup;

    /**
     * Besides hiding the title bar, a true value makes applyLoadedData skip restoreFormState, so
     * the saved draft is not loaded.
     */
    public boolean hideTitle = false;
    /**
     * Lets the 140-character toast appear once per approach to the limit; it is re-armed when the
     * length drops back to 139.
     */
    public boolean inputLimitWarned = true;
    /**
     * Every site from both database tables, rebuilt on each loadHeritageLists call and sorted by
     * distance when the fix is valid.
     */
    public List<NearbyHeritageBean> allHeritageList = new ArrayList<>();
    /**
     * Holds the two nearest sites after sorting; this same list object is handed to the nearby
     * adapter at construction.
     */
    public List<NearbyHeritageBean> nearbyHeritageList = new ArrayList<>();
    /**
     * Site code (BM) of the chosen site; set by the search screen event or a nearby item click,
     * cleared by clearForm, and required by submitReport.
     */
    public String selectedHeritageCode = null;

    /**
     * Last fix read by requestLocation; a pair of 0 values is treated by getAddressFromLocation as
     * no fix.
     */
    public double latitude;
    public double longitude = 0.0;
    /**
     * Parsed type configuration; its order matches monitorTypeNames and the labels in
     * mLvSelectMonitorType, so a label position is also an index into this list.
     */
    public List<ParseCausalCaptureTypeAndLabelsBean> causalCaptureTypes = new ArrayList<>();
    public List<String> monitorTypeNames = new ArrayList<>();
    /**
     * Position of the clicked type label, persisted under SELECT_MONITOR_TYPE_LABELS and reused by
     * restoreFormState to pick child labels.
     */
    public int selectedMonitorTypeIndex = 0;
    /**
     * Local file paths in edit mode, or the pieces of the record's picUrl in read-only mode; add
     * paths stop at 9 entries.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public String childLabelsText;
    /**
     * Server label configuration is written here on success and read back by
     * loadCausalCaptureTypes, so the last good copy serves when offline or on failure.
     */
    public File labelsCacheFile = new File(StoragePaths.Dirs.MONITOR_CONFIG_FILE);
    public ParseMyMonitorRecordBean monitorRecord;
    /**
     * Reset at the start of each uploadReport and set only on a successful save; showPointsEarned
     * shows points only when it is non-null.
     */
    public ParseUserActionResultBean userActionResult;
    /**
     * Read-only mode applies only when this is false and monitorRecord is non-null; either
     * condition alone keeps editing on.
     */
    public boolean isEditMode = true;

    /**
     * The flag lives only in the field, not in the arguments, so a fragment recreated through the
     * no-argument constructor starts with hideTitle false.
     */
    @SuppressLint("ValidFragment")
    public ReportingFragment(final boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public ReportingFragment() {
    }

    /**
     * Puts the mode and record into the arguments, which readArguments reads in onActivityCreated;
     * the record travels as a Serializable.
     */
    public static ReportingFragment newInstance(boolean isEditMode, ParseMyMonitorRecordBean monitorRecord) {
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_IS_EDIT_MODE", isEditMode);
        args.putSerializable("BUNDLE_MONITOR_RECORD_BEAN", monitorRecord);
        ReportingFragment fragment = new ReportingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_reporting, container, false);
        // Views must be bound here because onActivityCreated and the init methods use them
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        // The guard stops a second registration, which EventBus rejects with an exception, when
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before initPhotoAdapter, which passes isEditMode to the adapter,
        // and before the edit or read-only branch below.
        readArguments();
        initTitleAndSeatBox();
        initNearbyAdapter();
        initMonitorTypeLabels();
        initPhotoAdapter();
        initPictureChooser();
        // Server types are loaded for a new report; a stored record opened with edit mode off is
        // shown read-only instead.
        if (isEditMode || monitorRecord == null) {
            fetchMonitorTypesFromServer();
        } else {
            fillReadOnlyView();
        }
        // Input passes emojiFilter first and then a 140-character cap, which truncates longer
        // pasted text, matching the counter in editTextDetailChange.
        InputFilter lengthFilter = new InputFilter.LengthFilter(140);
        mEtInputMonitorDetail.setFilters(new InputFilter[]{emojiFilter, lengthFilter});
        mEtInputMonitorDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Saves the detail text to the draft on every edit, so it can be restored even without
            // pressing save.
            @Override
            public void afterTextChanged(Editable s) {
                PrefsUtil.putString(getContext(),
                        "INPUT_MONITOR_DETAIL",
                        mEtInputMonitorDetail.getText().toString()
                );
            }
        });
    }

    /**
     * Updates the counter and warns at the limit. Example: typing to 139 arms the flag, reaching
     * 140 shows the toast once and disarms it, and deleting back to 139 arms it again.
     */
    @OnTextChanged(value = R.id.et_input_monitor_detail,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        int len = s.length();
        mTvInputFontCount.setText(len + "/140");
        if (len == 139) {
            inputLimitWarned = true;
        }
        if (len == 140 && inputLimitWarned) {
            ToastUtils.showShort("亲，最多输入140个字符哦");
            inputLimitWarned = false;
        }
        // The same draft key the TextWatcher writes, so both paths store identical text.
        PrefsUtil.putString(getContext(),
                "INPUT_MONITOR_DETAIL",
                mEtInputMonitorDetail.getText().toString()
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Resets both flags to their field defaults so a reused instance starts as an editable
        // report with a title.
        isEditMode = true;
        hideTitle = false;
        // Unregisters to match the registration in onCreateView; events arriving after this point
        // are no longer delivered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because every case touches views or starts a reload that ends in
     * view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessage) {
        switch (eventBusMessage.getFlag()) {
            // Both flags trigger a full reload of types, sites and the draft through
            // fetchMonitorTypesFromServer.
            case "BUS_GET_HERITAGE_INFO_FROM_SERVICE_SUCCESS":
            case "BUS_REFRESH_CASUAL_FRAGMENT_LABELS ":
                fetchMonitorTypesFromServer();
                break;
            case "BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS":
                // The search screen sends the chosen site; its code and title replace the current
                // selection, and only the name goes into the draft.
                SearchSelectHeritageOrPreparatoryBean searchSelectHeritageOrPreparatoryBean =
                        (SearchSelectHeritageOrPreparatoryBean) eventBusMessage.getMessageObject();
                String heritageName = searchSelectHeritageOrPreparatoryBean.getTitle();
                selectedHeritageCode = searchSelectHeritageOrPreparatoryBean.getBm();
                mTvSelectHeritageName.setText(heritageName);
                PrefsUtil.putString(getContext(),
                        "SELECT_HERITAGE_NAME",
                        mTvSelectHeritageName.getText().toString()
                );
                break;
            case "BUS_LOCATION_SUCCESS":
                // requestLocation stores the fix at once; the address is geocoded one second later
                // from the stored coordinates.
                requestLocation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvLocation.setText(getAddressFromLocation(latitude, longitude));
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result paths: gallery picks arrive under the picture selector's request code, and
        // camera captures under 10086, the code passed when starting the camera screen.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // Gallery images are compressed before their paths join the list.
                    addCompressedPhotos(medias);
                }
                break;
            case 10086:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imagePath = data.getStringExtra("RESULT_OK_INTENT_IMAGE_PATH");
                    // Videos (.mp4) are added as they are, without compression; any other path is
                    // treated as a photo and compressed first.
                    if (imagePath.endsWith(".mp4")) {
                        photoPaths.add(imagePath);
                        photoAdapter.setPaths(photoPaths);
                        savePhotoPathList();
                    } else {
                        compressPhoto(imagePath);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onAddClick() {
        // In read-only mode the add tile only shows a toast.
        if (!isEditMode && monitorRecord != null) {
            ToastUtils.showShort("查看模式，禁止编辑");
            return;
        }
        // Stops at 9 items, the same limit given to the adapter and used for the gallery's
        // remaining slots.
        if (photoPaths.size() == 9) {
            ToastUtils.showShort("已选择最大照片或视频数量，请删除后再试");
        } else {
            pickerDialog.showAt(mRlParentLayout);
        }
    }

    @Override
    public void onDeleteClick(int position, String photoPath) {
        if (!isEditMode && monitorRecord != null) {
            ToastUtils.showShort("查看模式，禁止编辑");
            return;
        }
        // Removes by grid position, so the position must match the order of photoPaths as passed
        // to the adapter.
        photoPaths.remove(position);
        photoAdapter.setPaths(photoPaths);
        savePhotoPathList();
    }

    @Override
    public void onItemClick(int position, String photoPath) {
        // In edit mode the full preview screen gets the whole list and start position; in
        // read-only mode the remote image is previewed in a popup.
        if (isEditMode || monitorRecord == null) {
            SelectPhotoPreviewActivity.start(getActivity(), position, photoPaths, false);
        } else {
            showProgressDialog("数据准备中，请稍候...");
            String path = photoPaths.get(position);
            // Runs on a pool thread because finding the cached file for a remote path can block;
            // the bitmap is decoded and shown on the UI thread.
            ThreadPoolManager.getDefaultPool().execute(() -> {
                String imagePath = MyGlideModule.getCachedImagePath(getActivity(), path);
                if (TextUtils.isEmpty(imagePath)) {
                    dismissProgressDialog();
                    ToastUtils.showShort("图片异常，查看预览失败");
                } else {
                    dismissProgressDialog();
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                                imagePreviewPopup.show(mRlParentLayout, BitmapUtil.decodeSampledBitmap(new File(imagePath)));
                            }
                    );
                }
            });

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.search:
                // The child view with id search inside a nearby item selects that site: its code
                // becomes the selection and its name is shown and saved to the draft.
                selectedHeritageCode = ((NearbyHeritageBean) nearbyHeritageAdapter.getData().get(position)).getBM();
                mTvSelectHeritageName.setText(((NearbyHeritageBean) nearbyHeritageAdapter.getData().get(position)).getYCMC());
                PrefsUtil.putString(getContext(),
                        "SELECT_HERITAGE_NAME",
                        mTvSelectHeritageName.getText().toString()
                );
                break;
            default:
        }
    }

    @OnClick({R.id.iv_location, R.id.ll_search_and_select_heritage_layout, R.id.act_table_upload_info, 2131297078, R.id.btn_clear, R.id.btn_save})
    public void onViewClicked(View view) {
        // Rapid repeated clicks are dropped before any case runs, so a double tap cannot start two
        // uploads or two location requests.
        if (ClickGuard.isRapidClick())
            return;

        switch (view.getId()) {
            case R.id.iv_location:
                // Shows a placeholder, stores a new fix, then geocodes one second later so the fix
                // is read before the lookup.
                mTvLocation.setText("定位中...");
                requestLocation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String address = getAddressFromLocation(latitude, longitude);
                        mTvLocation.setText(address);
                    }
                }, 1000);
                break;
            case R.id.ll_search_and_select_heritage_layout:
                SearchAndSelectHeritageActivity.start(getActivity());
                break;
            case R.id.btn_clear:
                clearForm();
                break;
            case R.id.btn_save:
                saveDraft();
                break;
            case R.id.act_table_upload_info:
                // Only validates and asks for confirmation; the upload starts from the confirm
                // callback.
                submitReport();
                break;
            default:
        }
    }


    /**
     * Without arguments the defaults stay: edit mode on and no record.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        isEditMode = args.getBoolean("BUNDLE_IS_EDIT_MODE", true);
        monitorRecord = (ParseMyMonitorRecordBean) args.getSerializable("BUNDLE_MONITOR_RECORD_BEAN");
    }

    /**
     * Clears both type lists first so a reload does not append duplicate names. Offline, the
     * cached file is used directly; online, the server result refreshes the cache. Each callback
     * path ends in loadCausalCaptureTypes, so the cached copy is read even after a failed request.
     */
    public final void fetchMonitorTypesFromServer() {
        this.causalCaptureTypes.clear();
        this.monitorTypeNames.clear();
        if (!NetworkUtils.isConnected()) {
            loadCausalCaptureTypes();
        } else {
            ServiceApi.getInstance().getSbwtEnum(
                    new SuccessCallback<String>() {
                        @Override
                        public void onSuccess(String body) {
                            ApiResult apiResult = ApiResultParser.parseResult(body);
                            if (apiResult != null) {
                                if (apiResult.isSuccessful()) {
                                    String labels = (String) apiResult.getValue();
                                    // The response value is written unchanged to the cache file;
                                    // parsing happens later in loadCausalCaptureTypes.
                                    FileIOUtils.writeFileFromString(labelsCacheFile, labels);
                                } else {
                                    String errorMsg = apiResult.getStatusCode();
                                    ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ?
                                            "获取标签信息失败" :
                                            "获取标签信息失败——" + errorMsg
                                    );
                                }
                            } else {
                                ToastUtils.showLong(R.string.service_pass_error);
                            }
                            loadCausalCaptureTypes();
                        }
                    },
                    new ErrorCallback() {
                        @Override
                        public void onError(String errorBody, Throwable e) {
                            ToastUtils.showLong(R.string.network_connect_error);
                            loadCausalCaptureTypes();
                        }
                    }
            );
        }
    }

    /**
     * Shows the placeholder label as the initial single, non-cancellable choice and wires clicks
     * on both label rows to the draft keys.
     */
    public final void initMonitorTypeLabels() {
        List<String> labelStrings = Arrays.asList(monitorTypeLabels);
        mLvSelectMonitorType.setLabels(labelStrings);
        mLvSelectMonitorType.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        mLvSelectMonitorType.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, final int position) {
                // The clicked position is stored and saved at once, so the draft keeps the type
                // even without pressing save.
                selectedMonitorTypeIndex = position;
                PrefsUtil.putInt(getContext(),
                        "SELECT_MONITOR_TYPE_LABELS",
                        selectedMonitorTypeIndex
                );
                // Skipped while no types are loaded, when only the placeholder label exists.
                if (causalCaptureTypes.size() != 0) {
                    List<String> labels = causalCaptureTypes.get(position).getChildren();
                    mLvSelectLabelContainer.clearLabels();
                    // An empty child list is passed as null to the labels view, so no child labels
                    // are shown.
                    if (labels.size() <= 0) {
                        labels = null;
                    }
                    mLvSelectLabelContainer.setLabels(labels);
                }
            }
        });
        mLvSelectLabelContainer.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Each click rebuilds the comma-joined text from all selected child labels and
                // saves it.
                childLabelsText = getSelectedChildLabelsText();
                PrefsUtil.putString(getContext(),
                        "SELECT_MONITOR_CHILD_TYPE_LABELS",
                        childLabelsText
                );
            }
        });
    }

    public final void initNearbyAdapter() {
        nearbyHeritageAdapter = new NearbyHeritageAdapter(R.layout.item_nearby_heritage_info_layout, nearbyHeritageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvNearbyHeritageName.setLayoutManager(layoutManager);
        mRvNearbyHeritageName.setAdapter(nearbyHeritageAdapter);
        nearbyHeritageAdapter.setOnItemChildClickListener(this);
    }

    public final void initPhotoAdapter() {
        // The adapter gets the edit flag and a limit of 9 items.
        photoAdapter = new SelectPhotoAdapter(getActivity(), photoPaths, isEditMode, 9);
        photoAdapter.setOnSelectPhotoItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRvPhotoList.setAdapter(photoAdapter);
        mRvPhotoList.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the grid scrolls with the parent layout.
        mRvPhotoList.setNestedScrollingEnabled(false);
    }

    public final void initPictureChooser() {
        String[] activeMenu = new String[]{"拍照/摄像", "从相册选择"};
        pickerDialog = new OptionPopup(getActivity(), activeMenu, new OptionPopup.TwoOptionListener() {

            @Override
            public void onFirstClick() {
                // When permission is missing it is requested and this click ends;
                // onRequestPermissionsResult starts the camera once both permissions are granted.
                if (!checkOrRequestCameraPermission()) {
                    return;
                }
                CameraWithPhotoVideoActivity.startFromFragment(ReportingFragment.this, 10086, "RESULT_OK_INTENT_IMAGE_PATH");
            }

            @Override
            public void onSecondClick() {
                // Remaining free slots. Example: 6 items already chosen gives a gallery limit of
                // 3; 9 chosen gives 0 and only a toast.
                int selectAndPreviewCount = 9 - photoPaths.size();
                if (selectAndPreviewCount == 0) {
                    ToastUtils.showShort("已选择最大照片或视频数量，请删除后再试");
                } else {
                    PictureSelector.create(ReportingFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(selectAndPreviewCount)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(false)
                            .enableCrop(false)
                            .compress(false)
                            .imageFormat(PictureMimeType.PNG)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }

            @Override
            public void onSelected() {
            }
        });
    }

    /**
     * Reads a converted fix from LocationTracker into the two fields; the address text is filled
     * in later by the caller's delayed runnable.
     */
    public final void requestLocation() {
        CoordinateConverter.GeoPoint currentGeoPoint = LocationTracker.getInstance()
                .toGeoPoint(true);
        latitude = currentGeoPoint.getLatitude();
        longitude = currentGeoPoint.getLongitude();
        mTvLocation.setText("定位中...");
    }

    public final void initTitleAndSeatBox() {
        // hideTitle is read here, so it must be set before onActivityCreated.
        mLlTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        mSeatBox.setLayoutParams(layoutParam);
    }

    /**
     * Shows a stored record: its label and type strings are split on commas and every resulting
     * label is marked selected, the detail, site name and photos are filled in, and all editing
     * inputs are locked.
     */
    public final void fillReadOnlyView() {
        mViewCanNotEdit.setVisibility(View.GONE);
        mActTableUploadInfo.setVisibility(View.GONE);
        String labelText = monitorRecord.getLabelText();
        if (TextUtils.isEmpty(labelText)) {
            mLvSelectLabelContainer.clearLabels();
            mLvSelectLabelContainer.setLabels(null);
        } else {
            List<String> labels = SplitUtils.splitToList(labelText, ",");
            if (labels.size() == 0) {
                mLvSelectLabelContainer.clearLabels();
                mLvSelectLabelContainer.setLabels(null);
            } else {
                mLvSelectLabelContainer.setLabels(labels);
                // Every index is selected so all of the record's labels appear as chosen.
                List<Integer> selectItemIndexs = new ArrayList<>();
                for (int i = 0; i < labels.size(); i++) {
                    selectItemIndexs.add(i);
                }
                mLvSelectLabelContainer.setSelects(selectItemIndexs);
            }
        }
        String labelTypeText = monitorRecord.getJianCeType();
        if (TextUtils.isEmpty(labelTypeText)) {
            mLvSelectMonitorType.clearLabels();
            mLvSelectMonitorType.setLabels(null);
        } else {
            List<String> labels = SplitUtils.splitToList(labelTypeText, ",");
            if (labels.size() == 0) {
                mLvSelectMonitorType.clearLabels();
                mLvSelectMonitorType.setLabels(null);
            } else {
                mLvSelectMonitorType.setLabels(labels);
                List<Integer> selectItemIndexs = new ArrayList<>();
                for (int i = 0; i < labels.size(); i++) {
                    selectItemIndexs.add(i);
                }
                mLvSelectMonitorType.setSelects(selectItemIndexs);
            }
        }
        mEtInputMonitorDetail.setText(monitorRecord.getPLNR());
        mTvSelectHeritageName.setText(monitorRecord.getYCDMC());
        mSpinnerSelectMonitorType.setText(monitorRecord.getJianCeType());
        photoPaths.clear();
        // picUrl is split on commas; each piece becomes one grid entry, later resolved through the
        // image cache in onItemClick.
        String[] photoArray = monitorRecord.getPicUrl().split(",");
        photoPaths.addAll(Arrays.asList(photoArray));
        photoAdapter.setPaths(photoPaths);

        // Blocks typing in the detail box and removes the site search click.
        mSpinnerSelectMonitorType.setSpinnerUnused("仅允许查看，禁止编辑");
        mEtInputMonitorDetail.setFocusableInTouchMode(false);
        mEtInputMonitorDetail.setFocusable(false);
        mLlSearchAndSelectHeritageLayout.setOnClickListener(null);
        mLvSelectLabelContainer.setIndicator(true);
        initImagePreview();
    }

    public final void initImagePreview() {
        imagePreviewPopup = new ImagePreviewDialog(Objects.requireNonNull(getActivity()));
    }

    /**
     * Compresses one camera photo with Luban into AFTER_COMPRESS_DIR and adds the result to the
     * list. A progress dialog is shown until the result is in or an error occurs.
     */
    public final void compressPhoto(String imagePath) {
        showProgressDialog("图片压缩中，请稍候");
        String dir = StoragePaths.Dirs.AFTER_COMPRESS_DIR;
        File file = new File(dir);
        // The target directory is created first so the compressed file has a place to go.
        if (!file.exists()) {
            file.mkdirs();
        }
        Luban.Builder builder = Luban.with(getActivity());
        builder.load(imagePath);
        // Luban's ignoreBy is in kilobytes: files under 10 KB are not compressed.
        builder.ignoreBy(10);
        builder.setTargetDir(dir);
        // Empty paths and GIF files are filtered out of compression.
        builder.filter((CompressionPredicate) filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")));
        // Output is named compress_ plus the source file name. Example: /x/IMG_1.jpg becomes
        // compress_IMG_1.jpg in the target directory.
        builder.setRenameListener((OnRenameListener) filePath -> "compress_" + filePath.substring(filePath.lastIndexOf(File.separator) + 1));
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String realPath = file.getAbsolutePath();
                // The same output path is added only once, since compressing the same source again
                // gives the same name.
                if (!photoPaths.contains(realPath)) {
                    photoPaths.add(realPath);
                }
                // The grid refresh and draft save run on the UI thread.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    dismissProgressDialog();
                    photoAdapter.setPaths(photoPaths);
                    savePhotoPathList();
                });
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showLong("压缩出现异常，已停止");
                dismissProgressDialog();
            }
        }).launch();
    }

    /**
     * Starts one Luban job per chosen image; each job adds its output path to photoPaths, and the
     * job at the last index refreshes the grid, saves the draft and clears the picture selector's
     * cache.
     */
    public final void addCompressedPhotos(List<LocalMedia> medias) {
        showProgressDialog("图片压缩中，请稍候");
        for (int i = 0; i < medias.size(); i++) {
            String imagePath = medias.get(i).getPath();

            String dir = StoragePaths.Dirs.AFTER_COMPRESS_DIR;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            Luban.Builder builder = Luban.with(getActivity());
            builder.load(imagePath);
            builder.ignoreBy(10);
            builder.setTargetDir(dir);
            builder.filter((CompressionPredicate) filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")));
            builder.setRenameListener((OnRenameListener) filePath -> "compress_" + filePath.substring(filePath.lastIndexOf(File.separator) + 1));
            // Copied into a final local so the listener can tell which job it belongs to. Example:
            // with 3 items, only the listener of index 2 does the refresh.
            int index = i;
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    String imagePath = file.getAbsolutePath();
                    if (!photoPaths.contains(imagePath)) {
                        photoPaths.add(imagePath);
                    }
                    // Refresh the list once the last selected picture has been compressed
                    if (index == medias.size() - 1) {
                        dismissProgressDialog();
                        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                            photoAdapter.setPaths(photoPaths);
                            savePhotoPathList();
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        });
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.showLong("压缩出现异常，已停止");
                    dismissProgressDialog();
                }
            }).launch();
        }
    }

    public final boolean checkOrRequestCameraPermission() {
        // checkPermissions tests both camera permissions; on false the request goes out with code
        // 333, matched in onRequestPermissionsResult.
        if (checkPermissions(cameraPermissions)) {
            return true;
        } else {
            ReportingFragment.this.requestPermissions(cameraPermissions, 333);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 333: {
                // All results must be granted before the camera screen opens with request code
                // 10086.
                if (allGranted(grantResults)) {
                    CameraWithPhotoVideoActivity.startFromFragment(ReportingFragment.this, 10086, "RESULT_OK_INTENT_IMAGE_PATH");
                } else {
                    ToastUtils.showLong("您已经拒绝相机权限，如需打开请在设置-应用管理-权限设置中手动打开");
                }
            }
        }
    }

    /**
     * Returns the first address line for the coordinates, or a failure text when there is no
     * tracker, the stored fix is 0,0 or fails isValidCoordinate, Geocoder finds nothing, or the
     * lookup throws IOException. The checks read the fields, while the lookup uses the arguments;
     * every caller here passes the fields.
     */
    public String getAddressFromLocation(final double latitude, final double longitude) {
        if (LocationTracker.getInstance() == null) {
            return "获取当前位置失败";
        }
        if (this.latitude == 0.00 && this.longitude == 0.00) {
            return "获取当前位置失败";
        } else if (!LocationTracker.isValidCoordinate(this.latitude, this.longitude)) {
            return "获取当前位置失败";
        }
        String result = "获取当前位置失败";
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        List<Address> addressList;
        try {
            addressList = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1
            );
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                result = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins the selected child labels with commas. Example: A and B gives "A,B"; no selection
     * gives an empty string.
     */
    public final String getSelectedChildLabelsText() {
        List<String> childLabels = mLvSelectLabelContainer.getSelectLabelDatas();
        StringBuilder builder = new StringBuilder();
        for (String label : childLabels) {
            builder.append(label).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Stores the list as one comma-joined string, which restoreFormState splits on commas, so a
     * path containing a comma would come back as two entries.
     */
    public final void savePhotoPathList() {
        StringBuilder builder = new StringBuilder();
        for (String photoPath : photoPaths) {
            builder.append(photoPath).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String photoPathList = builder.toString();
        PrefsUtil.putString(getContext(),
                "SELECT_PHOTO_PATH_LIST",
                photoPathList
        );
    }

    /**
     * A missing cache file still calls applyLoadedData, so the progress dialog closes and the
     * location refresh runs, with empty type lists.
     */
    public final void loadCausalCaptureTypes() {
        if (!labelsCacheFile.exists()) {
            applyLoadedData();
            ToastUtils.showShort("获取监测类型和标签配置失败，请刷新重试");
            return;
        }
        String json = FileIOUtils.readFile2String(labelsCacheFile);
        Type type = new TypeToken<List<ParseCausalCaptureTypeAndLabelsBean>>() {
        }.getType();
        // The cached JSON is read as a list of type beans; gson is not declared in this class.
        causalCaptureTypes = gson.fromJson(json, type);
        // An empty or null result resets the list and skips the site lookup, leaving the nearby
        // list as it was.
        if (causalCaptureTypes == null || causalCaptureTypes.size() == 0) {
            causalCaptureTypes = new ArrayList<>();
            ToastUtils.showShort("获取标签失败，请尝试刷新重试");
            applyLoadedData();
            return;
        }
        // Names are collected in list order so a label position also indexes causalCaptureTypes.
        for (ParseCausalCaptureTypeAndLabelsBean typeBean : causalCaptureTypes) {
            String typeName = typeBean.getName();
            monitorTypeNames.add(typeName);
        }
        // Sites are loaded only after types are known, and that path ends in applyLoadedData.
        loadHeritageLists();
    }

    /**
     * Rebuilds the site list from two DAO tables, heritage rows first and preparatory rows after,
     * each ordered by BM, then picks the nearest two.
     */
    public final void loadHeritageLists() {
        allHeritageList.clear();
        nearbyHeritageList.clear();
        AbstractDao<HeritageListInfoBean, ?> hqb = DatabaseManager.getInstance(getActivity())
                .getDaoSession().getHeritageListInfoBeanDao();
        // detachAll empties the DAO's identity scope so the query returns rows as stored now, not
        // cached entities.
        hqb.detachAll();
        // queryRaw appends its text after the WHERE keyword, so a clause of only ORDER BY BM
        // returns every row sorted by code.
        List<HeritageListInfoBean> heritageInfoDatabases = hqb.queryRaw("ORDER BY BM");
        for (HeritageListInfoBean heritage : heritageInfoDatabases) {
            allHeritageList.add(new NearbyHeritageBean(
                    heritage.getBM(),
                    heritage.getYCMC(),
                    heritage.getJD(),
                    heritage.getWD()
                    , heritage.getYCLX(),
                    heritage.getDBZP(),
                    ""
            ));
        }
        AbstractDao<PreparatoryListInfoBean, ?> pqb = DatabaseManager.getInstance(getActivity())
                .getDaoSession().getPreparatoryListInfoBeanDao();
        pqb.detachAll();
        List<PreparatoryListInfoBean> preparatoryInfoDatabases = pqb.queryRaw("ORDER BY BM");
        for (PreparatoryListInfoBean preparatory : preparatoryInfoDatabases) {
            allHeritageList.add(new NearbyHeritageBean(
                    preparatory.getBM(),
                    preparatory.getYCMC(),
                    preparatory.getJD(),
                    preparatory.getWD()
                    , preparatory.getYCLX(),
                    preparatory.getDBZP(),
                    ""
            ));
        }

        // Entries are sorted by straight-line distance from the current fix, but only when the fix
        // passes isValidCoordinate. JD is read as longitude and WD as latitude. An entry with
        // a blank coordinate sorts after all others. Only the two nearest entries become
        // nearbyHeritageList, and none are shown when fewer than two exist.
        LatLng targetLocation = new LatLng(latitude, longitude);
        if (LocationTracker.isValidCoordinate(latitude, longitude)) {
            // Sort by distance from the current position
            Collections.sort(allHeritageList, (o1, o2) -> {
                String lng1 = o1.getJD();
                String lat1 = o1.getWD();

                String lng2 = o2.getJD();
                String lat2 = o2.getWD();

                boolean has1 = !TextUtils.isEmpty(lng1) && !TextUtils.isEmpty(lat1);
                boolean has2 = !TextUtils.isEmpty(lng2) && !TextUtils.isEmpty(lat2);
                if (has1 && has2) {
                    LatLng position1 = new LatLng(Double.valueOf(lat1), Double.valueOf(lng1));
                    Double distance1 = targetLocation.distanceTo(position1);
                    LatLng position2 = new LatLng(Double.valueOf(lat2), Double.valueOf(lng2));
                    Double distance2 = targetLocation.distanceTo(position2);

                    return distance1.compareTo(distance2);
                }
                // Two entries without coordinates compare equal, and Collections.sort is stable,
                // so they keep their BM order.
                return Boolean.compare(!has1, !has2);
            });
        }
        if (allHeritageList.size() >= 2) {
            nearbyHeritageList.add(allHeritageList.get(0));
            nearbyHeritageList.add(allHeritageList.get(1));
        }
        applyLoadedData();
    }

    /**
     * View work runs on the UI thread because it can be reached from network callbacks; the
     * progress dialog is dismissed right after posting it.
     */
    public final void applyLoadedData() {
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            int monitorTypeSize = monitorTypeNames.size();
            // With types present, both the spinner and the label row get the names, the first type
            // is selected and its children are shown.
            if (monitorTypeSize > 0) {
                mSpinnerSelectMonitorType.setItems(monitorTypeNames);
                int typeIndex = 0;
                mSpinnerSelectMonitorType.setSelectedIndex(typeIndex);
                mLvSelectMonitorType.setLabels(monitorTypeNames);

                if (causalCaptureTypes != null && !causalCaptureTypes.isEmpty()) {
                    List<String> labels = causalCaptureTypes.get(typeIndex).getChildren();
                    mLvSelectLabelContainer.clearLabels();
                    if (labels.size() <= 0) {
                        labels = null;
                    }
                    mLvSelectLabelContainer.setLabels(labels);
                }
            }

            // An empty nearby list leaves the adapter's current data as it is.
            if (nearbyHeritageList.size() != 0) {
                nearbyHeritageAdapter.replaceData(nearbyHeritageList);
            }
            // The draft is restored only when the title is shown; a fragment created with
            // hideTitle true starts blank.
            if (!hideTitle) {
                restoreFormState();
            }
            // Each load ends with a new fix and a delayed address lookup, as in the location
            // button.
            requestLocation();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvLocation.setText(getAddressFromLocation(latitude, longitude));
                }
            }, 1000);
        });
        dismissProgressDialog();
    }

    /**
     * Restores the draft from preferences: site name, detail text, type index, the matching child
     * labels of that type, and the photo list.
     */
    public final void restoreFormState() {
        mTvSelectHeritageName.setText(PrefsUtil.getString(getContext(),
                "SELECT_HERITAGE_NAME",
                ""
        ));
        mEtInputMonitorDetail.setText(PrefsUtil.getString(getContext(),
                "INPUT_MONITOR_DETAIL",
                ""
        ));
        selectedMonitorTypeIndex = PrefsUtil.getInt(getContext(),
                "SELECT_MONITOR_TYPE_LABELS",
                0
        );
        // The stored index is applied to the type row even before the type list check below.
        mLvSelectMonitorType.setSelects(new int[]{selectedMonitorTypeIndex});

        String selectedChildLabels = PrefsUtil.getString(getContext(),
                "SELECT_MONITOR_CHILD_TYPE_LABELS",
                ""
        );
        List<String> childLabels = SplitUtils.splitToList(selectedChildLabels, ",");

        List<Integer> childLabelsIndex = new ArrayList<>();

        // Child labels are rebuilt from the restored type, then matched by name. Example: children
        // [a, b, c] and saved "c,a" give selected indexes 0 and 2.
        if (causalCaptureTypes.size() != 0) {
            List<String> labels = causalCaptureTypes.get(selectedMonitorTypeIndex).getChildren();
            mLvSelectLabelContainer.clearLabels();
            mLvSelectLabelContainer.setLabels(labels.size() > 0 ? labels : null);

            for (int i = 0; i < labels.size(); i++) {
                for (String label : childLabels) {
                    if (label.equals(labels.get(i))) {
                        childLabelsIndex.add(i);
                    }
                }

            }
        }
        mLvSelectLabelContainer.setSelects(childLabelsIndex);


        String photoPathList = PrefsUtil.getString(getContext(),
                "SELECT_PHOTO_PATH_LIST",
                ""
        );
        // An empty stored string or the text "[]" leaves the current photo list untouched.
        if (!StringUtils.isEmpty(photoPathList) && !photoPathList.equals("[]")) {
            String[] photoArray = photoPathList.split(",");
            photoPaths.clear();
            photoPaths.addAll(Arrays.asList(photoArray));
            photoAdapter.setPaths(photoPaths);
        }
    }

    /**
     * Resets the form to its start state on the UI thread: no site, no text, no photos, first type
     * with its children. The saved draft in preferences is not changed here.
     */
    public final void clearForm() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            mTvSelectHeritageName.setText("");
            selectedHeritageCode = null;
            mEtInputMonitorDetail.setText("");
            photoPaths.clear();
            photoAdapter.setPaths(photoPaths);

            int typeIndex = 0;
            mSpinnerSelectMonitorType.setSelectedIndex(typeIndex);

            // Index 0 is selected in both the spinner and the label row so the two stay aligned.
            mLvSelectMonitorType.setSelects(new int[]{typeIndex});
            if (causalCaptureTypes.size() != 0) {
                List<String> labels = causalCaptureTypes.get(typeIndex).getChildren();
                mLvSelectLabelContainer.clearLabels();
                if (labels.size() <= 0) {
                    labels = null;
                }
                mLvSelectLabelContainer.setLabels(labels);
            }
            ToastUtils.showShort("清除成功");
        });
    }

    /**
     * Checks run in this order: network, logged-in user, site name and code, at least one photo,
     * loaded types, and a type other than the placeholder. The first failure shows a toast and
     * stops.
     */
    public final void submitReport() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，无法上传");
            return;
        }
        UserBean user = MDCPublicApplication.getUserBean();
        if (user == null) {
            LoginActivity.start2(getActivity());
            ToastUtils.showShort("请先登录");
            return;
        }
        String heritageName = mTvSelectHeritageName.getText().toString().trim();
        if (TextUtils.isEmpty(heritageName) ||
                TextUtils.isEmpty(selectedHeritageCode)
        ) {
            ToastUtils.showShort("请先选择遗产地名称");
            return;
        }
        if (photoPaths.size() == 0) {
            ToastUtils.showShort("请至少上传一张图片");
            return;
        }
        if (causalCaptureTypes == null || causalCaptureTypes.isEmpty()) {
            ToastUtils.showShort("暂未选择监测类型，您可以尝试刷新界面");
            return;
        }
        // The first selected position in the type labels indexes causalCaptureTypes to get the
        // type name sent with the report.
        int monitorTypeIndex = mLvSelectMonitorType.getSelectLabels().get(0);
        String monitorTypeName = causalCaptureTypes.get(monitorTypeIndex).getName();
        if (!TextUtils.isEmpty(monitorTypeName)) {
            if (monitorTypeName.equals(monitorTypeLabels[0])) {
                ToastUtils.showShort("暂未选择监测类型，您可以尝试刷新界面");
                return;
            }
        }
        String cameraLocationText;
        // Coordinates come from a fresh tracker fix, while the address sent is the text currently
        // shown in mTvLocation.
        CoordinateConverter.GeoPoint currentGeoPoint = LocationTracker.getInstance()
                .toGeoPoint(true);
        cameraLocationText = mTvLocation.getText().toString();
        String inputMonitorDetailText = mEtInputMonitorDetail.getText().toString().trim();
        List<String> childLabels = mLvSelectLabelContainer.getSelectLabelDatas();
        // Selected child labels are joined with commas and also stored in childLabelsText.
        StringBuilder builder = new StringBuilder();
        for (String label : childLabels) {
            builder.append(label).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String selectedLabels = builder.toString();
        this.childLabelsText = selectedLabels;
        UploadCasualCaptureBean uploadCasualCaptureBean = new UploadCasualCaptureBean(
                selectedHeritageCode,
                heritageName,
                inputMonitorDetailText,
                user.getID(),
                user.getNAME(),
                selectedLabels,
                monitorTypeName,
                currentGeoPoint.getLongitude(),
                currentGeoPoint.getLatitude(),
                cameraLocationText
        );
        // The upload starts from onConfirm; onCancel does nothing.
        ConfirmDialogHelper.show2(getActivity(), "是否确定上传", new ConfirmDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                showProgressDialog("上报记录上传中，请稍候...");
                // The file list is built from photoPaths when confirm is pressed, so it matches
                // the grid at that moment.
                List<File> files = new ArrayList<>();
                for (String path : photoPaths) {
                    files.add(new File(path));
                }
                uploadPhotos(files, uploadCasualCaptureBean);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Uploads the files under the "ssp" tag and expects a JSON list of result beans. Their guids,
     * joined with commas, are passed to uploadReport. An empty body, a parse failure, an empty
     * list or a network error shows a toast and closes the progress dialog.
     */
    public final void uploadPhotos(List<File> files, final UploadCasualCaptureBean uploadCasualCaptureBean) {
        HttpHelper.getInstance().uploadFiles(
                getActivity(),
                "ssp",
                files,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (TextUtils.isEmpty(body)) {
                            ToastUtils.showShort("上报记录上传失败——" + getResources().getString(R.string.service_pass_error));
                            dismissProgressDialog();
                            return;
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ParseUploadFileResultBean>>() {
                        }.getType();
                        List<ParseUploadFileResultBean> addFileResultBeans;
                        try {
                            addFileResultBeans = gson.fromJson(body, type);
                        } catch (JsonParseException e) {
                            addFileResultBeans = null;
                        }
                        if (addFileResultBeans == null || addFileResultBeans.size() == 0) {
                            ToastUtils.showShort(
                                    "上报记录上传失败——" + "云端未返回有效数量的数据"
                            );
                            dismissProgressDialog();
                            return;
                        }
                        StringBuilder builder = new StringBuilder();
                        for (ParseUploadFileResultBean resultBean : addFileResultBeans) {
                            // Guids keep the server's result order. Example: results g1 and g2
                            // give "g1,g2".
                            builder.append(resultBean.getGuid()).append(",");
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        String picCodes = builder.toString();
                        uploadReport(uploadCasualCaptureBean, picCodes);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(
                                "上报记录上传失败——" + getResources().getString(R.string.network_connect_error)
                        );
                        dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Saves the report with the file ids. On success it keeps the points result, posts
     * BUS_UPDATE_REPORTING_RECORD_SUCCESS, clears the form, and closes the host activity when it
     * is UploadCasualCaptureOrOnlyCheckActivity. Each response path ends in showPointsEarned,
     * which closes the progress dialog.
     */
    public final void uploadReport(final UploadCasualCaptureBean uploadCasualCaptureBean, String picCodes) {
        // Cleared first so a failed attempt cannot show points left over from an earlier success.
        userActionResult = null;
        ServiceApi.getInstance().saveYcdsb(
                uploadCasualCaptureBean,
                picCodes,
                new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        ApiResult apiResult = ApiResultParser.parseObject(body, ParseUserActionResultBean.class);
                        if (apiResult != null) {
                            if (apiResult.isSuccessful()) {
                                userActionResult = (ParseUserActionResultBean) apiResult.getValue();
                                ToastUtils.showShort("上报记录上传成功");
                                EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_REPORTING_RECORD_SUCCESS", null));
                                clearForm();
                                if (getActivity() instanceof UploadCasualCaptureOrOnlyCheckActivity) {
                                    getActivity().finish();
                                }
                            } else {
                                String errorCode = apiResult.getStatusCode();
                                ToastUtils.showShort(TextUtils.isEmpty(errorCode) ?
                                        "上报记录上传失败" :
                                        "上报记录上传失败——" + errorCode
                                );
                            }
                        } else {
                            ToastUtils.showShort(
                                    "上报记录上传失败——" +
                                            getResources().getString(R.string.service_pass_error)
                            );
                        }
                        showPointsEarned();
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(String errorBody, Throwable e) {
                        ToastUtils.showShort(
                                "上报记录上传失败——" + getResources().getString(R.string.network_connect_error)
                        );
                        showPointsEarned();
                    }
                }
        );
    }

    /**
     * Runs on the UI thread; the points popup appears only after a successful save, while the
     * progress dialog is closed in every case.
     */
    public final void showPointsEarned() {
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (userActionResult != null) {
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.showAt(mRlParentLayout, "+" + userActionResult.getJiFen() + "积分");
            }
            dismissProgressDialog();
        });
    }

    /**
     * Writes all five draft keys at once: site name, detail text, type index, joined child labels
     * and joined photo paths. restoreFormState reads these same keys.
     */
    public final void saveDraft() {
        PrefsUtil.putString(getContext(),
                "SELECT_HERITAGE_NAME",
                mTvSelectHeritageName.getText().toString()
        );
        PrefsUtil.putString(getContext(),
                "INPUT_MONITOR_DETAIL",
                mEtInputMonitorDetail.getText().toString()
        );
        PrefsUtil.putInt(getContext(),
                "SELECT_MONITOR_TYPE_LABELS",
                selectedMonitorTypeIndex
        );
        childLabelsText = getSelectedChildLabelsText();
        PrefsUtil.putString(getContext(),
                "SELECT_MONITOR_CHILD_TYPE_LABELS",
                childLabelsText
        );
        savePhotoPathList();
        ToastUtils.showShort("保存成功");
    }
}
