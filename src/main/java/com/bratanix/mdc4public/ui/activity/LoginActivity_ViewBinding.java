/*
 * Binds LoginActivity's views for ButterKnife. The constructor finds six required views and stores
 * them in the activity's fields, and attaches click listeners to five ids, each forwarding to
 * onViewClicked. btn_login and tv_close get listeners only, so they are tracked solely by the View
 * fields here. unbind reverses both steps and may run only once.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * Each of these five View fields holds a view whose click listener unbind must remove. They
     * are kept apart from the activity's fields because two of the views have no field there.
     */
    public View clearInputView;

    public View getVerificationCodeView;

    public View openHistoryUserPopView;

    public View loginView;

    public View closeView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the view up and casts it in one call; a missing id or a
        // wrong type throws, naming the field from the description string.
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        // A view that is both a field and a click target is found once with findRequiredView, then
        // cast for the field and kept uncast here so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_clear_login_input, "field 'mIvClearLoginInput' and method 'onViewClicked'");
        target.mIvClearLoginInput = Utils.castView(view, R.id.iv_clear_login_input, "field 'mIvClearLoginInput'", ImageView.class);
        clearInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode' and method 'onViewClicked'");
        target.mBtnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode'", TextView.class);
        getVerificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlUserAccountParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_account_parent_layout, "field 'mLlUserAccountParentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_open_history_user_pop, "field 'mIvOpenHistoryUserPop' and method 'onViewClicked'");
        target.mIvOpenHistoryUserPop = Utils.castView(view, R.id.iv_open_history_user_pop, "field 'mIvOpenHistoryUserPop'", ImageView.class);
        openHistoryUserPopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description mentions only the method, since this view is not stored in the activity.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled first, then each listener is detached and its
        // reference dropped, so after unbind neither the activity nor this object keeps the views.
        target.mEtUserPhone = null;
        target.mIvClearLoginInput = null;
        target.mEtInputVerifyCode = null;
        target.mBtnGetVerificationCode = null;
        target.mLlUserAccountParentLayout = null;
        target.mIvOpenHistoryUserPop = null;

        clearInputView.setOnClickListener(null);
        clearInputView = null;
        getVerificationCodeView.setOnClickListener(null);
        getVerificationCodeView = null;
        openHistoryUserPopView.setOnClickListener(null);
        openHistoryUserPopView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
