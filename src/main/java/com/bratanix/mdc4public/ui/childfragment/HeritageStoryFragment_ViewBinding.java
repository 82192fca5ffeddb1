/*
 * Binds four views of HeritageStoryFragment by id: the list, the refresh layout, the placeholder
 * image and the back-to-top button. The button also gets a DebouncingOnClickListener that calls
 * the fragment's onViewClicked. The binding keeps the button in viewBackToTop, so unbind can
 * remove that listener after nulling the fragment's fields. A second unbind throws.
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

public class HeritageStoryFragment_ViewBinding implements Unbinder {
  public HeritageStoryFragment target;

  /**
   * Kept only so unbind can detach the click listener after the fragment's field has been set to
   * null.
   */
  public View viewBackToTop;

  @UiThread
  public HeritageStoryFragment_ViewBinding(final HeritageStoryFragment target, View source) {
    this.target = target;

    View view;
    target.mRvHeritageStoryAllList = Utils.findRequiredViewAsType(source, R.id.rv_heritage_story_all_list, "field 'mRvHeritageStoryAllList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    // Found as a plain View first because it serves both as a field and as a click target;
    // castView then checks it is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_back_to_top, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.fab_back_to_top, "field 'mFabBackToTop'", FloatingActionButton.class);
    viewBackToTop = view;
    // The debouncing listener ignores clicks that follow one another too quickly before it calls
    // onViewClicked.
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
    HeritageStoryFragment target = this.target;
    // The first unbind clears target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageStoryAllList = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    // The listener holds the fragment as target, so removing it keeps the button from calling a
    // fragment whose views are gone.
    viewBackToTop.setOnClickListener(null);
    viewBackToTop = null;
  }
}
