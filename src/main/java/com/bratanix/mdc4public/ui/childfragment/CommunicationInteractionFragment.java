/*
 * Shows a two-column list of communication and interaction items fetched from a remote service,
 * and caches them in a local database that also serves as the fallback source. Pull-to-refresh
 * calls loadRemoteData. After a successful response, the table is cleared and refilled, and the
 * list is then reloaded from the database. If the network check fails or the request errors, the
 * cached rows are shown instead. The shared state is communicationBeans: it is cleared before each
 * request and replaced by each database load, and updateListView pushes it into the adapter on the
 * UI thread. Views are bound in onCreateView and cleared in onDestroyView. Tapping an item's share
 * area opens a web page keyed by that item's id.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.app.Activity;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.CommunicationInteractionAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.CommunicationInteractionBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.database.DatabaseManager;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import common.util.ToastUtils;

import com.bratanix.mdc4public.dao.CommunicationInteractionBeanDao;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CommunicationInteractionFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Kept so onDestroyView can null the bound view fields, which updateListView tests to detect a
     * destroyed view.
     */
    public Unbinder unbinder;
    public CommunicationInteractionAdapter adapter;
    public List<CommunicationInteractionBean> communicationBeans = new ArrayList<>();

    @BindView(R.id.rv_communication_interaction_list_show)
    public RecyclerView mRvCommunicationInteractionListShow;

    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * 发起网络请求
     */
    public final void loadRemoteData() {
        // The list is cleared first, so the parse-failure and server-error paths, which only call
        // updateListView, show an empty list with the no-data image rather than stale items.
        communicationBeans.clear();
        if (!NetworkUtils.c()) {
            ToastUtils.showMessage("网络未连接，获取本地数据");
            loadLocalData();
            return;
        }
        ServiceApi.getInstance().getJlhdList(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult listApiResult = ApiResultParser.parseList(s, CommunicationInteractionBean.class);
                // A null result means the response body could not be parsed at all, as opposed to
                // a parsed response that reports failure.
                if (listApiResult == null) {
                    ToastUtils.showResource(R.string.parser_data_error);
                    updateListView();
                    return;
                }
                if (listApiResult.isSuccessful()) {
                    //1.清空表
                    CommunicationInteractionBeanDao dao = DatabaseManager.getInstance(getActivity()).getDaoSession().getCommunicationInteractionBeanDao();
                    // detachAll drops the DAO's cached entity instances, so later loads return
                    // rows read from the table rather than objects held from earlier loads.
                    dao.detachAll();
                    dao.deleteAll();
                    //2.保存数据到数据库
                    List<CommunicationInteractionBean> data = (List<CommunicationInteractionBean>) listApiResult.getData();
                    dao.detachAll();
                    // The whole list is written in one transaction, and rows whose key already
                    // exists are replaced rather than rejected.
                    dao.insertOrReplaceInTx(data);
                    //3.加载数据到本地
                    loadLocalData();
                } else {
                    //内部异常，反馈到用户
                    String msg = listApiResult.getMessage();
                    // With no server message, the fixed failure text is shown alone; otherwise the
                    // server's message is appended after a dash.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "获取交流互动信息失败";
                    } else {
                        msg = "获取交流互动信息失败——" + msg;
                    }
                    ToastUtils.showMessage(msg);
                    updateListView();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s, Throwable throwable) {
                ToastUtils.showResource(R.string.net_connect_error);
                // A failed request still shows whatever the previous successful fetch stored.
                loadLocalData();
            }
        });
    }

    /**
     * 从本地数据库加载数据
     */
    public final void loadLocalData() {
        // The database read runs on whichever thread calls this, including the request callback
        // thread.
        CommunicationInteractionBeanDao dao = DatabaseManager.getInstance(getActivity()).getDaoSession().getCommunicationInteractionBeanDao();
        dao.detachAll();
        // This replaces the list reference rather than filling it, so the adapter only sees the
        // new rows through replaceData in updateListView.
        communicationBeans = dao.loadAll();
        updateListView();
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        adapter = new CommunicationInteractionAdapter(R.layout.item_communication_interaction_layout, communicationBeans);
        // Two columns, scrolling vertically, with items allowed to differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvCommunicationInteractionListShow.setLayoutManager(layoutManager);
        mRvCommunicationInteractionListShow.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    public final void updateListView() {
        // Posted to the UI thread so this can be called from the request callbacks. Nothing is
        // done once the fragment is detached or its view has been destroyed.
        Activity activity = getActivity();
        if (activity == null || mRefreshLayout == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked again inside the posted block because the view can be unbound between
            // posting and running.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            // The adapter is used without a null check, so initRecyclerView must have run before
            // any call reaches here.
            adapter.replaceData(communicationBeans);
            if (communicationBeans.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        // This sits outside the posted block, so it runs on the thread that called updateListView.
        mRefreshLayout.a(300);
    }

    /**
     * 配置Refresh
     */
    public final void setupRefresh() {
        // The lambda ignores its argument and starts a fresh remote load.
        mRefreshLayout.a(refreshLayout -> loadRemoteData());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and refresh listener are set up before the refresh call below, so any load
        // it triggers finds both in place.
        initRecyclerView();
        setupRefresh();
        //设置刷新
        mRefreshLayout.b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_communication_interaction, container, false);
        // Binding fills the three annotated view fields from the inflated layout.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which updateListView relies on to skip work after the
        // view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the share area (the child view the adapter registers) sets an id. Any other child
        // view leaves id null and is rejected by the check below.
        String id = null;
        String title;
        switch (view.getId()) {
            default:
                title = "网页查看";
                break;
            case R.id.clHeritageCommunicationShare:
                // The field this.adapter is used because the parameter of the same name shadows
                // it; position indexes that adapter's current data.
                CommunicationInteractionBean bean = (CommunicationInteractionBean) this.adapter.getData().get(position);
                id = bean.getId();
                title = bean.getTitle();
                break;

        }
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showMessage("缺少ID信息，无法跳转");
            return;
        }
        // The id becomes the entire query string, so an id of 42 gives a URL ending in
        // jlhd_content.html?42.
        String url = "https://doc.portal.example/JCYGZB/jcyOpen/jlhd_content.html?" + id;
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), "44", title, url);
    }


}
