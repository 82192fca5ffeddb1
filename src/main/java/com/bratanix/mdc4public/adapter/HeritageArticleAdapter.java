/*
 * Renders article rows: thumbnail, title and description text, plus a PDF action. The wording and
 * colour of that action depend on whether the article's file already exists under the app's file
 * directory. isDownloaded turns the PDF URL into a local file name and path, and convert reads its
 * answer on each bind.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageArticleBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

import app.storage.ImageLoader;
import app.storage.StoragePaths;

import java.io.File;

public class HeritageArticleAdapter extends BaseQuickAdapter<HeritageArticleBean, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, HeritageArticleBean item) {
        NiceImageView imageView = helper.getView(R.id.imgHeritageOrPreparatory);
        ImageLoader.with(mContext).load(item.getThumbnail())
                .placeholder(R.mipmap.common_item_placeholder)
                .error(R.mipmap.common_item_error)
                .into(imageView);
        helper.setText(R.id.tvLecture, item.getTitle());
        helper.setText(R.id.tvLectureContent, item.getMs());

        // Green "[查看pdf]" means the file is on disk; otherwise the row shows "[下载pdf]" in the hint
        // colour.
        if (isDownloaded(item.getPdfurl())){
            helper.setTextColor(R.id.tvFigureCommonDownload,mContext.getResources().getColor(R.color.colorGreen));
            helper.setText(R.id.tvFigureCommonDownload,"[查看pdf]");
        }else {
            helper.setTextColor(R.id.tvFigureCommonDownload,mContext.getResources().getColor(R.color.colorHint));
            helper.setText(R.id.tvFigureCommonDownload,"[下载pdf]");
        }

        helper.addOnClickListener(R.id.llFigureCommonItem);
    }

    /**
     * @param pdfurl 文件下载地址
     */
    public final boolean isDownloaded(String pdfurl) {
        if (TextUtils.isEmpty(pdfurl)) {
            return false;
        }
        // The name starts at the last slash and is cut again at any later backslash; a URL with
        // only backslashes is cut at its last one. For example, "a\b/c.pdf" keeps "/c.pdf".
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
        // With neither separator, the name stays null and the method returns false.
        if (TextUtils.isEmpty(fullFileName)) {
            return false;
        }
        String fullPath = StoragePaths.DirectoryPaths.fileDir + fullFileName;
        File f = new File(fullPath);
        return !TextUtils.isEmpty(fullPath) && f.exists();//文件保存路径是否存在且是否存在该文件
    }

    /**
     * Takes no data list and passes layout resource 0 to the base adapter. It is protected, so
     * only this package or a subclass can call it.
     */
    protected HeritageArticleAdapter() {
        super(0);
    }
}
