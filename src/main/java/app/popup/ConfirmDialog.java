/*
 * Builds a content-sized CustomDialog from the dialog_confirm layout, with one button that closes
 * it. showAt dims the activity to 0.5 and centers the dialog over the anchor's window, and the
 * registered dismiss listener sets the dim back to 1.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.bratanix.mdc4public.R;

import app.util.ActivityDimUtil;

/**
 * 居中显示的确认弹窗，点击确认按钮后关闭
 */
public class ConfirmDialog {

    public Activity activity;
    public CustomDialog dialog;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.dialog_confirm, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimBottom);
        // Here activity is the constructor parameter, not the field, so reassigning the field
        // later does not change which activity gets undimmed.
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        contentView.findViewById(R.id.dialog_ok).setOnClickListener(v -> dismiss());
    }

    public void showAt(View anchor) {
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
