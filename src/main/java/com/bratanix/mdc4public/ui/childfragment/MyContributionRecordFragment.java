/*
 * Lists the current user's contribution records in a refreshable list, deletes a record chosen
 * from a row's popup after a confirm dialog, and opens a row's report file, downloading it first
 * when no local copy exists. onActivityCreated wires the popup, the list, a hidden video child
 * fragment and a refresh listener whose handler runs loadRecords. Loading, deleting and
 * downloading all finish in updateRecordView, which redraws the adapter from recordList, the state
 * they share. selectedRecord carries the row picked in onItemChildClick to the popup's delete
 * action.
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
import com.bratanix.mdc4public.adapter.MyContributionRecordAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyContributionRecordBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.bratanix.mdc4public.ui.fragment.VideoPlayFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.d.a.a.l;
import app.storage.StoragePaths;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.popup.ActionPopup;
import app.popup.ImagePreviewDialog;
import app.util.ConfirmDialogHelper;
import app.util.DocumentOpener;

import e.b.c_2;
import e.b.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyContributionRecordFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Backing data for the adapter: loadRecords clears it and may swap in a new list object,
     * deleteRecord removes from it, and updateRecordView hands whatever it holds to replaceData.
     */
    public List<ParseMyContributionRecordBean> recordList = new ArrayList<>();
    @BindView(R.id.ll_parent_layout)
    public RelativeLayout mLlParentLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.rv_heritage_monitor_record)
    public RecyclerView mRvHeritageMonitorRecord;
    public Unbinder unbinder;
    public MyContributionRecordAdapter recordAdapter;
    public ActionPopup actionPopup;
    /**
     * Set when a row's ll_root child is clicked, read when the popup's delete is confirmed, and
     * reset to null when the popup is dismissed.
     */
    public ParseMyContributionRecordBean selectedRecord;
    public VideoPlayFragment videoPlayFragment;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already run by this point, so the bound view fields used by the init
        // methods are set; initRefresh must register its handler before the refresh layout is used
        // below.
        super.onActivityCreated(savedInstanceState);
        initPopup();
        initRecyclerView();
        initVideoFragment();
        initRefresh();
        mRefreshLayout.b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_monitor_record, container, false);
        // Kept so onDestroyView can null the bound view fields; afterwards updateRecordView sees
        // those nulls and only dismisses the progress dialog.
        unbinder = ButterKnife.bind(this, view);
        //焦点控制
        view.setFocusable(true);
        // The root view must be focusable, also in touch mode, to receive the key events handled
        // by keyListener.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(keyListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final void initPopup() {
        new ImagePreviewDialog(getActivity());
        actionPopup = new ActionPopup(getActivity(), new ActionPopup.Callback() {
            @Override
            public void onDismiss() {
                selectedRecord = null;
            }

            @Override
            public void onDelete() {
                if(!NetworkUtils.c())
                {
                    l.b("网络未连接，无法删除上报记录");
                    return;
                }
                // With no selected row the delete action does nothing; on confirm, deleteRecord is
                // given selectedRecord as it stands at that moment.
                if (selectedRecord != null) {
                    ConfirmDialogHelper.show2(MyContributionRecordFragment.this.getContext(), "即将删除该条上报记录，且删除后不可恢复，是否确认?", new ConfirmDialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            deleteRecord(selectedRecord);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    public final void initRecyclerView() {
        // The adapter starts on recordList, but since loadRecords may replace that list object,
        // updateRecordView always passes the current one through replaceData.
        recordAdapter = new MyContributionRecordAdapter(R.layout.item_heritage_monitor_record, recordList);
        recordAdapter.setOnItemChildClickListener(this);
        mRvHeritageMonitorRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvHeritageMonitorRecord.setAdapter(recordAdapter);
        mRvHeritageMonitorRecord.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    public final void initVideoFragment() {
        videoPlayFragment = new VideoPlayFragment();
        // The player is added and hidden in one transaction; keyListener hides it again after
        // releasing the video.
        getChildFragmentManager().beginTransaction().add(R.id.main_layout, videoPlayFragment).hide(videoPlayFragment).commit();
    }

    /**
     * Common end point for loading, deleting and downloading. Callbacks may arrive off the main
     * thread, so the adapter, the empty-state image, the progress dialog and the popup are only
     * touched on the UI thread, and not at all once the fragment has left or its views are gone.
     * The empty image shows exactly when recordList has no entries.
     */
    public final void updateRecordView() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // These fields are null after unbind, so a callback that finishes after the view is
            // destroyed only clears the progress dialog.
            if (mIvNotLoadDataShow == null || mRefreshLayout == null) {
                dismissProgressDialog();
                return;
            }
            recordAdapter.replaceData(recordList);
            mIvNotLoadDataShow.setVisibility(recordList.size() > 0 ? View.GONE : View.VISIBLE);
            dismissProgressDialog();
            mRefreshLayout.a(300);
            if (actionPopup != null)
                actionPopup.dismiss();
        });
    }

    public final void initRefresh() {
        mRefreshLayout.a(refreshlayout -> {
            loadRecords();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_root:
                //条目更多按钮
                selectedRecord = (ParseMyContributionRecordBean) recordAdapter.getData().get(position);
                actionPopup.show(view);
                break;

            case R.id.tv_watch_or_download:
                //查看报告
                String url = ((ParseMyContributionRecordBean) recordAdapter.getData().get(position)).getPICURL();
                l.b("点击了" + url);
                openPdf(url);
                break;
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    public final void openPdf(String url) {
        if (TextUtils.isEmpty(url)) {
            l.b("缺少url连接，无法查看");
            return;
        }
        String fileName = null;
        // 从url中截取文件名
        if (url.contains("/")) {
            fileName = url.substring(url.lastIndexOf("/"));
            if (fileName.contains("\\")) {
                fileName = fileName.substring(fileName.lastIndexOf("\\"));
            }
        } else if (url.contains("\\")) {
            fileName = url.substring(url.lastIndexOf("\\"));
            if (fileName.contains("/")) {
                fileName = fileName.substring(fileName.lastIndexOf("/"));
            }
        }
        // A url with neither "/" nor "\\" leaves fileName null, so nothing is opened or
        // downloaded.
        if (TextUtils.isEmpty(fileName)) {
            l.b("缺少url连接，无法查看");
            return;
        }
        String filePath = StoragePaths.DirectoryPaths.FILE_DIR + fileName;
        File file = new File(filePath);
        // The local copy is found by file name alone, so two urls ending in the same name share
        // one cached file.
        if (!TextUtils.isEmpty(filePath) && file.exists()) {
            //有本地文件 直接打开
            DocumentOpener.openDocument(getActivity(), filePath);
            l.a("温馨提示：推荐您下载WPS应用来打开PDF文件");
        } else {
            //无本地文件 则下载
            HttpHelper.getInstance().getFile(getActivity(), url, new FileCallback(StoragePaths.DirectoryPaths.FILE_DIR, fileName) {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // A partial file is removed so a failed download is not later taken for a
                    // cached copy.
                    if (file.exists())
                        file.delete();
                    l.b("下载失败，请稍后再试");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Closes the dialog shown in onStart whether the download succeeded or failed.
                    dismissProgressDialog();
                }

                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    showProgressDialog("论坛讲座pdf下载中···");
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // If the fragment has left its activity, the downloaded file is kept but not
                    // opened.
                    if (getActivity() == null) {
                        return;
                    }
                    File file = response.body();
                    DocumentOpener.openDocument(getActivity(), file.getAbsolutePath());
                    l.a("温馨提示：推荐您下载WPS应用来打开PDF文件");
                    updateRecordView();
                }
            });
        }
    }

    /**
     * Only key-down events act, and only while the player is showing; returning false leaves every
     * key event unconsumed, so other handlers still receive it.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!videoPlayFragment.isPlayerHidden()) {
                    videoPlayFragment.releaseVideo();
                    getChildFragmentManager().beginTransaction().hide(videoPlayFragment).commit();
                }
            }
            return false;
        }
    };

    /**
     * 获取我的上报记录
     */
    public final void loadRecords() {
        // Clearing first means an offline call or a failed request ends with an empty list and the
        // empty-state image.
        recordList.clear();
        if (!NetworkUtils.c()) {
            updateRecordView();
            l.b("网络未连接，获取数据失败");
            return;
        }
        // Records are requested for the ID of the application's current user bean.
        ServiceApi.getInstance().getYcdtg(MDCPublicApplication.getUserBean().getID(), new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult apiResult = ApiResultParser.parseList(response, ParseMyContributionRecordBean.class);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        // A null value becomes an empty list so the size checks here and in
                        // updateRecordView have a list to work on.
                        recordList = (List) apiResult.getValue();
                        if (recordList == null)
                            recordList = new ArrayList<>();
                        if (recordList.size() == 0) {
                            l.b("暂无数据记录");
                        }
                    } else {
                        String errorMessage = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(errorMessage) ? "获取我的上报记录失败" : "获取我的上报记录失败——" + errorMessage);
                    }
                } else {
                    l.a(R.string.netError_failToGetData);
                }
                // Every response branch ends here, as does the error callback, so the refresh and
                // progress indicators are reset either way.
                updateRecordView();
            }
        }, new e_2() {
            @Override
            public void a(String code, Throwable t) {
                l.a(R.string.internet_network_error);
                updateRecordView();
            }
        });
    }

    /**
     * 删除上报记录
     */
    public final void deleteRecord(final ParseMyContributionRecordBean record) {
        String id = record.getID();
        // The dialog stays up until updateRecordView runs from either callback.
        showProgressDialog("上报记录删除中，请稍候...");
        ServiceApi.getInstance().deleteYcdTg(id, new c_2<String>() {
            @Override
            public void a(String response) {
                ApiResult apiResult = ApiResultParser.parseResult(response);
                if (apiResult != null) {
                    if (apiResult.isSuccessful()) {
                        // The row is removed locally instead of reloading the list; other
                        // subscribers are told through the default EventBus with this tag.
                        recordList.remove(record);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_CONTRIBUTION_RECORD_SUCCESS", null));
                        l.b("删除成功");
                    } else {
                        String errorMessage = apiResult.getStatusCode();
                        l.b(TextUtils.isEmpty(errorMessage) ? "上报记录删除失败" : "上报记录删除失败——" + errorMessage);
                    }
                } else {
                    l.b("上报记录删除失败" + "——" + MDCPublicApplication.getInstance().getString(R.string.netError_failToGetData));
                }
                updateRecordView();
            }
        }, new e_2() {
            @Override
            public void a(String code, Throwable t) {
                l.b("上报记录删除失败" + "——" + MDCPublicApplication.getInstance().getString(R.string.internet_network_error));
                updateRecordView();
            }
        });
    }
}
