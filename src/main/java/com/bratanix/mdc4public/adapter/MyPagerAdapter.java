/*
 * Pages a fixed list of prebuilt views: each page's key object is the view itself. The public
 * views list must be assigned before the pager asks for a count.
 */
package com.bratanix.mdc4public.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    /**
     * Read directly by getCount, instantiateItem and destroyItem; positions index into this list.
     */
    public List<View> views;

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The view returned here is also the key object, so isViewFromObject works by identity.
        container.addView(view, 0);
        return view;
    }
}
