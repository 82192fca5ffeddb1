/*
 * Looks up the AlignTextView of TravelOpeningHoursFragment by id at bind time and clears the field
 * on unbind. The target reference is dropped first, so unbinding twice throws.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class TravelOpeningHoursFragment_ViewBinding implements Unbinder {
  private TravelOpeningHoursFragment target;

  @UiThread
  public TravelOpeningHoursFragment_ViewBinding(TravelOpeningHoursFragment target, View source) {
    this.target = target;

    // Throws when the inflated layout lacks this id or holds a view of another type, naming the
    // field in the message.
    target.mTvTravelOpenHoursDetail = Utils.findRequiredViewAsType(source, R.id.tv_travel_open_hours_detail, "field 'mTvTravelOpenHoursDetail'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelOpeningHoursFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTravelOpenHoursDetail = null;
  }
}
