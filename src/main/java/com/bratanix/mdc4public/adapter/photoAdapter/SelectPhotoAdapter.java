/*
 * Backs a RecyclerView grid of picked image and video paths, optionally followed by one extra
 * "add" cell. getItemCount and getItemViewType together decide whether that extra cell exists: it
 * appears only while showFooter is true and fewer than maxCount paths are held. onBindViewHolder
 * loads thumbnails through ImageLoader, tags each item and delete view with its path, and
 * registers the adapter itself as the click listener. onClick turns those clicks back into calls
 * on the registered OnSelectPhotoItemClickListener, and getVideoDuration reads an .mp4's length in
 * whole seconds for the duration label.
 */
package com.bratanix.mdc4public.adapter.photoAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.activity.CompareCaptureActivity;
import app.storage.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public Context context;
    public ArrayList<String> paths;    //图片/视频路径
    /**
     * showFooter also works as the edit-mode switch: it controls the add cell, the delete buttons
     * and the duration label.
     */
    public boolean showFooter;     //是否显示Footer
    /**
     * With the default of Integer.MAX_VALUE, the add cell never disappears for being full.
     */
    public int maxCount = Integer.MAX_VALUE;   //最大可选个数
    /**
     * May stay null; every onClick branch checks it before calling.
     */
    public OnSelectPhotoItemClickListener listener;

    public SelectPhotoAdapter(Context context, ArrayList<String> paths, boolean showFooter) {
        this.context = context;
        this.paths = paths;
        this.showFooter = showFooter;
    }

    public SelectPhotoAdapter(Context context, ArrayList<String> paths, boolean showFooter, int maxCount) {
        this.context = context;
        this.paths = paths;
        this.showFooter = showFooter;
        this.maxCount = maxCount;
    }

    public interface OnSelectPhotoItemClickListener {
        void onItemClick(int position, String path);
        void onDeleteClick(int position, String path);
        void onAddClick();
    }

    public void setOnSelectPhotoItemClickListener(OnSelectPhotoItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces the list reference, which may be null, and rebinds every row.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (showFooter) {
            if (paths == null) {
                return 1;
            }
            return paths.size() >= maxCount ? paths.size() : paths.size() + 1;
        }else {
            return paths != null ? paths.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter) {
            if (paths != null && paths.size() >= maxCount) {
                return 1;
            }
            if (position == getItemCount() - 1) {
                return 0;
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any view type other than 0 or 1 leaves this null.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 0: //footer
                holder = new SelectPhotoFooterHolder(View.inflate(context, R.layout.item_for_select_photo_footer, null));
                break;
            case 1: //item
                holder = new SelectPhotoItemHolder(View.inflate(context, R.layout.item_for_select_photo_item, null));
                break;
            default:
                break;
        }

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 0) {
            SelectPhotoFooterHolder holder = (SelectPhotoFooterHolder) viewHolder;
            // The add icon depends on the hosting context: a CompareCaptureActivity gets the
            // camera icon, and any other context gets the plain add icon.
            int resId = R.drawable.ic_add_begin;
            if (context instanceof CompareCaptureActivity) {
                resId = R.drawable.ic_add_camera;
            }else {
                resId = R.drawable.ic_add_begin;
            }
            ImageLoader.with(context)
                    .load(resId)
                    .placeholder(R.drawable.bg_football_black)
                    .dontAnimate().into(holder.image);
            // The footer root carries the id addButton, which is what onClick switches on.
            holder.root.setOnClickListener(this);
        }else {
            // Items are bound only when the list is non-empty. The position indexes paths directly
            // because the add cell, when present, is always the last position.
            if (paths != null && paths.size() > 0){
                SelectPhotoItemHolder holder = (SelectPhotoItemHolder) viewHolder;
                String path = paths.get(position);
                ImageLoader.with(context).load(path).placeholder(R.drawable.shape_round_black).into(holder.image);
                // The path is stored as the view tag so onClick can find the item again without
                // the adapter position.
                holder.itemRoot.setTag(path);
                holder.itemRoot.setOnClickListener(this);
                holder.deleteButton.setTag(path);
                holder.deleteButton.setOnClickListener(this);

                //视频文件显示播放标识,新增界面下同时显示视频时长
                if (!TextUtils.isEmpty(path) && path.endsWith(".mp4")) {
                    holder.videoIcon.setVisibility(showFooter ? View.VISIBLE : View.GONE);
                    if (showFooter){
                        holder.durationText.setVisibility(View.VISIBLE);
                        // The duration is read from the file again on every bind of this row.
                        int duration = SelectPhotoAdapter.getVideoDuration(path,showFooter);
                        holder.durationText.setText("时长："+duration+"s");

                    }else {
                        holder.videoIcon.setVisibility(View.GONE);
                        holder.durationText.setVisibility(View.GONE);
                    }
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                    holder.durationText.setVisibility(View.GONE);
                }

                // Delete is offered only in edit mode.
                holder.deleteButton.setVisibility(showFooter ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Opens filePath with MediaMetadataRetriever and returns its duration in whole seconds,
     * truncated; a stored duration of 12,345 ms yields 12. With showFoot true, the path is opened
     * as a plain source. Otherwise it is passed together with a User-Agent header, the form
     * MediaMetadataRetriever uses for network URIs. Any exception makes it return 0, including one
     * from a missing or unparsable duration value, or from a null path that leaves no source set.
     */
    public static int getVideoDuration(String filePath, boolean showFoot) {
        int duration=0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (filePath != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                if (showFoot) {
                    retriever.setDataSource(filePath);

                }else{
                    retriever.setDataSource(filePath, headers);

                }
            }

            Log .e("aaaaaaaaaaaa",String.valueOf(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))/1000));

            duration=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))/1000;   //获取视频的时长(秒)

            Log.e("cccccccccccc", String.valueOf(duration));



            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);   //获取宽度

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);  //获取高度
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }finally {
            // Release runs in finally, so the retriever is freed both when the duration was read
            // and when an exception returned 0.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addButton:
                if (listener != null){
                    listener.onAddClick();
                }
                break;
            case R.id.itemRoot:
                if (listener != null){
                    String path = (String) v.getTag();
                    // The position is recovered by indexOf on the tagged path. Duplicate paths
                    // therefore all report the first match, and a path no longer in the list
                    // reports -1.
                    int position = paths.indexOf(path);
                    listener.onItemClick(position,path);
                }
                break;
            case R.id.deleteButton:
                if (listener != null){
                    String path = (String) v.getTag();
                    int position = paths.indexOf(path);
                    listener.onDeleteClick(position,path);
                }
                break;
            default:
                break;
        }
    }
}
