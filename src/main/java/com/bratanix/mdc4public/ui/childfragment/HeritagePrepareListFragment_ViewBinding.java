/*
 * Binds the fragment's RecyclerView field to the view with id rv_preparatory_list in the inflated
 * layout. unbind sets that field back to null and makes any second unbind throw.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class HeritagePrepareListFragment_ViewBinding implements Unbinder {
  public HeritagePrepareListFragment target;

  @UiThread
  public HeritagePrepareListFragment_ViewBinding(HeritagePrepareListFragment target,
      View source) {
    this.target = target;

    // Throws when the layout has no such view or when the view is not a RecyclerView.
    target.mRvPreparatoryList = Utils.findRequiredViewAsType(source, R.id.rv_preparatory_list, "field 'mRvPreparatoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeritagePrepareListFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPreparatoryList = null;
  }
}
