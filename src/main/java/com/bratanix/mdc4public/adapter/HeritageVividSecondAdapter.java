/*
 * Binds HeritageVividNewBean items to rows showing TITLE, LY, JJ and a thumbnail. It keeps a table
 * that turns a two-digit month string into a short English name. Each bind also parses the SJ time
 * into day and month text inside a try block whose catch discards any error.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageVividNewBean;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

import app.storage.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeritageVividSecondAdapter extends BaseQuickAdapter<HeritageVividNewBean, BaseViewHolder> {

    /**
     * The table is filled once in the constructor. Keys are zero-padded two-digit strings, so an
     * unpadded month such as 3 finds no entry and maps to null.
     */
    public Map<String, String> monthNames=new HashMap<>();

    public HeritageVividSecondAdapter(int layoutResId, @Nullable List<HeritageVividNewBean> data) {
        super(layoutResId, data);

        monthNames.put("01","Jan.");
        monthNames.put("02","Feb.");
        monthNames.put("03","Mar.");
        monthNames.put("04","Apr.");
        monthNames.put("05","May.");
        monthNames.put("06","Jun.");
        monthNames.put("07","Jul.");
        monthNames.put("08","Aug.");
        monthNames.put("09","Sep.");
        monthNames.put("10","Oct.");
        monthNames.put("11","Nov.");
        monthNames.put("12","Dec.");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageVividNewBean item) {
        helper.setText(R.id.tv_title,item.getTITLE());

        helper.setText(R.id.tv_type,item.getLY());
        helper.setText(R.id.tv_jj,item.getJJ());

        AutoFixWidthImageView imageView1=helper.getView(R.id.iv_thumbnail);
        ImageLoader.with(mContext).load(item.getTHUMBNAIL()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(imageView1);


        try {
            // For text of the form Y-M-D h:m, the cut at the first space gives Y-M-D, the day is D
            // and the month key is M. A null SJ, one dash or no dash makes a call here throw, and
            // the empty catch absorbs it.
            String time=item.getSJ().trim();
            if(time.contains(" ")){
                int index=time.indexOf(" ");
                time=time.substring(0,index);
            }

            int lastLine=time.lastIndexOf("-");
            String day=time.substring(lastLine+1);

            int firstLine=time.indexOf("-");
            String month=time.substring(firstLine+1,lastLine);
            month=monthNames.get(month);
        }catch (Exception e){
        }


        // Registering ll_item lets taps on the row reach the base adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.ll_item);

    }
}
