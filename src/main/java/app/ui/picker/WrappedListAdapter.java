/*
 * Adapts another ListAdapter for the picker while hiding one of its entries, so the count is one
 * less than the wrapped adapter's.
 */
package app.ui.picker;

import android.content.Context;
import android.widget.ListAdapter;

public class WrappedListAdapter extends BasePickerAdapter {

    public final ListAdapter adapter;

    public WrappedListAdapter(Context context, ListAdapter adapter, int textColor, int bgRes, SpannableFactory spannableFactory) {
        super(context, textColor, bgRes, spannableFactory);
        this.adapter = adapter;
    }

    @Override
    public Object getItemAt(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past hiddenPosition skip one: with hiddenPosition 1, position 1 reads
        // wrapped item 2. getItemAt reads indexes without this shift.
        int actualPosition = position >= hiddenPosition ? position + 1 : position;
        return adapter.getItem(actualPosition);
    }
}
