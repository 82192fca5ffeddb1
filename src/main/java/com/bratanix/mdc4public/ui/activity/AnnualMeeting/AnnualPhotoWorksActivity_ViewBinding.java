/*
 * Binds AnnualPhotoWorksActivity's three clickable views. The constructor looks each one up as a
 * required view, attaches a debouncing listener that forwards to onViewClicked, and keeps the view
 * so unbind can later remove the listener. None is cast into an activity field, so unbind has only
 * listeners to clear.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnnualPhotoWorksActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call finds it null and throws IllegalStateException.
   */
  public AnnualPhotoWorksActivity target;

  public View viewHeritagePhotos;

  public View viewHeritageProtection;

  public View viewHeritageAndMe;

  @UiThread
  public AnnualPhotoWorksActivity_ViewBinding(final AnnualPhotoWorksActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at bind time, and the message names onViewClicked.
    view = Utils.findRequiredView(source, 2131296395, "method 'onViewClicked'");
    viewHeritagePhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296397, "method 'onViewClicked'");
    viewHeritageProtection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296396, "method 'onViewClicked'");
    viewHeritageAndMe = view;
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
    AnnualPhotoWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener captures the activity, so removing it releases that reference from the view.
    viewHeritagePhotos.setOnClickListener(null);
    viewHeritagePhotos = null;
    viewHeritageProtection.setOnClickListener(null);
    viewHeritageProtection = null;
    viewHeritageAndMe.setOnClickListener(null);
    viewHeritageAndMe = null;
  }
}
