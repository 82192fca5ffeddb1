/*
 * Fills the five view fields of AboutProtectionMonitoringActivity from source in the constructor
 * and clears them in unbind; it registers no click listeners.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class AboutProtectionMonitoringActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, which is how a repeated unbind is caught and rejected with an exception.
   */
  public AboutProtectionMonitoringActivity target;

  @UiThread
  public AboutProtectionMonitoringActivity_ViewBinding(AboutProtectionMonitoringActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from source, or the view is not of the given
    // class, the lookup fails and its message uses the quoted field name.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back_menu, "field 'mIvBack'", ImageView.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_switch, "field 'mIvSwitch'", ImageView.class);
    target.mVpForAboutProtectionMonitoring = Utils.findRequiredViewAsType(source, R.id.vp_about_protection_monitoring, "field 'mVpForAboutProtectionMonitoring'", ViewPager.class);
    target.mRgAboutProtectionMonitoringGroup = Utils.findRequiredViewAsType(source, R.id.rg_about_protection_monitoring, "field 'mRgAboutProtectionMonitoringGroup'", RadioGroup.class);
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.hsv_scroll_parent_layout, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutProtectionMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views after unbind.
    target.mIvBack = null;
    target.mIvSwitch = null;
    target.mVpForAboutProtectionMonitoring = null;
    target.mRgAboutProtectionMonitoringGroup = null;
    target.mHsvScrollParentLayout = null;
  }
}
