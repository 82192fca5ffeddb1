/*
 * Stand-in for aboomy Banner (com.to.aboomy.banner), which no registry serves: a ViewPager whose
 * pages the HolderCreator makes, with a dot indicator, optional auto play, a page transformer and
 * taps reported to the OnPageClickListener. Setters under the short names this app calls them by.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;
    private IndicatorView indicator;
    private OnPageClickListener onPageClickListener;
    private boolean autoPlay = true;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // After the last page, the modulo scrolls the pager back across every page to the
                // first. The library's banner loops on without an end instead.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** setHolderCreator */
    public Banner a(HolderCreator creator) {
        holderCreator = creator;
        return this;
    }

    /** setAutoPlay */
    public Banner a(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    /** setIndicator: the dots sit at the bottom centre and follow the pages. */
    public Banner a(IndicatorView indicatorView) {
        if (indicator != null) {
            removeView(indicator);
            viewPager.removeOnPageChangeListener(indicator);
        }
        indicator = indicatorView;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        viewPager.addOnPageChangeListener(indicatorView);
        indicatorView.setCount(pages.size());
        return this;
    }

    /** setPageTransformer */
    public Banner a(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** setOnPageClickListener */
    public Banner a(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    /** Shows these pages from the first one and (re)starts auto play. */
    public void setPages(List<?> items) {
        pages.clear();
        pages.addAll(items);
        viewPager.setAdapter(new PageAdapter());
        if (indicator != null) indicator.setCount(pages.size());
        removeCallbacks(nextPage);
        if (autoPlay) postDelayed(nextPage, DELAY_MS);
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = holderCreator.createView(container.getContext(), position, pages.get(position));
            page.setOnClickListener(v -> {
                if (onPageClickListener != null) onPageClickListener.onPageClick(v, position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
