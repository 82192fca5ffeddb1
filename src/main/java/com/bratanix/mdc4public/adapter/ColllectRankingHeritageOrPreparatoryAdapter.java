/*
 * Binds popular-site rows: a picture loaded through ImageLoader with placeholder and error images,
 * the name, the number, and a rank label taken from the item's position in the data list.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMostPopularHeritageSitesBean;

import app.storage.ImageLoader;

import java.util.List;

public class ColllectRankingHeritageOrPreparatoryAdapter extends BaseQuickAdapter<ParseMostPopularHeritageSitesBean, BaseViewHolder> {

    public ColllectRankingHeritageOrPreparatoryAdapter(int layoutResId, @Nullable List<ParseMostPopularHeritageSitesBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMostPopularHeritageSitesBean item) {
        ImageView imageView = helper.getView(R.id.imgCollectRankPicture);
        ImageLoader.with(mContext).load(item.getDBZP())
                .placeholder(R.mipmap.common_item_placeholder)
                .error(R.mipmap.common_item_error)
                .into(imageView);
        // indexOf scans the list with equals on each bind, so the first element shows TOP1 and the
        // third shows TOP3. An element equal to an earlier one gets the earlier rank.
        int index = getData().indexOf(item);
        helper.setText(R.id.tvHeritageOrPreparatoryName, item.getYCDMC());
        helper.setText(R.id.tvHeritageOrPreparatoryNumber, item.getNUMBER());
        helper.setText(R.id.tvCollectionRank, "TOP" + (index + 1));
        // Only the rank icon is a child-click target.
        helper.addOnClickListener(R.id.imgCollectionRank);
    }
}
