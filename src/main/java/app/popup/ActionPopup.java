package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.bratanix.mdc4public.R;

import app.util.PopupPositionUtil;

/**
 * A row's edit/delete menu, at the right edge under the row's button (above it when there is no
 * room below). Either item closes the menu, then calls its callback.
 */
public class ActionPopup {

    public Activity activity;
    public CustomDialog dialog;
    public View contentView;

    public ActionPopup(Activity activity, Callback callback) {
        this.activity = activity;
        contentView = View.inflate(this.activity, R.layout.popup_action, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        contentView.findViewById(R.id.popup_action_edit).setOnClickListener(v -> {
            dismiss();
            callback.onDismiss();
        });
        contentView.findViewById(R.id.popup_action_delete).setOnClickListener(v -> {
            dismiss();
            callback.onDelete();
        });
    }

    public void show(View anchor) {
        int[] position = PopupPositionUtil.computePopupPosition(dialog, anchor, contentView,
                new int[]{android.R.style.Animation_Dialog, android.R.style.Animation_Dialog});
        dialog.showAtLocation(anchor, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** onDismiss: the edit item; onDelete: the delete item. */
    public interface Callback {

        void onDismiss();

        void onDelete();
    }
}
