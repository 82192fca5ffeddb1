/*
 * Stand-in for aboomy Banner's IndicatorView (com.to.aboomy.banner): one dot a page, the current
 * page's dot in the selected colour. Setters under the short names this app calls them by.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float radius;
    private int color = Color.LTGRAY;
    private int selectedColor = Color.WHITE;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
    }

    /** setIndicatorRadius, in dp */
    public IndicatorView b(float radiusDp) {
        radius = radiusDp * density;
        requestLayout();
        return this;
    }

    /** setIndicatorColor */
    public IndicatorView e(int indicatorColor) {
        color = indicatorColor;
        invalidate();
        return this;
    }

    /** setIndicatorSelectorColor */
    public IndicatorView f(int indicatorSelectorColor) {
        selectedColor = indicatorSelectorColor;
        invalidate();
        return this;
    }

    void setCount(int pageCount) {
        count = pageCount;
        current = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Math.ceil(2 * radius);
        setMeasuredDimension((int) Math.ceil(count * size * 2 - size), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : color);
            // Circles sit four radii apart, centre to centre. The selected dot only jumps when
            // onPageSelected runs, because onPageScrolled is empty, whereas the library's
            // indicator moves it along with the scroll.
            canvas.drawCircle(radius + i * 4 * radius, getPaddingTop() + radius, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
