/*
 * Binds items from the preparatory list to rows showing name, cover image, distance from the
 * user's location and liked state. The host supplies the location through setMyLocation and the
 * liked list through setLikedHeritageList; the liked list is matched by comparing each bean's
 * YCDBM with the item's BM. isSelectable picks between two click setups: image and add buttons, or
 * select and like buttons with a liked or unliked icon.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.PreparatoryListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserLikedHeritageBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.location.LocationTracker;
import app.storage.ImageLoader;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class PreparatoryListInfoItemAdapter extends BaseQuickAdapter<PreparatoryListInfoBean, BaseViewHolder> {

    /**
     * While this is null or invalid, every row hides its distance text.
     */
    public LatLng location;

    //是否允许点击item条目
    public boolean isSelectable;

    /**
     * Must not be null when convert runs, because convert loops over it.
     */
    public List<ParseUserLikedHeritageBean> likedList;
    /**
     * Cleared on every bind, so after a bind it holds at most the position of the row just bound.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public PreparatoryListInfoItemAdapter(int layoutResId, @Nullable List<PreparatoryListInfoBean> data, List<ParseUserLikedHeritageBean> likedList, boolean isSelectable) {
        super(layoutResId, data);
        this.isSelectable = isSelectable;
        this.likedList = likedList;
    }

    public void setMyLocation(LatLng location) {
        this.location = location;
    }

    /**
     * The full refresh re-runs convert for all rows so the like icons follow the new list.
     */
    public void setLikedHeritageList(List<ParseUserLikedHeritageBean> likedList) {
        this.likedList = likedList;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PreparatoryListInfoBean item) {
        helper.setText(R.id.itemName, item.getYCMC());
        helper.getView(R.id.dots).setVisibility(View.GONE);
        //加载封面图片路径
        NiceImageView imageView = helper.getView(R.id.image);
        ImageLoader.with(mContext).load(item.getDBZP()).placeholder(R.drawable.icon_user_default).error(R.drawable.app_new_icon_notify).into(imageView);
        //计算跟预处定义的位置相差的距离
        String lng = item.getJD();
        String lat = item.getWD();
        // Distance is shown only with a valid own location and non-empty item coordinates;
        // otherwise its view is set to GONE.
        if (location == null || !LocationTracker.isValidCoordinate(location.a(), location.b()) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            helper.setGone(R.id.distance, false);
        } else {
            double longitude = Double.valueOf(lng);
            double latitude = Double.valueOf(lat);
            double distance = location.distanceTo(new LatLng(latitude, longitude));
            // Over 1000 m the value is shown in km: 2500 m gives formatNumber(2.5) with "km". Up
            // to 1000 m it stays in m.
            if (distance > 1000) {
                helper.setText(R.id.distance, "距您" + NumberUtil.formatNumber(distance / 1000) + "km");
            } else {
                helper.setText(R.id.distance, "距您" + NumberUtil.formatNumber(distance) + "m");
            }

            helper.setGone(R.id.distance, true);
        }
        // The position comes from indexOf on the data, which gives the first element equal to the
        // item.
        int position = getData().indexOf(item);
        selectedPositions.clear();
        //设置条目收藏状态
        for (ParseUserLikedHeritageBean bean : likedList) {
            if (bean.getYCDBM().equals(item.getBM())) {
                if (!selectedPositions.contains(position)) {
                    selectedPositions.add(position);
                }
            }
        }

        // In selectable mode the like icon is hidden and no like click is registered.
        if (isSelectable) {
            helper.addOnClickListener(R.id.image);
            helper.addOnClickListener(R.id.addMore);
            //默认隐藏名字左边收藏图片
            helper.setGone(R.id.like, false);
        } else {
            helper.addOnClickListener(R.id.select);
            //收藏这个图片的点击事件
            helper.addOnClickListener(R.id.like);
            // The icon depends on whether the liked-list loop above added this row's position.
            helper.setImageResource(R.id.like, this.selectedPositions.contains(position) ? R.drawable.icon_selected : R.drawable.icon_unselected);
        }
    }
}
