/*
 * Connects AnnualLOGOActivity to its layout. The constructor finds the one required clickable view
 * and routes its clicks to onViewClicked. unbind detaches that listener and drops the references,
 * and a second unbind throws.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnnualLOGOActivity_ViewBinding implements Unbinder {
  public AnnualLOGOActivity target;

  public View viewAwardWinningDisplay;

  @UiThread
  public AnnualLOGOActivity_ViewBinding(final AnnualLOGOActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the view is absent from source; the description string names
    // the bound method in that message.
    view = Utils.findRequiredView(source, 2131297283, "method 'onViewClicked'");
    viewAwardWinningDisplay = view;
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
    AnnualLOGOActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewAwardWinningDisplay.setOnClickListener(null);
    viewAwardWinningDisplay = null;
  }
}
