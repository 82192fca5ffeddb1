package app.popup;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/** The title and text popup under the name HomeMyDiscoverFragment uses. */
public class PopupTip extends TwoTextDialog {

    public PopupTip(FragmentActivity activity) {
        super(activity);
    }

    public void showTip(View anchor, String title, String content) {
        showAt(anchor, title, content);
    }
}
