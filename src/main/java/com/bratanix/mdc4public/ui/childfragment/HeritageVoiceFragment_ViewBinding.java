/*
 * Ties HeritageVoiceFragment's view fields to the inflated layout and sends taps on the
 * back-to-top button to its onViewClicked. The constructor does every lookup at once, and unbind
 * undoes them, leaving the fragment's view fields null.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeritageVoiceFragment_ViewBinding implements Unbinder {
  public HeritageVoiceFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View fabBackToTopView;

  @UiThread
  public HeritageVoiceFragment_ViewBinding(final HeritageVoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRvHeritageNotificationAllList = Utils.findRequiredViewAsType(source, R.id.mRvHeritageNotificationAllList, "field 'mRvHeritageNotificationAllList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.mIvNotLoadDataShow, "field 'mIvNotLoadDataShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFabBackToTop, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.mFabBackToTop, "field 'mFabBackToTop'", FloatingActionButton.class);
    fabBackToTopView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeritageVoiceFragment target = this.target;
    // Calling unbind a second time is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageNotificationAllList = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    // Removing the listener drops the captured target, so the button no longer reaches the
    // fragment.
    fabBackToTopView.setOnClickListener(null);
    fabBackToTopView = null;
  }
}
