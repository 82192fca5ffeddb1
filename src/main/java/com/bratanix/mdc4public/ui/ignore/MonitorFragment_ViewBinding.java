/*
 * ButterKnife binding for MonitorFragment: the constructor stores five required views in the
 * fragment's fields and sets a click listener on the refresh icon that calls onViewClicked. unbind
 * nulls the fields, removes that listener and clears the target.
 */
package com.bratanix.mdc4public.ui.ignore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class MonitorFragment_ViewBinding implements Unbinder {
  public MonitorFragment target;

  /**
   * The refresh icon view, kept so unbind can remove its click listener after the fragment field
   * is nulled.
   */
  public View refreshDataView;

  @UiThread
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    View view;
    target.mTvLayoutTitle = Utils.findRequiredViewAsType(source, R.id.v_tv_work_layout_title, "field 'mTvLayoutTitle'", TextView.class);
    target.mRgMonitorGroup = Utils.findRequiredViewAsType(source, R.id.v_rg_monitor_switch, "field 'mRgMonitorGroup'", RadioGroup.class);
    target.mVpForMonitor = Utils.findRequiredViewAsType(source, R.id.v_vp_monitor_show_pager, "field 'mVpForMonitor'", ViewPager.class);
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.v_hsv_monitor_scroll_parent_layout, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
    // Found without a type first, so one view serves as both the cast mIvTitleRefreshData field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.v_iv_title_refresh_data, "field 'mIvTitleRefreshData' and method 'onViewClicked'");
    target.mIvTitleRefreshData = Utils.castView(view, R.id.v_iv_title_refresh_data, "field 'mIvTitleRefreshData'", ImageView.class);
    refreshDataView = view;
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
    MonitorFragment target = this.target;
    // target is cleared just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLayoutTitle = null;
    target.mRgMonitorGroup = null;
    target.mVpForMonitor = null;
    target.mHsvScrollParentLayout = null;
    target.mIvTitleRefreshData = null;

    // Stops later clicks from reaching a fragment whose view fields are already null.
    refreshDataView.setOnClickListener(null);
    refreshDataView = null;
  }
}
