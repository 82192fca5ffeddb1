/*
 * Binds MonitorAnnualMeetingFragment to its inflated layout. Seven views are looked up by id,
 * checked for type and stored on the fragment. tv_view_detail gets a listener that forwards clicks
 * to onViewClicked. unbind nulls those fields and detaches the listener; it may run only once, and
 * a repeat call throws.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MonitorAnnualMeetingFragment_ViewBinding implements Unbinder {
  public MonitorAnnualMeetingFragment target;

  /**
   * tv_view_detail has no field on the fragment, so it is held here for unbind to detach its
   * listener.
   */
  public View view2131297282;

  @UiThread
  public MonitorAnnualMeetingFragment_ViewBinding(final MonitorAnnualMeetingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, naming the quoted field.
    target.mBannerMonitorAnnualMeeting = Utils.findRequiredViewAsType(source, R.id.banner_monitor_annual_meeting, "field 'mBannerMonitorAnnualMeeting'", Banner.class);
    target.mTvAnnualReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_annual_report_title, "field 'mTvAnnualReportTitle'", TextView.class);
    target.mTvAnnualReportDetail = Utils.findRequiredViewAsType(source, R.id.tv_annual_report_detail, "field 'mTvAnnualReportDetail'", TextView.class);
    target.mRlMeetingFragmentParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_meeting_fragment_parent_layout, "field 'mRlMeetingFragmentParentLayout'", RelativeLayout.class);
    target.mRlAnnualMeetingInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_annual_meeting_info_Layout, "field 'mRlAnnualMeetingInfoLayout'", RelativeLayout.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_notLoadDataShow, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The quoted text only labels the error; this view is used for its click and never stored on
    // target.
    view = Utils.findRequiredView(source, R.id.tv_view_detail, "method 'onViewClicked'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorAnnualMeetingFragment target = this.target;
    // A second call throws rather than running setOnClickListener on the already-null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that may run after this point must null-check these fields, as updateViews
    // does with mRefreshLayout.
    target.mBannerMonitorAnnualMeeting = null;
    target.mTvAnnualReportTitle = null;
    target.mTvAnnualReportDetail = null;
    target.mRlMeetingFragmentParentLayout = null;
    target.mRlAnnualMeetingInfoLayout = null;
    target.mIvNotLoadDataShow = null;
    target.mRefreshLayout = null;

    view2131297282.setOnClickListener(null);
    view2131297282 = null;
  }
}
