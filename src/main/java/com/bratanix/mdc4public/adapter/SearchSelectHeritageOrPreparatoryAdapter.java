/*
 * Binds a list of searchable items with alphabetical section headers. Each row's letter is the
 * upper-cased first pinyin initial of its title; titles opening with a straight or curly double
 * quote use the last entry of SearchAndSelectHeritageActivity.letters. A row shows the letter
 * header and hides its divider when the letter differs from the previous row's, and otherwise
 * hides the header and shows the divider. The first row always shows its header.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.normalbean.SearchSelectHeritageOrPreparatoryBean;
import com.bratanix.mdc4public.ui.activity.SearchAndSelectHeritageActivity;

import app.util.PinyinUtil;

import java.util.List;

/**
 * 描述:  选择或查询文物列表适配器
 */
public class SearchSelectHeritageOrPreparatoryAdapter extends BaseQuickAdapter<SearchSelectHeritageOrPreparatoryBean, BaseViewHolder> {
    public SearchSelectHeritageOrPreparatoryAdapter(int layoutResId, @Nullable List<SearchSelectHeritageOrPreparatoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchSelectHeritageOrPreparatoryBean item) {
        List<SearchSelectHeritageOrPreparatoryBean> data = getData();
        String title = item.getTitle();
        // For example, a title whose initials start with "b" gets header "B". The title must be
        // non-empty for charAt(0).
        String show = String.valueOf(PinyinUtil.getInitials(title).charAt(0)).toUpperCase();
        // Quoted titles are grouped under one shared last letter instead of by their initials.
        if (title.startsWith("\"") || title.startsWith("“")) {
            show = SearchAndSelectHeritageActivity.letters[SearchAndSelectHeritageActivity.letters.length - 1];
        }
        int indexOf = data.indexOf(item);
        // Both branches here do the same thing: the first row always starts a section.
        if (indexOf == 0) {
            if (show.equals("A")) {
                //新型布局--条目独立显示
                helper.setGone(R.id.info, true);
                helper.setText(R.id.info, show);
                helper.setGone(R.id.line, false);
            } else {
                //新型布局--条目独立显示
                helper.setGone(R.id.info, true);
                helper.setText(R.id.info, show);
                helper.setGone(R.id.line, false);
            }
        } else {
            // Compares with the row directly above in the data, not with the previously bound
            // view.
            SearchSelectHeritageOrPreparatoryBean last = data.get(indexOf - 1);
            String lastTitle=last.getTitle();
            // The previous row's header is worked out the same way, quotes included.
            String lastShow = String.valueOf(PinyinUtil.getInitials(lastTitle).charAt(0)).toUpperCase();
            if (lastTitle.startsWith("\"") || lastTitle.startsWith("“")) {
                lastShow = SearchAndSelectHeritageActivity.letters[SearchAndSelectHeritageActivity.letters.length - 1];
            }
            // A row hides its header when the previous row has the same header, so the grouping
            // only holds if the data is sorted by letter.
            if (lastShow.equals(show)) {
                //旧式布局---条目合并形式
                helper.setGone(R.id.info, false);
                helper.setGone(R.id.line, true);
            } else {
                //新型布局--条目独立显示
                helper.setGone(R.id.info, true);
                helper.setText(R.id.info, show);
                helper.setGone(R.id.line, false);
            }
        }
        // Title and type are set in every branch, after the header decision.
        helper.setText(R.id.name, title);
        helper.setText(R.id.type, item.getType());
        helper.addOnClickListener(R.id.itemContainer);
    }
}
