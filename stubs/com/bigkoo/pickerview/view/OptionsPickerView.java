package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: up to three linked wheels (NumberPickers); the second
 * lists the options under the first one's choice, the third those under the second's. A wheel without options
 * is hidden and reports index 0.
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<?> options1 = Collections.emptyList();
    private List<?> options2;
    private List<?> options3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
    }

    /** setPicker(options1Items, options2Items, options3Items) */
    public void a(List<?> options1, List<?> options2, List<?> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    protected View createWheels() {
        // The wheels are Android NumberPickers in a row, not the library's WheelView columns in
        // its own panel. Linking follows the library: a pick on wheel 1 refills wheels 2 and 3,
        // and a pick on wheel 2 refills wheel 3.
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel3 = new NumberPicker(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(wheel1, lp);
        wheels.addView(wheel2, lp);
        wheels.addView(wheel3, lp);
        wheel1.setOnValueChangedListener((p, old, now) -> fill2());
        wheel2.setOnValueChangedListener((p, old, now) -> fill3());
        fill(wheel1, options1);
        fill2();
        return wheels;
    }

    private void fill2() {
        fill(wheel2, pick(options2, wheel1));
        fill3();
    }

    private void fill3() {
        fill(wheel3, pick(pick(options3, wheel1), wheel2));
    }

    /** The list at the wheel's choice, or an empty one when there is none. */
    private static List<?> pick(List<?> lists, NumberPicker wheel) {
        int i = wheel.getValue();
        Object at = lists == null || wheel.getVisibility() != View.VISIBLE || i >= lists.size() ? null : lists.get(i);
        return at instanceof List ? (List<?>) at : Collections.emptyList();
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        wheel.setValue(0);
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(texts);
        }
        wheel.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void returnData(View v) {
        listener.onOptionsSelect(value(wheel1), value(wheel2), value(wheel3), v);
    }

    private static int value(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }
}
