package com.bratanix.mdc4public.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

/**
 * The detail pages' rounded header image: the same rounded image view as NiceImageView.
 */
public class RoundAngleImageView extends NiceImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
