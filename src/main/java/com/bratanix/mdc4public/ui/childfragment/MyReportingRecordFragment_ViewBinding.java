/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, failing if a
 * required view is missing or of the wrong type; unbind sets them back to null.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReportingRecordFragment_ViewBinding implements Unbinder {
  public MyReportingRecordFragment target;

  @UiThread
  public MyReportingRecordFragment_ViewBinding(MyReportingRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.mLlParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'mLlParentLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mRvHeritageMonitorRecord = Utils.findRequiredViewAsType(source, R.id.rv_heritage_monitor_record, "field 'mRvHeritageMonitorRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportingRecordFragment target = this.target;
    // A second unbind throws, and target is cleared before the fields so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlParentLayout = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mRvHeritageMonitorRecord = null;
  }
}
