/*
 * Binds story rows. Each bind loads the thumbnail into a NiceImageView through ImageLoader, using
 * load_default while loading and loaded_default on failure, then writes the title, SJ and LY text
 * as given. The whole row layout is registered as a child click target, so taps reach the list's
 * child-click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageStoryForStoryFragmentBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;

import java.util.List;

public class HeritageStoryForFragmentAdapter extends BaseQuickAdapter<HeritageStoryForStoryFragmentBean, BaseViewHolder> {

    public HeritageStoryForFragmentAdapter(int layoutResId, @Nullable List<HeritageStoryForStoryFragmentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageStoryForStoryFragmentBean item) {
        NiceImageView icon = helper.getView(R.id.story_list_item_icon);

        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(icon);

        helper.setText(R.id.story_list_item_title, item.getTITLE());
        // SJ is shown as is, with no splitting into day and month.
        helper.setText(R.id.story_list_item_date, item.getSJ());
        helper.setText(R.id.story_list_item_source, item.getLY());

        helper.addOnClickListener(R.id.item_story_layout);
    }
}
