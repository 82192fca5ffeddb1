package com.bratanix.mdc4public.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bratanix.mdc4public.R;

/**
 * A bar under a row of pageCount tabs: one tab wide, standing under the current page and moved on
 * by the offset (0..1) towards the next one.
 */
public class CrossIndicator extends View {

    public int pageCount = 2;
    public int position;
    public float offset;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrossIndicator(Context context) {
        this(context, null);
    }

    public CrossIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.system_theme));
    }

    public void setCurrentPosition(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    public void updateIndicator(int position, float offset) {
        setCurrentPosition(position, offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tabWidth = (float) getWidth() / pageCount;
        float left = (position + offset) * tabWidth;
        canvas.drawRect(left, 0, left + tabWidth, getHeight(), paint);
    }
}
