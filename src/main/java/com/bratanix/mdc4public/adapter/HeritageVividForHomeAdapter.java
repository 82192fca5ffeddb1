/*
 * Binds HeritageVividBean items to rows showing title, entry time, LY, content and a thumbnail.
 * The entry time is also split into a date, a day and a mapped month name. The split runs inside a
 * try block, so malformed time text blanks only the day and month views. monthNames has no
 * initializer and must be assigned before binding; while it is null, the lookup throws and the
 * catch blanks both views.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.Map;

/**
 * 非遗风采列表，入库时间拆分为日和月显示
 */
@Deprecated
public class HeritageVividForHomeAdapter extends BaseQuickAdapter<HeritageVividBean, BaseViewHolder> {

    public Map<String, String> monthNames;

    protected HeritageVividForHomeAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        helper.setText(R.id.tv_time, item.getRksj());
        helper.setText(R.id.tv_type, item.getLy());
        helper.setText(R.id.tv_content, item.getContent());


        AutoFixWidthImageView imageView1=helper.getView(R.id.iv_thumbnail);
        ImageLoader.with(mContext).load(item.getThumbnail()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(imageView1);


        try {
            // For text of the form Y-M-D h:m, the cut at the first space leaves Y-M-D. The day is
            // D (after the last dash), and the month is M (between the first and last dash) before
            // it is mapped.
            String time=item.getRksj().trim();
            if(time.contains(" ")){
                int index=time.indexOf(" ");
                time=time.substring(0,index);
            }

            helper.setText(R.id.tv_day_grid, time);

            int lastLine=time.lastIndexOf("-");
            String day=time.substring(lastLine+1);

            int firstLine=time.indexOf("-");
            // With only one dash, firstLine equals lastLine, so the start index passes the end
            // index and substring throws into the catch. With no dash, the end index is -1 and it
            // also throws.
            String month=time.substring(firstLine+1,lastLine);
            month=monthNames.get(month);

            helper.setText(R.id.tv_day, day);
            helper.setText(R.id.tv_month, month);
        }catch (Exception e){
            helper.setText(R.id.tv_day, "");
            helper.setText(R.id.tv_month, "");
        }

        helper.addOnClickListener(R.id.ll_item);
    }
}
