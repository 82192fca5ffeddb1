/*
 * Shows coin records grouped by day: each parent row sets its day and holds a nested list, driven
 * by a new child adapter over that day's entries.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCoinBean;

import java.util.List;

public class GetCoinRecordParentAdapter extends BaseQuickAdapter<ParseMyCoinBean.DtMxBean, BaseViewHolder> {
    public GetCoinRecordParentAdapter(int layoutResId, @Nullable List<ParseMyCoinBean.DtMxBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyCoinBean.DtMxBean item) {
        helper.setText(R.id.tvMyCoinsDay, item.getDay());
        // A new child adapter and layout manager are built on every bind, so a recycled row drops
        // the list of its earlier day.
        GetCoinRecordChildAdapter getCoinRecordChildAdapter =
                new GetCoinRecordChildAdapter(R.layout.recycler_left_right_content_item, item.getContent());
        RecyclerView recyclerView = helper.getView(R.id.rcLeftRightContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(getCoinRecordChildAdapter);
        // setDay runs in this same bind, before the nested list's layout pass binds its rows, so
        // each child row gets the day.
        getCoinRecordChildAdapter.setDay(item.getDay());
    }
}
