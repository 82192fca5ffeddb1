/*
 * Binds protection-method documents to rows with a name, an icon and a download or view action.
 * The icon's fallback image is chosen by the row's position in the data. hasLocalFile derives a
 * file name from the document URL and checks for that file under the app's file directory, which
 * turns the action into a blue view label or a theme-coloured download label. Taps on the action
 * container go to the host as child clicks.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.ProtectionManagementBean;

import app.storage.ImageLoader;
import app.storage.StoragePaths;

import java.io.File;
import java.util.List;

/**
 * 描述:  保护办法文档列表适配器
 */
public class ProtectionManagementAdapter extends BaseQuickAdapter<ProtectionManagementBean, BaseViewHolder> {

    public ProtectionManagementAdapter(int layoutResId, @Nullable List<ProtectionManagementBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProtectionManagementBean item) {
        helper.setText(R.id.title, item.getName());
        ImageView icon = helper.getView(R.id.icon);
        // Positions 1, 2 and 3 get their own fallback icons. Position 0 and any later position use
        // the default; -1 also falls to the default if the item is not found.
        int position = getData().indexOf(item);
        switch (position) {
            case 1: {
                ImageLoader.with(mContext).load(item.getIcon()).error(R.drawable.icon_protection_jyfx).into(icon);
                break;
            }
            case 2: {
                ImageLoader.with(mContext).load(item.getIcon()).error(R.drawable.icon_protection_gzfa).into(icon);
                break;
            }
            case 3: {
                ImageLoader.with(mContext).load(item.getIcon()).error(R.drawable.icon_protection_dxqyhbyq).into(icon);
                break;
            }
            default: {
                ImageLoader.with(mContext).load(item.getIcon()).error(R.drawable.icon_protection_lsbh).into(icon);
                break;
            }
        }
        // The action label is recomputed on each bind, so a refresh after a download shows the
        // view state.
        if (hasLocalFile(item.getPdf())) {
            //已经下载完成,改变显示文字为查看
            helper.setTextColor(R.id.action, mContext.getResources().getColor(R.color.c_3499E6));
            helper.setText(R.id.action, "[查看]");
        } else {
            helper.setTextColor(R.id.action, mContext.getResources().getColor(R.color.system_theme));
            helper.setText(R.id.action, "[下载]");
        }
        helper.addOnClickListener(R.id.actionContainer);
    }


    //查找是否存在该文件
    public final boolean hasLocalFile(String realFileUrl) {
        // Empty or null URLs count as not downloaded.
        if (TextUtils.isEmpty(realFileUrl)) return false;
        //实际文件名称
        String realFileName = null;
        //首先获取路径中文件名称--路径中可能会存在/和\两种斜杠--/是android路径，\是windows路径--如果都出现那就是错误的路径--必须考虑这种情况
        if (realFileUrl.contains("/")) {
            //获取到/最后一次出现的位置，然后根据这个位置截取完整的文件名称--
            // 可能还会有这种情况如：D:\\图片\\image_2017-09-12 09.55.31.jpg类似的情况
            // 也需要考虑
            int lastIndex = realFileUrl.lastIndexOf("/");
            // substring keeps the separator: "docs/a.pdf" gives "/a.pdf". A mixed path such as
            // "x/y\\b.pdf" then becomes "\\b.pdf" in the inner step. A URL with neither separator
            // leaves the name null.
            realFileName = realFileUrl.substring(lastIndex);
            if (realFileName.contains("\\")) {
                lastIndex = realFileName.lastIndexOf("\\");
                realFileName = realFileName.substring(lastIndex);
            }
        } else if (realFileUrl.contains("\\")) {
            int lastIndex = realFileUrl.lastIndexOf("\\");
            realFileName = realFileUrl.substring(lastIndex);
            if (realFileName.contains("/")) {
                lastIndex = realFileName.lastIndexOf("/");
                realFileName = realFileName.substring(lastIndex);
            }
        }
        // Reached with null when no separator was found, so such URLs return false.
        if (TextUtils.isEmpty(realFileName)) return false;
        //实际文件路径
        String realFilePath = StoragePaths.DirectoryPaths.fileDir + realFileName;
        File file = new File(realFilePath);
        //判断一下文件路径是否为空
        return !TextUtils.isEmpty(realFilePath) && file.exists();
    }
}
