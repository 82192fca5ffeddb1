/*
 * All star outlines are built into one path. The path is drawn grey, then drawn again in colour
 * under a clip that ends at the mark. Touches turn an x position into a mark through setMark,
 * which clamps it, and then notify the listener. The view asks for 24dp per star.
 */
package com.bratanix.mdc4public.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of starCount stars filled up to the mark (0..starCount, fractions fill part of a star).
 * A touch sets the mark from where it lands: each star takes an equal share of the width, so a
 * touch half way across the third star gives 2.5. The listener hears marks set by touch.
 */
public class StarRatingView extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public int starCount = 5;
    public float mark;
    public OnStarChangeListener starChangeListener;

    public final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        fullPaint.setColor(Color.rgb(0xFF, 0xB4, 0x00));
    }

    public float getMark() {
        return mark;
    }

    public void setMark(float mark) {
        // Clamps to 0..starCount: dragging past the right end gives starCount, and a drag left of
        // the view gives 0. Calling this from code does not notify the listener.
        this.mark = Math.max(0, Math.min(starCount, mark));
        invalidate();
    }

    public void setStarChangeLister(OnStarChangeListener listener) {
        this.starChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on ACTION_DOWN lets the MOVE and UP events of the same gesture arrive
            // here. The listener hears every one of them, even when the mark did not change.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float starWidth = (float) getWidth() / starCount;
                setMark(event.getX() / starWidth);
                if (starChangeListener != null) {
                    starChangeListener.onStarChange(mark);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        // The wanted size is 24dp per star across and one star high; resolveSize adapts it to the
        // parent's limits.
        setMeasuredDimension(resolveSize(star * starCount, widthMeasureSpec),
                resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = (float) getWidth() / starCount;
        // Each star fills 90% of half the smaller of its cell width and the view height, leaving a
        // gap around it.
        float radius = Math.min(starWidth, getHeight()) / 2f * 0.9f;
        starPath.reset();
        for (int i = 0; i < starCount; i++) {
            addStar(starPath, starWidth * i + starWidth / 2f, getHeight() / 2f, radius);
        }
        canvas.drawPath(starPath, emptyPaint);
        canvas.save();
        // Example: a starWidth of 40 with a mark of 2.5 clips at 100px, so two stars and half of
        // the third are filled.
        canvas.clipRect(0, 0, starWidth * mark, getHeight());
        canvas.drawPath(starPath, fullPaint);
        canvas.restore();
    }

    /**
     * A five-pointed star around (cx, cy), first point straight up.
     */
    public static void addStar(Path path, float cx, float cy, float radius) {
        // Ten vertices alternate between the outer radius and an inner radius of 0.4 times it,
        // PI/5 (36 degrees) apart. The first vertex is at minus 90 degrees, which points up
        // because screen y grows downward.
        float inner = radius * 0.4f;
        for (int k = 0; k < 10; k++) {
            float r = k % 2 == 0 ? radius : inner;
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
