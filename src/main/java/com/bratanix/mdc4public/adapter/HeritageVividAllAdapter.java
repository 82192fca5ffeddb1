/*
 * Binds vivid rows with a title, a source line and a thumbnail loaded through ImageLoader, which
 * shows load_default while loading and loaded_default if loading fails. No date is parsed here.
 * Taps on the row layout are registered as child clicks and reach the list's child-click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.List;

public class HeritageVividAllAdapter extends BaseQuickAdapter<HeritageVividBean, BaseViewHolder> {

    public HeritageVividAllAdapter( int layoutResId,  @Nullable List<HeritageVividBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividBean item) {


            // Title and LY are written on every bind, so a recycled row never keeps an earlier
            // item's text.
            helper.setText(R.id.vivid_list_item_title, item.getTitle());
            helper.setText(R.id.vivid_list_item_source, item.getLy());

        //显示图片
        AutoFixWidthImageView imageView = helper.getView(R.id.vivid_all_list_item_icon);

        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        helper.addOnClickListener(R.id.item_vivid_all_layout);
    }
}
