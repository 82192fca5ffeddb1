/*
 * Binds InternationalNewsBean items to news rows showing the title, the SJ time, and the DZ, LL
 * and FX values, plus a thumbnail with placeholder and failure images. Taps on ll_news_root reach
 * the base adapter's item-child click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.InternationalNewsBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.List;

/**
 * 国际新闻列表
 */
public class InternationalNewsAllAdapter extends BaseQuickAdapter<InternationalNewsBean, BaseViewHolder> {

    public InternationalNewsAllAdapter(int layoutResId, @Nullable List<InternationalNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InternationalNewsBean item) {
        helper.setText(R.id.tv_news_title, item.getTITLE());
        helper.setText(R.id.tv_news_time, item.getSJ());
        helper.setText(R.id.tv_good, item.getDZ());
        helper.setText(R.id.tv_look, item.getLL());
        helper.setText(R.id.tv_share, item.getFX());


        AutoFixWidthImageView imageView1=helper.getView(R.id.iv_news_thumbnail);
        // The thumbnail is requested again on each bind, so a recycled row is redrawn with the
        // placeholder until the new image arrives.
        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(imageView1);

        helper.addOnClickListener(R.id.ll_news_root);
    }
}
