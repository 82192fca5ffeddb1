/*
 * Each page is a full-size ImageView made in instantiateItem and used as its own page key. The
 * image is loaded by ImageLoader, and the tap handler captures that page's position and path.
 * Since getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages, so
 * the captured values follow the current path list.
 */
package com.bratanix.mdc4public.ui.widget.imageviewpager;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.storage.ImageLoader;

/**
 * One page per path, each an image loaded from that path; a tap on a page reports its position
 * and path. A null path list means no pages.
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, String path);
    }

    public final Activity activity;
    public List<String> pathList;
    public OnItemClickListener itemClickListener;

    public ImageViewPagerAdapter(Activity activity, ArrayList<String> pathList) {
        this.activity = activity;
        this.pathList = pathList;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged afterwards so the pager rebuilds its
     * pages from the new list.
     */
    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return pathList == null ? 0 : pathList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so the key and the page are the same
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String path = pathList.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.with(activity).load(path).into(imageView);
        // position and path are fixed when the page is made; they stay current because changed
        // data rebuilds all pages.
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, path);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view itself, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged, so a new path list shows.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
