/*
 * Shows a refreshable list of heritage news items, filled from a web service or, when
 * NetworkUtils.c() is false or the request fails, from rows stored in the local database. A
 * refresh, or an EventBus message flagged BUS_UPDATE_COIN_RECORD_SUCCESS, calls
 * requestHeritageNews. On success it replaces the cached rows tagged LOCAL_SAVE_TYPE "1" with the
 * response and reloads them. Every path ends in updateListView, which pushes focusList into the
 * adapter. Tapping a row opens its article in WebViewShowActivity, and a floating button scrolls
 * back to the top.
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
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.util.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.d.a.a.l;

import e.b.c_2;
import e.b.e_2;

import i.a.b.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeritageNewsFragment extends BaseFragment implements
		BaseQuickAdapter.OnItemChildClickListener {
	@BindView(2131296850)
	public SmartRefreshLayout mRefreshLayout;

	@BindView(R.id.rv_heritage_focus_all_list)
	public RecyclerView mRvHeritageFocusAllList;

	@BindView(R.id.iv_rv_not_load_data_show)
	public ImageView mIvNotLoadDataShow;

	@BindView(R.id.fab_fm_recycle_back_to_top)
	public FloatingActionButton mFabBackToTop;

	public Unbinder unbinder;

	/**
	 * Backing list for the adapter. loadLocalData replaces it with a new list, so the adapter only
	 * sees later contents through replaceData in updateListView.
	 */
	public List<HeritageFocusOrNotificationBean> focusList = new ArrayList<>();

	public HeritageNewsOrVoiceAllAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_heritage_news, container, false);
		unbinder = ButterKnife.bind(this, view);
		// EventBus rejects registering the same subscriber twice, so registration is checked
		// first; onDestroyView undoes it.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);//注册
		}
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initRecyclerView();
		initRefreshLayout();
		// Runs after both setup calls, so the adapter and the refresh listener already exist when
		// it is called.
		mRefreshLayout.b();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields. updateListView checks for null because a request callback
		// can arrive after the view is gone.
		unbinder.unbind();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);//解除注册
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEventBusMessage(EventBusMessageBean messageBean) {
		// Only BUS_UPDATE_COIN_RECORD_SUCCESS triggers a reload; other flags are ignored.
		switch (messageBean.getFlag()) {
			case "BUS_UPDATE_COIN_RECORD_SUCCESS":
				requestHeritageNews();
				break;
		}
	}

	//返回顶部
	@OnClick({R.id.fab_fm_recycle_back_to_top})
	public void onViewClicked() {
		mRvHeritageFocusAllList.smoothScrollToPosition(0);
	}

	public final void initRecyclerView() {
		adapter = new HeritageNewsOrVoiceAllAdapter(R.layout.item_heritage_focus_all, focusList);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mRvHeritageFocusAllList.setLayoutManager(layoutManager);
		mRvHeritageFocusAllList.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);

		mRvHeritageFocusAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				boolean isSlidingToLast = mRvHeritageFocusAllList.canScrollVertically(-1);
				int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
				// Shows the button once the first visible row index reaches 8 and hides it again
				// below that. For example, index 10 shows it and index 3 hides it. The visibility
				// checks skip setting a state that is already in place.
				if (firstVisiblePosition >= 8 && mFabBackToTop.getVisibility() == View.GONE) {
					mFabBackToTop.setVisibility(View.VISIBLE);
				} else if (firstVisiblePosition < 8 && mFabBackToTop.getVisibility() == View.VISIBLE) {
					mFabBackToTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}

	public final void updateListView() {
		if (getActivity() == null || mRefreshLayout == null) {
			return;
		}
		// Only the adapter and empty-state updates are posted to the UI thread. The refresh-layout
		// call and the dialog dismissal below run at once on the calling thread.
		Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
			if (mIvNotLoadDataShow == null) {
				return;
			}
			adapter.replaceData(focusList);
			// An empty result shows the placeholder image. This happens, for example, with an
			// empty cache, or when a failed parse leaves focusList cleared.
			if (focusList.size() == 0) {
				mIvNotLoadDataShow.setVisibility(View.VISIBLE);
			} else {
				mIvNotLoadDataShow.setVisibility(View.GONE);
			}
		});
		mRefreshLayout.a(300);
		dismissProgressDialog();
	}

	public final void initRefreshLayout() {
		// Each refresh through this listener re-requests the news; the callback's argument is
		// unused.
		mRefreshLayout.a(refreshLayout1 -> requestHeritageNews());
	}

	public final void loadLocalData() {
		a_2 dao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageFocusOrNotificationBeanDao();

		dao.c();
		// Rows tagged "1" are the cached news, ordered by newest SJ value first. The result
		// replaces focusList instead of filling it.
		focusList = dao.a("WHERE LOCAL_SAVE_TYPE = ? ORDER BY SJ DESC", new String[]{"1"});
		updateListView();
	}

	public final void requestHeritageNews() {
		// Cleared first, so paths that end in refreshUi show an empty list and the placeholder.
		focusList.clear();
		// When NetworkUtils.c() is false, the service is skipped and the cached rows are shown.
		if (!NetworkUtils.c()) {
			l.b("网络未连接，获取本地数据");
			loadLocalData();
			return;
		}
		ServiceApi.getInstance().getYcjjList(new c_2<String>() {
			@Override
			public void a(String response) {
				ApiResult<List<HeritageFocusOrNotificationBean>> resultBean = ApiResultParser.parseList(response, HeritageFocusOrNotificationBean.class);
				if (resultBean != null) {
					if (resultBean.isSuccessful()) {
						// The old cached rows are fetched with the same query as loadLocalData and
						// passed to dao.a. The response rows are then tagged "1" and passed to
						// dao.b, and reloadLocalData reads back the rows tagged "1".
						a_2 dao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageFocusOrNotificationBeanDao();
						dao.c();
						List<HeritageFocusOrNotificationBean> removeList = dao.a("WHERE LOCAL_SAVE_TYPE = ? ORDER BY SJ DESC", new String[]{"1"});
						dao.a(removeList);
						List<HeritageFocusOrNotificationBean> saveList = resultBean.getData();
						for (HeritageFocusOrNotificationBean bean : saveList) {
							bean.setLocalSaveType("1");
						}
						dao.c();
						dao.b(saveList);
						reloadLocalData(HeritageNewsFragment.this);
					} else {
						// A non-empty status code is appended to the failure message; an empty one
						// leaves the plain message.
						String errorMsg = resultBean.getStatusCode();
						l.b(TextUtils.isEmpty(errorMsg) ? "获取遗产动态信息失败" : "获取遗产动态信息失败——" + errorMsg);
						refreshUi(HeritageNewsFragment.this);
					}
				} else {
					l.a(R.string.parse_error);
					refreshUi(HeritageNewsFragment.this);
				}
			}
		}, new e_2() {
			@Override
			public void a(String errMsg, Throwable ex) {
				// A failed request falls back to the cached rows instead of an empty list.
				l.a(R.string.unknown_error);
				reloadLocalData(HeritageNewsFragment.this);
			}
		});
	}

	/**
	 * Lets the anonymous callbacks reach the fragment's instance methods through an explicit
	 * reference.
	 */
	public static void reloadLocalData(HeritageNewsFragment fragment) {
		fragment.loadLocalData();
	}

	public static void refreshUi(HeritageNewsFragment fragment) {
		fragment.updateListView();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Ignores a tap when ClickGuard.isRapidClick reports it came too soon after the previous
		// one.
		if (ClickGuard.isRapidClick()) {
			return;
		}
		String url;
		String articleId=null;
		String articleName=null;
		switch (view.getId()) {
			case R.id.item_news_layout:
				// position indexes the adapter's current data, which updateListView last set from
				// focusList.
				HeritageFocusOrNotificationBean notifactionData = (HeritageFocusOrNotificationBean) this.adapter.getData().get(position);
				articleId = notifactionData.getId();
				articleName = notifactionData.getTitle();
				break;
			default:
				articleName = "网页查看";
				break;
		}
		// Only the row (item_news_layout) sets articleId. Any other child view leaves it null and stops here
		// with a message.
		if(TextUtils.isEmpty(articleId)){
			l.b("缺少ID信息，无法跳转");
			return;
		}
		// The article id is appended as the query string of a fixed page address.
		url = "https://doc.heritage-portal.example/JCYGZB/jcyOpen/ycjj_content.html?" + articleId;
		WebViewShowActivity.startWithTitleAndUrl(getActivity(), "19", articleName, url);
	}
}
