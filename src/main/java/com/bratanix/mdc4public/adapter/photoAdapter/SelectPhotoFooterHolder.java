/*
 * Holds the two views of the add cell: its root, whose addButton id SelectPhotoAdapter.onClick
 * matches, and the image that receives the add icon.
 */
package com.bratanix.mdc4public.adapter.photoAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratanix.mdc4public.R;

public class SelectPhotoFooterHolder extends RecyclerView.ViewHolder {

    public RelativeLayout root;    //根布局
    public ImageView image;

    public SelectPhotoFooterHolder(@NonNull View itemView) {
        super(itemView);
        this.root = itemView.findViewById(R.id.addButton);
        this.image = itemView.findViewById(R.id.footerImage);
    }
}
