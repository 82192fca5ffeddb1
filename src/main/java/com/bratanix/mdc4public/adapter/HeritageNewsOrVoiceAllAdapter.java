/*
 * Binds news rows with title, summary, source, three counters, a thumbnail and a date split into
 * day and English month abbreviation. The constructor fills monthNames with twelve two-digit keys
 * before any bind, and convert looks up the month part of each date in it. The field is public, so
 * its entries can be changed from outside. Taps on the row layout reach the list's child-click
 * listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageFocusOrNotificationBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeritageNewsOrVoiceAllAdapter extends BaseQuickAdapter<HeritageFocusOrNotificationBean, BaseViewHolder> {
    public Map<String, String> monthNames = new HashMap<>();

    public HeritageNewsOrVoiceAllAdapter(int layoutResId, @Nullable List<HeritageFocusOrNotificationBean> data) {
        super(layoutResId, data);

        monthNames.put("01", "Jan.");
        monthNames.put("02", "Feb.");
        monthNames.put("03", "Mar.");
        monthNames.put("04", "Apr.");
        monthNames.put("05", "May.");
        monthNames.put("06", "Jun.");
        monthNames.put("07", "Jul.");
        monthNames.put("08", "Aug.");
        monthNames.put("09", "Sep.");
        monthNames.put("10", "Oct.");
        monthNames.put("11", "Nov.");
        monthNames.put("12", "Dec.");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageFocusOrNotificationBean item) {
        helper.setText(R.id.hf_title,item.getTitle());
        helper.setText(R.id.hf_ly,item.getZy());
        helper.setText(R.id.hf_sources,item.getLy());
        helper.setText(R.id.hf_visit,item.getDZ());
        helper.setText(R.id.hf_learn,item.getLL());
        helper.setText(R.id.hf_forward,item.getFX());
        //显示图片
        AutoFixWidthImageView imageView = helper.getView(R.id.news_list_item_icon);

        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        // A null or malformed date clears the day and month; binding continues with the click
        // listener.
        try{
            //分析年、月、日
            String sj = item.getSj().trim();
            // Only the part before the first space is kept, so "YYYY-03-07 10:00" becomes
            // "YYYY-03-07". That gives day "07" and month "03", which maps to "Mar.".
            if(sj.contains(" "))
                sj = sj.substring(0, sj.indexOf(" "));

            // hf_date is written before the split, so it still shows the trimmed text when the
            // split later throws. A date with one dash, such as "03-07", throws on the month
            // substring.
            helper.setText(R.id.hf_date, sj);
            String day = sj.substring(sj.lastIndexOf("-")+1);
            String month = sj.substring(sj.indexOf("-")+1, sj.lastIndexOf("-"));
            // A month key that is not one of the twelve, such as "3", yields null.
            String monthEn = monthNames.get(month);

            helper.setText(R.id.agree_day, day);
            helper.setText(R.id.agree_month, monthEn);
        }
        catch (Exception ex){
            helper.setText(R.id.agree_day, "");
            helper.setText(R.id.agree_month, "");
        }

        helper.addOnClickListener(R.id.item_news_layout);
    }


}
