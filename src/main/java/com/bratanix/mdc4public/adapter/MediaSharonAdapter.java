/*
 * Binds MediaSharonBean items to tiles that show only a thumbnail, loaded with a default
 * placeholder and a failure image. The thumbnail view itself is registered for child clicks, so
 * the click listener receives that image view's id rather than the id of a row container.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.MediaSharonBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;

import java.util.List;

/**
 * 媒体风采列表，每个条目只显示一张缩略图，图片可点击
 */
@Deprecated
public class MediaSharonAdapter extends BaseQuickAdapter<MediaSharonBean, BaseViewHolder> {

    public MediaSharonAdapter(int layoutResId, @Nullable List<MediaSharonBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MediaSharonBean item) {
        NiceImageView niceImageView=helper.getView(R.id.iv_media_short_vedio);
        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(niceImageView);

        helper.addOnClickListener(R.id.iv_media_short_vedio);
    }
}
