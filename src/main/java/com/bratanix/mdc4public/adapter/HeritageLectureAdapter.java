/*
 * Binds lecture rows with a title, a thumbnail and a listen button whose visibility depends on the
 * YP value. The thumbnail is loaded through ImageLoader with placeholder and error images. Taps on
 * the whole row go to the list's child-click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;

import java.util.List;

public class HeritageLectureAdapter extends BaseQuickAdapter<HeritageLectureBean, BaseViewHolder> {

    public HeritageLectureAdapter( int layoutResId,  @Nullable List<HeritageLectureBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageLectureBean item) {
        helper.setText(R.id.lecture_list_item_title, item.getTitle());

        NiceImageView imageView = helper.getView(R.id.lecture_list_item_icon);

        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        String yp = item.getYp();
        // The listen button is shown only for a non-empty value that contains "/" and ends in
        // ".mp3", ignoring case. "audio/a.MP3" shows it, while "a.mp3" or "audio/a.wav" set it to
        // GONE.
        if(TextUtils.isEmpty(yp) || !yp.contains("/") || !yp.toLowerCase().endsWith(".mp3"))
            helper.setGone(R.id.lecture_list_item_listen, false);
        else
            helper.setGone(R.id.lecture_list_item_listen, true);

        helper.addOnClickListener(R.id.lecture_list_item);
    }
}
