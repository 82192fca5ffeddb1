/*
 * Binds VividFragment's five view fields by id, and routes clicks on iv_switch and fab_back_to_top
 * to onViewClicked. Those two views are kept so unbind can detach their listeners. unbind nulls
 * the fields, the listeners and target, so each binding may be unbound once and a second call
 * throws IllegalStateException.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VividFragment_ViewBinding implements Unbinder {
  public VividFragment target;

  public View ivSwitchView;

  public View fabBackToTopView;

  @UiThread
  public VividFragment_ViewBinding(final VividFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // click method tied to this view.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    ivSwitchView = view;
    // ButterKnife's debouncing wrapper suppresses repeat clicks that come in quick succession
    // before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the view is missing or not of the requested type, so the fragment
    // never gets a wrongly typed field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHeritageVividAllList = Utils.findRequiredViewAsType(source, R.id.rv_heritage_vivid_all_list, "field 'mRvHeritageVividAllList'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_back_to_top, "field 'mFabBackToTop' and method 'onViewClicked'");
    target.mFabBackToTop = Utils.castView(view, R.id.fab_back_to_top, "field 'mFabBackToTop'", FloatingActionButton.class);
    fabBackToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VividFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated unbind throws instead of
    // running again on a fragment that is already unbound.
    this.target = null;

    target.mIvSwitch = null;
    target.mRefreshLayout = null;
    target.mRvHeritageVividAllList = null;
    target.mIvNotLoadDataShow = null;
    target.mFabBackToTop = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that
    // reference the fragment.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    fabBackToTopView.setOnClickListener(null);
    fabBackToTopView = null;
  }
}
