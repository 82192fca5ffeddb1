/*
 * Binds HeritageVividNewBean items to rows showing the TITLE text and a thumbnail loaded from
 * THUMBNAIL, with a default placeholder and a failure image.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;

import java.util.List;

/**
 * 每个条目显示标题文字和一张图片，图片可点击
 */
public class HeritageVividImportantAdapter extends BaseQuickAdapter<HeritageVividNewBean, BaseViewHolder> {


    public HeritageVividImportantAdapter(int layoutResId, @Nullable List<HeritageVividNewBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividNewBean item) {

        helper.setText(R.id.tv_medal_title, item.getTITLE());

        NiceImageView imageView1 = helper.getView(R.id.iv_thumbnail1);
        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(imageView1);
        // Only the image is registered, not a row container. The child-click listener therefore
        // receives iv_thumbnail1 as the view id, and taps elsewhere on the row report nothing.
        helper.addOnClickListener(R.id.iv_thumbnail1);


    }
}
