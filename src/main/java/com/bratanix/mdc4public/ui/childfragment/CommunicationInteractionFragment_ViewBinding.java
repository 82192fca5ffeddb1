/*
 * Copies the fragment's three layout views into its public fields when constructed on the inflated
 * view, and nulls them in unbind. Each lookup is given the field's name, so that a missing id or a
 * view of the wrong type raises an error naming that field.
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

public class CommunicationInteractionFragment_ViewBinding implements Unbinder {
  public CommunicationInteractionFragment target;

  @UiThread
  public CommunicationInteractionFragment_ViewBinding(CommunicationInteractionFragment target,
      View source) {
    this.target = target;

    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvCommunicationInteractionListShow = Utils.findRequiredViewAsType(source, R.id.rv_communication_interaction_list_show, "field 'mRvCommunicationInteractionListShow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationInteractionFragment target = this.target;
    // target is nulled before the fields, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on these fields report that its view is gone.
    target.mIvNotLoadDataShow = null;
    target.mRefreshLayout = null;
    target.mRvCommunicationInteractionListShow = null;
  }
}
