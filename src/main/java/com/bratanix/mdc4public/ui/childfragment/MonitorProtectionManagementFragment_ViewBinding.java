/*
 * Connects the protection management fragment's list, refresh layout and placeholder image fields
 * to their views by id, and clears them again. Each lookup casts the view to the field's type and
 * fails with the field's name when the view is absent or of the wrong type. unbind sets all three
 * fields back to null together.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorProtectionManagementFragment_ViewBinding implements Unbinder {
  private MonitorProtectionManagementFragment target;

  @UiThread
  public MonitorProtectionManagementFragment_ViewBinding(
      MonitorProtectionManagementFragment target, View source) {
    this.target = target;

    target.mRvProtectionManagement =
        Utils.findRequiredViewAsType(source, R.id.rv_protection_management,
            "field 'mRvProtectionManagement'", RecyclerView.class);
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.sl_monitor_annual_report_all_list_for_fragment,
            "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow =
        Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'",
            ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorProtectionManagementFragment target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProtectionManagement = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
  }
}
