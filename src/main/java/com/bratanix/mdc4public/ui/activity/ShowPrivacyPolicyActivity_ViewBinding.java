/*
 * Wires ShowPrivacyPolicyActivity's ButterKnife fields and back-button click to views found in the
 * given source view, and undoes that wiring on unbind.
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

public class ShowPrivacyPolicyActivity_ViewBinding implements Unbinder {
  public ShowPrivacyPolicyActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View backButtonView;

  @UiThread
  public ShowPrivacyPolicyActivity_ViewBinding(final ShowPrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted field or method in the message, if
    // the id is missing from source.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRlWebViewParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_web_view_parent_layout, "field 'mRlWebViewParentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_imageButton, "method 'onViewClicked'");
    backButtonView = view;
    // The debouncing listener drops extra clicks that arrive before the first has been handled, so
    // finish is not requested repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPrivacyPolicyActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRlWebViewParentLayout = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
