/*
 * Wraps app.popup.ActionPopup so that showAtView and closePopup forward to show and dismiss.
 * OperationListener's default onDismiss calls onAction.
 */
package mdc.app.common.view.popup;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.popup.ActionPopup;

/** app.popup.ActionPopup under the names MyReportingRecordFragment uses. */
public class OperationPopup extends ActionPopup {

    public OperationPopup(FragmentActivity activity, OperationListener listener) {
        super(activity, listener);
    }

    public void showAtView(View anchor) {
        show(anchor);
    }

    public void closePopup() {
        dismiss();
    }

    public interface OperationListener extends Callback {

        void onAction();

        @Override
        default void onDismiss() {
            onAction();
        }
    }
}
