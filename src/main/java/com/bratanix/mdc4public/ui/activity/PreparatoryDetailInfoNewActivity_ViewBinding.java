/*
 * Connects a PreparatoryDetailInfoNewActivity to its inflated layout. The constructor resolves
 * each required view under source, fills eighteen activity fields and registers debounced click
 * listeners on twelve views, all of which call the activity's onViewClicked(View).
 * mNivPreparatoryInfoImg, mIvThumbsUp and mIvExplain are both fields and click targets, so each is
 * fetched once and then cast. The binding holds every clickable view in its own field for
 * unbind(). unbind() may be called only once and leaves the activity's view fields null.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.ui.widget.RoundAngleImageView;
import com.bratanix.mdc4public.ui.widget.myscrollview.MyScrollView;

public class PreparatoryDetailInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null here to reject a second call.
   */
  public PreparatoryDetailInfoNewActivity target;

  /**
   * Held only so unbind() can detach the listener; the same applies to every view field below, and
   * for nine of them the activity keeps no field.
   */
  public View view2131296760;

  public View view2131296613;

  public View view2131296546;

  public View view2131296702;

  public View view2131296598;

  public View view2131296541;

  public View view2131296568;

  public View view2131297257;

  public View view2131297259;

  public View view2131297258;

  public View view2131296714;

  public View view2131296716;

  /**
   * Must run on the main thread once the layout is under source; the first missing id makes Utils
   * throw IllegalStateException naming the field or method from the quoted description, so an
   * incomplete layout fails at bind time.
   */
  @UiThread
  public PreparatoryDetailInfoNewActivity_ViewBinding(
      final PreparatoryDetailInfoNewActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast happen together, so a view with this id that is not a LinearLayout fails
    // with IllegalStateException just like a missing one.
    target.mLlAllParentLayout = Utils.findRequiredViewAsType(source, 2131296644, "field 'mLlAllParentLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131297268, "field 'mTvTitle'", TextView.class);
    target.mIvSynopsis = Utils.findRequiredViewAsType(source, 2131296612, "field 'mIvSynopsis'", ImageView.class);
    target.mMyScrollView = Utils.findRequiredViewAsType(source, 2131296756, "field 'mMyScrollView'", MyScrollView.class);
    // Fetched as a plain View because it needs both a listener and a typed field; castView then
    // requires a RoundAngleImageView.
    view = Utils.findRequiredView(source, 2131296760, "field 'mNivPreparatoryInfoImg' and method 'onViewClicked'");
    target.mNivPreparatoryInfoImg = Utils.castView(view, 2131296760, "field 'mNivPreparatoryInfoImg'", RoundAngleImageView.class);
    view2131296760 = view;
    // The debounced listener ignores clicks on any debounced view until a runnable it posts has
    // run on the main thread, so a double tap reaches onViewClicked once; all twelve listeners
    // share that method, so the activity must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPreparatoryInfoTitle = Utils.findRequiredViewAsType(source, 2131297235, "field 'mTvPreparatoryInfoTitle'", TextView.class);
    target.mTvPreparatoryInfoInProvince = Utils.findRequiredViewAsType(source, 2131297233, "field 'mTvPreparatoryInfoInProvince'", TextView.class);
    target.mLlTravelTipsParentLayout = Utils.findRequiredViewAsType(source, 2131296710, "field 'mLlTravelTipsParentLayout'", LinearLayout.class);
    target.mTvPreparatoryInfoIntroduction = Utils.findRequiredViewAsType(source, 2131297234, "field 'mTvPreparatoryInfoIntroduction'", TextView.class);
    target.mIvPunch = Utils.findRequiredViewAsType(source, 2131296588, "field 'mIvPunch'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, 2131296540, "field 'mIvCollect'", ImageView.class);
    target.mTvCollectUserCount = Utils.findRequiredViewAsType(source, 2131297096, "field 'mTvCollectUserCount'", TextView.class);
    target.mTvPunchUserCount = Utils.findRequiredViewAsType(source, 2131297242, "field 'mTvPunchUserCount'", TextView.class);
    target.mTvThumbsUp = Utils.findRequiredViewAsType(source, 2131297264, "field 'mTvThumbsUp'", TextView.class);
    // One lookup serves both the mIvThumbsUp field and its listener.
    view = Utils.findRequiredView(source, 2131296613, "field 'mIvThumbsUp' and method 'onViewClicked'");
    target.mIvThumbsUp = Utils.castView(view, 2131296613, "field 'mIvThumbsUp'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTouristGuideTip = Utils.findRequiredViewAsType(source, 2131297271, "field 'mTvTouristGuideTip'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, 2131296887, "field 'mRlLayout'", RelativeLayout.class);
    // The third and last view that is both a field and a click target.
    view = Utils.findRequiredView(source, 2131296546, "field 'mIvExplain' and method 'onViewClicked'");
    target.mIvExplain = Utils.castView(view, 2131296546, "field 'mIvExplain'", ImageView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the views are click-only, and the binding's fields are the only references kept to
    // them.
    view = Utils.findRequiredView(source, 2131296702, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296598, "method 'onViewClicked'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296541, "method 'onViewClicked'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296568, "method 'onViewClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297257, "method 'onViewClicked'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297259, "method 'onViewClicked'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297258, "method 'onViewClicked'");
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296714, "method 'onViewClicked'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296716, "method 'onViewClicked'");
    view2131296716 = view;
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
    PreparatoryDetailInfoNewActivity target = this.target;
    // Nulling target right after this check makes any second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are cleared, including the three that also carry
    // listeners.
    target.mLlAllParentLayout = null;
    target.mTvTitle = null;
    target.mIvSynopsis = null;
    target.mMyScrollView = null;
    target.mNivPreparatoryInfoImg = null;
    target.mTvPreparatoryInfoTitle = null;
    target.mTvPreparatoryInfoInProvince = null;
    target.mLlTravelTipsParentLayout = null;
    target.mTvPreparatoryInfoIntroduction = null;
    target.mIvPunch = null;
    target.mIvCollect = null;
    target.mTvCollectUserCount = null;
    target.mTvPunchUserCount = null;
    target.mTvThumbsUp = null;
    target.mIvThumbsUp = null;
    target.mTvTouristGuideTip = null;
    target.mRlLayout = null;
    target.mIvExplain = null;

    // Each anonymous listener captures target, so a view left with its listener would still
    // reference the activity; the listener is removed first, then the view field is nulled.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
