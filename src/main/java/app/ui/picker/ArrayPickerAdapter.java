/*
 * Serves a list to the picker while hiding one entry: the count is one short, and positions at or
 * past hiddenPosition shift up by one.
 */
package app.ui.picker;

import android.content.Context;

import java.util.List;

/**
 * 基于列表的选择器适配器实现，跳过 hiddenPosition 处的条目
 */
public class ArrayPickerAdapter<T> extends BasePickerAdapter {

    public final List<T> items;

    public ArrayPickerAdapter(Context context, List<T> items, int textColor, int bgRes, SpannableFactory spannableFactory) {
        super(context, textColor, bgRes, spannableFactory);
        this.items = items;
    }

    @Override
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // With five items and hiddenPosition 2, positions 0–3 map to items 0, 1, 3 and 4;
        // hiddenPosition is 0 until set, which hides the first item.
        int actualPosition = position >= hiddenPosition ? position + 1 : position;
        return items.get(actualPosition);
    }
}
