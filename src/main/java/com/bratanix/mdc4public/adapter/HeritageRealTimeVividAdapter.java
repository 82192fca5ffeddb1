/*
 * Binds home page HSBean rows with title, source, introduction, a thumbnail and a date shown whole
 * and split into day and English month. The constructor fills monthNames with twelve two-digit
 * keys, which convert reads on each bind. Each thumbnail value is logged at error level before
 * loading, and a null value is logged as the text "null". Taps on the row layout go to the list's
 * child-click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseHomePageBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeritageRealTimeVividAdapter extends BaseQuickAdapter<ParseHomePageBean.HSBean, BaseViewHolder> {
    public Map<String, String> monthNames = new HashMap<>();

    public HeritageRealTimeVividAdapter(int layoutResId, @Nullable List<ParseHomePageBean.HSBean> data) {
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
    public void convert(@NonNull BaseViewHolder helper, ParseHomePageBean.HSBean item) {

        helper.setText(R.id.item_vivid_title,item.getTITLE());
        helper.setText(R.id.item_vivid_ly,item.getLY());
        helper.setText(R.id.item_vivid_description,item.getJJ());
        //显示图片
        AutoFixWidthImageView imageView = helper.getView(R.id.vivid_list_item_icon);

        String thumbnail = item.getTHUMBNAIL() ;
        Log.e("mainmani",String.valueOf(thumbnail));
        ImageLoader.with(mContext).load(thumbnail).placeholder(R.drawable.load_default)
                .error(R.drawable.loaded_default).into(imageView);

        // A null or malformed date clears the day and month. The row still gets its click
        // listener.
        try{
            //分析年、月、日
            String sj = item.getSJ().trim();
            // Cuts at the first space, so "YYYY-06-15 09:30" becomes "YYYY-06-15", with day "15"
            // and month "06" mapped to "Jun.".
            if(sj.contains(" "))
                sj = sj.substring(0, sj.indexOf(" "));

            // Unlike the day and month, hf_date is not reset in the catch. It keeps the trimmed
            // text when the split fails, and it is left untouched when SJ is null.
            helper.setText(R.id.hf_date, sj);
            String day = sj.substring(sj.lastIndexOf("-")+1);
            String month = sj.substring(sj.indexOf("-")+1, sj.lastIndexOf("-"));
            // Month keys outside 01 to 12 return null.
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
}
