/*
 * Binds one monitoring record per row: name, time, user, coordinates and position text, plus a
 * nested three-column grid of the record's pictures. Each bind builds a new SelectPhotoAdapter
 * over the comma-separated picture list and registers this adapter as its listener. A picture tap
 * then comes back through onItemClick and is forwarded to the registered PictureItemClickListener.
 * Add and delete events from the grid are ignored, and a tap on the row container reaches the host
 * as a child click.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.photoAdapter.SelectPhotoAdapter;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMakeLinesRecordBean;

import app.util.SplitUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMakeLinesRecordAdapter extends BaseQuickAdapter<ParseMyMakeLinesRecordBean, BaseViewHolder> implements SelectPhotoAdapter.OnSelectPhotoItemClickListener {

    /**
     * Set through setOnPictureItemClickListener; it may stay null, and picture taps are then
     * dropped.
     */
    public PictureItemClickListener pictureItemClickListener;

    public MyMakeLinesRecordAdapter(int layoutResId, @Nullable List<ParseMyMakeLinesRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ParseMyMakeLinesRecordBean item) {
        helper.setText(R.id.name, item.getYCDMC());
        helper.setText(R.id.jl, "时间：" + item.getSJ());
        helper.setText(R.id.user, "监测用户：" + item.getUSERNAME());
        helper.setText(R.id.head, "监测坐标：" + item.getWD() + "," + item.getJD());
        helper.setText(R.id.tail, "监测位置：" + item.getDQWZ());
        // PICURL holds comma-separated paths; for example "a.jpg,b.jpg" becomes two grid cells.
        List<String> paths = SplitUtils.splitToList(item.getPICURL(), ",");

        // SelectPhotoAdapter takes an ArrayList, so this cast relies on splitToList returning one.
        // A recycled row gets a fresh grid adapter and layout manager on every bind.
        SelectPhotoAdapter adapter = new SelectPhotoAdapter(mContext, (ArrayList<String>) paths, false);
        adapter.setOnSelectPhotoItemClickListener(this);
        RecyclerView pictures = helper.getView(R.id.pictures);
        pictures.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictures.setAdapter(adapter);

        // Registers the container as a child-click target, so the host's item-child click listener
        // receives row taps.
        helper.addOnClickListener(R.id.container);
    }

    public void setOnPictureItemClickListener(PictureItemClickListener pictureItemClickListener) {
        this.pictureItemClickListener = pictureItemClickListener;
    }

    /**
     * The grid here only displays pictures, so add events are not acted on.
     */
    @Override
    public void onAddClick() {

    }

    /**
     * Delete events are likewise ignored.
     */
    @Override
    public void onDeleteClick(int position, String path) {

    }

    /**
     * Passes only the tapped path on, not its position.
     */
    @Override
    public void onItemClick(int position, String path) {
        if (pictureItemClickListener != null) pictureItemClickListener.onPictureClicked(path);
    }

    public interface PictureItemClickListener {
        void onPictureClicked(String path);
    }
}
