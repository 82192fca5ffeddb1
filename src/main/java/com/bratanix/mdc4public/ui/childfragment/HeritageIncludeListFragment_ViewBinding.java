/*
 * Assigns the two view fields of HeritageIncludeListFragment from the inflated view and clears
 * them on unbind. findRequiredViewAsType throws if either id is missing or has a different view
 * type.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class HeritageIncludeListFragment_ViewBinding implements Unbinder {
  public HeritageIncludeListFragment target;

  @UiThread
  public HeritageIncludeListFragment_ViewBinding(HeritageIncludeListFragment target, View source) {
    // Kept so unbind can tell that it has already run.
    this.target = target;

    target.mRvHeritageList = Utils.findRequiredViewAsType(source, R.id.rv_heritage_list, "field 'mRvHeritageList'", RecyclerView.class);
    target.mRgSortByDistanceOrInTime = Utils.findRequiredViewAsType(source, R.id.rg_sort_by_distance_or_inTime, "field 'mRgSortByDistanceOrInTime'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeritageIncludeListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing. The target is cleared before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageList = null;
    target.mRgSortByDistanceOrInTime = null;
  }
}
