/*
 * Shows a centered weekly sign-in dialog. showAt remembers the anchor, dims the activity and
 * starts loadSignInInfo. The SignInCallback turns the response into seven day entries for a
 * four-column grid, and when the JT field allows it, makes the sign image start doSignIn. A
 * successful sign-in posts BUS_UPDATE_COIN_RECORD_SUCCESS on the EventBus. Through showSuccess it
 * also closes this dialog and shows the ChoiceDialog at the same anchor.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.mdc4public.MDCPublicApplication;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.adapter.UserWeekSignInInfoNewAdapter;
import com.bratanix.mdc4public.bean.dbsavebean.UserBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseCurrentWeekSignInInfoBean;
import com.bratanix.mdc4public.bean.jsonbean.ParseCurrentWeekSignInInfoNewBean;
import com.bratanix.mdc4public.bean.normalbean.EventBusMessageBean;

import d.d.a.a.l;
import app.api.ApiResult;
import app.api.ApiResultParser;
import app.api.ServiceApi;
import app.util.ActivityDimUtil;

import e.b.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到弹出框
 */
public class SignInDialog {

    public Activity activity;
    public CustomDialog dialog;
    /**
     * Set by showAt and reused by showSuccess, which places the success dialog at this anchor.
     */
    public View anchorView;
    public ChoiceDialog successDialog;
    public RecyclerView recyclerView;
    public ImageView signImage;
    public UserWeekSignInInfoNewAdapter signAdapter;

    public ParseCurrentWeekSignInInfoBean signInfo;
    /**
     * Shared with the adapter from setupRecycler, so its contents are replaced in place rather
     * than the field being reassigned.
     */
    public List<ParseCurrentWeekSignInInfoNewBean> signDays = new ArrayList<>();

    public SignInDialog(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(this.activity, R.layout.dialog_sign_in, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        builder.setSize(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimBottom);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        recyclerView = contentView.findViewById(R.id.sign_in_rv);
        signImage = contentView.findViewById(R.id.dialog_sign_in);
        contentView.findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
        setupRecycler();

        // Created up front with the same activity, so showSuccess only has to show it.
        successDialog = new ChoiceDialog(this.activity);
    }

    public void showAt(View anchor) {
        this.anchorView = anchor;
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // The request starts after the dialog is on screen; until a response arrives, the grid
        // shows whatever signDays already holds, which is empty on first show.
        loadSignInInfo();
    }

    public final void setupRecycler() {
        signAdapter = new UserWeekSignInInfoNewAdapter(R.layout.item_user_week_sign_info_new_image, signDays);
        // With four columns, the seven days wrap to a second row of three.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(signAdapter);
    }

    public final void showSuccess() {
        // Posted to the UI thread because this is called from the sign-in response handler. The
        // cast requires the activity to be a FragmentActivity.
        activity.runOnUiThread(() -> {
            dismiss();
            successDialog.showAt(anchorView, (FragmentActivity) activity);
        });
    }

    public final void doSignIn() {
        // Each guard stops before any request: the first and third pass a message to l.b, and the
        // null activity check returns silently.
        if (!NetworkUtils.c()) {
            l.b("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u7b7e\u5230");
            return;
        }
        if (activity == null) {
            return;
        }
        UserBean userBean = MDCPublicApplication.getUserBean();
        if (userBean == null) {
            l.b("\u5f53\u524d\u8d26\u53f7\u767b\u5f55\u5f02\u5e38\uff0c\u65e0\u6cd5\u7b7e\u5230");
            return;
        }
        // Sends the user's ID and NAME. The first lambda handles a response, and the second takes
        // a response and a throwable.
        ServiceApi.getInstance().addUserQd(
                userBean.getID(),
                userBean.getNAME(),
                response -> {
                    ApiResult result = ApiResultParser.parseResult(response);
                    // A null parse result and a non-success result both fall to the else branch,
                    // which adds the status code to the message only when a result exists.
                    if (result != null && result.isSuccessful()) {
                        showSuccess();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean("BUS_UPDATE_COIN_RECORD_SUCCESS", null));
                    } else {
                        l.b(result != null ? "\u7b7e\u5230\u5931\u8d25\u2014\u2014" + result.getStatusCode() :
                                "\u7b7e\u5230\u5931\u8d25\uff0c\u8054\u7cfb\u7ba1\u7406\u5458\u5904\u7406");
                    }
                },
                (response, t) -> l.b("\u7b7e\u5230\u5931\u8d25," + activity.getResources().getString(R.string.str_did_not_connect_to_server_try_again))
        );
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void loadSignInInfo() {
        // The list is only replaced, and the adapter refreshed, once a successful response
        // arrives.
        if (!NetworkUtils.c()) {
            return;
        }
        if (activity == null) {
            return;
        }
        UserBean userBean = MDCPublicApplication.getUserBean();
        if (userBean == null) {
            return;
        }
        // Errors on this request are ignored, leaving the grid and sign image as they were.
        ServiceApi.getInstance().getUserQd(userBean.getID(), new SignInCallback(), (response, t) -> {});
    }

    /**
     * Inner class, so getSignInDialog can hand SignInClickListener the enclosing dialog.
     */
    class SignInCallback implements c_2<String> {

        SignInDialog getSignInDialog() {
            return SignInDialog.this;
        }

        @Override
        public void a(String response) {
            ApiResult result = ApiResultParser.parseObject(response,
                    ParseCurrentWeekSignInInfoBean.class);
            if (result != null && result.isSuccessful()) {
                signInfo = (ParseCurrentWeekSignInInfoBean) result.getValue();
                if (signInfo == null) {
                    return;
                }
                // Built apart and only copied into signDays on the UI thread, where the adapter
                // reads it. DAY1 to DAY7 are added in order, so grid position 0 is DAY1.
                List<ParseCurrentWeekSignInInfoNewBean> days = new ArrayList<>();
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY1()));
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY2()));
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY3()));
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY4()));
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY5()));
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY6()));
                days.add(new ParseCurrentWeekSignInInfoNewBean(signInfo.getDAY7()));

                activity.runOnUiThread(() -> {
                    signDays.clear();
                    signDays.addAll(days);
                    signAdapter.replaceData(signDays);

                    // JT 非空且不为 "1" 时可点击签到
                    String jt = signInfo.getJT();
                    if (!TextUtils.isEmpty(jt) && !jt.equals("1")) {
                        signImage.setImageResource(R.drawable.sign);
                        // Inside the lambda, this is the SignInCallback, which SignInClickListener
                        // uses only to reach this dialog. With JT "0", for example, the image
                        // becomes clickable.
                        signImage.setOnClickListener(new SignInClickListener(this));
                    } else {
                        signImage.setImageResource(R.drawable.signin_sele);
                        // Clearing the listener stops an earlier clickable state from surviving a
                        // reload.
                        signImage.setOnClickListener(null);
                    }
                });
            }
        }
    }
}
