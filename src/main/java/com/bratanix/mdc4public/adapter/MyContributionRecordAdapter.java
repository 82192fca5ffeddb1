/*
 * Binds contribution records to rows showing place, time, user, coordinates, location, an
 * expandable content text, a vertical list of attached files split from the comma-separated
 * PICURL, and a status text. The status calls hasLocalFile on the whole PICURL value, which takes
 * the name after the last separator in the string and checks for it under the local file
 * directory. For a/x.pdf,b/y.pdf, only /y.pdf is looked for. The row root and the status text are
 * both registered for child clicks, so a listener can tell them apart by view id.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyContributionRecordBean;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import app.storage.StoragePaths;
import app.util.SplitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的贡献记录列表
 */
public class MyContributionRecordAdapter extends BaseQuickAdapter<ParseMyContributionRecordBean, BaseViewHolder> {

    /**
     * This holds only the adapter created by the most recent bind, because each bind overwrites
     * it.
     */
    public FileOfContributionAdapter fileAdapter;

    public MyContributionRecordAdapter(int layoutResId, @Nullable List<ParseMyContributionRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyContributionRecordBean item) {
        helper.setText(R.id.tv_contribution_position,item.getYCDMC());
        helper.setText(R.id.tv_record_time,"时间："+item.getSJ());
        helper.setText(R.id.tv_customer,"用户："+item.getUSERNAME());
        // WD and JD are shown separated by a comma.
        helper.setText(R.id.tv_pointNumber,"坐标："+item.getWD()+","+item.getJD());
        helper.setText(R.id.tv_location,"位置："+item.getDQWZ());



        ExpandableTextView expandableTextView=helper.getView(R.id.ep_famliy_detail_address_left);
        expandableTextView.setText("内容："+item.getNR());


        // The cast succeeds only if the split returns an ArrayList; otherwise the bind throws
        // ClassCastException.
        ArrayList<String> fileList = (ArrayList<String>) SplitUtils.splitToList(item.getPICURL(), ",");
        RecyclerView imageRecyclerView = helper.getView(R.id.fl_supplement_content);
        // A new linear layout manager and file adapter are set on every bind, so the list always
        // shows the current record's files.
        imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new FileOfContributionAdapter(R.layout.icon_file_child, fileList);
        imageRecyclerView.setAdapter(fileAdapter);


        // Both branches set colour and text together, so a recycled row never keeps the other
        // state's look.
        if(hasLocalFile(item.getPICURL())){
            helper.setTextColor(R.id.tv_watch_or_download,mContext.getResources().getColor(R.color.colorGreen));
            helper.setText(R.id.tv_watch_or_download,"[查看详情]");
        }else {
            helper.setTextColor(R.id.tv_watch_or_download,mContext.getResources().getColor(R.color.colorRed));
            helper.setText(R.id.tv_watch_or_download,"[下载文件]");
        }

        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.tv_watch_or_download);
    }


    //取URL中最后一个分隔符之后的文件名，检查本地文件目录中是否已存在
    public final boolean hasLocalFile(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        String fileName=null;
        if(url.contains("/")){
            // The name keeps its leading separator: p/q/f.doc gives /f.doc.
            fileName=url.substring(url.lastIndexOf("/"));
            if(fileName.contains("\\")){
                fileName=fileName.substring(fileName.lastIndexOf("\\"));
            }
        }else if(url.contains("\\")){
            fileName=url.substring(url.lastIndexOf("\\"));
            if(fileName.contains("/")){
                fileName=fileName.substring(fileName.lastIndexOf("/"));
            }
        }
        // A PICURL with no slash or backslash leaves fileName null and ends the check here with
        // false.
        if(TextUtils.isEmpty(fileName)){
            return false;
        }

        // The name is appended directly to fileDir, so the result depends on fileDir having no
        // trailing separator of its own.
        String filePath= StoragePaths.DirectoryPaths.fileDir+fileName;
        File file=new File(filePath);
        if (!TextUtils.isEmpty(filePath) && file.exists()){
            return true;
        }
        return false;
    }
}
