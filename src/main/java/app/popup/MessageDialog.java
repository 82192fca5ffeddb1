/*
 * Shows a full-width message dialog centered slightly above the middle. One instance is built once
 * from dialog_message and reused, and the text is supplied on each showAt call. Its confirm button
 * dismisses it, and the dim of 0.5 set on show is undone to 1 by the dismiss listener.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import com.blankj.utilcode.util.SizeUtils;
import app.util.ActivityDimUtil;

public class MessageDialog {

    public Activity activity;
    public CustomDialog dialog;
    public TextView messageView;

    public MessageDialog(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.dialog_message, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimBottom);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        // Despite the field name, the message is written into the view with id dialog_title.
        messageView = contentView.findViewById(R.id.dialog_title);
        contentView.findViewById(R.id.dialog_message_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * The message is set before showing, so one instance can show different texts. The vertical
     * offset comes from SizeUtils.dp2px(-40f).
     */
    public void showAt(View anchor, String msg) {
        this.messageView.setText(msg);
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        // A negative y offset moves the dialog up from center; on a screen with density 2.0 the 40
        // dp become about 80 px.
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, SizeUtils.dp2px(-40f));
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
