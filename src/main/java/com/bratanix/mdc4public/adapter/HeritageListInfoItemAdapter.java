/*
 * Binds heritage list rows with name, listing year, photo, an optional distance from the user and
 * a like marker. Two pieces of shared state steer each bind: userLocation, set through
 * setUserLocation, and likedCodes, refilled by setLikedHeritages, which then refreshes all rows.
 * inLikeMode, given at construction, picks the click targets and whether the like button shows.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageListInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseUserLikedHeritageBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.location.LocationTracker;
import app.storage.ImageLoader;
import app.util.NumberUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeritageListInfoItemAdapter extends BaseQuickAdapter<HeritageListInfoBean, BaseViewHolder> {
 //收藏的DBM
    public Map<String, Boolean> likedCodes;

    public boolean inLikeMode;
    /**
     * Null until setUserLocation is called; while it is null every row hides its distance.
     */
    public LatLng userLocation = null;

    public HeritageListInfoItemAdapter( int layoutResId,  @Nullable List<HeritageListInfoBean> data, List<ParseUserLikedHeritageBean> likedHeritageBeens, boolean inLikeMode) {
        super(layoutResId, data);
        likedCodes = new HashMap<>();
        this.inLikeMode = inLikeMode;
    }

    /**
     * 设置用户坐标。
     */
    public void setUserLocation(LatLng location)
    {
        // No refresh is triggered here, so rows show the new distance only when they are next
        // bound.
        userLocation = location;
    }

    /**
     * 设置收藏。
     */
    public void setLikedHeritages(List<ParseUserLikedHeritageBean> heritages)
    {
        // Cleared first so that codes from an earlier call stop being marked. convert reads only
        // whether a key is present; the stored true is never checked.
        likedCodes.clear();

        for(ParseUserLikedHeritageBean heritage:heritages)
            likedCodes.put(heritage.getYCDBM(), true);

        this.notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageListInfoBean heritageList) {

        helper.setText(R.id.item_ycmc, heritageList.getYCMC());

        helper.setText(R.id.item_rxf, "列入时间：" + heritageList.getRXNF() + "年");

        NiceImageView imageView = helper.getView(R.id.heritage_list_item_icon);

        ImageLoader.with(mContext).load(heritageList.getDBZP()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        /////////////////////////////////////////////////////////////////////////////////////////////////
        //添加距离。
        /////////////////////////////////////////////////////////////////////////////////////////////////
        String jdString = heritageList.getJD();
        String wdString = heritageList.getWD();

        // The distance is hidden when there is no location, when LocationTracker.isValidCoordinate
        // rejects the location's a() and b() values, or when the row's JD or WD text is empty.
        if(userLocation == null || !LocationTracker.isValidCoordinate(userLocation.a(), userLocation.b()) ||
                TextUtils.isEmpty(jdString) || TextUtils.isEmpty(wdString))
            helper.setGone(R.id.heritage_list_item_distance, false);
        else
        {
            double jd = Double.valueOf(jdString);
            double wd = Double.valueOf(wdString);

            double distance = this.userLocation.a(new LatLng(wd, jd));

            // Over 1000 the value is divided by 1000 and labelled km, otherwise it is labelled m.
            // For example, 2500 is formatted as 2.5 with "km", while exactly 1000 stays 1000 with
            // "m".
            if(distance > 1000)
                helper.setText(R.id.heritage_list_item_distance, "距您" + NumberUtil.formatNumber(distance / 1000.0) + "km");
            else
                helper.setText(R.id.heritage_list_item_distance, "距您" + NumberUtil.formatNumber(distance) + "m");

            helper.setGone(R.id.heritage_list_item_distance, true);
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////

        int position = this.getData().indexOf(heritageList);

        // Like mode makes the icon and layout clickable and hides the like button. Otherwise the
        // item and the like button are clickable, and the button shows ic_liked_on when the row's
        // BM is a key in likedCodes.
        if(inLikeMode){
            helper.addOnClickListener(R.id.heritage_list_item_icon);
            helper.addOnClickListener(R.id.heritage_list_item_layout);
            helper.setGone(R.id.heritage_list_item_like, false);
        }else {
            helper.addOnClickListener(R.id.heritage_list_item);
            helper.addOnClickListener(R.id.heritage_list_item_like);

            helper.setImageResource(R.id.heritage_list_item_like, likedCodes.containsKey(heritageList.getBM()) ?
                    R.drawable.ic_liked_on : R.drawable.ic_liked_off);
        }
    }
}
