/*
 * Shows one nearby item's YCMC name per row and registers its search button as a child-click
 * target for the host.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.normalbean.NearbyHeritageBean;

import java.util.List;

public class NearbyHeritageAdapter extends BaseQuickAdapter<NearbyHeritageBean, BaseViewHolder> {

    public NearbyHeritageAdapter(int layoutResId, @Nullable List<NearbyHeritageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NearbyHeritageBean item) {
        helper.setText(R.id.nearbyName, item.getYCMC());
        // Taps on the search view reach the host's item-child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.search);
    }
}
