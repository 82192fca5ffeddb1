/*
 * Connects the knowledge fragment's four view fields and its back-button handler to views in the
 * inflated layout. The constructor finds each view by id with a required type and wraps the back
 * view's clicks in a debouncing listener that calls onViewClicked. unbind clears the fields,
 * removes that listener, and sets target to null so a second call throws.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

/**
 * 长知识界面
 */
public class HomeIncreaseKnowledgeFragment_ViewBinding implements Unbinder {
  public HomeIncreaseKnowledgeFragment target;

  /**
   * Kept so unbind can detach the listener installed on the back view.
   */
  public View backView;

  @UiThread
  public HomeIncreaseKnowledgeFragment_ViewBinding(final HomeIncreaseKnowledgeFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgIncreaseKnowledgeGroup = Utils.findRequiredViewAsType(source, R.id.rg_increase_knowledge_group, "field 'mRgIncreaseKnowledgeGroup'", RadioGroup.class);
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.hsv_scroll_parent_layout, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
    target.mVpIncreaseKnowledgeInfo = Utils.findRequiredViewAsType(source, R.id.vp_increase_knowledge_info, "field 'mVpIncreaseKnowledgeInfo'", ViewPager.class);
    // No cast is needed because the back view is only a click source, not a field. The string
    // names the handler in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    HomeIncreaseKnowledgeFragment target = this.target;
    // The first unbind nulls target, so this check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRgIncreaseKnowledgeGroup = null;
    target.mHsvScrollParentLayout = null;
    target.mVpIncreaseKnowledgeInfo = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
