/*
 * Binds home page news rows from ZXBean items: title, summary, source, three counters, a thumbnail
 * and a date shown whole and as day plus English month. monthNames is filled with twelve two-digit
 * keys in the constructor and is read on every bind. Each bind resets the three date views before
 * parsing, so a recycled row never keeps another item's date.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseHomePageBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeritageRealTimeInfoAdapter extends BaseQuickAdapter<ParseHomePageBean.ZXBean, BaseViewHolder> {
    public Map<String, String> monthNames = new HashMap<>();

    public HeritageRealTimeInfoAdapter(int layoutResId, @Nullable List<ParseHomePageBean.ZXBean> data) {
        super(layoutResId, data);
        new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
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
    public void convert(@NonNull BaseViewHolder helper, ParseHomePageBean.ZXBean item) {

        helper.setText(R.id.hf_title,item.getTITLE());
        helper.setText(R.id.hf_ly,item.getZY());
        helper.setText(R.id.hf_sources,item.getLY());
        helper.setText(R.id.hf_visit,item.getDZ());
        helper.setText(R.id.hf_learn,item.getLL());
        helper.setText(R.id.hf_forward,item.getFX());
        //显示图片
        AutoFixWidthImageView imageView = helper.getView(R.id.news_list_item_icon);

        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        // The date views are cleared first, so a null or malformed date leaves them empty. The
        // click listener is still added.
        helper.setText(R.id.hf_date, "");
        helper.setText(R.id.agree_day, "");
        helper.setText(R.id.agree_month, "");
        try{
            //分析年、月、日
            String sj = item.getSJ().trim();
            // The time part after the first space is dropped. "YYYY-11-30 08:00" gives the date
            // "YYYY-11-30", day "30" and month "11", shown as "Nov.".
            if(sj.contains(" "))
                sj = sj.substring(0, sj.indexOf(" "));

            helper.setText(R.id.hf_date, sj);
            // With no dash the day is the whole string and the month substring throws. With one
            // dash the month range is inverted and also throws. Either way day and month stay
            // empty, while hf_date keeps the text set above.
            String day = sj.substring(sj.lastIndexOf("-")+1);
            String month = sj.substring(sj.indexOf("-")+1, sj.lastIndexOf("-"));
            // Keys outside 01 to 12 give null.
            String monthEn = monthNames.get(month);

            helper.setText(R.id.agree_day, day);
            helper.setText(R.id.agree_month, monthEn);

        }
        catch (Exception ex){

        }
        helper.addOnClickListener(R.id.item_news_layout);
    }


}
