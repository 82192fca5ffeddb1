package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for Android-PickerView's BasePickerView: the picker's wheels in a dialog with a title, cancel and
 * confirm; confirm hands the choice to the listener.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final String title;

    protected BasePickerView(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /** The wheels, made each time the picker shows. */
    protected abstract View createWheels();

    /** Hands the choice on the wheels to the listener; v is the confirm button. */
    protected abstract void returnData(View v);

    /** show() */
    public void m() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(createWheels())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        View confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirm.setOnClickListener(v -> {
            returnData(v);
            dialog.dismiss();
        });
    }
}
