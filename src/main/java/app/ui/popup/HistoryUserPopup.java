/*
 * Builds the account-history dropdown once, in the constructor. The constructor inflates the
 * layout, wraps it in a CustomDialog of the caller's width, and fills a vertical RecyclerView from
 * the user table, sorted by local login time with the newest first. One child-click listener
 * handles every tap: it either deletes that account and reloads the list from the database, or
 * closes the popup and passes the account to the HistoryUserSelectListener. showBelow only shows
 * the popup that is already built.
 */
package app.ui.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.HistoryUserAccountAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.dao.UserBeanDao;

import app.database.DatabaseManager;
import app.popup.CustomDialog;
import app.ui.activity.HistoryUserSelectListener;

import java.util.List;

/**
 * The accounts that logged in on this device, newest first, in a list under the phone field.
 * Picking a row closes the list and hands the account to the listener; a row's delete icon
 * removes that account from the local database.
 */
public class HistoryUserPopup {

    public Activity activity;
    public CustomDialog dialog;
    public HistoryUserAccountAdapter adapter;

    public HistoryUserPopup(Activity activity, int width, HistoryUserSelectListener listener) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.popup_history_user, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(width, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setOutsideTouchable(true);
        // The dialog must exist before the click listener below can run, because both of its
        // branches dismiss it.
        dialog = builder.create();

        // The rows are read once here, so later changes to the table show only when a delete
        // reloads them.
        adapter = new HistoryUserAccountAdapter(R.layout.popup_history_user_item, getHistoryUsers());
        RecyclerView recyclerView = contentView.findViewById(R.id.popup_history_user_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(adapter);
        // Any tapped child except the delete icon counts as choosing that account.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserBean user = adapter.getData().get(position);
            if (view.getId() == R.id.iv_delete_account) {
                getUserDao().delete(user);
                // The list is queried again instead of removing one row, so it keeps the order the
                // database query gives.
                adapter.replaceData(getHistoryUsers());
                // Deleting the last account also closes the popup, so an empty list never stays on
                // screen.
                if (adapter.getData().isEmpty()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
                listener.onUserSelected(user);
            }
        });
    }

    /**
     * The DAO is looked up through the database manager on every call instead of being kept in a
     * field.
     */
    public final UserBeanDao getUserDao() {
        return DatabaseManager.getInstance(activity).getDaoSession().getUserBeanDao();
    }

    public List<UserBean> getHistoryUsers() {
        return getUserDao().queryBuilder().orderDesc(UserBeanDao.Properties.Local_login_timestamp).list();
    }

    /**
     * Shows the prebuilt popup window as a dropdown under the anchor, at the width given to the
     * constructor.
     */
    public void showBelow(View anchor) {
        dialog.getPopupWindow().showAsDropDown(anchor);
    }
}
