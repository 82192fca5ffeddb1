/*
 * Fills the fragment's four bound view fields by looking up each id in the given root view, with
 * the type each field needs; unbind sets the same fields back to null. Butter Knife builds this
 * binding in ButterKnife.bind, and the fragment keeps the returned Unbinder until onDestroyView.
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

public class MyContributionRecordFragment_ViewBinding implements Unbinder {
  public MyContributionRecordFragment target;

  @UiThread
  public MyContributionRecordFragment_ViewBinding(MyContributionRecordFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time
    // instead of leaving a null field.
    target.mLlParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'mLlParentLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mRvHeritageMonitorRecord = Utils.findRequiredViewAsType(source, R.id.rv_heritage_monitor_record, "field 'mRvHeritageMonitorRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContributionRecordFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlParentLayout = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mRvHeritageMonitorRecord = null;
  }
}
