/*
 * Binds one day's coin entries. Each row shows the gained value with a plus sign, the event, the
 * day, the entry time, and the YCDMC value joined to the title.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCoinBean;

import java.util.List;

public class GetCoinRecordChildAdapter extends BaseQuickAdapter<ParseMyCoinBean.DtMxBean.ContentBean, BaseViewHolder> {

    /**
     * One day label shared by every row of this adapter; setDay supplies it.
     */
    public String day;
    public GetCoinRecordChildAdapter(int layoutResId, @Nullable List<ParseMyCoinBean.DtMxBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyCoinBean.DtMxBean.ContentBean item) {
        // A "+" is put before JYZ, so 5 shows as "+5".
        helper.setText(R.id.tvMyCoinsJiaoYiZhi,"+"+item.getJYZ());
        helper.setText(R.id.tvMyCoinsEnventDo,item.getEnventDo());
        helper.setText(R.id.tvMyCoinsDay,day);
        helper.setText(R.id.tvMyCoinSrsj,item.getRKSJ());
        helper.setText(R.id.tvMyCoinTitle,item.getYCDMC()+item.getTitle());
    }
}
