/*
 * Caches the five child views of one photo or video cell so SelectPhotoAdapter can bind without
 * repeated lookups. The itemRoot and deleteButton ids double as the keys
 * SelectPhotoAdapter.onClick switches on, so renaming them in the layout breaks click handling.
 */
package com.bratanix.mdc4public.adapter.photoAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

public class SelectPhotoItemHolder extends RecyclerView.ViewHolder {
    public RelativeLayout itemRoot;
    public ImageView image;
    public ImageView deleteButton;

    /**
     * These two views are made visible by the adapter only for paths ending in .mp4.
     */
    public ImageView videoIcon;   //视频标志
    public TextView durationText; //视频时长


    public SelectPhotoItemHolder(@NonNull View itemView) {
        super(itemView);
        this.itemRoot = itemView.findViewById(R.id.itemRoot);
        this.image = itemView.findViewById(R.id.image);
        this.deleteButton = itemView.findViewById(R.id.deleteButton);
        this.videoIcon = itemView.findViewById(R.id.videoIcon);
        this.durationText = itemView.findViewById(R.id.durationText);

    }
}
