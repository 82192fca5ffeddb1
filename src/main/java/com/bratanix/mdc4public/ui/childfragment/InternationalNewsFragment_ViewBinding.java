/*
 * Connects InternationalNewsFragment's view fields to the inflated layout and sends back-to-top
 * taps to its onViewClicked. All lookups happen in the constructor, and unbind clears them along
 * with the click listener.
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

public class InternationalNewsFragment_ViewBinding implements Unbinder {
  public InternationalNewsFragment target;

  /**
   * Retained so unbind can detach the click listener.
   */
  public View fabBackToTopView;

  @UiThread
  public InternationalNewsFragment_ViewBinding(final InternationalNewsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type; the
    // quoted text names the field in that message.
    target.mRvHeritageFocusAllList = Utils.findRequiredViewAsType(source, R.id.mRvHeritageFocusAllList, "field 'mRvHeritageFocusAllList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.mIvNotLoadDataShow, "field 'mIvNotLoadDataShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFabBackToTop, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.mFabBackToTop, "field 'mFabBackToTop'", FloatingActionButton.class);
    fabBackToTopView = view;
    // Further clicks are ignored until the debouncing listener re-enables itself on the main
    // thread, so a double tap calls onViewClicked once.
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
    InternationalNewsFragment target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageFocusAllList = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    // Removing the listener drops the reference to the fragment held by the click handler.
    fabBackToTopView.setOnClickListener(null);
    fabBackToTopView = null;
  }
}
