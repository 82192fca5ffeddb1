package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: a DatePicker kept within the range, plus a TimePicker when
 * the type asks for hours or minutes; confirm hands on the chosen date.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start, end, date;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end,
                          Calendar date) {
        super(context, null);
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
    }

    @Override
    protected View createWheels() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        if (start != null) {
            datePicker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        wheels.addView(datePicker);
        // The library shows one column for each true entry of type. Here the date columns always
        // show whatever type says, seconds are never offered, and hours or minutes bring in a
        // whole TimePicker.
        if (type != null && type.length > 4 && (type[3] || type[4])) {
            timePicker = new TimePicker(context);
            timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
            wheels.addView(timePicker);
        }
        return wheels;
    }

    @Override
    protected void returnData(View v) {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            chosen.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        listener.onTimeSelect(chosen.getTime(), v);
    }
}
