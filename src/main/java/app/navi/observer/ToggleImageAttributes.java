/*
 * Adds two state drawables to the shared view attributes and swaps the ImageView's image when the
 * selection state changes.
 */
package app.navi.observer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.bratanix.mdc4public.R;

public final class ToggleImageAttributes<T extends ImageView> extends
        BaseAttributes<T> {
    public Drawable normalDrawable;
    public Drawable selectedDrawable;

    public ToggleImageAttributes(Context context, AttributeSet attrs, int defStyle,
                          T thisView) {
        super(context, attrs, defStyle, thisView);
    }

    public final void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public final void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    @Override
    public final void loadAttributes(TypedArray a) {
        super.loadAttributes(a);
        // TypedArray.getDrawable returns null for an unset attribute, so a missing attribute
        // leaves that state without a drawable; the setters can replace either value later.
        this.normalDrawable = a.getDrawable(R.styleable.Location_normalDrawable);
        this.selectedDrawable = a.getDrawable(R.styleable.Location_selectedDrawable);
    }

    @Override
    public final void applyState(boolean selected) {
        // Runs the base state handling first, then sets the drawable for the new state. If that
        // drawable is null, the current image is kept, so a view with only a normal drawable keeps
        // it when selected.
        super.applyState(selected);

        if (selected) {
            if (selectedDrawable != null) {
                view.setImageDrawable(selectedDrawable);
            }
            return;
        }

        if (normalDrawable != null) {
            view.setImageDrawable(normalDrawable);
        }
    }
}
