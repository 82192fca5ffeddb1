/*
 * Binds ParseAnnualReportBean items to rows showing a picture from TP, the BT title, and a status
 * text. The wording and colour of the status text depend on whether hasLocalFile finds the
 * report's file in the local file directory. That check runs on every bind, so after a download
 * the status text changes as soon as the row is rebound.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseAnnualReportBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;
import app.storage.StoragePaths;

import java.io.File;
import java.util.List;

/**
 * 年度报告列表
 * 本地文件目录中已有该报告的pdf时显示“查看”，否则显示“下载”
 */
public class MonitorAnnualReportFragmentAdapter extends BaseQuickAdapter<ParseAnnualReportBean, BaseViewHolder> {

    public MonitorAnnualReportFragmentAdapter(int layoutResId, @Nullable List<ParseAnnualReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseAnnualReportBean item) {
        NiceImageView niceImageView=helper.getView(R.id.iv_report_picture);
        ImageLoader.with(mContext).load(item.getTP()).placeholder(R.drawable.icon_default).error(R.drawable.loaded_failed).into(niceImageView);

        helper.setText(R.id.tv_report_title, item.getBT());

        // Both branches set colour and text together, so a recycled row never keeps the other
        // state's colour.
        if(hasLocalFile(item.getURL())){
            helper.setTextColor(R.id.tv_watch_or_download,mContext.getResources().getColor(R.color.colorGreen));
            helper.setText(R.id.tv_watch_or_download,"[查看pdf]");
        }else {
            helper.setTextColor(R.id.tv_watch_or_download,mContext.getResources().getColor(R.color.colorRed));
            helper.setText(R.id.tv_watch_or_download,"[下载pdf]");
        }

        helper.addOnClickListener(R.id.ll_report_root);
    }

    //取URL中最后一个分隔符之后的文件名，检查本地文件目录中是否已存在
    public final boolean hasLocalFile(String url){
        // A null or empty URL counts as not downloaded.
        if(TextUtils.isEmpty(url)){
            return false;
        }
        String fileName=null;
        if(url.contains("/")){
            // substring starts at the separator itself, so the name keeps its leading slash. For
            // example, x/y/a.pdf gives /a.pdf, which is then appended directly to fileDir.
            fileName=url.substring(url.lastIndexOf("/"));
            // A backslash after the last slash narrows the name further: x/y\a.pdf gives \a.pdf.
            if(fileName.contains("\\")){
                fileName=fileName.substring(fileName.lastIndexOf("\\"));
            }
        }else if(url.contains("\\")){
            fileName=url.substring(url.lastIndexOf("\\"));
            if(fileName.contains("/")){
                fileName=fileName.substring(fileName.lastIndexOf("/"));
            }
        }
        // A URL ending in a separator still yields a one-character name, not an empty one. Only a
        // URL with no separator at all arrives here with null and returns false.
        if(TextUtils.isEmpty(fileName)){
            return false;
        }

        String filePath= StoragePaths.DirectoryPaths.fileDir+fileName;
        File file=new File(filePath);
        if (!TextUtils.isEmpty(filePath) && file.exists()){
            return true;
        }
        return false;
    }
}
