/*
 * Assigns the AlignTextView of TravelTicketInformation from the bound view by id. On unbind it
 * nulls that field after dropping the target, so a second unbind throws IllegalStateException.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class TravelTicketInformation_ViewBinding implements Unbinder {
  private TravelTicketInformation target;

  @UiThread
  public TravelTicketInformation_ViewBinding(TravelTicketInformation target, View source) {
    this.target = target;

    // This is a required lookup: a missing id, or a view that is not an AlignTextView, raises an
    // error naming mTvTravelTickerInformationDetail.
    target.mTvTravelTickerInformationDetail = Utils.findRequiredViewAsType(source, R.id.tv_travel_tickert_infprmation_detail, "field 'mTvTravelTickerInformationDetail'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelTicketInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field stays null from here until the next bind in onCreateView.
    target.mTvTravelTickerInformationDetail = null;
  }
}
