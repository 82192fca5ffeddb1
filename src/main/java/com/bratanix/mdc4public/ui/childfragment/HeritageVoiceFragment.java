/*
 * Shows a list of heritage notification records inside a SmartRefreshLayout, loaded from the
 * server through ServiceApi or, when that path is skipped or fails, from the local database.
 * fetchRemoteData clears dataList and sends the request. On success it replaces the stored rows
 * tagged "2" with the response rows, and queryLocalData then reads them back newest first, so a
 * successful load shows what the database holds. refreshView hands dataList to the adapter on the
 * main thread and toggles the empty placeholder. A callback registered on the refresh layout and
 * the EventBus flag BUS_UPDATE_COIN_RECORD_SUCCESS both rerun fetchRemoteData.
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
import com.bratanix.mdc4public.adapter.HeritageNewsOrVoiceAllAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageFocusOrNotificationBean;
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

public class HeritageVoiceFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The generated binding fills these view fields in ButterKnife.bind and sets them back to null
     * in unbind; the null checks in refreshView depend on that.
     */
    @BindView(R.id.mRvHeritageNotificationAllList)
    public RecyclerView mRvHeritageNotificationAllList;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mIvNotLoadDataShow)
    public ImageView mIvNotLoadDataShow;
    @BindView(R.id.mFabBackToTop)
    public FloatingActionButton mFabBackToTop;
    /**
     * Held so onDestroyView can release the bindings; a second unbind on the same binder throws.
     */
    public Unbinder binder;
    public HeritageNewsOrVoiceAllAdapter adapter;
    /**
     * Rows behind the list. queryLocalData swaps in a new list object, so the adapter only sees
     * new rows when refreshView passes them through replaceData.
     */
    public List<HeritageFocusOrNotificationBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heritage_voice, container, false);
        // ButterKnife looks up HeritageVoiceFragment_ViewBinding for this class and fills the
        // @BindView fields from the inflated view.
        binder = ButterKnife.bind(this, view);

        // EventBus throws when one subscriber registers twice, so registration is checked first;
        // it pairs with the unregister in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before any data arrives, because refreshView calls
        // adapter.replaceData without a null check.
        initRecyclerView();
        initRefreshLayout();

        mRefreshLayout.b();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the view fields are null, so a network callback that lands later makes
        // refreshView return early.
        binder.unbind();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * MAIN mode delivers the event on the main thread whatever thread posted it; any other flag is
     * ignored.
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
        // The table can hold rows with other LOCAL_SAVE_TYPE values; this list reads only those
        // tagged "2", newest SJ first.
        AbstractDao heritageVoiceBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageFocusOrNotificationBeanDao();
        // detachAll clears greenDAO's identity scope, so queryRaw builds fresh objects from the
        // current rows instead of returning cached instances.
        heritageVoiceBeanDao.detachAll();
        dataList = heritageVoiceBeanDao.queryRaw("WHERE LOCAL_SAVE_TYPE = ? ORDER BY SJ DESC", new String[]{"2"}); // 这是数据库操作
        refreshView();
    }

    public final void fetchRemoteData() {
        // The list is emptied up front, so if parsing fails or the server reports failure,
        // refreshView shows an empty list and the placeholder, not the previous rows.
        dataList.clear();

        // When NetworkUtils.c() returns false, no request is sent and the stored rows are shown
        // instead.
        if (!NetworkUtils.c()) {
            ToastUtils.showShort("网络未连接，获取本地数据");
            queryLocalData();
            return;
        }

        ServiceApi.getInstance().requestHeritageNotificationList(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult apiResult = ApiResultParser.parse(response, HeritageFocusOrNotificationBean.class);
                // A null parse result leaves the cleared list empty.
                if (apiResult == null) {
                    // 查询数据失败
                    ToastUtils.showShort(R.string.query_data_failed);
                    refreshView();
                    return;
                }
                if (apiResult.isSuccess()) {
                    // 查询数据成功
                    i.a.b.a_2 heritageVoiceBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageFocusOrNotificationBeanDao();
                    heritageVoiceBeanDao.detachAll();
                    // Only rows tagged "2" are deleted, in one transaction, so stored rows of
                    // other types survive the refresh.
                    heritageVoiceBeanDao.deleteInTx(heritageVoiceBeanDao.queryRaw("WHERE LOCAL_SAVE_TYPE = ? ORDER BY SJ DESC", new String[]{"2"})); // 删除历史数据

                    List<HeritageFocusOrNotificationBean> heritageVoiceBeanArrayList = (List<HeritageFocusOrNotificationBean>) apiResult.getData();
                    // Each new record gets the same "2" tag that the delete above and
                    // queryLocalData filter on; without it the new rows would not be read back.
                    for (HeritageFocusOrNotificationBean heritageVoiceBean : heritageVoiceBeanArrayList) {
                        heritageVoiceBean.setLocalSaveType("2");
                    }

                    heritageVoiceBeanDao.detachAll();
                    heritageVoiceBeanDao.b(heritageVoiceBeanArrayList);

                    // The list is read back from the database rather than taken from the response,
                    // so online and offline loads show the same sorted rows.
                    queryLocalData();
                } else {
                    // 查询数据失败
                    String errorMsg = apiResult.getMessage();
                    // An empty server message gives the plain failure text; otherwise the message
                    // follows a dash.
                    ToastUtils.showShort(TextUtils.isEmpty(errorMsg) ? "获取遗产通知信息失败" : "获取遗产通知信息失败——" + errorMsg);
                    refreshView();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, Throwable throwable) {
                // Transport or server errors fall back to whatever rows are stored locally.
                ToastUtils.showShort(R.string.server_data_error);
                queryLocalData();
            }
        });
    }

    public final void initRecyclerView() {
        // The adapter starts with the initial empty list; later rows reach it only through
        // replaceData.
        adapter = new HeritageNewsOrVoiceAllAdapter(R.layout.item_heritage_news_all, dataList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvHeritageNotificationAllList.setLayoutManager(layoutManager);
        mRvHeritageNotificationAllList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        // The back-to-top button is updated only when the scroll state changes; onScrolled does no
        // more than its superclass.
        mRvHeritageNotificationAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                boolean canScrollUp = mRvHeritageNotificationAllList.canScrollVertically(-1);// 负数表示能否向上滚动，正数表示能否向下滚动
                int position = layoutManager.findFirstVisibleItemPosition(); // 返回可见的第一条 item 的下标

                // The threshold is 8. For example, a first visible position of 10 shows the button
                // and 3 hides it. The visibility checks avoid setting the same state twice.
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
        // By the time a callback arrives, the fragment may be detached or its views unbound; in
        // that case nothing is updated.
        if (getActivity() == null || mRefreshLayout == null) {
            return;
        }
        // Posting to the main thread keeps the adapter and view updates off whatever thread the
        // callback ran on.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            // Checked again because the posted block can run after onDestroyView has cleared the
            // bindings.
            if (mIvNotLoadDataShow == null) {
                return;
            }
            adapter.replaceData(dataList);
            // An empty list, as after a failed parse, shows the placeholder image; any rows hide
            // it.
            if (dataList.size() == 0) {
                mIvNotLoadDataShow.setVisibility(View.VISIBLE);
            } else {
                mIvNotLoadDataShow.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.a(300);
    }

    public final void initRefreshLayout() {
        // The lambda ignores its argument and reruns fetchRemoteData, which clears the list and
        // starts over.
        mRefreshLayout.a(refreshLayout ->
                fetchRemoteData()
        );
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click that ClickGuard reports as rapid is dropped, so the page does not open twice.
        if (ClickGuard.isRapidClick()) {
            return;
        }

        String id = null;
        String title;

        // Only the row yields an id. Other child views leave id null and stop at the check
        // below.
        switch (view.getId()) {
            case R.id.item_news_layout: // 加载资讯信息消息内容
                // Reads the row from this.adapter, the same instance registered in
                // initRecyclerView, at the clicked position.
                HeritageFocusOrNotificationBean bean = (HeritageFocusOrNotificationBean) this.adapter.getData().get(position);
                id = bean.getId();
                title = bean.getTitle();
                break;
            default: // 其他控件没有 ID，不会跳转
                title = "网页查看";
                break;
        }

        // This catches both a child view with no case and a row whose id is null or empty.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort("缺少ID信息，无法跳转");
            return;
        }

        // The id goes after the "?" of a fixed page address; for example, id "A1" gives an address
        // ending in "?A1".
        WebViewShowActivity.startWithTitleAndUrl(getActivity(), "20", title, "https://docs.heritage.example/JCYGZB/jcyOpen/yctz_content.html?" + id);
    }

    @OnClick(R.id.mFabBackToTop)
    public void onViewClicked() {
        // Once the scroll settles below position 8, the scroll listener hides the button again.
        mRvHeritageNotificationAllList.smoothScrollToPosition(0);
    }

}
