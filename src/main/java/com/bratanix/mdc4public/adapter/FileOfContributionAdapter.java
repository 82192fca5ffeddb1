/*
 * Lists contribution file URLs and labels each row by whether a file of that name already exists
 * in the app's file directory. isDownloaded maps a URL to a local path, and convert uses its
 * answer to choose the action text and its colour.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;

import app.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

public class FileOfContributionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FileOfContributionAdapter(int layoutResId, @Nullable ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // The raw item string is both the label shown and the URL checked on disk.
        helper.setText(R.id.tvHeritageCommunicationDownload, item);
        if (isDownloaded(item)){
            helper.setTextColor(R.id.tvFigureCommonDownload,mContext.getResources().getColor(R.color.colorGreen));
            helper.setText(R.id.tvFigureCommonDownload,"[查看详情]");
        }else {
            helper.setTextColor(R.id.tvFigureCommonDownload,mContext.getResources().getColor(R.color.colorHint));
            helper.setText(R.id.tvFigureCommonDownload,"[下载文件]");
        }
        helper.addOnClickListener(R.id.llFileOfContributionItem);
    }

    /**
     * @param pdfurl 文件下载地址
     */
    public final boolean isDownloaded(String pdfurl) {
        // Keeps the text from the last separator on, separator included: "docs/a.pdf" gives
        // "/a.pdf", and "x/y\z.pdf" first gives "/y\z.pdf", then "\z.pdf". The kept separator
        // joins the name to fileDir.
        if (TextUtils.isEmpty(pdfurl)) {
            return false;
        }
        String fullFileName = null;
        if (pdfurl.contains("/")) {
            fullFileName = pdfurl.substring(pdfurl.lastIndexOf("/"));
            if (fullFileName.contains("\\")) {
                fullFileName = fullFileName.substring(fullFileName.lastIndexOf("\\"));
            }
        } else if (pdfurl.contains("\\")) {
            fullFileName = pdfurl.substring(pdfurl.lastIndexOf("\\"));
            if (fullFileName.contains("/")) {
                fullFileName = fullFileName.substring(fullFileName.lastIndexOf("/"));
            }
        }
        // A string with no separator leaves the name null, so a bare file name counts as not
        // downloaded.
        if (TextUtils.isEmpty(fullFileName)) {
            return false;
        }
        String fullPath = StoragePaths.DirectoryPaths.fileDir + fullFileName;
        File f = new File(fullPath);
        return !TextUtils.isEmpty(fullPath) && f.exists();//文件保存路径是否存在且是否存在该文件
    }
}
