/*
 * Fills the fragment's four view fields from the inflated layout and clears them again when it is
 * unbound.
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

public class MyMakeHeadlinesRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards.
   */
  public MyMakeHeadlinesRecordFragment target;

  @UiThread
  public MyMakeHeadlinesRecordFragment_ViewBinding(MyMakeHeadlinesRecordFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mLlParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'mLlParentLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mRvHeritageMonitorRecord = Utils.findRequiredViewAsType(source, R.id.rv_heritage_monitor_record, "field 'mRvHeritageMonitorRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMakeHeadlinesRecordFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks detect destroyed views.
    target.mLlParentLayout = null;
    target.mRefreshLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mRvHeritageMonitorRecord = null;
  }
}
