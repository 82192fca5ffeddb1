/*
 * Shows the current user's submitted records in a refreshable list, lets the user delete one
 * through an action popup and a confirmation dialog, and opens previews for an item's media.
 * onActivityCreated builds the popups, the adapter, a hidden child video fragment and the refresh
 * listener, in that order. The shared records list is filled by loadRecords, trimmed by
 * deleteRecord and pushed to the adapter by refreshUi, which each outcome of those two network
 * calls ends with. selectedRecord carries the row picked in onItemChildClick into the delete flow.
 * Video links are downloaded once into a local directory and reused afterwards, while image links
 * are resolved from the image cache on a worker thread.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.MyMakeLinesRecordAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMakeLinesRecordBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.common.MyGlideModule;
import com.bratanix.mdc4public.ui.activity.VideoPlayActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.bratanix.mdc4public.ui.fragment.VideoPlayFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.storage.StoragePaths;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import lib.app.core.widget.popup.ActionPopup;
import app.popup.ImagePreviewDialog;
import app.util.BitmapUtil;
import app.util.ConfirmDialogHelper;
import app.util.ThreadPoolManager;

import http.callback.SuccessCallback;
import http.callback.ErrorCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as both adapter listeners in initRecyclerView: clicks on a row's container open the
 * action popup, and media clicks arrive through onPictureClicked.
 */
public class MyMakeHeadlinesRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, MyMakeLinesRecordAdapter.PictureItemClickListener {

    @BindView(R.id.ll_parent_layout)
    public RelativeLayout mLlParentLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.rv_heritage_monitor_record)
    public RecyclerView mRvHeritageMonitorRecord;

    public Unbinder unbinder;

    /**
     * Working list of rows. The adapter is built over this instance, but loadRecords can swap in a
     * new list, so refreshUi always passes the current reference back to the adapter.
     */
    public List<ParseMyMakeLinesRecordBean> records = new ArrayList<>();

    public MyMakeLinesRecordAdapter adapter;
    public ActionPopup actionPopup;
    /**
     * Set when a row's container is clicked and cleared by the edit action. The delete
     * confirmation reads it when the user confirms, not when the dialog opens.
     */
    public ParseMyMakeLinesRecordBean selectedRecord;
    /**
     * Added hidden in initVideoFragment. The key listener hides it again after releasing its
     * video.
     */
    public VideoPlayFragment videoFragment;
    public ImagePreviewDialog previewPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partial_make_headlines_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The root view must be focusable in touch mode, or keyListener receives no key events.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(keyListener);
        return view;
    }

    /**
     * On any key-down, a visible video child is released and hidden. Returning false leaves the
     * event unconsumed, so the host still handles the key, for example back.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!videoFragment.isVideoHidden()) {
                    videoFragment.releaseVideo();
                    getChildFragmentManager().beginTransaction().hide(videoFragment).commit();
                }
            }
            return false;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. refreshUi and the image preview check those
        // fields for null to detect views that are gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initRecyclerView must run before any refresh, because refreshUi uses the adapter.
        super.onActivityCreated(savedInstanceState);
        initPopups();
        initRecyclerView();
        initVideoFragment();
        initRefreshLayout();
        mRefreshLayout.b();
    }

    public final void initPopups() {
        previewPopup = new ImagePreviewDialog(getActivity());
        // Edit only clears the selection. Delete stops with a toast if NetworkUtils.c() returns
        // false, and asks for confirmation only when a row is selected.
        actionPopup = new ActionPopup(getActivity(), new ActionPopup.Listener() {
            @Override
            public void onEditClick() {
                selectedRecord = null;
            }

            @Override
            public void onDeleteClick() {
                if (!NetworkUtils.c()) {
                    ToastUtils.show("网络未连接，无法删除上报记录");
                    return;
                }
                if (selectedRecord != null) {
                    ConfirmDialogHelper.showConfirm(getContext(), "即将删除该条上报记录，且删除后不可恢复，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // Passes whatever row is selected at the moment of confirming.
                            deleteRecord(selectedRecord);
                        }
                    });
                }
            }
        });
    }

    public final void initRecyclerView() {
        // The adapter starts out sharing the records instance.
        adapter = new MyMakeLinesRecordAdapter(R.layout.item_rv_my_headlines_record, records);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnPictureItemClickListener(this);
        mRvHeritageMonitorRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvHeritageMonitorRecord.setAdapter(adapter);
        mRvHeritageMonitorRecord.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    public final void initVideoFragment() {
        // Committed hidden so the video area stays out of sight until it is shown.
        videoFragment = new VideoPlayFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_child_container, videoFragment)
                .hide(videoFragment).commit();
    }

    public final void initRefreshLayout() {
        // 刷新监听
        mRefreshLayout.a(refreshLayout -> loadRecords());
    }

    public final void loadRecords() {
        // Cleared first so every failure path ends with an empty list. For example, if the network
        // check fails, refreshUi sees size 0 and shows the no-data image.
        records.clear();
        if (!NetworkUtils.c()) {
            refreshUi();
            ToastUtils.show("网络未连接，获取数据失败");
            return;
        }
        ServiceApi.getInstance().getMyMakeLinesRecords(MDCPublicApplication.getUserBean().getID(), new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult result = ApiResultParser.parse(response, ParseMyMakeLinesRecordBean.class);
                if (result != null) {
                    if (result.isSuccess()) {
                        // Replaces the list reference with the parsed data. A null result becomes
                        // an empty list so that size() in refreshUi cannot fail.
                        records = (List<ParseMyMakeLinesRecordBean>) result.getData();
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        if (records.size() == 0) {
                            ToastUtils.show("暂无数据记录");
                        }
                    } else {
                        // The server message is appended only when it is non-empty.
                        String errorMsg = result.getMessage();
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "获取我的上报记录失败" : "获取我的上报记录失败——" + errorMsg);
                    }
                } else {
                    // A null result means the response could not be parsed.
                    ToastUtils.show(R.string.api_parser_error);
                }
                refreshUi();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String url, Throwable e) {
                ToastUtils.show(R.string.get_http_result_error);
                refreshUi();
            }
        });
    }

    public final void refreshUi() {
        // Network callbacks may arrive off the UI thread. Nothing is updated if the fragment is
        // no longer attached to an activity or its views are gone.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // After onDestroyView these fields are null, so only the progress dialog is closed.
            if (mIvNotLoadDataShow == null || mRefreshLayout == null) {
                dismissProgressDialog();
                return;
            }
            adapter.replaceData(records);
            // An empty list shows the placeholder image, and any rows hide it.
            mIvNotLoadDataShow.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
            dismissProgressDialog();
            mRefreshLayout.a(300);
            // Closes the action popup so it does not stay open over the refreshed list.
            if (actionPopup != null) {
                actionPopup.dismissPopup();
            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.container:
                // Indexes the data of the field adapter; the method parameter of the same name is
                // not used.
                selectedRecord = this.adapter.getData().get(position);
                actionPopup.showPopup(view);
                break;
            default:
                break;
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * The progress dialog opened here is closed by refreshUi on success, failure and network error
     * alike.
     */
    public final void deleteRecord(final ParseMyMakeLinesRecordBean bean) {
        String recordId = bean.getID();
        showProgressDialog("上报记录删除中，请稍候...");
        ServiceApi.getInstance().deleteMakeLinesRecord(recordId, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult result = ApiResultParser.parse(response);
                if (result != null) {
                    if (result.isSuccess()) {
                        // Removes the row by equality from the working list. The following
                        // refreshUi then pushes the shorter list to the adapter.
                        records.remove(bean);
                        // Announces the successful delete on the default EventBus.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_MAKE_LINES_RECORD_SUCCESS", null));
                        ToastUtils.show("删除成功");
                    } else {
                        String errorMsg = result.getMessage();
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "上报记录删除失败" : "上报记录删除失败——" + errorMsg);
                    }
                } else {
                    ToastUtils.show("上报记录删除失败——" + MDCPublicApplication.getInstance().getString(R.string.api_parser_error));
                }
                refreshUi();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String url, Throwable e) {
                ToastUtils.show("上报记录删除失败——" + MDCPublicApplication.getInstance().getString(R.string.get_http_result_error));
                refreshUi();
            }
        });
    }

    @Override
    public void onPictureClicked(String url) {
        // A URL ending in ".mp4" is treated as a video, and anything else as an image.
        if (url.endsWith(".mp4")) {
            // 点击的是视频
            String filename = url.substring(url.lastIndexOf("/") + 1);
            final File file = new File(StoragePaths.DirectoryPaths.videoDir, filename);
            if (file.exists()) {
                // 已经下载过，直接播放
                VideoPlayActivity.launch(getActivity(), file.getAbsolutePath());
            } else {
                // 弹窗提示是否确认下载，下载完毕后播放
                ConfirmDialogHelper.showConfirm(getContext(), "即将下载短视频，可能需耗费1-4M流量，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Saves under the same directory and name that were checked above, so the
                        // next click finds the file and plays it without downloading.
                        HttpHelper.getInstance().getFile(getActivity(), url, new FileCallback(StoragePaths.DirectoryPaths.videoDir, filename) {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                showProgressDialog("视频下载中，请稍候···");
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                // If the fragment has left its activity, nothing is launched.
                                if (getActivity() == null) {
                                    return;
                                }
                                File file = response.body();
                                VideoPlayActivity.launch(getActivity(), file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // Removes a partial file so the existence check does not later
                                // mistake it for a finished download.
                                if (file.exists()){
                                    file.delete();
                                }
                                ToastUtils.show("下载失败，请稍后再试");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Closes the dialog opened in onStart, whether the download
                                // succeeded or failed.
                                dismissProgressDialog();
                            }
                        });
                    }
                });

            }
        } else {
            // 点击的是图片
            showProgressDialog("数据准备中，请稍候...");
            // The cache lookup runs on the default pool rather than the UI thread.
            ThreadPoolManager.getDefaultPool().execute(() -> {
                String imagePath = MyGlideModule.getCachedImagePath(getContext(), url);
                if (TextUtils.isEmpty(imagePath)) {
                    dismissProgressDialog();
                    ToastUtils.show("图片异常，查看预览失败");
                } else {
                    dismissProgressDialog();
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(()->{
                        // Skips the preview when the views were unbound while the lookup was
                        // running.
                        if (mLlParentLayout == null) {
                            return;
                        }
                        Bitmap bm = BitmapUtil.decodeSampledBitmap(new File(imagePath));
                        previewPopup.showPreview(mLlParentLayout, bm);
                    });
                }
            });
        }
    }
}
