/*
 * Connects the annual report fragment's three fields to their views by id and later clears them.
 * The constructor looks each view up in the inflated layout and casts it to the field's type,
 * failing with that field's name if the view is missing or of another type. unbind sets the same
 * three fields back to null.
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

public class MonitorAnnualReportFragment_ViewBinding implements Unbinder {
  private MonitorAnnualReportFragment target;

  @UiThread
  public MonitorAnnualReportFragment_ViewBinding(MonitorAnnualReportFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_monitor_annual_report_all_list_for_fragment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvMonitorAnnualReportAllListForFragment = Utils.findRequiredViewAsType(source, R.id.rv_monitor_annual_report_all_list_for_fragment, "field 'mRvMonitorAnnualReportAllListForFragment'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorAnnualReportFragment target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvMonitorAnnualReportAllListForFragment = null;
    target.mIvNotLoadDataShow = null;
  }
}
