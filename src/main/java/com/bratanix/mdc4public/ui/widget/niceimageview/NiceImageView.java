/*
 * Clips everything the image view draws to a rounded rectangle the size of the view, using
 * cornerRadius for the corners.
 */
package com.bratanix.mdc4public.ui.widget.niceimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.bratanix.mdc4public.R;

/**
 * An image view with rounded corners (cornerRadius, 6dp unless the layout sets it).
 */
public class NiceImageView extends AppCompatImageView {

    public float cornerRadius;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float fallback = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        // With null attrs from the one-argument constructor, the attribute is absent and the 6dp
        // fallback is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        cornerRadius = a.getDimension(R.styleable.NiceImageView_cornerRadius, fallback);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is rebuilt on each draw, so the clip follows any change in size.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore limit the clip to this draw only.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
