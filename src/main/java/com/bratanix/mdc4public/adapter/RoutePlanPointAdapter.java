/*
 * Shows each route point's name with its extra view hidden and its delete button registered as a
 * child-click target.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.normalbean.RoutePlanPointBean;

import java.util.List;

public class RoutePlanPointAdapter extends BaseQuickAdapter<RoutePlanPointBean, BaseViewHolder> {
    public RoutePlanPointAdapter(int layoutResId, @Nullable List<RoutePlanPointBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RoutePlanPointBean item) {
        helper.setText(R.id.pointName, item.getPointName());
        // setGone with false sets the extra view to GONE for every route point row.
        helper.setGone(R.id.extra, false);
        // The host handles deletion through its item-child click listener.
        helper.addOnClickListener(R.id.delete);
    }
}
