/*
 * Binds the user's comment records: heritage name, time, star rating and score, expandable comment
 * text and a row of tags. The tag row is reset and emptied when LABELTEXT is empty or splits into
 * nothing. Both the container and the heritage name register child clicks for the host.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyCommentBean;
import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.StarRatingView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import app.util.SplitUtils;

import java.util.List;

public class ShowMyCommentRecordAdapter extends BaseQuickAdapter<ParseMyCommentBean, BaseViewHolder> {
    public ShowMyCommentRecordAdapter(int layoutResId, @Nullable List<ParseMyCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyCommentBean item) {
        helper.setText(R.id.heritageName, item.getYCDMC());
        helper.setText(R.id.time, item.getRKSJ());
        String pingfen = item.getPINGFEN();
        // A rating that fails to parse, such as a non-numeric string, is swallowed, and the star
        // view and score text are left as they were.
        if (!TextUtils.isEmpty(pingfen)) {
            try {
                StarRatingView ratingView = helper.getView(R.id.starRating);
                ratingView.setMark(Float.valueOf(pingfen));
                helper.setText(R.id.score, pingfen + "分");
            } catch (Exception e) {
            }
        }
        ExpandableTextView textView = helper.getView(R.id.expandTextView);
        textView.setText(item.getPLNR());
        LabelsView labelsView = helper.getView(R.id.dynamicLabel);
        String tag = item.getLABELTEXT();
        // Resetting before clearing stops a recycled row from keeping another comment's tags.
        if (TextUtils.isEmpty(tag)) {
            labelsView.reset();
            labelsView.setLabels(null);
        } else {
            // Tags are comma-separated; "a,b" shows two labels.
            List<String> tags = SplitUtils.splitToList(tag, ",");
            if (tags.size() == 0) {
                labelsView.reset();
                labelsView.setLabels(null);
            } else {
                labelsView.setLabels(tags);
            }
        }
        helper.addOnClickListener(R.id.container);
        helper.addOnClickListener(R.id.heritageName);
    }
}
