/*
 * Binds article rows in a list. Each row shows the title, the SJ text and a PDF label whose
 * wording and colour depend on whether a matching file already exists in the local file directory.
 * convert calls hasLocalPdf with the item's URL on every bind, so the label reflects the disk at
 * the moment the row is bound. The download area is registered as a child click target, so taps
 * reach the list's child-click listener.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageArticleNewBean;

import app.storage.StoragePaths;

import java.io.File;
import java.util.List;

public class HeritageArticleNewAdapter extends BaseQuickAdapter<HeritageArticleNewBean, BaseViewHolder> {

    public HeritageArticleNewAdapter(int layoutResId, @Nullable List<HeritageArticleNewBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageArticleNewBean item) {
        helper.setText(R.id.heritage_article_list_item_title, item.getTITLE());
        helper.setText(R.id.heritage_article_list_item_date, item.getSJ());

        if(hasLocalPdf(item.getURL()))
        {
            helper.setTextColor(R.id.heritage_article_list_item_downloadPdf, mContext.getResources().getColor(R.color.common_swiperefreshlayout_textcolor));
            helper.setText(R.id.heritage_article_list_item_downloadPdf, "[查看pdf]");
        }
        else
        {
            helper.setTextColor(R.id.heritage_article_list_item_downloadPdf, mContext.getResources().getColor(R.color.download));
            helper.setText(R.id.heritage_article_list_item_downloadPdf, "[下载pdf]");
        }

        helper.addOnClickListener(R.id.download_article_layout);
    }

    /**
     * Returns true only when the URL yields a file name and the path
     * StoragePaths.DirectoryPaths.fileDir plus that name exists. An empty URL, or one with neither
     * "/" nor "\\", gives false.
     */
    public final boolean hasLocalPdf(String url)
    {
        if(TextUtils.isEmpty(url))
            return false;

        //分析文件名。
        String fileName = null;

        if(url.contains("/"))
        {
            // The name keeps its leading separator and is appended directly to the directory path,
            // so "x/y/doc.pdf" gives "/doc.pdf". A mixed path such as "a/b\\c.pdf" is cut again to
            // "\\c.pdf".
            fileName = url.substring(url.lastIndexOf("/"));
            if(fileName.contains("\\"))
                fileName = fileName.substring(fileName.lastIndexOf("\\"));
        }
        else if(url.contains("\\"))
        {
            fileName = url.substring(url.lastIndexOf("\\"));
            if(fileName.contains("/"))
                fileName = fileName.substring(fileName.lastIndexOf("/"));
        }

        if(TextUtils.isEmpty(fileName))
            return false;

        String fullFileName = StoragePaths.DirectoryPaths.fileDir + fileName;

        File file = new File(fullFileName);

        return !TextUtils.isEmpty(fullFileName) && file.exists();

    }
}
