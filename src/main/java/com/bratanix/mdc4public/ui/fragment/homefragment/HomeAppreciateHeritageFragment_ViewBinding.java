/*
 * Connects the heritage-appreciation fragment's fields and its onViewClicked handler to views in
 * the inflated layout. The constructor finds each view by id, casts it to the field's type and
 * stores it on the fragment. The synopsis, back and ranking views also get a debouncing click
 * listener that forwards to onViewClicked. Those three views are kept so unbind can detach their
 * listeners. unbind nulls every field and the target, so a second call is rejected.
 */
package com.bratanix.mdc4public.ui.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.CrossIndicator;

/**
 * 赏遗产首页
 */
public class HomeAppreciateHeritageFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  public HomeAppreciateHeritageFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  public View synopsisView;

  public View backView;

  public View rankingView;

  @UiThread
  public HomeAppreciateHeritageFragment_ViewBinding(final HomeAppreciateHeritageFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The synopsis view is both a field and a click source, so it is found once, cast for the
    // field and then given the listener. The description string appears in the error thrown when
    // the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_synopsis, "field 'mIvSynopsis' and method 'onViewClicked'");
    target.mIvSynopsis = Utils.castView(view, R.id.iv_synopsis, "field 'mIvSynopsis'", ImageView.class);
    synopsisView = view;
    // The debouncing listener calls doClick, which passes the view to onViewClicked so the
    // fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", LinearLayout.class);
    target.mTvSearchBox = Utils.findRequiredViewAsType(source, R.id.tv_search_box, "field 'mTvSearchBox'", TextView.class);
    target.mLlBottomSheetContentContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet_content_container_layout, "field 'mLlBottomSheetContentContainerLayout'", LinearLayout.class);
    target.mCrossIndicator = Utils.findRequiredViewAsType(source, R.id.cross_indicator, "field 'mCrossIndicator'", CrossIndicator.class);
    target.mRlSwitchHeritageList = Utils.findRequiredViewAsType(source, R.id.rl_switch_heritage_list, "field 'mRlSwitchHeritageList'", RelativeLayout.class);
    target.mRlSwitchPreparatoryList = Utils.findRequiredViewAsType(source, R.id.rl_switch_preparatory_list, "field 'mRlSwitchPreparatoryList'", RelativeLayout.class);
    target.mIvShowHeritageListSummaryInfo = Utils.findRequiredViewAsType(source, R.id.iv_show_heritage_list_summary_info, "field 'mIvShowHeritageListSummaryInfo'", ImageView.class);
    target.mIvShowPreparatoryListSummaryInfo = Utils.findRequiredViewAsType(source, R.id.iv_show_preparatory_list_summary_info, "field 'mIvShowPreparatoryListSummaryInfo'", ImageView.class);
    target.mVpForHeritageOrPreparatoryList = Utils.findRequiredViewAsType(source, R.id.vp_for_heritage_or_preparatory_list, "field 'mVpForHeritageOrPreparatoryList'", ViewPager.class);
    // Back and ranking are not fields, so they are looked up without a cast and only receive
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking, "method 'onViewClicked'");
    rankingView = view;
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
    HomeAppreciateHeritageFragment target = this.target;
    // Guards against unbinding twice: the first call sets target to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvSynopsis = null;
    target.mRlParentLayout = null;
    target.mTvSearchBox = null;
    target.mLlBottomSheetContentContainerLayout = null;
    target.mCrossIndicator = null;
    target.mRlSwitchHeritageList = null;
    target.mRlSwitchPreparatoryList = null;
    target.mIvShowHeritageListSummaryInfo = null;
    target.mIvShowPreparatoryListSummaryInfo = null;
    target.mVpForHeritageOrPreparatoryList = null;

    // Removing the listeners drops their references to the fragment, which each one captured as
    // target.
    synopsisView.setOnClickListener(null);
    synopsisView = null;
    backView.setOnClickListener(null);
    backView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
  }
}
