package com.bratanix.mdc4public.ui.widget.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import app.ui.picker.ArrayPickerAdapter;
import app.ui.picker.DefaultSpannableFactory;

/**
 * A text that shows the chosen item and, when tapped, opens a list of the other items below it;
 * picking one shows it. After setSpinnerUnused a tap shows that message instead of the list.
 */
public class NiceSpinner extends AppCompatTextView {

    public final ListPopupWindow popupWindow;
    public ArrayPickerAdapter<String> adapter;
    public int selectedIndex;
    public String unusedMessage;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The list skips the chosen item, so rows at or past it stand for the next item.
            setSelectedIndex(position >= selectedIndex ? position + 1 : position);
            popupWindow.dismiss();
        });
        setOnClickListener(this::onSpinnerClick);
    }

    public void setItems(List<String> items) {
        adapter = new ArrayPickerAdapter<>(getContext(), items, getCurrentTextColor(),
                android.R.color.white, new DefaultSpannableFactory());
        selectedIndex = adapter.hiddenPosition;
        popupWindow.setAdapter(adapter);
    }

    public void setDataList(List<String> items) {
        setItems(items);
    }

    /**
     * Shows item index and leaves it out of the list. Without items or out of range, nothing
     * changes.
     */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.items.size()) {
            return;
        }
        selectedIndex = index;
        adapter.setHiddenPosition(index);
        adapter.notifyDataSetChanged();
        setText(adapter.getItemAt(index));
    }

    public void setSpinnerUnused(String message) {
        this.unusedMessage = message;
    }

    public final void onSpinnerClick(View v) {
        if (unusedMessage != null) {
            Toast.makeText(getContext(), unusedMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        if (adapter != null && adapter.getCount() > 0) {
            popupWindow.show();
        }
    }
}
