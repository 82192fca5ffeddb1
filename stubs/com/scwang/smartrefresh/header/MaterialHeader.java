/*
 * Stand-in for SmartRefreshLayout 1.x's MaterialHeader (com.scwang.smartrefresh.header): a round
 * spinner in the header's colours.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar spinner;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = size / 5;
        // Unlike the library's MaterialHeader, whose arc grows as the content is pulled down, this
        // header is a plain indeterminate ProgressBar that spins from the moment it is made,
        // however far the pull has gone.
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER);
        params.topMargin = params.bottomMargin = padding;
        addView(spinner, params);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors[0]);
            spinner.setBackground(circle);
        }
        if (colors.length > 1) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }
}
