package app.ui.activity;

import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.ui.activity.LoginActivity;

/** Puts the account picked in the history list into the login screen's phone field. */
public class HistoryUserSelectListener {

    public final LoginActivity activity;

    public HistoryUserSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onUserSelected(UserBean user) {
        activity.mEtUserPhone.setText(user.getPHONENUMBER());
    }
}
