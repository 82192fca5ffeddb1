/*
 * Binds HomeReadInfoFragment's four view fields by id and type, and routes debounced clicks on the
 * back icon to onViewClicked. The back icon has no field in the fragment, so its view is kept only
 * in backView for use by unbind. unbind nulls the fields and removes the listener, and it throws
 * if called a second time.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class HomeReadInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a repeated call.
   */
  public HomeReadInfoFragment target;

  public View backView;

  @UiThread
  public HomeReadInfoFragment_ViewBinding(final HomeReadInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgReadInfoGroup = Utils.findRequiredViewAsType(source, R.id.rg_readInfoGroup, "field 'mRgReadInfoGroup'", RadioGroup.class);
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.hsv_scrollParentLayout, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
    target.mVpForReadInfo = Utils.findRequiredViewAsType(source, R.id.vp_mainForReadInfo, "field 'mVpForReadInfo'", ViewPager.class);
    // Looked up only to receive the listener; the message names the method so that a missing id
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReadInfoFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRgReadInfoGroup = null;
    target.mHsvScrollParentLayout = null;
    target.mVpForReadInfo = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
