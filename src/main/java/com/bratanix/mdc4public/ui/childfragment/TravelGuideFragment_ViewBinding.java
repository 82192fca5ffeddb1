/*
 * Binds the one AlignTextView of TravelGuideFragment by id when ButterKnife.bind runs, and sets it
 * back to null on unbind.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class TravelGuideFragment_ViewBinding implements Unbinder {
  private TravelGuideFragment target;

  @UiThread
  public TravelGuideFragment_ViewBinding(TravelGuideFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not an AlignTextView; the quoted
    // field name goes into that error.
    target.mTvTravelGuideDetail = Utils.findRequiredViewAsType(source, R.id.tv_travel_guide_detail, "field 'mTvTravelGuideDetail'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelGuideFragment target = this.target;
    // target is cleared before the field, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTravelGuideDetail = null;
  }
}
