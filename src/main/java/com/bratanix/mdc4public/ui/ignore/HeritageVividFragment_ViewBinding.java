/*
 * ButterKnife binding for HeritageVividFragment: the constructor stores five required views in the
 * fragment's fields and attaches a click listener that forwards back-to-top button clicks to
 * onViewClicked. unbind nulls those fields, detaches that listener and clears the target, so a
 * second call throws.
 */
package com.bratanix.mdc4public.ui.ignore;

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

public class HeritageVividFragment_ViewBinding implements Unbinder {
  public HeritageVividFragment target;

  /**
   * Kept separately because unbind still needs the button to remove its listener after the
   * fragment's fields are nulled.
   */
  public View fabBackToTopView;

  @UiThread
  public HeritageVividFragment_ViewBinding(final HeritageVividFragment target, View source) {
    this.target = target;

    View view;
    target.mRvHeritageVividClassifyList = Utils.findRequiredViewAsType(source, R.id.v_rv_heritage_vivid_classify_list, "field 'mRvHeritageVividClassifyList'", RecyclerView.class);
    target.mRvHeritageVividAllList = Utils.findRequiredViewAsType(source, R.id.v_rv_heritage_vivid_all_list, "field 'mRvHeritageVividAllList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.v_iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    // Looked up without a type first, so the same view can both fill mFabBackToTop through
    // castView and receive the click listener.
    view = Utils.findRequiredView(source, R.id.v_fab_heritage_back_to_top, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.v_fab_heritage_back_to_top, "field 'mFabBackToTop'", FloatingActionButton.class);
    fabBackToTopView = view;
    // ButterKnife's debouncing listener, which calls target.onViewClicked from doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeritageVividFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageVividClassifyList = null;
    target.mRvHeritageVividAllList = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    // Without this, the button would keep calling into a fragment whose view fields are already
    // cleared.
    fabBackToTopView.setOnClickListener(null);
    fabBackToTopView = null;
  }
}
