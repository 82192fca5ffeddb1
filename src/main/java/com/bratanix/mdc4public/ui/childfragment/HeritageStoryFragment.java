/*
 * Shows heritage stories in a vertical list with pull-to-refresh, a placeholder image for an empty
 * list, and a back-to-top button. A refresh calls fetchStoriesFromServer, which empties storyList
 * and then asks the server for stories. A successful result goes to the story DAO and is read back
 * by loadStoryFromDb ordered by SJ descending. Offline or on a request error the list comes from
 * the database only. showStoryList pushes storyList to the adapter on the UI thread and switches
 * the placeholder.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bratanix.mdc4public.adapter.HeritageStoryForFragmentAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageStoryForStoryFragmentBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.util.ToastUtils;

import app.database.DatabaseManager;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.util.ClickGuard;

import net.callback.SuccessCallback;
import net.callback.ErrorCallback;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

public class HeritageStoryFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    public Unbinder unbinder;
    public HeritageStoryForFragmentAdapter adapter;

    /**
     * Reassigned by loadStoryFromDb and emptied at the start of every fetch; showStoryList always
     * gives the current list to the adapter.
     */
    public List<HeritageStoryForStoryFragmentBean> storyList = new ArrayList<>();
    @BindView(R.id.rv_heritage_story_all_list)
    public RecyclerView mRvHeritageStoryAllList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_not_load_data_show)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.fab_back_to_top)
    public FloatingActionButton mFabBackToTop;

    public final void setupRefreshListener() {
        // The lambda given to mRefreshLayout.a runs fetchStoriesFromServer.
        mRefreshLayout.a(refreshlayout -> fetchStoriesFromServer());
    }

    public final void initRecyclerView() {
        adapter = new HeritageStoryForFragmentAdapter(R.layout.hentage_strory_for_story_fragment, storyList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvHeritageStoryAllList.setLayoutManager(layoutManager);
        mRvHeritageStoryAllList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The button is shown or hidden only when the scroll state changes, not on each scrolled
        // pixel.
        mRvHeritageStoryAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentFirstPosition = layoutManager.findFirstVisibleItemPosition();
                // Example: settling with item 10 first shows the button, and settling back at item
                // 3 hides it; the visibility checks skip redundant calls.
                if (currentFirstPosition >= 8 && mFabBackToTop.getVisibility() == View.GONE) {
                    mFabBackToTop.setVisibility(View.VISIBLE);
                } else if (currentFirstPosition < 8 && mFabBackToTop.getVisibility() == View.VISIBLE) {
                    mFabBackToTop.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void fetchStoriesFromServer() {
        // Because the list is emptied first, the paths below that only call showStoryList show an
        // empty list and the placeholder.
        storyList.clear();

        // When NetworkUtils.c() returns false no request is made, and the stored stories are
        // shown.
        if (!NetworkUtils.c()) {
            ToastUtils.showShort("网络未连接，获取本地数据");
            loadStoryFromDb();
            return;
        }

        ServiceApi.getInstance().getHeritageStoryList(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String responseBody) {
                ApiResult apiResult = ApiResultParser.parseList(responseBody, HeritageStoryForStoryFragmentBean.class);

                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        // The DAO calls run in the order shown, then resultList is passed to b,
                        // and loadStoryFromDb reads the stored rows back.
                        i.a.b.a_2 storyForFragmentBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageStoryForStoryFragmentBeanDao();
                        storyForFragmentBeanDao.c();
                        storyForFragmentBeanDao.b();
                        List<HeritageStoryForStoryFragmentBean> resultList = (List<HeritageStoryForStoryFragmentBean>) apiResult.getData();
                        storyForFragmentBeanDao.c();
                        storyForFragmentBeanDao.b(resultList);

                        loadStoryFromDb();
                    } else {
                        String resultMessage = apiResult.getMessage();
                        ToastUtils.showShort(TextUtils.isEmpty(resultMessage) ? "获取遗产故事信息失败" : "获取遗产故事信息失败——" + resultMessage);

                        showStoryList();
                    }
                } else {
                    ToastUtils.showShortRes(R.string.string_service_return_data_error);

                    showStoryList();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, Throwable throwable) {
                ToastUtils.showShortRes(R.string.string_request_service_failed);

                // A request error falls back to the stories already in the database, unlike a
                // server-side failure above.
                loadStoryFromDb();
            }
        });
    }

    public final void loadStoryFromDb() {
        i.a.b.a_2 storyForFragmentBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageStoryForStoryFragmentBeanDao();
        storyForFragmentBeanDao.c();
        // The newest SJ comes first; storyList now refers to this query result.
        storyList = storyForFragmentBeanDao.queryRaw("ORDER BY SJ DESC", new String[0]);

        showStoryList();
    }

    public final void showStoryList() {
        Activity activity = getActivity();
        // mRefreshLayout is null after unbind, so this returns when the view is gone or the
        // fragment is detached.
        if (activity == null || mRefreshLayout == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked again inside the lambda because the view may be unbound before the posted
            // code runs.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            adapter.replaceData(storyList);
            if (storyList.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.a(300);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.heritage_story_fragment_layout_all, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before any refresh callback reaches showStoryList, so this runs
        // before the listener is set.
        initRecyclerView();
        setupRefreshListener();
        mRefreshLayout.b();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this call the bound view fields are null, which is what the null checks in
        // showStoryList rely on.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (ClickGuard.isFastClick()) return;

        // Only the row (item_story_layout) supplies an ID. Any other child view leaves strID null and stops
        // at the toast.
        String strID = null;
        String title = "网页查看";
        switch (view.getId()) {
            case R.id.item_story_layout:
                HeritageStoryForStoryFragmentBean storyForStoryFragmentBean = (HeritageStoryForStoryFragmentBean) adapter.getData().get(position);
                strID = storyForStoryFragmentBean.getID();
                title = storyForStoryFragmentBean.getTITLE();
                break;
        }

        if (TextUtils.isEmpty(strID)) {
            ToastUtils.showShort("缺少ID信息，无法跳转");
            return;
        }

        // "32" and the title are passed as they are, and the story ID is appended after the
        // question mark of a fixed page address.
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), "32", title,
                "https://heritage-docs.example/JCYGZB/jcyOpen/ycgs_content.html?" + strID);
    }

    @OnClick(R.id.fab_back_to_top)
    public void onViewClicked() {
        // Once the scroll settles above item 8, the scroll listener hides this button again.
        mRvHeritageStoryAllList.smoothScrollToPosition(0);
    }
}
