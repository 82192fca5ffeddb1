package app.navi.observer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.bratanix.mdc4public.R;

/**
 * Reads a view's attributes from its layout once, when built, and applies the selected or normal
 * state to the view. Subclasses read their own attributes and draw their own states.
 */
public class BaseAttributes<T extends View> {
    public T view;

    public BaseAttributes(Context context, AttributeSet attrs, int defStyle, T thisView) {
        this.view = thisView;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Location, defStyle, 0);
        try {
            loadAttributes(a);
        } finally {
            a.recycle();
        }
    }

    public void loadAttributes(TypedArray a) {
    }

    public void applyState(boolean selected) {
        view.setSelected(selected);
    }
}
