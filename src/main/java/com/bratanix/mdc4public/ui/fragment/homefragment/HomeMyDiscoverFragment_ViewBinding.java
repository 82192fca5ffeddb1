/*
 * Connects HomeMyDiscoverFragment's annotated fields and click handler to its view tree. The
 * constructor looks up each required view by id and casts it to the field's type. It also sets
 * debounced click listeners on the rule and back icons, and both forward to onViewClicked. unbind
 * reverses all of this once by nulling the fragment's fields and removing the listeners; a second
 * call throws.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class HomeMyDiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public HomeMyDiscoverFragment target;

  /**
   * Kept so that unbind can detach the click listener from the rule icon.
   */
  public View ruleView;

  public View backView;

  @UiThread
  public HomeMyDiscoverFragment_ViewBinding(final HomeMyDiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mLlParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parentLayout, "field 'mLlParentLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is fetched as a plain View so that one reference serves both the field cast and the
    // click listener. The message string names both bindings in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'mIvRule' and method 'onViewClicked'");
    target.mIvRule = Utils.castView(view, R.id.iv_rule, "field 'mIvRule'", ImageView.class);
    ruleView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.hsv_scrollParentLayout, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
    target.mRgMonitorGroup = Utils.findRequiredViewAsType(source, R.id.rg_monitorGroup, "field 'mRgMonitorGroup'", RadioGroup.class);
    target.mVpForMyDiscover = Utils.findRequiredViewAsType(source, R.id.vp_callert_discover, "field 'mVpForMyDiscover'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field means any later call finds null and
    // throws.
    HomeMyDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlParentLayout = null;
    target.mTvTitle = null;
    target.mIvRule = null;
    target.mHsvScrollParentLayout = null;
    target.mRgMonitorGroup = null;
    target.mVpForMyDiscover = null;
    target.mIvBack = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    ruleView.setOnClickListener(null);
    ruleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
