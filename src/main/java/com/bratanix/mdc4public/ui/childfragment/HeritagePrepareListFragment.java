/*
 * Shows the preparatory heritage entries saved in the local database as a two-column grid. From
 * that grid the user can like an entry, open its details or pick it for the home screen.
 * loadPreparatoryList reads the entries ordered by BM and, when the current position is valid,
 * sorts them by distance before giving them to the adapter. fetchLikedHeritage gets the user's
 * liked entries from the server into likedHeritageList, and showLikedStatus hands that list to the
 * adapter. Like taps go to addLike or cancelLike, and both end by fetching the liked list again.
 * EventBus messages on the main thread reload the list or scroll to a selected entry.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.PreparatoryListInfoItemAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserActionResultBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserLikedHeritageBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.bean.uploadbean.UploadHeritageAddOperationBean;
import com.bratanix.mdc4public.ui.activity.LoginActivity;
import com.bratanix.mdc4public.ui.activity.PreparatoryDetailInfoNewActivity;
import com.bratanix.mdc4public.ui.fragment.BaseFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;

import common.util.ToastUtils;

import app.database.DatabaseManager;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.location.CoordinateConverter;
import app.location.LocationTracker;
import app.util.ClickGuard;

import net.callback.SuccessCallback;
import net.callback.ErrorCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the adapter's child-view clicks through onItemChildClick; it subscribes to EventBus
 * between onCreateView and onDestroyView.
 */
public class HeritagePrepareListFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_preparatory_list)
    public RecyclerView mRvPreparatoryList;

    /**
     * Created in initRecyclerView, so loadPreparatoryList, showLikedStatus and onItemChildClick
     * all need that method to have run first.
     */
    public PreparatoryListInfoItemAdapter adapter;
    public Unbinder unbinder;

    /**
     * Passed to the adapter when initRecyclerView builds it, so a change after that has no effect
     * until the view is built again.
     */
    public boolean isEditable = false;
    /**
     * Reassigned with a fresh query result on every load, and also read by the EventBus handler to
     * find an entry's position.
     */
    public List<PreparatoryListInfoBean> preparatoryList = new ArrayList<>();
    /**
     * Replaced only when the server returns a successful result; onItemChildClick searches it to
     * choose between liking and cancelling.
     */
    public List<ParseUserLikedHeritageBean> likedHeritageList = new ArrayList<>();

    public HeritagePrepareListFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so after such a recreation
     * the flag stays false.
     */
    @SuppressLint("ValidFragment")
    public HeritagePrepareListFragment(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Runs on the calling thread and needs adapter set, which is why onActivityCreated calls
     * initRecyclerView first.
     */
    public final void loadPreparatoryList() {
        preparatoryList.clear();

        i.a.b.a_2 preparatoryListInfoBeanDao = DatabaseManager.getInstance(getActivity()).getDaoSession().getPreparatoryListInfoBeanDao();
        preparatoryListInfoBeanDao.c();
        // BM order is the base order; Collections.sort is stable, so entries that compare equal
        // below keep this BM order.
        preparatoryList = preparatoryListInfoBeanDao.queryRaw("ORDER BY BM", new String[0]);

        // The adapter receives the position even when it is not valid, and only the sort below
        // depends on the validity check.
        CoordinateConverter.GeoPoint geoPoint = LocationTracker.getInstance().toGeoPoint(true);
        LatLng myLatLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        adapter.setMyLocation(myLatLng);

        // Sort by distance only when the current location is usable
        if (LocationTracker.isValidCoordinate(myLatLng.a(), myLatLng.b())) Collections.sort(preparatoryList, (latLngA, latLngB) -> {
            // JD and WD are kept as strings; WD goes into the first LatLng argument and JD into
            // the second.
            String longitudeA = latLngA.getJD();
            String latitudeA = latLngA.getWD();
            String longitudeB = latLngB.getJD();
            String latitudeB = latLngB.getWD();

            // Entries with an empty JD or WD sort after all entries that have both.
            boolean missingA = TextUtils.isEmpty(longitudeA) || TextUtils.isEmpty(latitudeA);
            boolean missingB = TextUtils.isEmpty(longitudeB) || TextUtils.isEmpty(latitudeB);
            if (missingA || missingB) return Boolean.compare(missingA, missingB);

            // Example: A has no WD, B is 500 m away and C is 200 m away; A goes last through the
            // missing check, then 200 < 500 gives C, B, A.
            Double distanceA = myLatLng.distanceTo(new LatLng(Double.valueOf(latitudeA), Double.valueOf(longitudeA)));
            Double distanceB = myLatLng.distanceTo(new LatLng(Double.valueOf(latitudeB), Double.valueOf(longitudeB)));

            return distanceA.compareTo(distanceB);
        });

        // Without this call the grid keeps showing the previous data, since preparatoryList was
        // just reassigned to a new list.
        adapter.replaceData(preparatoryList);
    }

    /**
     * 获取EventBus发送的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean busMessage) {
        // All three refresh flags (refresh, sort and server success) lead to the same full reload
        // and re-sort from the database.
        switch (busMessage.getFlag()) {
            case "BUS_REFRESH_PREPARATORY_LIST_FRAGMENT":
            case "BUS_SORT_BY_DISTANCE":
                loadPreparatoryList();
                break;
            case "BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS":
                SearchSelectHeritageOrPreparatoryBean selectItem = ((SearchSelectHeritageOrPreparatoryBean) busMessage.getMessageObject());
                String selectItemBm = selectItem.getBm();
                // Finds the first entry whose BM matches the selected one; if none matches, the
                // list does not move.
                for (int i = 0; i < preparatoryList.size(); i++) {
                    if (preparatoryList.get(i).getBM().equals(selectItemBm)) {
                        GridLayoutManager layoutManager = (GridLayoutManager) mRvPreparatoryList.getLayoutManager();
                        // Offset 0 puts the matching entry at the top edge of the grid.
                        if (layoutManager != null) layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
                break;
            case "BUS_GET_HERITAGE_INFO_FROM_SERVICE_SUCCESS":
                loadPreparatoryList();
                break;
        }
    }

    public final void initRecyclerView() {
        // The adapter gets the current lists and flag at this moment, and later changes reach it
        // through replaceData and setLikedHeritageList.
        adapter = new PreparatoryListInfoItemAdapter(R.layout.preparatory_list_info_item_layout,
                preparatoryList, likedHeritageList, isEditable);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRvPreparatoryList.setLayoutManager(layoutManager);
        mRvPreparatoryList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 获取点赞数据
     */
    public final void fetchLikedHeritage() {
        // When NetworkUtils.c() returns false the server is not asked, and the adapter gets
        // whatever likedHeritageList already holds.
        if (!NetworkUtils.c()) {
            ToastUtils.showShort("网络未连接，获取本地数据");
            showLikedStatus();
            return;
        }

        UserBean userInfo = MDCPublicApplication.getCurrentUser();
        // A signed-in user is asked for by ID; without one, the guest ID from the application is
        // used.
        String usid = userInfo == null ? MDCPublicApplication.getGuestId() : userInfo.getID();

        ServiceApi.getInstance().getUserLikedHeritageList(usid, new SuccessCallback<String>() {
            @Override
            public void onSuccess(String responseBody) {
                // Every path in both callbacks ends in showLikedStatus, so the like icons update
                // whether the request succeeds or fails.
                ApiResult apiResult = ApiResultParser.parseList(responseBody, ParseUserLikedHeritageBean.class);

                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        List<ParseUserLikedHeritageBean> resultList = (List<ParseUserLikedHeritageBean>) apiResult.getData();
                        // The result list replaces the field, which onItemChildClick then uses to
                        // decide the next like or cancel.
                        likedHeritageList = resultList;
                    } else {
                        String resultMessage = apiResult.getMessage();
                        ToastUtils.showShort(TextUtils.isEmpty(resultMessage) ? "获取沙龙论坛信息失败" : "获取沙龙论坛信息失败——" + resultMessage);
                    }

                    // Also reached when the server reports failure; the last list is then shown
                    // again.
                    showLikedStatus();
                } else {
                    ToastUtils.showShortRes(R.string.string_service_return_data_error);
                    showLikedStatus();
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, Throwable throwable) {
                ToastUtils.showShortRes(R.string.string_request_service_failed);
                showLikedStatus();
            }
        });
    }

    public final void refreshLikedHeritage() {
        Activity activity = getActivity();
        if (activity == null) return;
        // Used by the like callbacks so the fetch runs on the UI thread; it does nothing once the
        // fragment is detached.
        activity.runOnUiThread(this::fetchLikedHeritage);
    }

    /**
     * The list always reaches the adapter, so an empty one clears the like icons. Nothing is shown
     * once the fragment is no longer attached.
     */
    public final void showLikedStatus() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            adapter.setLikedHeritageList(likedHeritageList);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.heritage_prepare_recycler_view_layout, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound RecyclerView field.
        unbinder = ButterKnife.bind(this, view);

        // The isRegistered check keeps a recreated view from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before loadPreparatoryList and showLikedStatus use it.
        initRecyclerView();
        loadPreparatoryList();
        fetchLikedHeritage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call mRvPreparatoryList is null, and EventBus is unregistered right after so
        // no handler reaches the cleared view.
        unbinder.unbind();

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);

        // A view built again later creates its adapter with isEditable false.
        isEditable = false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that ClickGuard.isFastClick() flags is dropped, so a double tap cannot send two
        // like requests.
        if (ClickGuard.isFastClick()) return;

        // Position indexes the adapter's current data, which is the list last given to
        // replaceData.
        PreparatoryListInfoBean preparatoryHeritageInfoItemData = (PreparatoryListInfoBean) this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.like:
                if (!NetworkUtils.c()) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }

                // addLike and cancelLike read the current user without a null check, so this check
                // must stay in front of them.
                if (MDCPublicApplication.getCurrentUser() == null) {
                    LoginActivity.start2(getActivity());
                    ToastUtils.showShort("请先登录");
                    return;
                }

                boolean isHeritageLiked = false;
                // An entry counts as liked when any liked record's YCDBM equals its BM, and the
                // first match ends the search.
                for (ParseUserLikedHeritageBean likedItem : likedHeritageList) {
                    if (likedItem.getYCDBM().equals(preparatoryHeritageInfoItemData.getBM())) {
                        isHeritageLiked = true;
                        break;
                    }
                }

                if (isHeritageLiked) cancelLike(preparatoryHeritageInfoItemData);
                else addLike(preparatoryHeritageInfoItemData);
                break;
            case R.id.image:
                // The selection is posted on EventBus, and this fragment's own handler also
                // receives it and scrolls to the entry.
                SearchSelectHeritageOrPreparatoryBean selectItem = new SearchSelectHeritageOrPreparatoryBean(
                        preparatoryHeritageInfoItemData.getBM(),
                        preparatoryHeritageInfoItemData.getYCMC(),
                        preparatoryHeritageInfoItemData.getYCLX(),
                        preparatoryHeritageInfoItemData.getXZQBM()
                );
                EventBusMessageBean eventBusMessage = new EventBusMessageBean("BUS_SELECT_ITEM_FOR_HOME_FRAGMENT_SUCCESS", selectItem);
                EventBus.getDefault().post(eventBusMessage);
                break;
            // The select and addMore views both open the same detail screen for the tapped entry.
            case R.id.select:
                PreparatoryDetailInfoNewActivity.startDetail(getActivity(), preparatoryHeritageInfoItemData);
                break;
            case R.id.addMore:
                PreparatoryDetailInfoNewActivity.startDetail(getActivity(), preparatoryHeritageInfoItemData);
                break;
        }
    }

    /**
     * The caller must have made sure a user is signed in, because userInfo is dereferenced
     * directly.
     */
    public final void addLike(PreparatoryListInfoBean preparatoryHeritageInfoItemData) {
        UserBean userInfo = MDCPublicApplication.getCurrentUser();
        UploadHeritageAddOperationBean operationBean = new UploadHeritageAddOperationBean(
                preparatoryHeritageInfoItemData.getBM(),
                preparatoryHeritageInfoItemData.getYCMC(),
                userInfo.getID(),
                userInfo.getNAME()
        );

        // The operation code "19" is sent unchanged; cancelLike uses "20" for the reverse action.
        ServiceApi.getInstance().addHeritageOperation(operationBean, "19", new SuccessCallback<String>() {
            @Override
            public void onSuccess(String responseBody) {
                ApiResult apiResult = ApiResultParser.parseObject(responseBody, ParseUserActionResultBean.class);

                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        ParseUserActionResultBean result = (ParseUserActionResultBean) apiResult.getData();
                        // The toast shows the points value from the result, and the
                        // BUS_UPDATE_COIN_RECORD_SUCCESS message carries no payload.
                        ToastUtils.showShort("点赞成功，加" + result.getJiFen() + "分");
                        EventBusMessageBean message = new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null);
                        EventBus.getDefault().post(message);
                    } else {
                        String resultMessage = apiResult.getMessage();
                        ToastUtils.showShort(TextUtils.isEmpty(resultMessage) ? "点赞失败" : "点赞失败——" + resultMessage);
                    }
                } else ToastUtils.showShort("点赞失败——" + getResources().getString(R.string.string_service_return_data_error));

                // The icon is never flipped locally; fetching the liked list again makes it show
                // the server's state after success or failure.
                refreshLikedHeritage();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, Throwable throwable) {
                ToastUtils.showShort("点赞失败——" + getResources().getString(R.string.string_request_service_failed));
                refreshLikedHeritage();
            }
        });
    }

    /**
     * Like addLike, this relies on the signed-in check in onItemChildClick and passes the entry's
     * BM and the user's ID.
     */
    public final void cancelLike(PreparatoryListInfoBean preparatoryHeritageInfoItemData) {
        UserBean userInfo = MDCPublicApplication.getCurrentUser();

        ServiceApi.getInstance().cancelHeritageOperation(preparatoryHeritageInfoItemData.getBM(), userInfo.getID(), "20",
                new SuccessCallback<String>() {
                    @Override
                    public void onSuccess(String responseBody) {
                        ApiResult apiResult = ApiResultParser.parseObject(responseBody, ParseUserActionResultBean.class);

                        if (apiResult != null) {
                            if (apiResult.isSuccess()) {
                                ToastUtils.showShort("已取消点赞");
                                EventBusMessageBean message = new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null);
                                EventBus.getDefault().post(message);
                            } else {
                                String resultMessage = apiResult.getMessage();
                                ToastUtils.showShort(TextUtils.isEmpty(resultMessage) ? "取消点赞失败" : "取消点赞失败——" + resultMessage);
                            }

                            // Whatever the result, the liked list is fetched again so the icon
                            // matches the server.
                            refreshLikedHeritage();
                        } else {
                            ToastUtils.showShort("取消点赞失败——" + getResources().getString(R.string.string_service_return_data_error));
                            refreshLikedHeritage();
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String message, Throwable throwable) {
                        ToastUtils.showShort("取消点赞失败——" + getResources().getString(R.string.string_request_service_failed));
                        refreshLikedHeritage();
                    }
                });
    }
}
