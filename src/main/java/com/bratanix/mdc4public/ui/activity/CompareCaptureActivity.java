/*
 * Screen where a signed-in user takes one comparison photo against a reference picture of a
 * heritage item, then uploads it with a short note. start() passes the item code, name and picture
 * URL as extras, and onCreate reads them and shows the reference picture. Tapping add checks
 * camera permission and finds a local cached copy of the reference picture on a pool thread. It
 * then opens the camera with request code 10086. The returned photo is compressed and put into
 * photoPaths, the list shared with the grid adapter, the preview screen and the upload. The
 * title-bar button checks the upload and asks for confirmation, then uploadFiles sends the files,
 * and uploadRecord saves the record with the returned guids.
 */
package com.bratanix.mdc4public.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.photoAdapter.SelectPhotoAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUploadFileResultBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadCompareCaptureBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.blankj.utilcode.util.ToastUtils;

import app.storage.ImageLoader;
import app.storage.StoragePaths;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.util.ConfirmDialogHelper;
import app.util.ThreadPoolManager;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import j.a.a.f_2;
import top.zibin.luban.OnRenameListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功         能：对比拍摄页面
 */

public class CompareCaptureActivity extends BaseActivity implements SelectPhotoAdapter.OnSelectPhotoItemClickListener {

    /**
     * Camera is the only permission asked for, and request code 333 links checkCameraPermission to
     * onRequestPermissionsResult.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Set by readIntentExtras before initComparePicture reads heritageName and pictureUrl.
     * heritageBm and heritageName also go into the upload bean.
     */
    public String heritageName, heritageBm, pictureUrl;
    /**
     * Holds the compressed photo paths. This same list object is read by the adapter, the preview
     * screen and the upload, and onAddClick refuses to add past one entry.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public SelectPhotoAdapter photoAdapter;
    /**
     * One-shot flag for the 140-character toast. It is cleared once the toast shows and set again
     * when the length drops to 139, so each new climb to the limit warns again. It starts true so
     * the first time 140 is reached also warns.
     */
    public boolean limitWarned = true;
    @BindView(R.id.mTvActivityTitleRightButton)
    public TextView mTvActivityTitleRightButton;
    @BindView(R.id.mTvActivityTitleName)
    public TextView mTvActivityTitleName;
    @BindView(R.id.mTvHeritageInfoTitle)
    public TextView mTvHeritageInfoTitle;
    @BindView(R.id.mRvPhotoList)
    public RecyclerView mRvPhotoList;
    @BindView(R.id.mIvComparePictureShow)
    public AutoFixWidthImageView mIvComparePictureShow;
    @BindView(R.id.mEtInputCompareCaptureDetail)
    public EditText mEtInputCompareCaptureDetail;
    @BindView(R.id.mTvInputFontCount)
    public TextView mTvInputFontCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_capture);
        // Binding has to come before the init calls because they all touch the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        // Extras must be read before initComparePicture, which uses heritageName and pictureUrl.
        readIntentExtras();
        initComparePicture();
        initPhotoList();

        // The 140 cap matches the counter text and the warning check in editTextDetailChange. The
        // filters run in array order, emoji filter first.
        InputFilter.LengthFilter lengthLimitFilter = new InputFilter.LengthFilter(140);
        mEtInputCompareCaptureDetail.setFilters(new InputFilter[]{emojiFilter, lengthLimitFilter});
    }

    @OnTextChanged(value = R.id.mEtInputCompareCaptureDetail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // Example: typing up to 140 shows "140/140" and one toast. Deleting to 139 sets the flag
        // again, and typing back to 140 warns again.
        int currentCount = s.length();
        mTvInputFontCount.setText(currentCount + "/140");
        if (currentCount == 139) {
            limitWarned = true;
        }
        if (currentCount == 140) {
            if (limitWarned) {
                ToastUtils.showShort("亲，最多输入140个字符哦");
                limitWarned = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the user answers the request made in onAddClick. When permission is
        // granted, the camera opens with no second tap on the add button.
        if (requestCode == 333) {
            if (allZero(grantResults)) {
                showProgressDialog(this, "数据准备中，请稍候...");
                // The cache lookup runs on a pool thread, not the main thread.
                ThreadPoolManager.getDefaultPool().execute(() -> {
                    String picPath = MyGlideModule.getCachedImagePath(this, pictureUrl);
                    if (TextUtils.isEmpty(picPath)) {
                        dismissProgressDialog();
                        ToastUtils.showShort("暂无对比图，打开相机失败");
                    } else {
                        CameraWithPhotoVideoActivity.startFromActivity(this, picPath, 10086,
                                "RESULT_OK_INTENT_IMAGE_PATH");
                        dismissProgressDialog();
                    }
                });
            } else {
                ToastUtils.showLong("您已经拒绝相机权限，如需打开请在设置-应用管理-权限设置中手动打开");
            }
        }
    }

    /**
     * Returns true only when already granted. Otherwise it starts the async request and returns
     * false so the caller stops, and the answer comes later to onRequestPermissionsResult.
     */
    public final boolean checkCameraPermission() {
        if (hasPermissions(PERMISSIONS)) {
            return true;
        }else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 333);
            return false;
        }
    }

    public final void initComparePicture() {
        // The suffix labels this picture as the reference image the new photo is compared against.
        mTvHeritageInfoTitle.setText(heritageName + "（基准图）");
        ImageLoader.with(this)
                .load(pictureUrl)
                .placeholder(2131231141)
                .error(2131230886)
                .into(mIvComparePictureShow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass, so a cancelled camera or a result without data adds nothing.
        if (10086 == requestCode && RESULT_OK == resultCode && null != data) {
            // The key read here matches the one handed to the camera when it was opened.
            String picPath = data.getStringExtra("RESULT_OK_INTENT_IMAGE_PATH");
            // 照片压缩
            compressPhoto(picPath);
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // These keys must match the ones written in start().
        pictureUrl = intent.getStringExtra("INTENT_COMPARE_PICTURE_URL");
        heritageName = intent.getStringExtra("INTENT_COMPARE_HERITAGE_NAME");
        heritageBm = intent.getStringExtra("INTENT_COMPARE_HERITAGE_BM");
    }

    public final void initPhotoList() {
        // The adapter gets the same photoPaths list, so changes to it show up after setPaths.
        photoAdapter = new SelectPhotoAdapter(this, photoPaths, true);
        photoAdapter.setOnSelectPhotoItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRvPhotoList.setAdapter(photoAdapter);
        mRvPhotoList.setLayoutManager(gridLayoutManager);
        // Turned off so the three-column grid does not scroll by itself inside the page.
        mRvPhotoList.setNestedScrollingEnabled(false);
    }

    public final void initTitleBar() {
        mTvActivityTitleName.setText("对比拍摄");
        // Made visible because it is the upload button handled in onViewClicked.
        mTvActivityTitleRightButton.setVisibility(View.VISIBLE);
    }

    @OnClick({2131296524, R.id.mTvActivityTitleRightButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296524:
                // Closes the screen without uploading.
                finish();
                break;
            // The checks run in order: network, login, then at least one photo. Each failing check
            // shows a toast and returns before any dialog opens.
            case R.id.mTvActivityTitleRightButton:
                if (!NetworkUtils.c()){
                    ToastUtils.showShort("网络未连接，无法上传");
                    return;
                }
                UserBean userBean = MDCPublicApplication.getUserBean();
                if (null == userBean) {
                    // After logging in, the user has to tap upload again; nothing is resumed.
                    LoginActivity.start(this);
                    ToastUtils.showShort("请先登录");
                    return;
                }
                if (photoPaths.size() == 0) {
                    ToastUtils.showShort("请至少上传一张图片");
                    return;
                }
                // Trimmed, so a note of only spaces is sent as empty.
                String captureDetail = mEtInputCompareCaptureDetail.getText().toString().trim();
                // Built before the dialog, so it holds the note as it was at the tap.
                UploadCompareCaptureBean uploadBean = new UploadCompareCaptureBean(heritageBm, heritageName, captureDetail,
                        userBean.getID(), userBean.getNAME());
                ConfirmDialogHelper.show(this, "是否确定上传", new ConfirmDialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        showProgressDialog(CompareCaptureActivity.this, "对比拍摄记录上传中，请稍候...");
                        // Paths are turned into File objects only when the user confirms, from
                        // whatever photoPaths holds at that moment.
                        List<File> mFiles = new ArrayList<>();
                        for (String path : photoPaths) {
                            mFiles.add(new File(path));
                        }
                        uploadFiles(mFiles, uploadBean);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(int position, String item) {
        // Opens the preview at the tapped index over the shared list.
        SelectPhotoPreviewActivity.start(this, position, photoPaths, false);
    }

    @Override
    public void onAddClick() {
        // If permission is missing, this tap ends here and onRequestPermissionsResult continues
        // after the user answers.
        if (!checkCameraPermission()) {
            return;
        }
        // Only one comparison photo is allowed, so a second add is refused.
        if (photoPaths.size() >= 1) {
            ToastUtils.showShort("当前仅允许拍摄一张对比照片");
            return;
        }
        showProgressDialog(this, "数据准备中，请稍候...");
        ThreadPoolManager.getDefaultPool().execute(() -> {
            // The camera gets a local file path for the reference picture. An empty path means no
            // cached copy exists, and the camera is not opened.
            String picPath = MyGlideModule.getCachedImagePath(this, pictureUrl);
            if (TextUtils.isEmpty(picPath)) {
                dismissProgressDialog();
                ToastUtils.showShort("暂无对比图，打开相机失败");
            } else {
                CameraWithPhotoVideoActivity.startFromActivity(this, picPath, 10086,
                        "RESULT_OK_INTENT_IMAGE_PATH");
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDeleteClick(int position, String item) {
        // Removes by index from the shared list, then gives the list back to the adapter so the
        // grid redraws.
        photoPaths.remove(position);
        photoAdapter.setPaths(photoPaths);
    }

    /**
     * The argument order is code, name, URL; a caller that swaps them saves the wrong values under
     * the extras.
     */
    public static void start(Activity activity, String heritageBm, String heritageName, String pictureUrl) {
        Intent intent = new Intent(activity, CompareCaptureActivity.class);
        intent.putExtra("INTENT_COMPARE_HERITAGE_NAME", heritageName);
        intent.putExtra("INTENT_COMPARE_HERITAGE_BM", heritageBm);
        intent.putExtra("INTENT_COMPARE_PICTURE_URL", pictureUrl);
        activity.startActivity(intent);
    }

    public final void uploadFiles(List<File> mFiles, UploadCompareCaptureBean uploadBean) {
        // Files are sent first, and the record is saved only after the server returns guids for
        // them.
        HttpHelper.getInstance().uploadFiles(this, "compareCapture",
                mFiles, new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("对比拍摄记录上传失败——" +
                                getResources().getString(2131755140));
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // An empty body counts as a failed upload.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtils.showShort("对比拍摄记录上传失败——" +
                                    getResources().getString(2131755204));
                            dismissProgressDialog();
                            return;
                        }
                        Gson gson = new Gson();
                        List<ParseUploadFileResultBean> data;
                        try {
                            // The body must be a JSON array of result objects. Malformed JSON is
                            // turned into null and reported the same way as an empty array.
                            data = gson.fromJson(result, new TypeToken<List<ParseUploadFileResultBean>>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            data = null;
                        }
                        if (null == data || 0 == data.size()) {
                            ToastUtils.showShort("对比拍摄记录上传失败——云端未返回有效数量的数据");
                            dismissProgressDialog();
                            return;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        // Guids are joined with commas and the trailing comma is dropped. For
                        // example, "a" and "b" give "a,b".
                        for (ParseUploadFileResultBean bean : data) {
                            stringBuilder.append(bean.getGuid())
                                    .append(",");
                        }
                        if(stringBuilder.length() > 0){
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        String guidsName = stringBuilder.toString();
                        // The comma-joined guid string links the saved record to the uploaded
                        // files.
                        uploadRecord(uploadBean, guidsName);
                    }
                });
    }

    public final void uploadRecord(UploadCompareCaptureBean uploadBean, String guidsName) {
        // Both success and failure close the progress dialog. Only a successful result also closes
        // the screen.
        ServiceApi.getInstance().saveYcddbp(uploadBean, guidsName, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ApiResult apiResult = ApiResultParser.parseResult(data);
                // Null means the response could not be parsed into a result.
                if (null == apiResult) {
                    ToastUtils.showShort("对比拍摄记录上传失败——" +
                            getResources().getString(2131755204));
                    dismissProgressDialog();
                    return;
                }
                if (apiResult.isSuccessful()) {
                    // The returned record id is only logged.
                    String recordId = (String) apiResult.getValue();
                    Log.e("mainmain", "返回对比拍结果的ID：" + recordId);
                    ToastUtils.showShort("对比拍摄记录上传成功");
                    dismissProgressDialog();
                    finish();
                } else {
                    // The status code is added to the toast only when one exists.
                    String errorCode = apiResult.getStatusCode();
                    if (TextUtils.isEmpty(errorCode)) {
                        ToastUtils.showShort("对比拍摄记录上传失败");
                    } else {
                        ToastUtils.showShort("对比拍摄记录上传失败——" + errorCode);
                    }
                    dismissProgressDialog();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String error, Throwable throwable) {
                ToastUtils.showShort("对比拍摄记录上传失败——" +
                        getResources().getString(2131755140));
                dismissProgressDialog();
            }
        });
    }

    public final void compressPhoto(String preCompressPath) {
        // The dialog stays open until the compression callback succeeds or fails.
        showProgressDialog(this, "图片压缩中，请稍候");
        String afterCompressDirPath = StoragePaths.DirectoryPaths.afterCompressDir;
        File file = new File(afterCompressDirPath);
        // Creates the output folder so the compressed file has somewhere to go.
        if (!file.exists()) {
            file.mkdirs();
        }
        // 压缩到压缩目录：跳过 gif，输出文件名加 compress_ 前缀
        Luban.Builder builder = Luban.c(this);
        builder.a(preCompressPath);
        builder.a(10);
        builder.b(afterCompressDirPath);
        builder.a((CompressionPredicate) path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
        // Example: the source "/x/IMG_1.jpg" is written as "compress_IMG_1.jpg".
        builder.a((OnRenameListener) path -> "compress_" + path.substring(path.lastIndexOf(File.separator) + 1));
        builder.a(new f_2() {
            @Override
            public void onStart() {
            }

            @Override
            public void a(File newFile) {
                // The absolute path is stored so the adapter, preview and upload can all open the
                // file.
                String newFilePath = newFile.getAbsolutePath();
                // A path already in the list is not added twice, for example the same source
                // compressed again to the same name.
                if (!photoPaths.contains(newFilePath)) {
                    photoPaths.add(newFilePath);
                }
                // Closing the dialog and refreshing the adapter are posted to the UI thread so the
                // view work runs on the main thread.
                CompareCaptureActivity.this.runOnUiThread(() -> {
                    dismissProgressDialog();
                    photoAdapter.setPaths(photoPaths);
                });
            }

            @Override
            public void onError(Throwable e) {
                // On failure no path is added and the dialog is closed.
                ToastUtils.showLong("压缩出现异常，已停止");
                dismissProgressDialog();
            }
        });
        builder.b();
    }
}
