/*
 * Connects a PreparatoryDetailInfoActivity to its inflated layout. The constructor looks up each
 * required view under source and stores thirteen of them in the activity's fields. It also
 * attaches debounced click listeners to eleven views, and every one of them forwards to the
 * activity's single onViewClicked(View). The binding keeps its own reference to each clickable
 * view so that unbind() can detach the listeners later. unbind() may run only once, and afterwards
 * the activity's view fields read as null.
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

import com.bratanix.mdc4public.ui.widget.myscrollview.MyScrollView;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

public class PreparatoryDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which treats a null here as bindings already
   * released.
   */
  public PreparatoryDetailInfoActivity target;

  /**
   * Kept only so unbind() can remove the listener; the same holds for every view field below, and
   * for ten of them the activity has no field of its own.
   */
  public View view2131296760;

  public View view2131296492;

  public View view2131296714;

  public View view2131296716;

  public View view2131296496;

  public View view2131296702;

  public View view2131296548;

  public View view2131297257;

  public View view2131297259;

  public View view2131297258;

  public View view2131296524;

  /**
   * Must run on the main thread once the layout exists under source; findRequiredView throws
   * IllegalStateException, quoting the description string, at the first missing id, so a layout
   * lacking any of these views fails here instead of leaving a null field.
   */
  @UiThread
  public PreparatoryDetailInfoActivity_ViewBinding(final PreparatoryDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is fetched once as a plain View and then
    // cast; castView throws IllegalStateException if it is not a NiceImageView.
    view = Utils.findRequiredView(source, 2131296760, "field 'mNivPreparatoryInfoImg' and method 'onViewClicked'");
    target.mNivPreparatoryInfoImg = Utils.castView(view, 2131296760, "field 'mNivPreparatoryInfoImg'", NiceImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts has
    // run on the main thread, so a fast double tap reaches onViewClicked once; because every
    // listener calls that same method, the activity must tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, so a view of the wrong type fails
    // here just like a missing one.
    target.mTvPreparatoryInfoTitle = Utils.findRequiredViewAsType(source, 2131297235, "field 'mTvPreparatoryInfoTitle'", TextView.class);
    target.mTvPreparatoryInfoInProvince = Utils.findRequiredViewAsType(source, 2131297233, "field 'mTvPreparatoryInfoInProvince'", TextView.class);
    target.mTvPreparatoryInfoIntroduction = Utils.findRequiredViewAsType(source, 2131297234, "field 'mTvPreparatoryInfoIntroduction'", TextView.class);
    target.mMyScrollView = Utils.findRequiredViewAsType(source, 2131296756, "field 'mMyScrollView'", MyScrollView.class);
    target.mTvActivityTitleName = Utils.findRequiredViewAsType(source, 2131297079, "field 'mTvActivityTitleName'", TextView.class);
    target.mRlAllParentLayout = Utils.findRequiredViewAsType(source, 2131296875, "field 'mRlAllParentLayout'", RelativeLayout.class);
    target.mRlActivityTitleContainerLayout = Utils.findRequiredViewAsType(source, 2131296873, "field 'mRlActivityTitleContainerLayout'", RelativeLayout.class);
    target.mIvPunch = Utils.findRequiredViewAsType(source, 2131296588, "field 'mIvPunch'", ImageView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, 2131296540, "field 'mIvCollect'", ImageView.class);
    target.mLlTravelTipsParentLayout = Utils.findRequiredViewAsType(source, 2131296710, "field 'mLlTravelTipsParentLayout'", LinearLayout.class);
    target.mTvCollectUserCount = Utils.findRequiredViewAsType(source, 2131297096, "field 'mTvCollectUserCount'", TextView.class);
    target.mTvPunchUserCount = Utils.findRequiredViewAsType(source, 2131297242, "field 'mTvPunchUserCount'", TextView.class);
    // The remaining ten views are click-only; the binding's fields are the only references kept to
    // them.
    view = Utils.findRequiredView(source, 2131296492, "method 'onViewClicked'");
    view2131296492 = view;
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
    view = Utils.findRequiredView(source, 2131296496, "method 'onViewClicked'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296702, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296548, "method 'onViewClicked'");
    view2131296548 = view;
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
    view = Utils.findRequiredView(source, 2131296524, "method 'onViewClicked'");
    view2131296524 = view;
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
    PreparatoryDetailInfoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind() throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen fields the constructor set, so the activity no longer reaches these
    // views.
    target.mNivPreparatoryInfoImg = null;
    target.mTvPreparatoryInfoTitle = null;
    target.mTvPreparatoryInfoInProvince = null;
    target.mTvPreparatoryInfoIntroduction = null;
    target.mMyScrollView = null;
    target.mTvActivityTitleName = null;
    target.mRlAllParentLayout = null;
    target.mRlActivityTitleContainerLayout = null;
    target.mIvPunch = null;
    target.mIvCollect = null;
    target.mLlTravelTipsParentLayout = null;
    target.mTvCollectUserCount = null;
    target.mTvPunchUserCount = null;

    // Each anonymous listener captures target, so a view that kept its listener would still hold
    // the activity; the listener is removed, then the view reference is dropped.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
