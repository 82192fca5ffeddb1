package com.bratanix.mdc4public.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The detail page's scroll container; its screen only binds it.
 */
public class MyScrollViewScroll extends ScrollView {

    public MyScrollViewScroll(Context context) {
        super(context);
    }

    public MyScrollViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
