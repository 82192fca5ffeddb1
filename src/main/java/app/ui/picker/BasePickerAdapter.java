/*
 * Base adapter for picker rows. Subclasses supply the items and the count, and getView renders
 * each item's toString() through the SpannableFactory into a recycled TextView with the configured
 * text color and background. setHiddenPosition records the index that subclasses skip when they
 * map positions.
 */
package app.ui.picker;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

public abstract class BasePickerAdapter<T> extends BaseAdapter {

    /**
     * Index that subclasses' getItem skips; it stays 0 until setHiddenPosition is called.
     */
    public int hiddenPosition;

    public final SpannableFactory spannableFactory;

    public int backgroundRes;

    public int textColor;

    public BasePickerAdapter(Context context, int textColor, int backgroundRes, SpannableFactory spannableFactory) {
        this.spannableFactory = spannableFactory;
        this.backgroundRes = backgroundRes;
        this.textColor = textColor;
    }

    public void setHiddenPosition(int position) {
        this.hiddenPosition = position;
    }

    public abstract T getItemAt(int position);
    public abstract T getItem(int position);
    public abstract int getCount();

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        TextView textView;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_picker_allow_half, null);
            textView = convertView.findViewById(R.id.tv_value);

            // The background is set only when a row is first inflated and only on API 16 and up;
            // recycled rows keep the one they got then.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackground(ContextCompat.getDrawable(context, backgroundRes));
            }

            convertView.setTag(new ViewHolder(textView));
        } else {
            textView = ((ViewHolder) convertView.getTag()).textView;
        }

        textView.setText(spannableFactory.createSpannable(getItem(position).toString()));
        // The color is reapplied on every bind, so a recycled row picks up the current textColor.
        textView.setTextColor(textColor);
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
