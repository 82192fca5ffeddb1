/*
 * Binds image-only rows. Each bind loads the item's thumbnail into the NiceImageView through
 * ImageLoader, showing load_default while loading and loaded_default if loading fails. The icon
 * itself is the child click target, so taps arrive through the list's child-click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageFocusOrNotificationBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;

public class HeritageFocusOrNotificationImportantAdapter extends BaseQuickAdapter<HeritageFocusOrNotificationBean, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageFocusOrNotificationBean item) {
        NiceImageView imageView = helper.getView(R.id.important_list_item_icon);

        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        helper.addOnClickListener(R.id.important_list_item_icon);
    }

    protected HeritageFocusOrNotificationImportantAdapter() {
        super(0);
    }
}
