/*
 * Uses app.popup.ActionPopup with a MenuCallback; the base Callback's onDismiss goes by default to
 * onEdit.
 */
package lib.shared.base.view.popup;

import android.app.Activity;

import app.popup.ActionPopup;

/** app.popup.ActionPopup under the names MyCommentActivity uses. */
public class CommentPopupMenu extends ActionPopup {

    public CommentPopupMenu(Activity activity, MenuCallback callback) {
        super(activity, callback);
    }

    public interface MenuCallback extends Callback {

        void onEdit();

        @Override
        default void onDismiss() {
            onEdit();
        }
    }
}
