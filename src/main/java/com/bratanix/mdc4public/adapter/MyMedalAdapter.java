/*
 * Binds each medal to a row: the icon is loaded from the medal's PIC value into the image view,
 * and the MC text is shown as its name.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMedalBean;

import app.storage.ImageLoader;

import java.util.List;

public class MyMedalAdapter extends BaseQuickAdapter<ParseMyMedalBean.ResultBean, BaseViewHolder> {
    public MyMedalAdapter(int layoutResId, @Nullable List<ParseMyMedalBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyMedalBean.ResultBean item) {
        ImageView medalIcon = helper.getView(R.id.medal_icon);
        // The placeholder is shown while the image loads, and the empty icon is shown if the load
        // fails.
        ImageLoader.with(mContext).load(item.getPIC()).placeholder(R.drawable.icon_user_default).error(R.drawable.app_new_icon_empty).into(medalIcon);
        helper.setText(R.id.medal_name, item.getMC());
    }
}
