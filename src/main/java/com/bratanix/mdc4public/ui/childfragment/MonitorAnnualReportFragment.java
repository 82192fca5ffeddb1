/*
 * Loads the annual report list from the server into a two-column staggered grid and opens a
 * report's PDF when the root of its item is tapped. onActivityCreated builds the adapter over the
 * reports list, sets loadAnnualReports as the refresh listener and then triggers the first
 * refresh. Every outcome of a load ends in updateList: success, server error, parse error and
 * network failure alike. Tapping an item takes a file name from its URL and opens the copy in
 * FILE_DIR, downloading it there first behind a progress dialog when no copy exists. The bound
 * views exist only between onCreateView and onDestroyView, so late callbacks check for a missing
 * activity or null views before touching them.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.MonitorAnnualReportFragmentAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseAnnualReportBean;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.HttpHelper;
import app.api.ServiceApi;
import app.storage.StoragePaths;
import app.util.DocumentOpener;
import request.callback.SuccessCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows the annual reports in a two-column list. Tapping an item opens its PDF,
 * downloading it into FILE_DIR first when no local copy exists.
 */
public class MonitorAnnualReportFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Visible until a non-empty list arrives; updateList hides it then, and nothing in this class
     * shows it again.
     */
    @BindView(R.id.iv_not_load_data_show)
    ImageView mIvNotLoadDataShow;
    @BindView(R.id.rv_monitor_annual_report_all_list_for_fragment)
    RecyclerView mRvMonitorAnnualReportAllListForFragment;
    @BindView(R.id.sl_monitor_annual_report_all_list_for_fragment)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the three
     * bound views.
     */
    Unbinder    unbinder;
    /** 适配器 */
    private MonitorAnnualReportFragmentAdapter adapter;
    /** 年报列表 */
    private List<ParseAnnualReportBean> reports = new ArrayList<>();

    /**
     * 获取年报列表
     */
    private void loadAnnualReports() {        //请求前先判断网络情况，如果未连接wifi或数据，则不去请求后台数据
        // With no connection no request is sent, but updateList still runs so the view is updated
        // with whatever list is already held.
        if (!NetworkUtils.c()) {
            ToastUtils.showToast("网络未连接，获取最新年报信息失败");
            updateList();
        } else {
            // Both callbacks end in updateList, so the same view update follows every outcome of
            // the request.
            ServiceApi.getInstance().getBhjcjcnb(new SuccessCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Parses the response body into a result wrapping a list of report beans; a
                    // null result means the body could not be parsed.
                    ApiResult<List<ParseAnnualReportBean>> result = ApiResultParser.parseList(data, ParseAnnualReportBean.class);
                    if (result != null) {
                        if (result.isSuccessful()) {
                            // The field is replaced by the server's list rather than filled in
                            // place, and updateList then hands this new list to the adapter.
                            reports = result.getValue();
                        } else {
                            // The status code is appended to the toast when present; a code of
                            // 500, for example, gives 获取年报信息失败——500.
                            String msg = result.getStatusCode();
                            ToastUtils.showToast(TextUtils.isEmpty(msg) ? "获取年报信息失败" : "获取年报信息失败——" + msg);
                        }
                    } else {
                        ToastUtils.showToast(R.string.msg_api_parse_error);
                    }
                    // Runs after success and after both error branches, so a failed load keeps
                    // showing the previous list.
                    updateList();
                }

            }, (message, t) -> {
                ToastUtils.showToast(R.string.msg_no_network_connection);
                updateList();
            });
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // The adapter starts out with the field's initial empty list, and later loads swap their
        // data in through replaceData.
        adapter = new MonitorAnnualReportFragmentAdapter(R.layout.item_monitor_annual_report_fragment_rv, reports);
        //初始化方格布局,显示为两列
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvMonitorAnnualReportAllListForFragment.setLayoutManager(manager);
        mRvMonitorAnnualReportAllListForFragment.setAdapter(adapter);
        // Child clicks come back to onItemChildClick, which looks up the bean by its position in
        // the adapter's data.
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 重置刷新后的 RecyclerView
     */
    private void updateList() {
        // Nothing is updated once the fragment is detached. View changes go through runOnUiThread
        // so they run on the main thread, whichever thread delivers the callback.
        if (getActivity() == null) {
            return;
        }
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bound views are null once the view has been destroyed.
                if (mRefreshLayout == null) {
                    return;
                }
                // An empty result changes nothing here: the adapter keeps its old data and the
                // placeholder image keeps its current visibility.
                if (reports.size() > 0) {
                    adapter.replaceData(reports);
                    mIvNotLoadDataShow.setVisibility(View.GONE);/*如果有数据则将提示图片隐藏*/
                }
                mRefreshLayout.a(300);
            }
        });
    }

    private void setupRefresh() {
        // Each pull-to-refresh runs loadAnnualReports, and so does the refresh triggered from
        // onActivityCreated.
        mRefreshLayout.a(refreshLayout -> {
            loadAnnualReports();
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor_annual_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initRecyclerView and setupRefresh run first, so the adapter and refresh listener exist
        // before any load can reach updateList.
        super.onActivityCreated(savedInstanceState);
        // 初始化 RecyclerView
        initRecyclerView();
        // 设置 RecyclerView 刷新
        setupRefresh();
        // 触发更新数据
        mRefreshLayout.b();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that arrive after this see a null mRefreshLayout and
        // skip their view updates.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the item's root view is handled, so clicks on any other child view fall through.
        switch (view.getId()) {
            case R.id.ll_report_root:

                // Reads from this.adapter, the fragment's own adapter, and not from the adapter
                // parameter; position indexes its current data list.
                String url = ((ParseAnnualReportBean) this.adapter.getData().get(position)).getURL();
                openReportPdf(url);
                break;
        }

    }

    @OnClick({ })
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 获取指定年报PDF并打开文件
     */
    private void openReportPdf(String url) {
        // A null or empty URL stops here with a toast, before any path work is done.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("缺少url连接，无法查看");
            return;
        }

        String fileName = null;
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
        if (TextUtils.isEmpty(fileName)) {
            ToastUtils.showToast("缺少url连接，无法查看");
            return;
        }
        // Because fileName starts with its separator, it is appended to FILE_DIR without adding
        // one, so /report.pdf becomes FILE_DIR/report.pdf. FileCallback gets the same directory
        // and name, so a finished download is found here on the next tap.
        String    filePath  = StoragePaths.Dirs.FILE_DIR + fileName;
        final File localFile = new File(filePath);

        // An existing local copy is opened as it is, with no request to the server.
        if (!TextUtils.isEmpty(filePath) && localFile.exists()) {//文件存在，直接打开
            DocumentOpener.openDocument(getActivity(), filePath);
            ToastUtils.showTip("温馨提示：推荐您下载WPS应用来打开PDF文件");
        } else {//文件下载再打开
            // FileCallback saves the response into FILE_DIR under fileName, then calls onStart,
            // then onSuccess or onError, and onFinish last.
            HttpHelper.getInstance().getFile(getActivity(), url, new FileCallback(StoragePaths.Dirs.FILE_DIR, fileName) {
                @Override
                public void onSuccess(Response<File> response) {
                    // The download can outlive the fragment, and without an activity there is
                    // nothing to open the document from.
                    if (getActivity() == null) {
                        return;
                    }
                    File file = response.body();

                    DocumentOpener.openDocument(getActivity(), file.getAbsolutePath());
                    ToastUtils.showTip("温馨提示：推荐您下载WPS应用来打开PDF文件");
                    updateList();
                }

                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    // The dialog opened here is closed in onFinish, which runs after both success
                    // and error.
                    showProgressDialog("论坛讲座pdf下载中···");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgressDialog();
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // Removes any partial file at the target path so that the next tap does not
                    // find it and open it as if it were complete.
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                    ToastUtils.showToast("下载失败，请稍后再试");
                }
            });
        }
    }
}
