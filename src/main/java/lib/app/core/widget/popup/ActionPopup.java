/*
 * Gives app.popup.ActionPopup the method names one fragment calls. showPopup and dismissPopup
 * forward to show and dismiss. Listener routes the base Callback's onDismiss to onEditClick and
 * its onDelete to onDeleteClick.
 */
package lib.app.core.widget.popup;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/** app.popup.ActionPopup under the names MyMakeHeadlinesRecordFragment uses. */
public class ActionPopup extends app.popup.ActionPopup {

    public ActionPopup(FragmentActivity activity, Listener listener) {
        super(activity, listener);
    }

    public void showPopup(View anchor) {
        show(anchor);
    }

    public void dismissPopup() {
        dismiss();
    }

    public interface Listener extends Callback {

        void onEditClick();

        void onDeleteClick();

        @Override
        default void onDismiss() {
            onEditClick();
        }

        @Override
        default void onDelete() {
            onDeleteClick();
        }
    }
}
