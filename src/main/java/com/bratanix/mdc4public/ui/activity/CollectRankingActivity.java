/*
 * Shows a pull-to-refresh list of the ten most popular heritage sites and opens a site's detail
 * page from a tap on its ranking icon. onCreate binds the views, sets up the title bar and the
 * adapter, and installs a refresh listener that calls loadHeritageData. That method requests the
 * ranking, replaces heritageList with the parsed result, and passes it to the adapter on the UI
 * thread through refreshList. A tap resolves the row's code against the local HeritageListInfoBean
 * table to get the record the detail screen needs.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.ColllectRankingHeritageOrPreparatoryAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseMostPopularHeritageSitesBean;
import com.bratanix.mdc4public.bean.normalbean.CollectRankingHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.dao.HeritageListInfoBeanDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.d.a.a.l;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.StatusBarUtils;

import e.b.c_2;
import e.b.e_2;

import i.a.b.k.f_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Child-view clicks from the adapter come back to onItemChildClick on this activity.
 */
public class CollectRankingActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.seatBox)
    public View mSeatBox;
    @BindView(R.id.iv_collect)
    public ImageView mIvCollect;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_collect_ranking_heritage_list)
    public RecyclerView mRvCollectRankingHeritageList;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.fab_backToTop)
    public FloatingActionButton mFabBackToTop;

    public ColllectRankingHeritageOrPreparatoryAdapter heritageAdapter;
    /**
     * loadHeritageData clears this list, and on success the field is reassigned to the parsed
     * list, which refreshList passes to replaceData.
     */
    public List<ParseMostPopularHeritageSitesBean> heritageList = new ArrayList<>();
    private Comparator<CollectRankingHeritageOrPreparatoryBean> comparator = (o1, o2) -> {
        int collectCount1 = Integer.parseInt(o1.getCollectCount());
        int collectCount2 = Integer.parseInt(o2.getCollectCount());
        if (collectCount1 < collectCount2) {
            return 1;
        } else if (collectCount1 == collectCount2) {
            return 0;
        } else {
            return -1;
        }
    };



    public static void start(Activity target) {
        target.startActivity(new Intent(target, CollectRankingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_ranking);
        ButterKnife.bind(this);
        // 状态栏
        initTitleBar();
        // initRecyclerView must run before any load, because refreshList calls into
        // heritageAdapter.
        initRecyclerView();
        setupRefresh();
        // 刷新数据
        mRefreshLayout.b();
    }

    /**
     * 设置下拉刷新功能
     */
    public final void setupRefresh() {
        // The listener ignores its argument and reloads the whole list each time.
        mRefreshLayout.a(refreshLayout -> {
            // 刷新数据
            loadHeritageData();
        });
    }

    public final void loadHeritageData() {
        // Because the list is cleared first, a failed status or unparseable JSON leaves
        // heritageList empty, and refreshList then skips replaceData.
        heritageList.clear();
        boolean connected = NetworkUtils.c();
        // When connected is false the request is never sent and refreshList is not called.
        if (!connected) {
            mRefreshLayout.a(300);
            l.b("网络未连接，获取数据失败");
            return;
        }
        // The success callback calls refreshList on every branch, including a failed status and
        // unparseable JSON; the error callback does not.
        ServiceApi.getInstance().getYcdTop10(new c_2<String>() {
            @Override
            public void a(String jsonString) {
                ApiResult result = ApiResultParser.parseList(jsonString, ParseMostPopularHeritageSitesBean.class);
                if (result != null) {
                    if (result.isSuccessful()) {
                        // Unchecked cast of the parsed value. If that list is empty, refreshList
                        // leaves the adapter and the empty-state image untouched.
                        heritageList = (List<ParseMostPopularHeritageSitesBean>) result.getValue();
                    } else {
                        // The status code is used as the message, and an empty one falls back to
                        // the plain failure text.
                        String message = result.getStatusCode();
                        l.b(TextUtils.isEmpty(message) ? "获取最受欢迎的遗产地Top10失败" : ("获取最受欢迎的遗产地Top10失败——" + message));
                    }
                } else {
                    l.b("获取最受欢迎的遗产地Top10失败——" + getResources().getString(R.string.error_parsing_data));
                }
                // 刷新列表
                refreshList();
            }
        }, new e_2() {
            @Override
            public void a(String code, Throwable e) {
                l.b("获取最受欢迎的遗产地Top10失败——" + getResources().getString(R.string.request_error));
                mRefreshLayout.a(300);

            }
        });
    }


    /**
     * 刷新列表
     */
    public final void refreshList() {

        // Adapter and view changes are posted to the UI thread, so refreshList can be called from
        // the request callback whatever thread that runs on.
        runOnUiThread(() -> {
            // An empty result keeps the rows already shown. The empty-state image is hidden only
            // once rows arrive.
            if (heritageList.size() != 0) {
                heritageAdapter.replaceData(heritageList);
                l.b("查到" + heritageAdapter.getData().size() + "条记录");
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
            mRefreshLayout.a(300);
        });

    }

    public final void initTitleBar() {
        mIvCollect.setVisibility(View.VISIBLE);
        StatusBarUtils.setLightStatusBar(this,true,true);
        // 标题栏标题
        StatusBarUtils.setupTitleBar(this, "最受欢迎遗产地TOP10", true,false);
    }

    public final void initRecyclerView() {
        heritageAdapter = new ColllectRankingHeritageOrPreparatoryAdapter(R.layout.item_collect_ranking_heritage_list, heritageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCollectRankingHeritageList.setLayoutManager(layoutManager);
        mRvCollectRankingHeritageList.setAdapter(heritageAdapter);
        heritageAdapter.setOnItemChildClickListener(this);
        // The back-to-top button appears once the first visible row index reaches 8 and hides
        // below that, checked only on scroll-state changes. With ten rows, it shows when the ninth
        // row is first visible. The visibility checks skip redundant setVisibility calls.
        mRvCollectRankingHeritageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 8 && mFabBackToTop.getVisibility() == View.GONE) {
                    mFabBackToTop.setVisibility(View.VISIBLE);
                } else if (firstVisibleItemPosition < 8 && mFabBackToTop.getVisibility() == View.VISIBLE) {
                    mFabBackToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @OnClick({R.id.fab_backToTop})
    public void onViewClicked() {
        mRvCollectRankingHeritageList.smoothScrollToPosition(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, so the position matches the rows on screen.
        ParseMostPopularHeritageSitesBean parseHeritageSitesNameListBean = heritageAdapter.getData().get(position);
        String ycdbm = parseHeritageSitesNameListBean.getYCDBM();
        // The message marks rows with this code as placeholder data; tapping one shows that
        // message and nothing else.
        if (ycdbm.equals("999999994")) {
            l.b("占位数据，刷新后自动消失，禁止跳转");
            return;
        }
        if (view.getId() == R.id.imgCollectionRank) {
            // The row's YCDBM is handed to a query on HeritageListInfoBeanDao.Properties.BM, and
            // the first element of the result list opens the detail screen; an empty result makes
            // get(0) throw.
            i.a.b.a_2 heritageDao = DatabaseManager.getInstance(this).getDaoSession().getHeritageListInfoBeanDao();
            heritageDao.c();
            f_2 query = heritageDao.j();
            query.a(HeritageListInfoBeanDao.Properties.BM.a(parseHeritageSitesNameListBean.getYCDBM()));
            HeritageDetailInfoNewActivity.start(this, (HeritageListInfoBean) query.c().get(0));
        }
    }
}
