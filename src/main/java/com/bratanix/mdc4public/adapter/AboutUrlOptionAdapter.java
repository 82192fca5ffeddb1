/*
 * Binds each GWDZBean entry to a row that shows its YCDMC and YCDGWDZ values, and registers the
 * look view as a child-click target.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritagePreparatoryListInfoBean;

import java.util.List;

public class AboutUrlOptionAdapter extends BaseQuickAdapter<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean, BaseViewHolder> {

    public AboutUrlOptionAdapter(int layoutResId, @Nullable List<ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseHeritagePreparatoryListInfoBean.ResultYcmlBean.GWDZBean item) {
        helper.setText(R.id.tvAboutUrlName,item.getYCDMC());
        helper.setText(R.id.tvAboutUrlAddress,item.getYCDGWDZ());

        // This only registers the view id; taps are delivered to the adapter's item-child click
        // listener, which the caller sets.
        helper.addOnClickListener(R.id.tvAboutUrlLook);
    }
}
