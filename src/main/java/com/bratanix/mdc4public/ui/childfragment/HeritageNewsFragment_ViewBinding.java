/*
 * Binds a HeritageNewsFragment to its layout. The list, the refresh layout and the empty-state
 * image are looked up by id and assigned to the fragment. The back-to-top button is stored both as
 * a field and as viewBackToTop, with a debounced click listener that calls target.onViewClicked.
 * unbind clears the fragment's fields and the listener and works only once; the fragment calls it
 * from onDestroyView.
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

public class HeritageNewsFragment_ViewBinding implements Unbinder {
  public HeritageNewsFragment target;

  /**
   * Held so that unbind can detach the back-to-top listener after the fragment's own field is
   * cleared.
   */
  public View viewBackToTop;

  @UiThread
  public HeritageNewsFragment_ViewBinding(final HeritageNewsFragment target, View source) {
    this.target = target;

    View view;
    target.mRvHeritageFocusAllList = Utils.findRequiredViewAsType(source, R.id.rv_heritage_focus_all_list, "field 'mRvHeritageFocusAllList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131296850, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_rv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_fm_recycle_back_to_top, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.fab_fm_recycle_back_to_top, "field 'mFabBackToTop'", FloatingActionButton.class);
    viewBackToTop = view;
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
    HeritageNewsFragment target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageFocusAllList = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    viewBackToTop.setOnClickListener(null);
    viewBackToTop = null;
  }
}
