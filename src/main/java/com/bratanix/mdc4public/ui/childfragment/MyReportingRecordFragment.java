/*
 * Shows the current user's reporting records in a pull-to-refresh list, and lets the user delete a
 * record or open its attached photo or video. A refresh on the refresh layout calls loadRecords,
 * which fetches through ServiceApi and ends in refreshView on every path. refreshView is the
 * single place that pushes the shared records list into the adapter, toggles the empty-state image
 * and closes the progress dialog and popup. Tapping a row stores it in selectedRecord and opens
 * the operation popup, whose delete path asks for confirmation and then calls deleteRecord.
 * Picture taps either play a local or downloaded .mp4 or preview a cached image, and a key press
 * hides an open embedded video player.
 */
package com.bratanix.mdc4public.ui.childfragment;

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
import com.bratanix.mdc4public.adapter.MonitorRecordAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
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
import app.api.ServiceApi;
import app.api.HttpHelper;
import app.api.ApiResult;
import app.api.ApiResultParser;
import mdc.app.common.view.popup.OperationPopup;
import app.popup.ImagePreviewDialog;
import app.util.BitmapUtil;
import app.util.ConfirmDialogHelper;
import app.util.ThreadPoolManager;

import request.callback.SuccessCallback;
import request.callback.ErrorCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyReportingRecordFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        MonitorRecordAdapter.PictureClickListener {

    @BindView(R.id.ll_parent_layout)
    public RelativeLayout mLlParentLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.rv_heritage_monitor_record)
    public RecyclerView mRvHeritageMonitorRecord;
    /**
     * Holds the binding made in onCreateView; unbinding in onDestroyView nulls the bound views,
     * which refreshView and the image preview check for.
     */
    public Unbinder unbinder;
    public ImagePreviewDialog picturePopup;
    public MonitorRecordAdapter adapter;
    public OperationPopup operationPopup;
    /**
     * Row chosen by the last ll_root tap; the popup's delete path uses it and its other action
     * clears it.
     */
    public ParseMyMonitorRecordBean selectedRecord;
    public VideoPlayFragment videoPlayFragment;
    /**
     * Handed to the adapter in initRecyclerView, but loadRecords may replace it with a new list,
     * so refreshView always passes the current list back through replaceData.
     */
    public List<ParseMyMonitorRecordBean> records = new ArrayList<>();
    /**
     * On any key-down while the embedded player is showing, releases the video and hides its
     * fragment. Returning false leaves the event unconsumed, so normal handling such as Back still
     * runs. It needs initVideoPlayer to have run, since videoPlayFragment is used without a null
     * check.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!videoPlayFragment.isPlayerHidden()) {
                    videoPlayFragment.releaseVideo();
                    getChildFragmentManager().beginTransaction()
                            .hide(videoPlayFragment)
                            .commit();
                }
            }
            return false;
        }
    };

    public MyReportingRecordFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dialogs and the adapter are created before the refresh listener is registered, because
        // every load finishes in refreshView, which uses the adapter and the operation popup.
        initDialogs();
        initRecyclerView();
        initVideoPlayer();
        initRefreshLayout();
        mRefreshLayout.b();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab2, container, false);
        //绑定初始化
        unbinder = ButterKnife.bind(this, view);
        // The root view must be focusable in touch mode to receive the key events that keyListener
        // handles.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(keyListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; network or worker callbacks that arrive later find them null and
        // skip their view updates.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_root) {
            // Reads from the adapter's own data at the tapped position, so the record matches the
            // row that is displayed.
            this.selectedRecord = (ParseMyMonitorRecordBean) this.adapter.getData().get(position);
            operationPopup.showAtView(view);
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    public final void loadRecords() {
        // Cleared first so that an offline attempt leaves the list empty and refreshView shows the
        // empty-state image.
        records.clear();
        if (!NetworkUtils.c()) { //无网络
            refreshView();
            ToastUtils.show("网络未连接，获取数据失败");
            return;
        }
        ServiceApi.getInstance().getYcdsb(MDCPublicApplication.getCurrentUser().getID(), new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // There are three outcomes. A null parse shows the network error. An unsuccessful
                // result shows the server message, if there is one. Success keeps the data and
                // treats null as an empty list. All three then go to refreshView.
                ApiResult<List<ParseMyMonitorRecordBean>> result = ApiResultParser.parseList(response, ParseMyMonitorRecordBean.class);
                if (result != null) {
                    if (result.isSuccess()) {
                        records = result.getData();
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        if (records.size() == 0) {
                            ToastUtils.show("暂无数据记录");
                        }
                    } else {
                        String messageOnly = result.getMessage();
                        ToastUtils.show(TextUtils.isEmpty(messageOnly) ? "获取我的上报记录失败" : "获取我的上报记录失败——" + messageOnly);
                    }
                } else {
                    ToastUtils.showRes(R.string.network_error);
                }
                refreshView();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, Throwable throwable) {
                ToastUtils.showRes(R.string.request_server_error);
                refreshView();
            }
        });
    }

    public final void initDialogs() {
        this.picturePopup = new ImagePreviewDialog(getActivity());
        this.operationPopup = new OperationPopup(getActivity(), new OperationPopup.OperationListener() {
            @Override
            public void onAction() {
                // Any popup action other than delete drops the remembered record.
                selectedRecord = null;
            }

            @Override
            public void onDelete() {
                if (!NetworkUtils.c()) { //无网络
                    ToastUtils.show("网络未连接，无法删除上报记录");
                    return;
                }
                // Nothing happens when no record was tapped; otherwise the record is passed to
                // deleteRecord only after the user confirms.
                if (selectedRecord != null) {
                    ConfirmDialogHelper.show2(getContext(), "即将删除该条上报记录，且删除后不可恢复，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            deleteRecord(selectedRecord);
                        }
                    });
                }
            }
        });
    }

    public final void deleteRecord(final ParseMyMonitorRecordBean record) {
        String r_id = record.getID();
        // The progress dialog opened here is dismissed by refreshView on both the success and the
        // error path.
        showProgressDialog("上报记录删除中，请稍候...");
        ServiceApi.getInstance().deleteYcdsb(r_id, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<String> result = ApiResultParser.parseResult(response);
                if (result != null) {
                    if (result.isSuccess()) {
                        // Removes the passed object from the local list instead of reloading, and
                        // the bus message tells other subscribers that reporting records changed.
                        records.remove(record);
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_REPORTING_RECORD_SUCCESS", null));
                        ToastUtils.show("删除成功");
                    } else {
                        String messageOnly = result.getMessage();
                        ToastUtils.show(TextUtils.isEmpty(messageOnly) ? "上报记录删除失败" : "上报记录删除失败——" + messageOnly);
                    }
                } else {
                    ToastUtils.show("上报记录删除失败——" + MDCPublicApplication.getInstance().getString(R.string.network_error));
                }
                refreshView();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, Throwable throwable) {
                ToastUtils.show("上报记录删除失败——" + MDCPublicApplication.getInstance().getString(R.string.request_server_error));
                refreshView();
            }
        });
    }

    public final void initRecyclerView() {
        // The adapter is built around the records list, so it starts with whatever that list
        // holds.
        this.adapter = new MonitorRecordAdapter(R.layout.item_my_monitor_record, records);
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.setOnPictureItemClickListener(this);
        mRvHeritageMonitorRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvHeritageMonitorRecord.setAdapter(this.adapter);
        mRvHeritageMonitorRecord.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    public final void initVideoPlayer() {
        // Added into fl_video_play and hidden at once; keyListener later checks whether it is
        // showing.
        videoPlayFragment = new VideoPlayFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_video_play, videoPlayFragment)
                .hide(videoPlayFragment)
                .commit();
    }

    public final void refreshView() {
        // Network callbacks and the image worker may run off the UI thread, so view updates are
        // posted to it. Nothing is updated once the fragment has left or its views are gone.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (mIvNotLoadDataShow == null || mRefreshLayout == null) {
                dismissProgressDialog();
                return;
            }
            adapter.replaceData(records);
            // With zero records the empty-state image is shown; the popup is closed so it does not
            // stay open over a reloaded or shortened list.
            mIvNotLoadDataShow.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
            dismissProgressDialog();
            mRefreshLayout.a(300);
            if (operationPopup != null) {
                operationPopup.closePopup();
            }
        });
    }

    public final void initRefreshLayout() {
        // Each refresh triggered on the layout reloads all records from the server.
        mRefreshLayout.a(refreshLayout -> loadRecords());
    }

    @Override
    public void onPictureClick(String photoOrVideoUrl) {
        String relativeUrl = photoOrVideoUrl;
        // Only a .mp4 suffix counts as video; any other URL is treated as an image.
        if (relativeUrl.endsWith(".mp4")) { //视频
            //检查文件是否存在
            String fileName = relativeUrl.substring(relativeUrl.lastIndexOf("/") + 1);
            File file = new File(StoragePaths.DirectoryPaths.VIDEO_DIR, fileName);
            // A file already in the video directory under that name is played without downloading.
            if (file.exists()) { //存在, 播放
                VideoPlayActivity.launch(getActivity(), file.getAbsolutePath());
            } else { //视频不存在, 提示下载
                ConfirmDialogHelper.show2(getContext(), "即将下载短视频，可能需耗费1-4M流量，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Downloads into the same directory and name checked above, so the next
                        // tap on this video finds the file and plays it directly.
                        HttpHelper.getInstance().getFile(getActivity(), relativeUrl, new FileCallback(StoragePaths.DirectoryPaths.VIDEO_DIR, fileName) {


                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                showProgressDialog("视频下载中，请稍候···");
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                // Skips playback if the fragment is no longer attached to an
                                // activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                File file = response.body();
                                VideoPlayActivity.launch(getActivity(), file.getAbsolutePath());
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Closes the progress dialog opened in onStart.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // Deletes whatever was written at the target path, so a partial
                                // download is not later found by the exists check and played.
                                if (file.exists()) {
                                    file.delete();
                                }
                                ToastUtils.show("下载失败，请稍后再试");
                            }
                        });
                    }
                });
            }
        } else { //图片
            showProgressDialog("数据准备中，请稍候...");
            // The cache lookup runs on a pool thread; showing the preview needs the UI thread, so
            // that step is posted back.
            ThreadPoolManager.getDefaultPool().execute(() -> {
                String imgPath = MyGlideModule.getCachedImagePath(getContext(), relativeUrl);

                // An empty or null path ends the attempt with a toast and no preview.
                if (TextUtils.isEmpty(imgPath)) {
                    dismissProgressDialog();
                    ToastUtils.show("图片异常，查看预览失败");
                    return;
                }
                dismissProgressDialog();
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // The bound parent layout is null after onDestroyView; the preview is anchored
                    // to it, so nothing is shown then.
                    if (mLlParentLayout == null) {
                        return;
                    }
                    picturePopup.show(mLlParentLayout, BitmapUtil.decodeSampledBitmap(new File(imgPath)));
                });

            });
        }
    }
}
