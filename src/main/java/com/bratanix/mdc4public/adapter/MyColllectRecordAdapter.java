/*
 * Binds collection entries to rows showing a type tag, title and follow time. The tag is shown
 * only on the first row of each run of consecutive entries with the same type name. The run test
 * finds the item's index in the adapter data and compares its type name with the entry just before
 * it.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCollectionBean;

import java.util.List;

/**
 * 我的收藏列表
 * 同一类型的连续条目只在第一条显示类型标签
 */
public class MyColllectRecordAdapter extends BaseQuickAdapter<ParseMyCollectionBean.GZYCMLBean, BaseViewHolder> {

    public MyColllectRecordAdapter(int layoutResId, @Nullable List<ParseMyCollectionBean.GZYCMLBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyCollectionBean.GZYCMLBean item) {
        String tagName = item.getLocalAddTypeName();
        helper.setText(R.id.tv_tag,tagName);
        helper.setText(R.id.tv_collect_title,item.getTITLE());
        helper.setText(R.id.tv_watch_time,"关注时间："+item.getSJ());


        int index = getData().indexOf(item);
        // For type names A, A, B, the tags are visible, hidden, visible. Index 0 always shows its
        // tag, and the check short-circuits before it would read index -1. In this library setGone
        // takes a visible flag, so false hides the view.
        if (index != 0 && getData().get(index - 1).getLocalAddTypeName().equals(tagName)) {
            helper.setGone(R.id.tv_tag, false);
        } else {
            helper.setGone(R.id.tv_tag, true);
        }

        helper.addOnClickListener(R.id.rl_record_item);
    }
}
