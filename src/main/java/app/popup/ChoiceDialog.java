/*
 * Wraps a CustomDialog built from the dialog_choice layout. The dialog is full width and content
 * height, uses the bottom animation and accepts outside touches. Either of its two buttons
 * dismisses it. showAt dims the activity to 0.5 and centers the dialog, and the dismiss listener
 * restores full brightness on whichever activity the field holds when it runs.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.bratanix.mdc4public.R;

import app.util.ActivityDimUtil;

public class ChoiceDialog {

    public Activity activity;
    public CustomDialog dialog;

    public ChoiceDialog(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.dialog_choice, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimBottom);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(this.activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        contentView.findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }

    public void showAt(View anchor, FragmentActivity activity) {
        // Replacing the field matters because the dismiss lambda reads this.activity when it runs,
        // so brightness is restored on the activity passed here.
        this.activity = activity;
        ActivityDimUtil.setDimAmount(this.activity, 0.5f);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
