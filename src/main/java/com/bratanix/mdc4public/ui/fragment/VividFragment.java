/*
 * Shows records in either a two-column staggered grid or a single column, switched by the
 * iv_switch button. onActivityCreated sets up the list and passes the refresh layout a lambda that
 * calls loadData. When online, loadData fetches from ServiceApi and stores a successfully parsed
 * result through the DAO. Every one of its paths ends in filterByLy(""), which reads rows back
 * from the database, replaces dataList and calls refreshAdapter. refreshAdapter pushes the rows
 * into whichever adapter secondLayout selects. EventBus messages flagged BUS_FILTER_VIVID_BY_LY
 * filter the rows by source, and item clicks open a web page for the item's ID.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.HeritageVividFirstAdapter;
import com.bratanix.mdc4public.adapter.HeritageVividSecondAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.ClickGuard;
import app.util.StatusBarUtils;

import net.callback.SuccessCallback;
import net.callback.ErrorCallback;

import org.greenrobot.eventbus.Subscribe;
import i.a.b.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class VividFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_switch)
    public ImageView mIvSwitch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_heritage_vivid_all_list)
    public RecyclerView mRvHeritageVividAllList;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    public Unbinder unbinder;
    @BindView(R.id.fab_back_to_top)
    public FloatingActionButton mFabBackToTop;

    /**
     * Created on first use in setupRecyclerView and kept after the view is rebuilt; only the
     * adapter matching secondLayout is given new data.
     */
    public HeritageVividFirstAdapter firstAdapter;
    public HeritageVividSecondAdapter secondAdapter;
    public StaggeredGridLayoutManager firstLayoutManager;
    public StaggeredGridLayoutManager secondLayoutManager;
    /**
     * loadData and filterByLy replace this reference rather than change its contents, so adapters
     * see new rows only through replaceData.
     */
    public List<HeritageVividNewBean> dataList = new ArrayList<>();
    /**
     * false means the two-column grid and true the single column; iv_switch toggles it and
     * onDestroyView resets it.
     */
    public boolean secondLayout = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The check is needed because EventBus throws when the same subscriber registers twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /*
         * 解绑 ButterKnife
         */
        unbinder.unbind();
        // Paired with the registration in onCreateView, so filter events stop reaching a fragment
        // whose views and adapters are unbound.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // A new view always starts in grid mode. The adapters are kept and reused; the layout
        // managers are rebuilt for the new list.
        secondLayout = false;
        firstLayoutManager = null;
        secondLayoutManager = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireNonNull throws when the fragment is detached.
        StatusBarUtils.setupTitleBar(Objects.requireNonNull(getActivity()), "遗产绘声", false, true);

        setupRecyclerView();//设置列表的显示方式的代码,方式有两种，网格两列及单列
        setupRefresh();//设置刷新数据的代码
        mRefreshLayout.b();//加载数据的代码
    }

    /*
     * 设置展示视图的代码如下
     */
    public final void setupRecyclerView() {
        // Each branch creates its adapter and layout manager if absent, installs them and refills
        // them; a layout manager is tied to one RecyclerView, so one is rebuilt after
        // onDestroyView nulls it.
        if (!secondLayout) {
            if (firstAdapter == null) {
                firstAdapter = new HeritageVividFirstAdapter(R.layout.layout_vivid_list_grid, dataList);
            }
            if (firstLayoutManager == null) {
                firstLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }
            mRvHeritageVividAllList.setLayoutManager(firstLayoutManager);

            // replaceData comes before setAdapter, so an adapter switched back in shows the
            // current rows rather than the ones it held when last used.
            firstAdapter.replaceData(dataList);
            mRvHeritageVividAllList.setAdapter(firstAdapter);
            firstAdapter.setOnItemChildClickListener(this);

        } else {
            if (secondAdapter == null) {
                secondAdapter = new HeritageVividSecondAdapter(R.layout.layout_vivid_list_line, dataList);
            }
            if (secondLayoutManager == null) {
                secondLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            }
            mRvHeritageVividAllList.setLayoutManager(secondLayoutManager);

            secondAdapter.replaceData(dataList);
            mRvHeritageVividAllList.setAdapter(secondAdapter);
            secondAdapter.setOnItemChildClickListener(this);

        }

        // The icon shows the mode a tap switches to: the line icon in grid mode and the grid icon
        // in line mode.
        mIvSwitch.setImageResource(secondLayout ? R.drawable.ic_switch_grid : R.drawable.ic_switch_line);

        // This method runs on every switch, so old listeners are cleared first; otherwise they
        // would stack up.
        mRvHeritageVividAllList.clearOnScrollListeners();
        mRvHeritageVividAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A two-slot array fits both span counts, 2 and 1; only the first entry is read.
                int positions[];
                if (!secondLayout) {
                    positions = firstLayoutManager.findFirstVisibleItemPositions(new int[2]);
                } else {
                    positions = secondLayoutManager.findFirstVisibleItemPositions(new int[2]);
                }
                // The button appears once the first visible position reaches 8 and hides below 8,
                // so scrolling item 8 to the top shows it and going back to item 7 hides it; the
                // visibility checks skip redundant updates.
                if (positions[0] >= 8 && mFabBackToTop.getVisibility() == View.GONE) {
                    mFabBackToTop.setVisibility(View.VISIBLE);
                } else if (positions[0] < 8 && mFabBackToTop.getVisibility() == View.VISIBLE) {
                    mFabBackToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
     * 设置刷新页面的代码如下
     */
    public final void loadData(){

        //清空集合并重新加载
        dataList = new ArrayList<>();

        //用户点击列表进来发现没网的处理方式,首先提示一下吐司说明情况
        if (!NetworkUtils.c()) {
            // Offline, no request is made and only the rows already stored are shown.
            ToastUtils.showText("网络未连接，获取本地数据");
            filterByLy("");
            return;
        }

        ServiceApi.getInstance().getYchsList(
                new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // A null result means the body could not be parsed; only a toast is shown,
                        // and the stored rows still load below.
                        ApiResult<List<HeritageVividNewBean>> result = ApiResultParser.parseList(response, HeritageVividNewBean.class);
                        if (result == null) {
                            ToastUtils.showTextRes(R.string.api_result_parse_error);
                        } else {
                            if (result.isSuccessful()) {
                                //解析json成功
                                a_2 heritageNewBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageVividNewBeanDao();
                                heritageNewBeanDao.c();
                                heritageNewBeanDao.b();
                                List<HeritageVividNewBean> dbDataList = result.getValue();
                                heritageNewBeanDao.c();
                                heritageNewBeanDao.b(dbDataList);
                            } else {
                                // A non-empty code is appended, so "500" gives the message
                                // followed by "——500"; a null or empty code gives the plain
                                // message.
                                String statusCode = result.getStatusCode();
                                ToastUtils.showText(TextUtils.isEmpty(statusCode) ?
                                        "获取绘声绘色信息失败" : "获取绘声绘色信息失败——" + statusCode);
                            }
                        }
                        // Runs after every branch, so the list always comes from the database
                        // whether or not the request succeeded.
                        filterByLy("");
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(String msg, Throwable e) {
                        // A connection error also falls back to the stored rows.
                        ToastUtils.showTextRes(R.string.get_data_failed_connect_server_error);
                        filterByLy("");
                    }
                }
        );
    }

    /*
     * 刷新适配器
     */
    public final void refreshAdapter() {
        // All work is skipped once detached or unbound, including ending the refresh; unbind sets
        // mRefreshLayout to null.
        if (getActivity() == null || mRefreshLayout == null) {
            return;
        }
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // Checked inside the block because a posted block can run after onDestroyView has
            // cleared the views.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            if (!secondLayout) {
                firstAdapter.replaceData(dataList);
            } else {
                secondAdapter.replaceData(dataList);
            }

            /*
             * 更新列表显示数据之后则进行判断，看看当前筛选结果dataList是否有数据可以展示
             * 若是没有，则显示一个默认的图片提醒
             */
            if (dataList.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        /*
         * 刷新完成结束的样式
         */
        mRefreshLayout.a(300);
    }

    /*
     * 设置下拉刷新的数据加载逻辑
     */
    public final void setupRefresh() {
        mRefreshLayout.a(refreshLayout -> {
            // Each call to this lambda reloads the data from the server or the database.
            loadData();
        });
    }

    /*
     * 通过事件总线接收消息，目前实现数据过滤的方式。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {
        // Only the BUS_FILTER_VIVID_BY_LY flag acts; every other flag is ignored.
        String FLAG = eventBusMessageBean.getFlag();
        switch (FLAG) {
            case "BUS_FILTER_VIVID_BY_LY"://依据绘声绘色的文章来源来筛选数据
                // The message object is cast to String; a null or empty source falls through to
                // the unfiltered query in filterByLy.
                String LY = (String) eventBusMessageBean.getMessageObject();
                filterByLy(LY);
                break;
            default:
                break;
        }
    }

    /*
     * 过滤出 特定来源 的所有数据
     */
    public final void filterByLy(String LY) {
        List<HeritageVividNewBean> tempLines;
        String whereCondition = "";
        String[] selectionArgs = {};
        // With LY "X" the clause is "WHERE LY = ?" with args {"X"}; with null or empty LY there is
        // no filter and no args, only ordering by LY.
        if (!TextUtils.isEmpty(LY)) {
            selectionArgs = new String[]{LY};
            whereCondition = "WHERE LY = ?";
        } else {
            whereCondition = "ORDER BY LY";
        }
        a_2 lineBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageVividNewBeanDao();
        lineBeanDao.c();
        tempLines = lineBeanDao.a(whereCondition, selectionArgs);

        if (!secondLayout) {
            firstAdapter.getData().size();
        } else {
            secondAdapter.getData().size();
        }
        // The new list replaces the reference, and refreshAdapter then pushes it into the active
        // adapter.
        dataList = tempLines;
        refreshAdapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //对快速点击事件进行过滤
        if (ClickGuard.isRapidClick()) {
            return;
        }

        String ID = null;
        String TITLE = "网页查看";

        // Only ll_item sets ID; any other child view leaves ID null, so the check below stops
        // navigation.
        switch (view.getId()) {
            case R.id.ll_item:
                HeritageVividNewBean bean;
                // The bean is read from the adapter in use, whose data was last filled from
                // dataList, so the position matches the row on screen.
                if (!secondLayout) {
                    bean = firstAdapter.getData().get(position);
                } else {
                    bean = secondAdapter.getData().get(position);
                }
                ID = bean.getID();
                TITLE = bean.getTITLE();
                break;
        }


        //检查ID是否有效
        if (TextUtils.isEmpty(ID)) {
            ToastUtils.showText("缺少ID信息，无法跳转");
            return;
        }

        // Opens the web view with the item's title and its ID appended as the query string.
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), "23",
                TITLE,
                "https://docs.example/open/ychs_content.html?" + ID);
    }

    @OnClick({R.id.fab_back_to_top, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_back_to_top:
                // The button hides again through the scroll listener once the first visible
                // position drops below 8.
                mRvHeritageVividAllList.smoothScrollToPosition(0);
                break;
            case R.id.iv_switch:
                // Flips the mode and rebuilds; setupRecyclerView refills the newly active adapter
                // with the current dataList.
                secondLayout = !secondLayout;
                setupRecyclerView();
                break;
        }
    }
}
