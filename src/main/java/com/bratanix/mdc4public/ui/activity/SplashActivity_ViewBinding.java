/*
 * Binds three SplashActivity views by resource id and routes clicks on the exit and agree buttons
 * to the activity's onViewClicked through debouncing listeners. unbind reverses this by nulling
 * the bound fields and detaching both listeners. The constructor is meant for the UI thread, and
 * unbind may run only once, because a second call finds no target and throws.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View notAgreeView;

  public View confirmToAgreeView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is absent from the layout, so a layout
    // without one of these ids fails right here instead of later with a null field.
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    target.mTvShowPrivacyPolicyButtonText = Utils.findRequiredViewAsType(source, R.id.tv_show_privacy_policy_button_text, "field 'mTvShowPrivacyPolicyButtonText'", TextView.class);
    target.mRlShowPrivacyPolicyParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_show_privacy_policy_parent_layout, "field 'mRlShowPrivacyPolicyParentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_button, "method 'onViewClicked'");
    // The clickable view is kept so unbind can remove the listener it gets here, since the
    // activity holds no field for these buttons.
    notAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_button, "method 'onViewClicked'");
    confirmToAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks bindings that were already cleared, so unbind cannot silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParentLayout = null;
    target.mTvShowPrivacyPolicyButtonText = null;
    target.mRlShowPrivacyPolicyParentLayout = null;

    notAgreeView.setOnClickListener(null);
    notAgreeView = null;
    confirmToAgreeView.setOnClickListener(null);
    confirmToAgreeView = null;
  }
}
