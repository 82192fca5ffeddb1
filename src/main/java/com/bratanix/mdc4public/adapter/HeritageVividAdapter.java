/*
 * Binds vivid rows with optional text fields, a thumbnail and a date shown whole and as day plus
 * English month. Both public fields are read on every bind, and this class does not set either of
 * them. showDetails decides whether the title, source and three counters are written, and
 * monthNames supplies the month abbreviation. Taps on the row layout reach the list's child-click
 * listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.Map;

@Deprecated
public class HeritageVividAdapter extends BaseQuickAdapter<HeritageVividNewBean, BaseViewHolder> {

    public boolean showDetails;
    public Map<String, String> monthNames;

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividNewBean item) {

        // When showDetails is false these five views are not written at all, so they keep whatever
        // text they already hold.
        if(showDetails){
            helper.setText(R.id.item_vivid_title, item.getTITLE());
            helper.setText(R.id.item_vivid_ly, item.getLY());
            helper.setText(R.id.hf_visit, item.getDZ());
            helper.setText(R.id.hf_learn, item.getLL());
            helper.setText(R.id.hf_forward, item.getFX());
        }

        //显示图片
        AutoFixWidthImageView imageView = helper.getView(R.id.vivid_list_item_icon);

        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        // A null monthNames or a malformed date throws inside the try and is caught, and the day
        // and month are cleared.
        try{
            //分析年、月、日
            String sj = item.getSJ().trim();
            // Text after the first space is dropped before the date is split at its first and last
            // dash. For example, "YYYY-09-01 12:00" gives day "01" and month key "09".
            if(sj.contains(" "))
                sj = sj.substring(0, sj.indexOf(" "));

            helper.setText(R.id.hf_date, sj);
            String day = sj.substring(sj.lastIndexOf("-")+1);
            String month = sj.substring(sj.indexOf("-")+1, sj.lastIndexOf("-"));
            String monthEn = monthNames.get(month);

            helper.setText(R.id.agree_day, day);
            helper.setText(R.id.agree_month, monthEn);
        }
        catch (Exception ex){
            helper.setText(R.id.agree_day, "");
            helper.setText(R.id.agree_month, "");
        }


        helper.addOnClickListener(R.id.item_vivid_layout);
    }

    protected HeritageVividAdapter() {
        super(0);
    }
}
