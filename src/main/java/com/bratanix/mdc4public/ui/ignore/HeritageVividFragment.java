/*
 * Shows HeritageVividBean rows in a two-column staggered grid and their distinct LY values in a
 * vertical list, both filled from a local table. The lambda given to mRefreshLayout.a runs
 * fetchRemoteData, which clears vividList, may pass a server list from ServiceApi to the DAO, and
 * on every path ends in loadFromDb. loadFromDb reads the table, optionally filtered by one LY
 * value sent over EventBus, and hands the rows to updateList, which refreshes the grid and the
 * empty-state image. EventBus registration starts in onCreateView and ends in onDestroyView.
 */
package com.bratanix.mdc4public.ui.ignore;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bratanix.mdc4public.adapter.HeritageVividAllAdapter;
import com.bratanix.mdc4public.adapter.HeritageVividClassifyAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.d.a.a.l;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * 遗产绘声绘色相关列表
 */
@Deprecated
public class HeritageVividFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.v_rv_heritage_vivid_classify_list)
    public RecyclerView mRvHeritageVividClassifyList;
    @BindView(R.id.v_rv_heritage_vivid_all_list)
    public RecyclerView mRvHeritageVividAllList;
    @BindView(R.id.v_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Shown only while vividList is empty after a load.
     */
    @BindView(R.id.v_iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.v_fab_heritage_back_to_top)
    public FloatingActionButton mFabBackToTop;
    public Unbinder unbinder;
    /**
     * Rows currently shown in the grid. loadFromDb swaps in a new list object, and updateList
     * passes it to allAdapter.replaceData.
     */
    public List<HeritageVividBean> vividList = new ArrayList<>();
    /**
     * Distinct LY values in first-seen order, built once in initClassifyList.
     */
    public List<String> classifyNames = new ArrayList<>();
    public HeritageVividAllAdapter allAdapter;
    public HeritageVividClassifyAdapter classifyAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_heritage_vivid_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The check keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAllList must come first: initClassifyList calls loadFromDb, which reads
        // allAdapter.getData() and would fail while allAdapter is still null.
        initAllList();
        initClassifyList();
        initRefresh();
        mRefreshLayout.b();
    }

    public final void initRefresh() {
        mRefreshLayout.a(refreshLayout -> {
            fetchRemoteData();
        });
    }

    /**
     * 刷新显示
     */
    public final void updateList() {
        // Objects.requireNonNull throws if the fragment is no longer attached. Inside the posted
        // block, a null mIvNotLoadDataShow means the views were unbound before it ran, so it does
        // nothing.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (mIvNotLoadDataShow == null) {
                return;
            }
            allAdapter.replaceData(vividList);
            // An empty list shows the placeholder image, and any other size hides it.
            if (vividList.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.a(300);
    }

    /**
     * 设置分类列表
     */
    public final void initClassifyList() {
        // Fills vividList with every row ordered by LY before names are gathered, so equal LY
        // values sit next to each other; for example, rows A, A, B, C give the names A, B, C. When
        // the table and the adapter are both empty, loadFromDb returns early and vividList stays
        // empty.
        loadFromDb("");
        classifyNames = new ArrayList<>();
        List<String> classifyList = new ArrayList<>();
        for (HeritageVividBean vivi : vividList) {
            if (!classifyNames.contains(vivi.getLy())) {
                classifyNames.add(vivi.getLy());
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHeritageVividClassifyList.setLayoutManager(manager);
        classifyAdapter = new HeritageVividClassifyAdapter(getContext(), classifyNames);
        mRvHeritageVividClassifyList.setAdapter(classifyAdapter);
    }

    /**
     * 设置全部列表
     */
    public final void initAllList() {
        allAdapter = new HeritageVividAllAdapter(R.layout.item_heritage_vivid_list_layout, vividList);
        // Two spans, so findFirstVisibleItemPositions below gets an array of length two, one entry
        // per column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHeritageVividAllList.setLayoutManager(layoutManager);
        mRvHeritageVividAllList.setAdapter(allAdapter);
        allAdapter.setOnItemChildClickListener(this);
        mRvHeritageVividAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int[] spanPositions = layoutManager.findFirstVisibleItemPositions(new int[2]);
                // Runs only when the scroll state changes, and compares only the first column's
                // position. A first visible item at 8 or later shows the button, while 7 hides it
                // again.
                if (spanPositions[0] >= 8) {
                    if (mFabBackToTop.getVisibility() == View.GONE) {
                        mFabBackToTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mFabBackToTop.getVisibility() == View.VISIBLE) {
                        mFabBackToTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvevtBusMessage(EventBusMessageBean eventBusMessageBean) {
        String flag = eventBusMessageBean.getFlag();
        switch (flag) {
            /*筛选遗产类型*/
            case "BUS_FILTER_VIVID_BY_LY":

                loadFromDb((String) eventBusMessageBean.getMessageObject());

                break;
            default:
                break;
        }
    }

    public final void loadFromDb(String filterCondition) {
        // Every request path ends here; once the fragment has left, nothing is shown.
        if (getActivity() == null || mRefreshLayout == null) {
            return;
        }
        // An empty filter gives "ORDER BY LY" with no arguments. Any other value gives "WHERE LY =
        // ?" with that value as the single bound argument, so "X" yields args {"X"}, and that
        // clause carries no ORDER BY.
        String conditionGroup = "";
        String[] args = new String[0];
        if (!TextUtils.isEmpty(filterCondition)) {
            //需要筛选数据
            conditionGroup = "WHERE LY = ?";
            args = new String[]{filterCondition};
        } else {
            conditionGroup = "ORDER BY LY";
        }
        // The clause and args go to vividDao.a, whose returned list becomes the new vividList
        // unless the size check below returns first.
        i.a.b.a_2 vividDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageVividBeanDao();
        vividDao.c();
        List<HeritageVividBean> heritageVividBeanList = vividDao.a(conditionGroup, args);

        //如果是从界面查询的数据，源数据与数据库数据不同才会进入刷新
        int size = allAdapter.getData().size();
        // An unfiltered load skips the refresh when its row count matches what both the adapter
        // and vividList hold, e.g. 12 rows in each. A filtered load always replaces the list.
        if (TextUtils.isEmpty(filterCondition) && size == heritageVividBeanList.size() && vividList.size() == size) {
            mRefreshLayout.a(300);
            return;
        }
        vividList = heritageVividBeanList;
        updateList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // id stays null for any child view other than item_vivid_all_layout, so such clicks end in
        // the empty-id branch below and open nothing.
        String id = null;
        String title = "网页查看";
        switch (view.getId()) {
            case R.id.item_vivid_all_layout:
                HeritageVividBean newestsBean = (HeritageVividBean) allAdapter.getData().get(position);
                id = newestsBean.getId();
                title = newestsBean.getTitle();
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(id)) {
            l.b("缺少ID信息，无法跳转");
            return;
        }
        // Appends the row's id after "?" in the page address and opens it with the row's title.
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), "23", title, "https://doc.example/JCYGZB/jcyOpen/ychs_content.html?" + id);
    }

    public final void fetchRemoteData() {
        // The list is emptied before any path, and every branch below reloads it from the local
        // table.
        vividList.clear();
        // When NetworkUtils.c() returns false, no request is made and the table is read as it is.
        if (!NetworkUtils.c()) {
            l.b("网络未连接，获取本地数据");
            loadFromDb("");
            return;
        }
        // Every outcome ends in loadLocalData with an empty filter. A successful result gets there
        // after the DAO calls, a failed or unparsable result after l.b or l.a, and the error
        // callback does the same.
        ServiceApi.getInstance().getYchsList(response -> {
            ApiResult<List<HeritageVividBean>> heritageVividBeanApiResult = ApiResultParser.parseList(response, HeritageVividBean.class);
            if (heritageVividBeanApiResult != null) {
                if (heritageVividBeanApiResult.isSuccessful()) {
                    i.a.b.a_2 vividDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageVividBeanDao();
                    vividDao.c();
                    vividDao.b();
                    // This local vividList shadows the field. It is handed only to vividDao.b, and
                    // the field changes later through loadFromDb.
                    List<HeritageVividBean> vividList = heritageVividBeanApiResult.getValue();
                    vividDao.c();
                    vividDao.b(vividList);
                    // The EventBus flag posted next ends with a space, so a subscriber must
                    // compare against the same string, space included.
                    loadLocalData(HeritageVividFragment.this, "");

                    //抛出初始化
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_RE_INIT_VIVID_AUTO_COMPLETE_TEXTVIEW ", null));
                } else {
                    String statusCode = heritageVividBeanApiResult.getStatusCode();
                    // Adds the status code to the text only when one is present.
                    l.b(TextUtils.isEmpty(statusCode) ? "获取绘声绘色信息失败" : "获取绘声绘色信息失败——" + statusCode);
                    loadLocalData(HeritageVividFragment.this, "");
                }
            } else {
                l.a(R.string.toast_parse_error);
                loadLocalData(HeritageVividFragment.this, "");
            }
        }, (response, e) -> {
            l.a(R.string.toast_use_default_data);
            loadLocalData(HeritageVividFragment.this, "");
        });
    }

    /**
     * Static forwarder to loadFromDb, called by the ServiceApi callbacks above.
     */
    public static void loadLocalData(HeritageVividFragment heritageVividFragment, String dat) {
        heritageVividFragment.loadFromDb(dat);
    }

    public static void showLocalData(HeritageVividFragment heritageVividFragment) {
        heritageVividFragment.updateList();
    }

    @OnClick(R.id.v_fab_heritage_back_to_top)
    public void onViewClicked() {
        // Once the grid settles near the top, the scroll-state listener hides the button again
        // because the first visible position drops below 8.
        mRvHeritageVividAllList.smoothScrollToPosition(0);
    }
}
