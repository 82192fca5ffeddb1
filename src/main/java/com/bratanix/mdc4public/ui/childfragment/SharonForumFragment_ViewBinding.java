/*
 * Looks up, by id, each view that the fragment's annotated fields name and assigns it to that
 * field. unbind sets the same fields to null and clears its own reference. The fragment creates
 * this binding through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SharonForumFragment_ViewBinding implements Unbinder {
  private SharonForumFragment target;

  @UiThread
  public SharonForumFragment_ViewBinding(SharonForumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no view with the id or the view is not of
    // the given type, and the quoted field name goes into that error.
    target.mRvMediaSharon = Utils.findRequiredViewAsType(source, R.id.rv_media_sharon, "field 'mRvMediaSharon'", RecyclerView.class);
    target.mRvForumLecture = Utils.findRequiredViewAsType(source, R.id.rv_forum_lecture, "field 'mRvForumLecture'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mClSharonForumContainerLayout = Utils.findRequiredViewAsType(source, R.id.cl_sharon_forum_container_layout, "field 'mClSharonForumContainerLayout'", CoordinatorLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharonForumFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMediaSharon = null;
    target.mRvForumLecture = null;
    target.mRefreshLayout = null;
    target.mClSharonForumContainerLayout = null;
    target.mIvNotLoadDataShow = null;
  }
}
