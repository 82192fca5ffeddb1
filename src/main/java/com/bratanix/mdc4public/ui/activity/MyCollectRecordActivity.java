/*
 * Shows the signed-in user's followed items in one pull-to-refresh list and opens the one that is
 * tapped. The refresh handler and an EventBus message both call loadCollectRecords. It requests
 * the user's follow data, tags each entry with a category label and appends eight category lists,
 * in a fixed order, into records. refreshList then pushes records into the adapter on the main
 * thread and shows the empty-state image when nothing was loaded. On a tap, the stored label
 * decides whether the entry is read from the local database for a native detail screen or opened
 * as a web page keyed by its item id.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.MyColllectRecordAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCollectionBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.api.ServiceApi;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.util.StatusBarUtils;
import app.database.DatabaseManager;

import http.callback.SuccessCallback;
import http.callback.ErrorCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Set as the adapter's child-click listener in initRecyclerView, so taps on views inside a row
 * arrive in onItemChildClick.
 */
public class MyCollectRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_my_collect_record)
    public RecyclerView mRvMyCollectRecord;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Built once in initRecyclerView while records is still empty; rows appear only when
     * refreshList calls replaceData.
     */
    public MyColllectRecordAdapter recordAdapter;
    /**
     * Refilled on every load; the adapter keeps its own copy. refreshList pushes its
     * current contents into the adapter.
     */
    public List<ParseMyCollectionBean.GZYCMLBean> records = new ArrayList<>();

    /**
     * Opens this screen with no extras; everything it shows comes from loadCollectRecords, using
     * the user held by MDCPublicApplication.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCollectRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_record);
        // Views must be bound before the init methods below use mRvMyCollectRecord and
        // mRefreshLayout, and recordAdapter must exist before any load reaches refreshList.
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, hence the isRegistered check.
        // onDestroy unregisters with the same guard so that no event reaches this activity after
        // it is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitleBar();
        initRecyclerView();
        setupRefresh();
        mRefreshLayout.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void initTitleBar() {
        StatusBarUtils.setLightStatusBar(this, false, true);
        StatusBarUtils.setupTitleBar(this, "我的关注", true, false);
    }

    public final void initRecyclerView() {
        recordAdapter = new MyColllectRecordAdapter(R.layout.item_my_collect_record, new ArrayList<>(records));
        recordAdapter.setOnItemChildClickListener(this);
        mRvMyCollectRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvMyCollectRecord.setAdapter(recordAdapter);
    }

    public final void setupRefresh() {
        // Each refresh gesture reruns the whole load; there is no paging, so every refresh
        // rebuilds the full list.
        mRefreshLayout.a(refreshLayout -> loadCollectRecords());
    }

    /**
     * Delivered on the main thread; only the BUS_CANCEL_COLLECT_AND_REFRESH flag triggers a
     * reload, and any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {
        String flag = eventBusMessageBean.getFlag();
        switch (flag) {
            case "BUS_CANCEL_COLLECT_AND_REFRESH":
                loadCollectRecords();
                break;
        }
    }

    /**
     * Clears records before anything else, so the offline path and every failed request end with
     * an empty list. When networkAvailable is false, refreshList runs at once. Otherwise the
     * request carries the current user's ID, and every callback outcome, success or not, finishes
     * with refreshList.
     */
    public final void loadCollectRecords() {
        records.clear();
        boolean networkAvailable = NetworkUtils.c();
        if (networkAvailable) {
            // 网络已连接
            ServiceApi.getInstance().getMyGuanZhu(MDCPublicApplication.getUserBean().getID(), new SuccessCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // Cleared again when the response arrives: if two loads overlap, both
                    // responses would otherwise append their batches and every row would appear
                    // twice.
                    records.clear();
                    // A null result shows the service_exception message. An unsuccessful result
                    // shows its status code when one is present: status 500 gives 获取我的关注记录失败——500,
                    // while an empty code gives the text alone.
                    ApiResult apiResult = ApiResultParser.parseObject(response, ParseMyCollectionBean.class);
                    if (apiResult != null) {
                        if (apiResult.isSuccessful()) {
                            ParseMyCollectionBean generalBean = (ParseMyCollectionBean) apiResult.getValue();
                            // 列入名录
                            List<ParseMyCollectionBean.GZYCMLBean> mldbProjects = generalBean.getGZYCML();
                            for (ParseMyCollectionBean.GZYCMLBean item : mldbProjects) {
                                item.setLocalAddTypeName("列入名录");
                            }
                            records.addAll(mldbProjects);
                            // 预备名录
                            List<ParseMyCollectionBean.GZYCMLBean> ybmld = generalBean.getGZYBML();
                            for (ParseMyCollectionBean.GZYCMLBean item : ybmld) {
                                item.setLocalAddTypeName("预备名录");
                            }
                            records.addAll(ybmld);
                            // 遗产新闻
                            List<ParseMyCollectionBean.GZYCMLBean> ycxw = generalBean.getGZYCJJ();
                            for (ParseMyCollectionBean.GZYCMLBean item : ycxw) {
                                item.setLocalAddTypeName("遗产新闻");
                            }
                            records.addAll(ycxw);
                            // 遗产之声
                            List<ParseMyCollectionBean.GZYCMLBean> ycsj = generalBean.getGZYCTZ();
                            for (ParseMyCollectionBean.GZYCMLBean item : ycsj) {
                                item.setLocalAddTypeName("遗产之声");
                            }
                            records.addAll(ycsj);
                            // 遗产绘声
                            List<ParseMyCollectionBean.GZYCMLBean> ycdt = generalBean.getGZYCHS();
                            for (ParseMyCollectionBean.GZYCMLBean item : ycdt) {
                                item.setLocalAddTypeName("遗产绘声");
                            }
                            records.addAll(ycdt);
                            // 遗产故事
                            List<ParseMyCollectionBean.GZYCMLBean> ycgs = generalBean.getGZYCGS();
                            for (ParseMyCollectionBean.GZYCMLBean item : ycgs) {
                                item.setLocalAddTypeName("遗产故事");
                            }
                            records.addAll(ycgs);
                            // 国际动态
                            List<ParseMyCollectionBean.GZYCMLBean> gjdt = generalBean.getGZGJDT();
                            for (ParseMyCollectionBean.GZYCMLBean item : gjdt) {
                                item.setLocalAddTypeName("国际动态");
                            }
                            records.addAll(gjdt);
                            // 交流互动
                            List<ParseMyCollectionBean.GZYCMLBean> jlhd = generalBean.getGZJLHD();
                            for (ParseMyCollectionBean.GZYCMLBean item : jlhd) {
                                item.setLocalAddTypeName("交流互动");
                            }
                            records.addAll(jlhd);
                            // 提示有无数据
                            if (records.size() == 0) {
                                ToastUtils.showMessage("暂无数据记录");
                            }
                        } else {
                            String statusCode = apiResult.getStatusCode();
                            String message = TextUtils.isEmpty(statusCode) ? "获取我的关注记录失败" : ("获取我的关注记录失败——" + statusCode);
                            ToastUtils.showMessage(message);
                        }
                    } else {
                        ToastUtils.showMessageRes(R.string.service_exception);
                    }
                    // Reached on success, on an unsuccessful status and on a null result alike, so
                    // the adapter and the empty-state image reflect records after every response.
                    refreshList();
                }
            }, new ErrorCallback() {
                @Override
                public void onError(String response, Throwable error) {
                    ToastUtils.showMessageRes(R.string.service_error);
                    refreshList();
                }
            });
        } else {
            // 网络未连接
            refreshList();
            ToastUtils.showMessage("网络未连接，获取数据失败");
        }
    }

    public final void refreshList() {
        // 需要在主线程操作
        runOnUiThread(() -> {
            recordAdapter.replaceData(records);
            mIvNotLoadDataShow.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
            mRefreshLayout.a(300);
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on rl_record_item are handled. The item is taken from the adapter's data at
        // the tapped position, not from records, so it is the row on screen even while a reload
        // has emptied records.
        switch (view.getId()) {
            case R.id.rl_record_item:
                ParseMyCollectionBean.GZYCMLBean item = (ParseMyCollectionBean.GZYCMLBean) recordAdapter.getData().get(position);
                String transferId = item.getID();
                String itemId = item.getITEMID();
                String title = item.getTITLE();
                String typeId = item.getTYPEID();
                String webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/gjdt_content.html?" + transferId;
                // The label set while loading picks the target. The two directory labels look up
                // ITEMID through a DAO and open a native detail screen. The six other labels put
                // ITEMID as the whole query string of a category page and open it in
                // WebViewShowActivity with TYPEID and TITLE. A label with no matching case does
                // nothing.
                switch (item.getLocalAddTypeName()) {
                    case "列入名录":
                        // 列入名录跳转到详情页时操作数据库
                        i.a.b.a_2 heritageListInfoBeanDao = DatabaseManager
                                .getInstance(this)
                                .getDaoSession()
                                .getHeritageListInfoBeanDao();
                        heritageListInfoBeanDao.c();
                        // The object returned for itemId is cast and passed straight to the detail
                        // activity.
                        HeritageListInfoBean listInfoBean = (HeritageListInfoBean) heritageListInfoBeanDao.g(itemId);
                        HeritageDetailInfoNewActivity.startDetail(this, listInfoBean);
                        break;
                    case "预备名录":
                        // 预备名录跳转到详情页时操作数据库
                        i.a.b.a_2 preparatoryListInfoBeanDao = DatabaseManager
                                .getInstance(this)
                                .getDaoSession()
                                .getPreparatoryListInfoBeanDao();
                        preparatoryListInfoBeanDao.c();
                        PreparatoryListInfoBean listInfoBean2 = (PreparatoryListInfoBean) preparatoryListInfoBeanDao.g(itemId);
                        PreparatoryDetailInfoNewActivity.startDetail(this, listInfoBean2);
                        break;
                    case "国际动态":
                        webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/gjdt_content.html?" + itemId;
                        WebViewShowActivity.start(this, typeId, title, webViewUrl);
                        break;
                    case "遗产新闻":
                        webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/ycjj_content.html?" + itemId;
                        WebViewShowActivity.start(this, typeId, title, webViewUrl);
                        break;
                    case "遗产之声":
                        webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/yctz_content.html?" + itemId;
                        WebViewShowActivity.start(this, typeId, title, webViewUrl);
                        break;
                    case "遗产绘声":
                        webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/ychs_content.html?" + itemId;
                        WebViewShowActivity.start(this, typeId, title, webViewUrl);
                        break;
                    case "遗产故事":
                        webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/ycgs_content.html?" + itemId;
                        WebViewShowActivity.start(this, typeId, title, webViewUrl);
                        break;
                    case "交流互动":
                        webViewUrl = "https://docs.portal.example/JCYGZB/jcyOpen/jlhd_content.html?" + itemId;
                        WebViewShowActivity.start(this, typeId, title, webViewUrl);
                        break;
                }
        }
    }
}
