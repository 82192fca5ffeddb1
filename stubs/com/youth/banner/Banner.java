/*
 * Stand-in for youth Banner 1.4 (com.youth.banner), which no registry serves (2.x is another API):
 * a ViewPager of images shown by the app's ImageLoader, a bottom bar with the page's title and
 * number, optional auto play, and taps reported to the OnBannerListener. Members under the short
 * names this app calls them by.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** Banner style without any indicator; every other style shows the title and page number. */
    private static final int NOT_INDICATOR = 0;
    private static final int DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final TextView indicatorBar;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * In youth Banner 1.4, style 1 is the default and shows circle dots only. Here every style but
     * zero shows the text bar with the title and page number.
     */
    private int bannerStyle = 1;
    private boolean autoPlay = true;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // From the last image the modulo scrolls back across all pages to the first, where
                // youth Banner 1.4 loops on without an end by padding its adapter with extra
                // pages.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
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
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorBar = new TextView(context);
        indicatorBar.setTextColor(Color.WHITE);
        indicatorBar.setBackgroundColor(0x66000000);
        indicatorBar.setPadding(padding, padding / 2, padding, padding / 2);
        indicatorBar.setSingleLine(true);
        addView(indicatorBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** setImageLoader */
    public Banner a(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    /** setBannerStyle */
    public Banner b(int style) {
        bannerStyle = style;
        return this;
    }

    /** setIndicatorGravity: 5 left, 6 centre, 7 right. */
    public Banner c(int type) {
        indicatorBar.setGravity(type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    /** isAutoPlay */
    public Banner a(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    /** setOnBannerListener */
    public Banner a(OnBannerListener onBannerListener) {
        listener = onBannerListener;
        return this;
    }

    /** setImages */
    public Banner b(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    /** setBannerTitles */
    public Banner a(List<String> bannerTitles) {
        titles.clear();
        titles.addAll(bannerTitles);
        return this;
    }

    /** start: shows the pages set so far, from the first, and starts auto play. */
    public Banner h() {
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(0, false);
        showIndicator(0);
        removeCallbacks(nextPage);
        if (autoPlay) postDelayed(nextPage, DELAY_MS);
        return this;
    }

    /** stopAutoPlay */
    public void d() {
        removeCallbacks(nextPage);
    }

    /** update: new images and titles, shown from the first page. */
    public void a(List<?> imageUrls, List<String> bannerTitles) {
        a(bannerTitles);
        b(imageUrls);
        h();
    }

    private void showIndicator(int position) {
        boolean show = bannerStyle != NOT_INDICATOR && position < images.size();
        indicatorBar.setVisibility(show ? VISIBLE : GONE);
        if (!show) return;
        String title = position < titles.size() ? titles.get(position) + "  " : "";
        indicatorBar.setText(title + (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.OnBannerClick(position);
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
