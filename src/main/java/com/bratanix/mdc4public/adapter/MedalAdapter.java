/*
 * Binds HeritageVividBean items to rows showing the title text and a thumbnail, and registers the
 * image view for child clicks. The constructor is protected and passes 0 as the layout id to the
 * base class, so no row layout is named in this class.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;

/**
 * 勋章列表
 * 每个条目显示标题文字和一张图片，图片可点击
 */
public class MedalAdapter extends BaseQuickAdapter<HeritageVividBean, BaseViewHolder> {

    protected MedalAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividBean item) {
        helper.setText(R.id.tv_medal_title, item.getTitle());

        NiceImageView imageView1 = helper.getView(R.id.iv_thumbnail1);
        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(imageView1);
        // The image view itself is the click target, so the listener receives iv_thumbnail1 as the
        // view id.
        helper.addOnClickListener(R.id.iv_thumbnail1);
    }
}
