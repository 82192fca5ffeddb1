/*
 * Binds HeritageVividNewBean items to rows that show only a thumbnail, loaded from the item's
 * THUMBNAIL value. Taps on the ll_item view are reported through the base adapter's item-child
 * click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.List;

public class HeritageVividFirstAdapter extends BaseQuickAdapter<HeritageVividNewBean, BaseViewHolder> {

    public HeritageVividFirstAdapter(int layoutResId, @Nullable List<HeritageVividNewBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividNewBean item) {

        AutoFixWidthImageView imageView1=helper.getView(R.id.iv_thumbnail);
        // The placeholder shows while the image loads, and the error drawable replaces it if the
        // load fails.
        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(imageView1);
        helper.addOnClickListener(R.id.ll_item);
    }
}
