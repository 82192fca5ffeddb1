package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Stand-in for Android-PickerView's OptionsPickerBuilder (the members under the short names the app calls). */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public OptionsPickerBuilder a(String title) {
        this.title = title;
        return this;
    }

    /** build() */
    public OptionsPickerView a() {
        // Only the title and listener reach the picker. The library's builder also takes options
        // such as labels, cyclic wheels and colours, which this stub lacks.
        return new OptionsPickerView(context, title, listener);
    }
}
