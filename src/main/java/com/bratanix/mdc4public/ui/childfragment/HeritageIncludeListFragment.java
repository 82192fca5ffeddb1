/*
 * Shows heritage sites from the local database in a two-column grid, ordered either by distance
 * from the user's last known position or by the RXNF column, and lets the user select a site, open
 * its details, or like and unlike it. Sort changes and refreshes go through EventBus: the radio
 * group posts a flag, and getEventBusMessage maps that flag to a reload, but only while the
 * fragment is registered between onCreateView and onDestroyView. The fields heritageListInfos and
 * likedHeritages feed the adapter. After every like or unlike request, the liked list is requested
 * again and pushed to the adapter on the UI thread.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.HeritageListInfoItemAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserLikedHeritageBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadHeritageAddOperationBean;
import com.bratanix.mdc4public.ui.activity.HeritageDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.database.DatabaseManager;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.util.ClickGuard;

import d.d.a.a.l;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HeritageIncludeListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener{
	
	/**
	 * Created in setupAdapter. Both load methods call setUserLocation and replaceData on it, so
	 * setupAdapter must run before either of them.
	 */
	public HeritageListInfoItemAdapter 	adapter;
	/**
	 * Each load method clears this list, replaces the field with the DAO query result and then
	 * hands that list to adapter.replaceData.
	 */
	public List<HeritageListInfoBean>      heritageListInfos   = new ArrayList<>();
	/**
	 * Liked entries returned by the request in loadLikedHeritages. A failed request leaves the
	 * previous list in place. Like state is found by matching each entry's YCDBM against a row's
	 * BM.
	 */
	public List<ParseUserLikedHeritageBean> likedHeritages = new ArrayList<>();
	/**
	 * Read only in setupAdapter, where it is passed to the adapter. onDestroyView resets it, so a
	 * view created again afterwards builds its adapter with false.
	 */
	public boolean mInListMode = false;
	
	public HeritageIncludeListFragment() {
	}
	
	/**
	 * Android re-creates fragments through the no-argument constructor, so a re-created instance
	 * starts with mInListMode false.
	 */
	@SuppressLint("ValidFragment")
	public HeritageIncludeListFragment(boolean inListMode) {
		mInListMode = inListMode;
	}
	
	@BindView(R.id.rv_heritage_list) public RecyclerView   mRvHeritageList;/*RecyclerView*/
	@BindView(R.id.rg_sort_by_distance_or_inTime)   public RadioGroup      mRgSortByDistanceOrInTime;/*分按距离还是按时间的排序方式*/
	
	public Unbinder unbinder;
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.include_heritage_list, container, false);
		unbinder = ButterKnife.bind(this, view);
		// The check avoids a second register call if the view is created again while this instance
		// is still subscribed, which EventBus rejects with an exception.
		if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);
		return view;
	}
	
	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before the load calls below, which pass data and the user
		// location to it.
		setupAdapter();/*初始化Adapter*/
		addPlaceholderItem();/*添加占位数据*/
		loadHeritageListByDistance();/*加载ListInfo数据并按距离排序*/
		bindSortRadioListener();/*排序方式的切换监听*/
		loadLikedHeritages();/*加载用户的点赞遗产*/
	}
	
	@Override public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Unregistering here stops events from reaching the fragment after unbind has nulled the
		// bound views.
		if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		mInListMode = false;
	}
	
	/**
	 * Delivered on the main thread, so the handler can touch the RecyclerView directly. The first
	 * switch turns the flag into a type code, and the second switch acts on it. Refresh and
	 * sort-by-distance both map to 4. Unknown flags keep -1, so nothing happens.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getEventBusMessage(EventBusMessageBean bean) {
		int type = -1;
		switch (bean.getFlag()) {
			case "BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS":
				type = 1;
				break;
			case "BUS_SORT_BY_IN_LIST_TIME":
				type = 2;
				break;
			case "BUS_REFRESH_HERITAGE_LIST_FRAGMENT":
			case "BUS_SORT_BY_DISTANCE":
				type = 4;
				break;
			case "BUS_GET_HERITAGE_INFO_FROM_SERVICE_SUCCESS":
				type = 5;
				break;
		}
		switch (type) {
			case 1:
				// This flag is also posted by this fragment's own icon click, so a selection made
				// here scrolls this list to the selected item as well.
				SearchSelectHeritageOrPreparatoryBean selectHeritageOrPreparatoryBean = (SearchSelectHeritageOrPreparatoryBean) bean.getMessageObject();
				String bm = selectHeritageOrPreparatoryBean.getBm();
				// A linear scan finds the first row whose BM matches. If no row matches, the list
				// does not scroll.
				for (int i = 0; i < heritageListInfos.size(); i++) {
					if (heritageListInfos.get(i).getBM().equals(bm)) {
						// GridLayoutManager extends LinearLayoutManager, so the cast works. An
						// offset of 0 brings the matching row to the top of the list.
						LinearLayoutManager linearLayoutManager = (GridLayoutManager) mRvHeritageList.getLayoutManager();
						if (linearLayoutManager != null) linearLayoutManager.scrollToPositionWithOffset(i, 0);
						break;
					}
				}
				break;
			case 2:
				loadHeritageListByTime();
				break;
			case 3:
			case 4:
				loadHeritageListByDistance();
				break;
			case 5:
				loadHeritageListByDistance();
				break;
		}
	}
	
	@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (ClickGuard.isRapidClick()) return;/*快速点击拦截*/
		HeritageListInfoBean bean = (HeritageListInfoBean) this.adapter.getData().get(position);
		// Rows created by addPlaceholderItem carry this BM and are ignored for every clicked child
		// view.
		if (bean.getBM().equals("999999994")) {/*判断是否为占位数据*/
			l.b("占位数据，刷新后自动消失，禁止跳转");
		}
		else {
			switch (view.getId()) {
				case R.id.heritage_list_item_icon:/*选中，跳转至首页*/
					SearchSelectHeritageOrPreparatoryBean heritageOrPreparatoryBean =
							new SearchSelectHeritageOrPreparatoryBean(bean.getBM(), bean.getYCMC(), bean.getYCLX(),
									bean.getXZQBM());
					org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS", heritageOrPreparatoryBean));
					break;
				case R.id.heritage_list_item_like:/*点赞或取消点赞*/
					// A like needs both the check marked as offline to pass and a logged-in user.
					// Without a user, the login screen opens and nothing is sent.
					if (!NetworkUtils.c()) {/*网络未连接*/
						l.b("网络未连接，请稍后再试");
						break;
					}
					if (MDCPublicApplication.getUserBean() == null) {/*未登录*/
						LoginActivity.start(getActivity());
						l.b("请先登录");
					}
					else {
						// The like button toggles: a BM found in likedHeritages sends an unlike,
						// otherwise a like. The result is only as current as the last
						// loadLikedHeritages.
						boolean isCollected = false;
						for (ParseUserLikedHeritageBean heritageBean : likedHeritages) {
							if (heritageBean.getYCDBM().equals(bean.getBM())) {
								isCollected = true;
								break;
							}
						}
						if (isCollected) {
							cancelLike(bean);
						}
						else {
							likeHeritage(bean);
						}
					}
					break;
				case R.id.heritage_list_item:
				case R.id.heritage_list_item_layout:
					HeritageDetailInfoNewActivity.start(getActivity(), bean);
					break;
			}
		}
	}
	
	/**
	 * Two columns. The adapter receives both lists and mInListMode once, at construction.
	 */
	public final void setupAdapter() {/*初始化Adapter(GridLayoutManager)*/
		adapter = new HeritageListInfoItemAdapter(R.layout.layout_item_heritage_list_info, heritageListInfos,
				likedHeritages, mInListMode);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mRvHeritageList.setLayoutManager(gridLayoutManager);
		mRvHeritageList.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);
	}
	
	/**
	 * Builds a row with a fixed BM, which onItemChildClick uses to recognise it, plus empty and
	 * negative fields.
	 */
	public final void addPlaceholderItem() {/*添加占位数据*/
		HeritageListInfoBean bean = new HeritageListInfoBean();
		bean.setBM("999999994");
		bean.setYCMC("占位数据");
		bean.setRXNF("-9999");
		bean.setDBZP("");
		heritageListInfos.add(bean);
	}
	
	/**
	 * Rows are first read ordered by BM. Collections.sort is stable, so rows at equal distance,
	 * and rows missing coordinates, keep their BM order. If the location is not valid, the sort is
	 * skipped and the BM order stays.
	 */
	public final void loadHeritageListByDistance() {/*按照距离顺序排序*/
		heritageListInfos.clear();
		i.a.b.a_2 heritageNewInfoDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
		heritageNewInfoDao.c();
		heritageListInfos = heritageNewInfoDao.a(
				"ORDER BY BM",
				new String[]{});/*首先按照编号进行排列*/
		/*获取用户最后坐标位置*/
		CoordinateConverter.GeoPoint geoPoint = LocationTracker.getInstance().toGeoPoint(true);
		LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
		// The adapter gets the location even when it is not valid and the sort below is skipped.
		adapter.setUserLocation(latLng);
		if (LocationTracker.isValidCoordinate(latLng.a(), latLng.b())) {/*位置坐标合法*/
			Collections.sort(heritageListInfos, (item, t1) -> {/*按照距离升序排列*/
				String dbJd = item.getJD();
				String dbWd = item.getWD();
				String nextDbJd = t1.getJD();
				String nextDbWd = t1.getWD();
				// Rows missing JD or WD go after rows that have both, and compare equal to each other.
				boolean itemHasCoord = !TextUtils.isEmpty(dbJd) && !TextUtils.isEmpty(dbWd);
				boolean nextHasCoord = !TextUtils.isEmpty(nextDbJd) && !TextUtils.isEmpty(nextDbWd);
				if (itemHasCoord != nextHasCoord) {
					return itemHasCoord ? -1 : 1;
				}
				if (itemHasCoord) {
					// LatLng takes latitude first, so WD is used as latitude and JD as longitude.
					LatLng itemLatLng = new LatLng(Double.valueOf(dbWd), Double.valueOf(dbJd));/*当前项数据的地理坐标点*/
					LatLng nextItemLatLng = new LatLng(Double.valueOf(nextDbWd), Double.valueOf(nextDbJd));/*下一项数据的地理坐标点*/
					double itemLatLngDistance = latLng.a(itemLatLng);
					double nextItemLatLngDistance = latLng.a(nextItemLatLng);
					// Sorts by ascending distance. For example, if item is 1200 apart and t1 is
					// 300 apart, the compare is positive and t1 moves ahead.
					return Double.valueOf(itemLatLngDistance).compareTo(nextItemLatLngDistance);
				}
				else {/*存在为空的数据*/
					return 0;/*保持编号顺序*/
				}
			});
		}
		adapter.replaceData(heritageListInfos);
	}
	
	/**
	 * No distance sort happens here. The rows come in the database's order for RXNF, and the
	 * location is still passed to the adapter.
	 */
	public final void loadHeritageListByTime() {/*按照入选年份顺序排序*/
		heritageListInfos.clear();
		i.a.b.a_2 heritageListInfoDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getHeritageListInfoBeanDao();
		heritageListInfoDao.c();
		heritageListInfos = heritageListInfoDao.a(
				"ORDER BY RXNF ",
				new String[]{});/*按照入选年份加载遗产数据*/
		/*获取用户最后坐标位置*/
		CoordinateConverter.GeoPoint geoPoint = LocationTracker.getInstance().toGeoPoint(true);
		LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
		adapter.setUserLocation(latLng);
		adapter.replaceData(heritageListInfos);
	}
	
	public final void loadLikedHeritages() {
		if (!NetworkUtils.c()) {/*网络未连接*/
			l.b("网络未连接，获取本地数据");
			applyCachedLikedHeritages();
			return;
		}
		UserBean user = MDCPublicApplication.getUserBean();
		// Users who are not logged in are queried with the application's temporary user id.
		String userId = user == null ? MDCPublicApplication.getTempUserId() : user.getID();
		ServiceApi.getInstance().getYdzycd(userId,
				s -> {
					ApiResult<List<ParseUserLikedHeritageBean>> result =
							ApiResultParser.parseList(s, ParseUserLikedHeritageBean.class);
					if (result != null) {
						if (result.isSuccessful()) {
							// Only a successful reply replaces the list. Error replies and
							// unparseable replies keep the previous one.
							likedHeritages = result.getValue();
						}
						else {
							String errorMessage = result.getStatusCode();
							l.b(TextUtils.isEmpty(errorMessage) ? "获取沙龙论坛信息失败" : "获取沙龙论坛信息失败——" + errorMessage);
						}
					}
					else {
						l.a(R.string.string_exist_error_in_server_data);
					}
					// Every outcome, including the failure callback below, ends by pushing
					// likedHeritages to the adapter, so the icons always reflect the list as it
					// now stands.
					applyCachedLikedHeritages();
				}, (s, throwable) -> {/*接口调用失败*/
					l.a(R.string.string_network_error);
					applyCachedLikedHeritages();
				});
	}
	
	/**
	 * Posted to the UI thread because the request callbacks call this method. The list always
	 * reaches the adapter, so an empty one clears the like icons.
	 */
	public final void applyCachedLikedHeritages() {
		Activity activity = getActivity();
		// Request callbacks can run after the fragment is detached. With no activity there is
		// nothing to update, so the method returns.
		if (activity == null) return;
		activity.runOnUiThread(() -> {
			adapter.setLikedHeritages(likedHeritages);
		});
	}
	
	/**
	 * The like and unlike callbacks call this, so the reload is started on the UI thread.
	 */
	public final void loadLikedHeritagesOnUiThread() {
		Activity activity = getActivity();
		if (activity == null) return;
		activity.runOnUiThread(this::loadLikedHeritages);
	}
	
	/**
	 * The user is read without a null check. onItemChildClick only calls this after confirming
	 * that a user is logged in.
	 */
	public final void likeHeritage(HeritageListInfoBean bean) {
		UserBean user = MDCPublicApplication.getUserBean();
		UploadHeritageAddOperationBean operationBean =
				new UploadHeritageAddOperationBean(bean.getBM(), bean.getYCMC(), user.getID(), user.getNAME());
		ServiceApi.getInstance().addYcdCz(operationBean,
				"19",
				s -> {
					ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(s, ParseUserActionResultBean.class);
					if (result != null) {
						if (result.isSuccessful()) {
							// The score from the reply is appended to the message, and the coin
							// record listeners are told to refresh.
							l.b("点赞成功，加" + result.getValue().getJiFen() + "分");
							org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
						}
						else {
							String errorMessage = result.getStatusCode();
							l.b(TextUtils.isEmpty(errorMessage) ? "点赞失败" : "点赞失败——" + errorMessage);
						}
					}
					else {
						l.b("点赞失败——" + MDCPublicApplication.getInstance().getString(R.string.string_exist_error_in_server_data));
					}
					// Success, an error reply and the failure callback all re-request likes, so
					// the icon matches the server's state.
					loadLikedHeritagesOnUiThread();
				}, (s, throwable) -> {
					l.b("点赞失败——" + MDCPublicApplication.getInstance().getString(R.string.string_network_error));
					loadLikedHeritagesOnUiThread();
				});
	}
	
	/**
	 * Mirrors likeHeritage with its own operation code. It also depends on the login check in
	 * onItemChildClick.
	 */
	public final void cancelLike(HeritageListInfoBean bean) {
		ServiceApi.getInstance().deleteYcdCz(bean.getBM(),
				MDCPublicApplication.getUserBean().getID(),
				"20",
				s -> {
					ApiResult<ParseUserActionResultBean> result = ApiResultParser.parseObject(s, ParseUserActionResultBean.class);
					if (result != null) {
						if (result.isSuccessful()) {
							l.b("已取消点赞");
							org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
						}
						else {
							String errorMessage = result.getStatusCode();
							l.b(TextUtils.isEmpty(errorMessage) ? "取消点赞失败" : "取消点赞失败——" + errorMessage);
						}
						loadLikedHeritagesOnUiThread();
					}
					else {
						l.b("取消点赞失败——" + MDCPublicApplication.getInstance().getString(R.string.string_exist_error_in_server_data));
						loadLikedHeritagesOnUiThread();
					}
				}, (s, throwable) -> {
					l.b("取消点赞失败——" + MDCPublicApplication.getInstance().getString(R.string.string_network_error));
					loadLikedHeritagesOnUiThread();
				});
	}
	
	/*按距离排序还是时间排序*/
	public final void bindSortRadioListener() {
		// The listener posts an event instead of reloading directly. The reload happens in
		// getEventBusMessage, which this same fragment receives.
		mRgSortByDistanceOrInTime.setOnCheckedChangeListener((radioGroup, checkedId) -> {
			switch (checkedId) {
				case R.id.rb_sort_by_distance:/*按距离排序*/
					org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_SORT_BY_DISTANCE",
							null));
					break;
				case R.id.rb_sort_by_time:/*按时间排序*/
					org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_SORT_BY_IN_LIST_TIME",
							null));
					break;
			}
		});
	}
}
