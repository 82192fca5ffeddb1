/*
 * Shows a full-width, centered dialog with a title and a body text, both set on each showAt call
 * so one instance can be reused. The dim of 0.5 set on show is undone to 1 by the dismiss
 * listener. No click handler is attached anywhere in this class.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import app.util.ActivityDimUtil;

public class TwoTextDialog {

    public Activity activity;
    public CustomDialog dialog;
    /**
     * Holds the two_text_content view, not the inflated root, which is the local content in the
     * constructor.
     */
    public TextView contentView;
    public TextView titleView;

    public TwoTextDialog(Activity activity) {
        this.activity = activity;
        View content = View.inflate(activity, R.layout.dialog_two_text, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(content);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimBottom);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        contentView = content.findViewById(R.id.two_text_content);
        titleView = content.findViewById(R.id.dialog_title);
    }

    public void showAt(View anchor, String title, String content) {
        titleView.setText(title);
        contentView.setText(content);

        ActivityDimUtil.setDimAmount(activity, 0.5f);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
