/*
 * ButterKnife binding for MyMonitorRecordFragment: the constructor looks up three required views
 * by id in the inflated layout and stores them in the fragment's fields, and unbind clears those
 * fields and its own target reference.
 */
package com.bratanix.mdc4public.ui.fragment.mineFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class MyMonitorRecordFragment_ViewBinding implements Unbinder {
  public MyMonitorRecordFragment target;

  @UiThread
  public MyMonitorRecordFragment_ViewBinding(MyMonitorRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.v_hsv_my_monitor_record_scroll_parent_layout, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
    target.mRgMonitorGroup = Utils.findRequiredViewAsType(source, R.id.v_rg_my_monitor_record_switch, "field 'mRgMonitorGroup'", RadioGroup.class);
    target.mVpForMyDiscover = Utils.findRequiredViewAsType(source, R.id.v_vp_my_monitor_record_show_pager, "field 'mVpForMyDiscover'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMonitorRecordFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHsvScrollParentLayout = null;
    target.mRgMonitorGroup = null;
    target.mVpForMyDiscover = null;
  }
}
