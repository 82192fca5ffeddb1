/*
 * Builds a contribution for a heritage site. The user picks a site from a short nearby list or
 * from a search screen, picks one PDF or Word file and writes a description, then confirms in an
 * upload dialog. onActivityCreated sets up the dialog and the list, then loads sites from two
 * local greenDAO tables, sorts them by distance from the current fix and shows the two closest.
 * Upload runs in two steps: uploadFiles sends the file and joins the returned ids, then
 * submitContribution posts the record with them. selectedHeritageCode, selectedFilePath and
 * uploadBean carry state from the click handler to onUpload and are cleared after a successful
 * submission.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.NearbyHeritageAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.NearbyHeritageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadContributionBean;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;
import com.bratanix.mdc4public.ui.activity.UploadCasualCaptureOrOnlyCheckActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.geometry.LatLng;

import com.blankj.utilcode.util.StringUtils;
import d.d.a.a.l;
import app.storage.StoragePaths;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.popup.MessageDialog;
import app.popup.UploadDialog;
import app.util.ClickGuard;
import app.util.UriUtil;

import app.mobile.core.ui.task.RefreshNearbyTask;

import http.callback.SuccessCallback;
import http.callback.ErrorCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own item-child click listener for the nearby list and as the confirm listener of
 * UploadDialog, so the dialog's confirm button calls back into onUpload.
 */
public class DiscoverContributionFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, UploadDialog.OnUploadClickListener{

    /**
     * Matched in onActivityResult to recognise the file picker's result; results with other
     * request codes are not handled here.
     */
    private static final int FILE_SELECT_CODE = 2020;

    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;
    @BindView(R.id.ll_search_and_select_heritage_layout)
    LinearLayout mLlSearchAndSelectHeritageLayout;
    @BindView(R.id.rv_nearby_heritage_name)
    RecyclerView mRvNearbyHeritageName;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_select_heritage_name)
    TextView mTvSelectHeritageName;
    @BindView(R.id.ed_input_monitor_detail)
    EditText mEdInputMonitorDetail;
    @BindView(R.id.view_can_not_edit)
    View mViewCanNotEdit;
    @BindView(R.id.act_table_upload_info)
    ImageView mActTableUploadInfo;
    @BindView(R.id.tv_selected_files)
    TextView mTvSelectedFiles;
    private NearbyHeritageAdapter nearbyAdapter;

    private Unbinder binder;
    private File monitorFile = new File(StoragePaths.DirectoryPaths.MONITOR_CONFIG_FILE);
    /**
     * Captured once when the fragment is constructed; the upload bean takes its coordinates from
     * here, not from the latitude and longitude fields that refreshLocation updates later.
     */
    private CoordinateConverter.GeoPoint locationInfo = LocationTracker.getInstance().toGeoPoint(true);
    private UploadContributionBean uploadBean;
    /**
     * Written by loadHeritageList and refreshLocation and read by getAddressFromLocation, which
     * treats 0.0 for both as having no fix.
     */
    public double latitude;
    public double longitude = 0.0;
    private UploadDialog uploadPopup;
    private ParseUserActionResultBean userActionResult;
    /**
     * Null until a site is chosen from the nearby list or from a search-result event; reset to
     * null by clearSelection after a successful submission.
     */
    private String selectedHeritageCode = null;
    /**
     * Holds every site from both tables; nearbyList holds only the first two after sorting and is
     * the adapter's backing list.
     */
    private List<NearbyHeritageBean> heritageList = new ArrayList<>();
    private List<NearbyHeritageBean> nearbyList = new ArrayList<>();
    /**
     * Points at a cache copy of the picked file and is non-null only when that file passed the
     * extension check.
     */
    private String selectedFilePath;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and adapter must exist before loadHeritageList runs, because it ends in
        // refreshNearbyList, which calls nearbyAdapter.replaceData.
        initUploadPopup();
        initNearbyList();
        loadHeritageList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not reach this block, so the previous selection is kept.
        if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Copies the content Uri into the cache so that onUpload can build a plain File from a
            // path; a null return leaves selectedFilePath null, which makes the upload click stop
            // at the file check.
            selectedFilePath = UriUtil.saveUriToCache(getContext(), uri);
            if (selectedFilePath == null) {
                l.b("文件路径为空");
                return;
            }
            // For "/cache/report.v2.docx", displayName is "report.v2.docx" and the extension is
            // "docx". A name with no dot makes lastIndexOf return -1, so the whole name becomes
            // the extension and is rejected. The comparison is case-sensitive, so only lowercase
            // extensions are accepted.
            String displayName = selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1);
            String fileExtension = displayName.substring(displayName.lastIndexOf(".") + 1);
            if (fileExtension.equals("pdf") || fileExtension.equals("doc") || fileExtension.equals("docx")) {
                mTvSelectedFiles.setVisibility(View.VISIBLE);
                mTvSelectedFiles.setText("(已选：" + displayName + ")");
            } else {
                mTvSelectedFiles.setVisibility(View.GONE);
                mTvSelectedFiles.setText("");
                // Clearing the path means the earlier valid selection is dropped as well, not just
                // the rejected one.
                selectedFilePath = null;
                l.b("只支持上传Word、PDF文件，请重新上传");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_contribution, container, false);
        // The @BindView fields are only set from here until onDestroyView unbinds them.
        binder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and a recreated view would
        // otherwise register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before binder.unbind(), because unbinding sets mTvSelectedFiles to null.
        mTvSelectedFiles.setVisibility(View.GONE);
        binder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only clicks on the child with id search select a site; position indexes the adapter's
        // current data, which is the two-entry nearbyList.
        if (view.getId() == R.id.search) {
            selectedHeritageCode = nearbyAdapter.getData().get(position).getBM();
            mTvSelectHeritageName.setText(nearbyAdapter.getData().get(position).getYCMC());
        }
    }

    @OnClick({R.id.ll_location, R.id.ll_search_and_select_heritage_layout, R.id.act_table_upload_info, R.id.ll_select_file})
    public void onViewClicked(View view) {
        // Drops rapid repeated clicks before any branch runs.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_search_and_select_heritage_layout:
                //查找遗产地
                SearchAndSelectHeritageActivity.start(getActivity());
                break;
            case R.id.ll_location:
                //重新获取定位
                mTvLocation.setText("定位中...");
                // Writes the geocoded address after one second, using the latitude and longitude
                // fields as they stand then. The null checks cover a view that was unbound or a
                // fragment that was detached during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvLocation == null || getContext() == null) return;
                        mTvLocation.setText(getAddressFromLocation(latitude, longitude));
                    }
                }, 1000);
                break;
            case R.id.act_table_upload_info:
                // The checks run in order: network, login, site, file, description. The first one
                // that fails stops the click and no dialog is shown; a missing login also opens
                // LoginActivity.
                if (!NetworkUtils.c()) {
                    l.b("网络未连接，无法上传");
                    return;
                }
                UserBean mUserBean = MDCPublicApplication.getUserBean();
                if (mUserBean == null) {
                    LoginActivity.start2(getActivity());
                    l.b("请先登录");
                    break;
                }
                String heritageName = mTvSelectHeritageName.getText().toString().trim();
                // Both the displayed name and the code are required, so a name shown without a
                // code is rejected.
                if (TextUtils.isEmpty(heritageName) || TextUtils.isEmpty(selectedHeritageCode)) {
                    l.b("请先选择遗产地名称");
                    break;
                }
                if (selectedFilePath == null) {
                    l.b("请选择上传的文件");
                    break;
                }
                // Sends whatever tv_location currently shows, which may still be the placeholder
                // text.
                String location = mTvLocation.getText().toString();
                String description = mEdInputMonitorDetail.getText().toString();
                if (StringUtils.isEmpty(description)) {
                    l.b("请填写投稿描述");
                    break;
                }
                // Built here but consumed only when the user confirms in the dialog and onUpload
                // runs.
                uploadBean = new UploadContributionBean(selectedHeritageCode, heritageName, mUserBean.getID(), mUserBean.getNAME(), locationInfo.getLongitude(), locationInfo.getLatitude(), description, location);
                uploadPopup.showAt(mRlParentLayout);
                break;
            case R.id.ll_select_file:
                openFilePicker();
                break;
        }
    }

    private void openFilePicker() {
        // The picker accepts any MIME type; onActivityResult then filters the result by extension.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, FILE_SELECT_CODE);
    }

    @Override
    public void onUpload() {
        // The progress dialog is dismissed by a failure branch in uploadFiles or, after
        // submission, by showPointsToast.
        showProgressDialog("上报记录上传中，请稍候...");
        List<File> imgList = new ArrayList<>();
        // A single-entry list; the upload click has already checked that selectedFilePath is
        // non-null before the dialog is shown.
        imgList.add(new File(selectedFilePath));
        uploadFiles(imgList, uploadBean);
    }

    //加载遗产地列表
    private void loadHeritageList() {
        heritageList.clear();
        nearbyList.clear();
        AbstractDao<HeritageListInfoBean, ?> heritageDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
        // Clears the session's cached entities so the query reads current rows from the database.
        heritageDao.detachAll();
        // Rows come back ordered by BM, with heritage rows first and then preparatory rows. This
        // is the order that sites with equal distance, or all sites when no valid fix exists,
        // keep.
        List<HeritageListInfoBean> tempHeritageList = heritageDao.queryRaw("ORDER BY BM");
        for (HeritageListInfoBean b : tempHeritageList) {
            heritageList.add(new NearbyHeritageBean(b.getBM(), b.getYCMC(), b.getJD(), b.getWD(), b.getYCLX(), b.getDBZP(), ""));
        }

        AbstractDao<PreparatoryListInfoBean, ?> preparatoryDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getPreparatoryListInfoBeanDao();
        preparatoryDao.detachAll();
        List<PreparatoryListInfoBean> tempPreparatoryList = preparatoryDao.queryRaw("ORDER BY BM");
        for (PreparatoryListInfoBean b : tempPreparatoryList) {
            heritageList.add(new NearbyHeritageBean(b.getBM(), b.getYCMC(), b.getJD(), b.getWD(), b.getYCLX(), b.getDBZP(), ""));
        }

        //对遗产地列表进行排序
        CoordinateConverter.GeoPoint point = LocationTracker.getInstance().toGeoPoint(true);
        LatLng currentLocation = new LatLng(point.getLatitude(), point.getLongitude());
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        // Without a valid coordinate the sort is skipped and the table-then-BM order stands.
        if (LocationTracker.isValidCoordinate(currentLocation.getLatitude(), currentLocation.getLongitude())) {
            // Collections.sort is stable. An entry missing JD or WD sorts after every entry that
            // has both, and such entries keep their relative order. WD is passed as latitude and
            // JD as longitude. A non-numeric value throws NumberFormatException from Double.valueOf.
            Collections.sort(heritageList, (o1, o2) -> {
                String jd1 = o1.getJD();
                String wd1 = o1.getWD();
                String jd2 = o2.getJD();
                String wd2 = o2.getWD();
                boolean has1 = !TextUtils.isEmpty(jd1) && !TextUtils.isEmpty(wd1);
                boolean has2 = !TextUtils.isEmpty(jd2) && !TextUtils.isEmpty(wd2);
                if (has1 != has2) {
                    return has1 ? -1 : 1;
                }
                if (has1) {
                    Double d1 = currentLocation.distanceTo(new LatLng(Double.valueOf(wd1), Double.valueOf(jd1)));
                    Double d2 = currentLocation.distanceTo(new LatLng(Double.valueOf(wd2), Double.valueOf(jd2)));
                    return d1.compareTo(d2);
                }
                return 0;
            });
        }

        //初始化nearby数据
        if (heritageList.size() >= 2) {
            nearbyList.add(heritageList.get(0));
            nearbyList.add(heritageList.get(1));
        }
        refreshNearbyList();
    }

    //重置选中的文件
    private void clearSelection() {
        // Can run from a network callback after the fragment has detached; in that case the reset
        // is skipped.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            mTvSelectedFiles.setVisibility(View.GONE);
            mTvSelectedFiles.setText("");
            mTvSelectHeritageName.setText("");
            mEdInputMonitorDetail.setText("");
            selectedHeritageCode = null;
            selectedFilePath = null;
        });
    }

    private void refreshNearbyList() {
        // requireNonNull throws NullPointerException when the fragment has no activity.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // An empty nearbyList does not replace the data the adapter already holds.
            if (nearbyList.size() != 0) {
                nearbyAdapter.replaceData(nearbyList);
            }
            refreshLocation();
            // RefreshNearbyTask is handed this fragment and runs one second later.
            new Handler().postDelayed(new RefreshNearbyTask(this), 1000);
        });
        // Runs at once on the calling thread, not inside the posted runnable.
        dismissProgressDialog();
    }

    private void refreshLocation() {
        CoordinateConverter.GeoPoint point = LocationTracker.getInstance().toGeoPoint(true);
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        // Shows a placeholder; the new coordinates are only stored here, not geocoded.
        mTvLocation.setText("定位中...");
    }

    private void uploadFiles(List<File> fileList, UploadContributionBean uploadBean) {
        HttpHelper.getInstance().uploadFiles(getActivity(), "tg", fileList, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                l.b("投稿记录上传失败——" + getResources().getString(R.string.server_response_fail));
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An empty body counts as a failure and ends the upload before submission.
                if (TextUtils.isEmpty(result)) {
                    l.b("上头条记录上传失败——" + getResources().getString(R.string.server_response_empty));
                    dismissProgressDialog();
                    return;
                }
                List<ParseUploadFileResultBean> parseResult;
                try {
                    // Expects a JSON array of results. Malformed JSON is turned into null and
                    // handled the same way as an empty array.
                    parseResult = new Gson().fromJson(result, new TypeToken<List<ParseUploadFileResultBean>>(){}.getType());
                } catch (JsonParseException e) {
                    parseResult = null;
                }
                if (parseResult == null || parseResult.size() == 0) {
                    l.b("投稿记录上传失败——云端未返回有效数量的数据");
                    dismissProgressDialog();
                    return;
                }
                // The guids are joined with commas, so results with guids a and b give "a,b".
                StringBuilder sb = new StringBuilder();
                for (ParseUploadFileResultBean bean : parseResult) {
                    sb.append(bean.getGuid());
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                String fileIds = sb.toString();
                // The progress dialog stays up; submitContribution's callbacks dismiss it through
                // showPointsToast.
                submitContribution(uploadBean, fileIds);
            }
        });
    }

    private void submitContribution(UploadContributionBean uploadBean, String fileId) {
        userActionResult = null;
        ServiceApi.getInstance().saveYcdtg(uploadBean, fileId, (SuccessCallback<String>) response -> {
            // A null result is treated the same as an empty server response.
            ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(response, ParseUserActionResultBean.class);
            if (result != null) {
                if (result.isSuccessful()) {
                    // userActionResult is reset before each submission and assigned only here.
                    // showPointsToast shows only this submission's successful result.
                    userActionResult = result.getValue();
                    //通知投稿记录fragment刷新数据
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_CONTRIBUTION_RECORD_SUCCESS", null));
                    //重置界面选项
                    clearSelection();
                    // When the host is UploadCasualCaptureOrOnlyCheckActivity it closes after
                    // success; any other host keeps the fragment with a cleared form.
                    if (getActivity() instanceof UploadCasualCaptureOrOnlyCheckActivity) getActivity().finish();
                } else {
                    // The status code is used as the message text, and an empty code falls back to
                    // the generic failure text.
                    String msg = result.getStatusCode();
                    l.b(TextUtils.isEmpty(msg) ? "投稿记录上传失败" : ("投稿记录上传失败——" + msg));
                }
            } else {
                l.b("投稿记录上传失败——" + getResources().getString(R.string.server_response_empty));
            }
            // Runs on every branch so the progress dialog is always dismissed; points appear only
            // when userActionResult was set just above.
            showPointsToast();
        }, (ErrorCallback) (message, error) -> {
            l.b("上报记录上传失败——" + getResources().getString(R.string.server_response_fail));
            showPointsToast();
        });
    }

    //从地址坐标转换为地址信息
    public String getAddressFromLocation(double latitude, double longitude) {
        // These checks read the fields, while the geocoder below uses the parameters; the only
        // caller here passes the fields. Every failure path returns the same text.
        if (LocationTracker.getInstance() == null) {
            return "获取当前位置失败";
        } else if (this.latitude == 0.0 && this.longitude == 0.0) {
            return "获取当前位置失败";
        } else if (!LocationTracker.isValidCoordinate(this.latitude, this.longitude)) {
            return "获取当前位置失败";
        }
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        List<Address> addresses;
        try {
            // Asks for at most one result; an IOException falls through to the failure text.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                // Only the first address line of the first match is returned.
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "获取当前位置失败";
    }

    private void initUploadPopup() {
        uploadPopup = new UploadDialog(getActivity());
        // Registering this fragment is what routes the dialog's confirm to onUpload.
        uploadPopup.setOnUploadClickListener(this);
    }

    private void initNearbyList() {
        // The adapter is backed by nearbyList itself.
        nearbyAdapter = new NearbyHeritageAdapter(R.layout.item_nearby_heritage, nearbyList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRvNearbyHeritageName.setLayoutManager(manager);
        mRvNearbyHeritageName.setAdapter(nearbyAdapter);
        nearbyAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean message) {
        // Only one flag is handled and other flags are ignored; the cast assumes that flag always
        // carries a SearchSelectHeritageOrPreparatoryBean.
        switch (message.getFlag()) {
            case "BUS_SELECT_ITEM_FOR_CASUAL_CAPTURE_FRAGMENT_SUCCESS":
                SearchSelectHeritageOrPreparatoryBean messageBean = (SearchSelectHeritageOrPreparatoryBean) message.getMessageObject();
                String name = messageBean.getTitle();
                String code = messageBean.getBm();
                selectedHeritageCode = code;
                mTvSelectHeritageName.setText(name);
                break;
        }
    }

    /**
     * requireNonNull throws when the fragment has no activity. Dismissing the progress dialog
     * happens on the UI thread, whether or not points are shown.
     */
    private void showPointsToast() {
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (userActionResult != null) {
                MessageDialog pointsPopup = new MessageDialog(getActivity());
                pointsPopup.showAt(mRlParentLayout, "+" + userActionResult.getJiFen() + "积分");
            }
            dismissProgressDialog();
        });

    }
}
