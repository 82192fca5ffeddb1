/*
 * Binds AnnualMeetingActivity's views. For each of the four clickable views, the constructor finds
 * it, casts it into the matching TextView field, keeps it in a field of its own and sets a
 * debouncing listener that forwards to onViewClicked. The four lists and four images are only
 * looked up and cast. unbind reverses this: it nulls the activity's fields, then clears each
 * listener through the held references.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnnualMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; it also serves as the flag that makes a second
   * unbind throw.
   */
  public AnnualMeetingActivity target;

  /**
   * Kept so unbind can clear the listener after the activity's TextView field has already been
   * nulled.
   */
  public View viewMoreMonitoringResults;

  public View viewMorePhotographicWorks;

  public View viewMoreLOGO;

  public View viewMorePreviousAnnualMeetings;

  @UiThread
  public AnnualMeetingActivity_ViewBinding(final AnnualMeetingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, 2131297204, "field 'mTvMoreMonitoringResults' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a TextView, so a change of
    // widget type in the layout fails at bind time rather than at first use.
    target.mTvMoreMonitoringResults = Utils.castView(view, 2131297204, "field 'mTvMoreMonitoringResults'", TextView.class);
    viewMoreMonitoringResults = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297205, "field 'mTvMorePhotographicWorks' and method 'onViewClicked'");
    target.mTvMorePhotographicWorks = Utils.castView(view, 2131297205, "field 'mTvMorePhotographicWorks'", TextView.class);
    viewMorePhotographicWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297202, "field 'mTvMoreLOGO' and method 'onViewClicked'");
    target.mTvMoreLOGO = Utils.castView(view, 2131297202, "field 'mTvMoreLOGO'", TextView.class);
    viewMoreLOGO = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297206, "field 'mTvMorePreviousAnnualMeetings' and method 'onViewClicked'");
    target.mTvMorePreviousAnnualMeetings = Utils.castView(view, 2131297206, "field 'mTvMorePreviousAnnualMeetings'", TextView.class);
    viewMorePreviousAnnualMeetings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lists and images get no click handler, so they are cast directly and need no separate
    // reference for unbind.
    target.mRvMonitoringResults = Utils.findRequiredViewAsType(source, 2131296932, "field 'mRvMonitoringResults'", RecyclerView.class);
    target.mRvPhotographicWorks = Utils.findRequiredViewAsType(source, 2131296938, "field 'mRvPhotographicWorks'", RecyclerView.class);
    target.mRvLOGO = Utils.findRequiredViewAsType(source, 2131296905, "field 'mRvLOGO'", RecyclerView.class);
    target.mRvPreviousAnnualMeetings = Utils.findRequiredViewAsType(source, 2131296940, "field 'mRvPreviousAnnualMeetings'", RecyclerView.class);
    target.mIvNotLoadDataShow3 = Utils.findRequiredViewAsType(source, 2131296574, "field 'mIvNotLoadDataShow3'", ImageView.class);
    target.mIvNotLoadDataShow4 = Utils.findRequiredViewAsType(source, 2131296575, "field 'mIvNotLoadDataShow4'", ImageView.class);
    target.mIvNotLoadDataShow5 = Utils.findRequiredViewAsType(source, 2131296576, "field 'mIvNotLoadDataShow5'", ImageView.class);
    target.mIvNotLoadDataShow6 = Utils.findRequiredViewAsType(source, 2131296577, "field 'mIvNotLoadDataShow6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed. Until they are cleared just below, the
    // listeners still hold the activity through the constructor's final parameter.
    target.mTvMoreMonitoringResults = null;
    target.mTvMorePhotographicWorks = null;
    target.mTvMoreLOGO = null;
    target.mTvMorePreviousAnnualMeetings = null;
    target.mRvMonitoringResults = null;
    target.mRvPhotographicWorks = null;
    target.mRvLOGO = null;
    target.mRvPreviousAnnualMeetings = null;
    target.mIvNotLoadDataShow3 = null;
    target.mIvNotLoadDataShow4 = null;
    target.mIvNotLoadDataShow5 = null;
    target.mIvNotLoadDataShow6 = null;

    // Clearing each listener drops the anonymous class's captured activity, so the view no longer
    // keeps it reachable.
    viewMoreMonitoringResults.setOnClickListener(null);
    viewMoreMonitoringResults = null;
    viewMorePhotographicWorks.setOnClickListener(null);
    viewMorePhotographicWorks = null;
    viewMoreLOGO.setOnClickListener(null);
    viewMoreLOGO = null;
    viewMorePreviousAnnualMeetings.setOnClickListener(null);
    viewMorePreviousAnnualMeetings = null;
  }
}
