/*
 * Connects CollectRankingActivity's bound fields to views in a source hierarchy and sends clicks
 * on the back-to-top button to onViewClicked. The constructor fills every field and fails if a
 * required view is missing or of the wrong type. It keeps the button so unbind can remove that
 * listener before nulling each reference.
 */
package com.bratanix.mdc4public.ui.activity;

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

public class CollectRankingActivity_ViewBinding implements Unbinder {
  public CollectRankingActivity target;

  /**
   * Kept only so unbind can clear the click listener set below.
   */
  public View view2131296455;

  @UiThread
  public CollectRankingActivity_ViewBinding(final CollectRankingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSeatBox = Utils.findRequiredView(source, R.id.seatBox, "field 'mSeatBox'");
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvCollectRankingHeritageList = Utils.findRequiredViewAsType(source, R.id.rv_collect_ranking_heritage_list, "field 'mRvCollectRankingHeritageList'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_backToTop, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.fab_backToTop, "field 'mFabBackToTop'", FloatingActionButton.class);
    view2131296455 = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a fast double tap scrolls once.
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
    CollectRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw the exception above instead of running
    // the cleanup again.
    this.target = null;

    target.mIvBack = null;
    target.mSeatBox = null;
    target.mIvCollect = null;
    target.mRefreshLayout = null;
    target.mRvCollectRankingHeritageList = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
