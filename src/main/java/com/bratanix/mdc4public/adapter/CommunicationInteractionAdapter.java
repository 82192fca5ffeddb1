/*
 * Binds each CommunicationInteractionBean to a row with its title text and a thumbnail, and marks
 * the share area as a child-click target.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.CommunicationInteractionBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.List;

public class CommunicationInteractionAdapter extends BaseQuickAdapter<CommunicationInteractionBean, BaseViewHolder> {
    public CommunicationInteractionAdapter(int layoutResId, @Nullable List<CommunicationInteractionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommunicationInteractionBean item) {
        helper.setText(R.id.tvCommunicationContent, item.getTitle());
        // getView's generic return is cast to AutoFixWidthImageView, so the id must refer to a
        // view of that type or a ClassCastException follows.
        AutoFixWidthImageView imageView = helper.getView(R.id.imgDetail);
        ImageLoader.with(mContext).load(item.getThumbnail())
                .placeholder(R.mipmap.common_item_placeholder)
                .error(R.mipmap.common_item_error)
                .into(imageView);

        // Taps on the share area reach the adapter's item-child click listener instead of the
        // row's item click.
        helper.addOnClickListener(R.id.clHeritageCommunicationShare);
    }
}
