/*
 * Wires KnowledgeBaseFragment to its layout: eight TextViews are looked up by id, type-checked and
 * stored on the fragment, and a ninth view, clickTarget, gets a click listener only. Every one of
 * the nine views forwards its clicks to the fragment's single onViewClicked, which gets the
 * clicked view and can tell them apart by id. The constructor must run once on the UI thread with
 * the inflated root. unbind then reverses it exactly once: it nulls the fragment's fields and
 * detaches every listener, and a second call throws.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class KnowledgeBaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a repeat call.
   */
  public KnowledgeBaseFragment target;

  /**
   * Each viewNNNN field keeps one view that got a listener, so unbind can detach it even where the
   * fragment has no field for that view.
   */
  public View view2131297292;

  public View view2131297280;

  public View view2131297100;

  public View view2131297104;

  public View view2131297232;

  public View view2131297244;

  public View view2131297201;

  public View view2131297241;

  public View view2131296311;

  @UiThread
  public KnowledgeBaseFragment_ViewBinding(final KnowledgeBaseFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
    // source; the quoted text only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_worldHeritageConvention, "field 'mTvWorldHeritageConvention' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change of widget type fails
    // here rather than later.
    target.mTvWorldHeritageConvention = Utils.castView(view, R.id.tv_worldHeritageConvention, "field 'mTvWorldHeritageConvention'", TextView.class);
    view2131297292 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_value_standard, "field 'mTvValueStandard' and method 'onViewClicked'");
    target.mTvValueStandard = Utils.castView(view, R.id.tv_value_standard, "field 'mTvValueStandard'", TextView.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consultative_body, "field 'mTvConsultativeBody' and method 'onViewClicked'");
    target.mTvConsultativeBody = Utils.castView(view, R.id.tv_consultative_body, "field 'mTvConsultativeBody'", TextView.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_declarationProcedure, "field 'mTvDeclarationProcedure' and method 'onViewClicked'");
    target.mTvDeclarationProcedure = Utils.castView(view, R.id.tv_declarationProcedure, "field 'mTvDeclarationProcedure'", TextView.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_periodicReport, "field 'mTvPeriodicReport' and method 'onViewClicked'");
    target.mTvPeriodicReport = Utils.castView(view, R.id.tv_periodicReport, "field 'mTvPeriodicReport'", TextView.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reactivityMonitoring, "field 'mTvReactivityMonitoring' and method 'onViewClicked'");
    target.mTvReactivityMonitoring = Utils.castView(view, R.id.tv_reactivityMonitoring, "field 'mTvReactivityMonitoring'", TextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monitoring_annual_meeting, "field 'mTvMonitoringAnnualMeeting' and method 'onViewClicked'");
    target.mTvMonitoringAnnualMeeting = Utils.castView(view, R.id.tv_monitoring_annual_meeting, "field 'mTvMonitoringAnnualMeeting'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protectionManagementStatus, "field 'mTvProtectionManagementStatus' and method 'onViewClicked'");
    target.mTvProtectionManagementStatus = Utils.castView(view, R.id.tv_protectionManagementStatus, "field 'mTvProtectionManagementStatus'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clickTarget has no field on the fragment, so only its listener is set and it is never nulled
    // on target.
    view = Utils.findRequiredView(source, R.id.clickTarget, "method 'onViewClicked'");
    view2131296311 = view;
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
    KnowledgeBaseFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above instead of partway through.
    this.target = null;

    target.mTvWorldHeritageConvention = null;
    target.mTvValueStandard = null;
    target.mTvConsultativeBody = null;
    target.mTvDeclarationProcedure = null;
    target.mTvPeriodicReport = null;
    target.mTvReactivityMonitoring = null;
    target.mTvMonitoringAnnualMeeting = null;
    target.mTvProtectionManagementStatus = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // fragment reachable after unbind.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
