package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Stand-in for Android-PickerView's TimePickerBuilder (the members under the short names the app calls). */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type;
    private Calendar start, end, date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setType: year, month, day, hours, minutes, seconds */
    public TimePickerBuilder a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setRangDate */
    public TimePickerBuilder a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setDate */
    public TimePickerBuilder a(Calendar date) {
        this.date = date;
        return this;
    }

    /** build() */
    public TimePickerView a() {
        return new TimePickerView(context, listener, type, start, end, date);
    }
}
