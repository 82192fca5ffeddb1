/*
 * Shows a list of international news items inside a SmartRefreshLayout, loaded through ServiceApi
 * or, when that path is skipped or fails, from the local database. On a successful response every
 * stored news row is deleted and the response list is passed to the DAO. queryLocalData then reads
 * the whole table back sorted by SJ descending, so the list mirrors the database. refreshView
 * hands dataList to the adapter on the main thread, toggles the empty placeholder and dismisses
 * the progress dialog. The refresh-layout callback and the EventBus flag
 * BUS_UPDATE_COIN_RECORD_SUCCESS both rerun fetchRemoteData.
 */
package com.bratanix.mdc4public.ui.childfragment;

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
import com.bratanix.mdc4public.adapter.InternationalNewsAllAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.InternationalNewsBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.ui.activity.WebViewShowActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.ClickGuard;

import net.callback.ErrorCallback;
import net.callback.SuccessCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class InternationalNewsFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mRvHeritageFocusAllList)
    public RecyclerView mRvHeritageFocusAllList;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mIvNotLoadDataShow)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.mFabBackToTop)
    public FloatingActionButton mFabBackToTop;
    /**
     * Released in onDestroyView; unbinding the same binder twice throws.
     */
    public Unbinder binder;
    public InternationalNewsAllAdapter adapter;
    /**
     * queryLocalData replaces this reference with a new query result, so the adapter picks up rows
     * only through replaceData.
     */
    public List<InternationalNewsBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_international_news, container, false);
        // Fills the @BindView fields through the generated InternationalNewsFragment_ViewBinding.
        binder = ButterKnife.bind(this, view);

        // Registering an already registered subscriber makes EventBus throw, hence the check;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // refreshView uses the adapter without a null check, so it is created here before any load
        // can finish.
        initRecyclerView();
        initRefreshLayout();

        mRefreshLayout.b();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views; a late callback then finds mRefreshLayout null and skips the
        // update.
        binder.unbind();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * The handler runs on the main thread; flags other than the one below fall through and do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean busMessage) {
        String flag = busMessage.getFlag();
        switch (flag) {
            case "BUS_UPDATE_COIN_RECORD_SUCCESS":

                fetchRemoteData();

                break;
        }
    }

    public final void queryLocalData() {
        // No WHERE clause is used, so every stored news row is read, newest SJ first.
        AbstractDao heritageFocusBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getInternationalNewsBeanDao();
        // detachAll clears greenDAO's identity scope, so the query returns objects built from the
        // current rows.
        heritageFocusBeanDao.detachAll();
        dataList = heritageFocusBeanDao.queryRaw("ORDER BY SJ DESC", new String[0]); // 这是数据库操作
        refreshView();
    }

    public final void fetchRemoteData() {
        // Cleared first, so a parse failure or server-reported failure leaves an empty list with
        // the placeholder showing.
        dataList.clear();

        // When NetworkUtils.c() returns false, stored rows are shown and no request is sent.
        if (!NetworkUtils.c()) {
            ToastUtils.showShort("网络未连接，获取本地数据");
            queryLocalData();
            return;
        }

        ServiceApi.getInstance().requestInternationalNewsList(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult apiResult = ApiResultParser.parse(response, InternationalNewsBean.class);
                if (apiResult == null) {
                    // 查询数据失败
                    ToastUtils.showShort(R.string.query_data_failed);
                    refreshView();
                    return;
                }
                if (apiResult.isSuccess()) {
                    // 查询数据成功
                    i.a.b.a_2 heritageFocusBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getInternationalNewsBeanDao();
                    heritageFocusBeanDao.detachAll();
                    // The delete has no filter, so the whole table is replaced by the response,
                    // inside one transaction.
                    heritageFocusBeanDao.deleteInTx(heritageFocusBeanDao.queryRaw("ORDER BY SJ DESC", new String[0])); // 删除历史数据

                    List<InternationalNewsBean> heritageFocusBeanArrayList = (List<InternationalNewsBean>) apiResult.getData();

                    heritageFocusBeanDao.detachAll();
                    heritageFocusBeanDao.b(heritageFocusBeanArrayList);

                    // Showing the database copy rather than the response keeps online and offline
                    // loads on the same ordering.
                    queryLocalData();
                } else {
                    // 查询数据失败
                    String errorMsg = apiResult.getMessage();
                    // A blank server message leaves the bare failure text; otherwise the message
                    // is appended after a dash.
                    ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? "获取国际动态信息失败" : "获取国际动态信息失败——" + errorMsg);
                    refreshView();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                ToastUtils.showShort(R.string.server_data_error);
                // On a request error the list falls back to the locally stored rows.
                queryLocalData();
            }
        });
    }

    public final void initRecyclerView() {
        // Starts with the empty initial list; replaceData in refreshView supplies later rows.
        adapter = new InternationalNewsAllAdapter(R.layout.item_international_news_all, dataList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvHeritageFocusAllList.setLayoutManager(layoutManager);
        mRvHeritageFocusAllList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        // The button is adjusted only on scroll state changes, since onScrolled adds nothing to
        // its superclass.
        mRvHeritageFocusAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean canScrollUp = mRvHeritageFocusAllList.canScrollVertically(-1);// 负数表示能否向上滚动，正数表示能否向下滚动
                int position = layoutManager.findFirstVisibleItemPosition(); // 返回可见的第一条 item 的下标

                // The button appears once the first visible position reaches 8: position 12 shows
                // it, position 5 hides it. Checking the current visibility avoids redundant
                // updates.
                if (position >= 8 && mFabBackToTop.getVisibility() == View.GONE) {
                    mFabBackToTop.setVisibility(View.VISIBLE);
                } else if (position < 8 && mFabBackToTop.getVisibility() == View.VISIBLE) {
                    mFabBackToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void refreshView() {
        // Nothing is shown once the view is unbound or the fragment is detached.
        if (getActivity() == null || mRefreshLayout == null) {
            return;
        }
        // The update is posted to the main thread so the adapter and views are changed there
        // whatever thread the callback used.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // Rechecked inside the posted block, which can run after the bindings are cleared.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            adapter.replaceData(dataList);
            // Zero rows show the placeholder image; one or more hide it.
            if (dataList.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.a(300);
        // dismissProgressDialog runs on every call that passes the guard, on success and failure
        // alike.
        dismissProgressDialog();
    }

    public final void initRefreshLayout() {
        // The lambda discards its argument and calls fetchRemoteData.
        mRefreshLayout.a(refreshLayout ->
                fetchRemoteData()
        );
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks that ClickGuard reports as rapid are ignored, so the page does not open twice.
        if (ClickGuard.isRapidClick()) {
            return;
        }

        String id = null;
        String title;
        String url;

        // Only the row (ll_news_root) yields an id and url. Other child views stop at the id check below.
        switch (view.getId()) {
            case R.id.ll_news_root: // 加载资讯信息消息内容
                // The row is taken from this.adapter, the instance registered in initRecyclerView,
                // at the clicked position.
                InternationalNewsBean bean = (InternationalNewsBean) this.adapter.getData().get(position);
                id = bean.getID();
                title = bean.getTITLE();
                url = bean.getURL();
                break;
            default: // 其他控件没有 ID，不会跳转
                title = "网页查看";
                url = "";
                break;
        }

        // This stops both child views without a case and rows with an empty or null ID.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort("缺少ID信息，无法跳转");
            return;
        }
        // A row must also carry a non-empty URL, though the page address passed on is built from
        // the id.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("缺少url信息，无法跳转");
            return;
        }

        // The id is appended after the "?" of a fixed page address; for example, id "N7" yields an
        // address ending in "?N7".
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), "100", title, "https://docs.heritage.example/JCYGZB/jcyOpen/gjdt_content.html?" + id);
    }

    @OnClick(R.id.mFabBackToTop)
    public void onViewClicked() {
        // After the scroll settles below position 8, the scroll listener hides the button.
        mRvHeritageFocusAllList.smoothScrollToPosition(0);
    }

}
