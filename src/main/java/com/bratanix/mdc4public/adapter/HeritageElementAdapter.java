/*
 * Binds heritage element rows: on each bind it writes the name from getYCYSMC and the introduction
 * prefixed with "简介：". The detail view is registered as a child click target, so taps reach the
 * list's child-click listener rather than an item click.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseHeritageElementBean;

public class HeritageElementAdapter extends BaseQuickAdapter<ParseHeritageElementBean, BaseViewHolder> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseHeritageElementBean item) {
        helper.setText(R.id.item_element_title, item.getYCYSMC());
        helper.setText(R.id.item_element_description, "简介：" + item.getJJ());
        helper.addOnClickListener(R.id.item_heritage_detail);
    }

    protected HeritageElementAdapter() {
        super(0);
    }
}
