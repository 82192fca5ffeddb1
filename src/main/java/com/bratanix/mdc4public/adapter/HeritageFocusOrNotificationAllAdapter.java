package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageFocusOrNotificationBean;

import java.util.Map;

/**
 * monthNames is never filled here and must be assigned before binding. While it is null, the
 * lookup throws inside the try, and the day and month views are cleared.
 */
public class HeritageFocusOrNotificationAllAdapter extends BaseQuickAdapter<HeritageFocusOrNotificationBean, BaseViewHolder> {
    public Map<String, String> monthNames;

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageFocusOrNotificationBean item) {
        helper.setText(R.id.notification_list_item_title, item.getTitle());
        helper.setText(R.id.notification_list_item_ly, item.getZy());
        helper.setText(R.id.notification_list_item_where, item.getLy());

        // A null or malformed date clears the day and month views. The row is still bound and its
        // click listener is added.
        try{
            //分析年、月、日
            String sj = item.getSj().trim();
            if(sj.contains(" "))
                sj = sj.substring(0, sj.indexOf(" "));

            // The trimmed date is shown before the day and month parse, so it appears even if that
            // parse fails. For example, "YYYY-03-05 hh:mm:ss" gives day "05", month "03" and then
            // "Mar.".
            helper.setText(R.id.notification_list_item_createDate, sj);
            String day = sj.substring(sj.lastIndexOf("-")+1);
            String month = sj.substring(sj.indexOf("-")+1, sj.lastIndexOf("-"));
            String monthEn = monthNames.get(month);

            helper.setText(R.id.news_list_item_day, day);
            helper.setText(R.id.news_list_item_month_eng, monthEn);
        }
        catch (Exception ex){
            helper.setText(R.id.news_list_item_day, "");
            helper.setText(R.id.news_list_item_month_eng, "");
        }

        helper.addOnClickListener(R.id.notification_list_item);
    }

    protected HeritageFocusOrNotificationAllAdapter() {
        super(0);
    }
}
