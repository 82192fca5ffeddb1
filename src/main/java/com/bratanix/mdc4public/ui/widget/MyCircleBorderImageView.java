/*
 * Clips the image to the largest circle centred in the view, then strokes a white 2dp ring along
 * that circle's edge.
 */
package com.bratanix.mdc4public.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A round image (the avatar) with a white ring around it.
 */
public class MyCircleBorderImageView extends AppCompatImageView {

    public final float borderWidth;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();

    public MyCircleBorderImageView(Context context) {
        this(context, null);
    }

    public MyCircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the circular clip to the image only, so the ring drawn afterwards
        // is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // A stroke is centred on its circle, so the radius is pulled in by half the width to keep
        // the ring inside the view. Example: a 100px view with a 4px border draws at radius 48,
        // covering 46 to 50.
        canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
    }
}
