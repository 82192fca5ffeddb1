/*
 * Lists strings and marks the one equal to selected with a white background, a visible indicator
 * and red text; the others get grey styling. Each text view is a child-click target.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;

import java.util.List;

/**
 * 描述:  省内文物、省外文物列表适配器
 */
public class SelectInProvinceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null or empty means no row is highlighted.
     */
    public String selected;

    public SelectInProvinceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    public String getSelected() {
        return selected;
    }

    /**
     * Refreshes all rows so the old highlight is cleared and the new one drawn.
     */
    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        // Matching is by string equality, so duplicate strings in the list are all highlighted.
        if (!TextUtils.isEmpty(selected) && selected.equals(item)) {
            helper.setBackgroundColor(R.id.tv, mContext.getResources().getColor(com.just.agentweb.R.color.white));
            helper.setGone(R.id.indicator, true);
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.system_theme_red));
        }else{
            helper.setBackgroundColor(R.id.tv, mContext.getResources().getColor(R.color.c_F5F5F5));
            helper.setGone(R.id.indicator, false);
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.c_555555));
        }
        helper.addOnClickListener(R.id.tv);
    }
}
