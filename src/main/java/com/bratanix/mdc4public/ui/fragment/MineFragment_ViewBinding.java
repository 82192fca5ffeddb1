/*
 * Connects MineFragment's @BindView fields and its onViewClicked handler to an inflated layout,
 * and later undoes that link. The constructor looks up each view by id and casts the ones that
 * fill a field. It gives the fourteen clickable views a debouncing listener that forwards to
 * target.onViewClicked, so these ids must match the fragment's @OnClick list. This is the Unbinder
 * that ButterKnife.bind returns in onCreateView. MineFragment calls unbind from onDestroyView,
 * which nulls the fields and then detaches the listeners.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value marks the binding as
   * already released.
   */
  public MineFragment target;

  /**
   * Every clickable view is kept, including those with no field on the fragment, because unbind
   * needs the reference to remove its listener.
   */
  public View viewMyMonitorRecord;

  public View viewMyCollectRecord;

  public View viewMyTrack;

  public View viewMyComment;

  public View viewAboutApp;

  public View viewHeritageAnswer;

  public View viewClearCache;

  public View viewIntegralRules;

  public View viewCheckNewVersion;

  public View viewPersonalCenter;

  public View viewMyMedal;

  public View viewMyCoin;

  public View viewSignIn;

  public View viewLogoutLayout;

  /**
   * Runs on the UI thread. A missing view, or one of the wrong class, makes its lookup throw with
   * the field or method named in the description string, so the layout must contain every id used
   * here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mSvParentLayout = Utils.findRequiredViewAsType(source, 2131297028, "field 'mSvParentLayout'", ScrollView.class);
    target.mNivAvatar = Utils.findRequiredViewAsType(source, 2131296528, "field 'mNivAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, 2131297278, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, 2131297279, "field 'mTvUserPhone'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, 2131297091, "field 'mTvCacheSize'", TextView.class);
    target.mTvAppVersionName = Utils.findRequiredViewAsType(source, 2131297087, "field 'mTvAppVersionName'", TextView.class);
    // Views that are both a field and a click target are looked up once; the same result is cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, 2131296680, "field 'mLlLogoutLayout' and method 'onViewClicked'");
    target.mLlLogoutLayout = Utils.castView(view, 2131296680, "field 'mLlLogoutLayout'", LinearLayout.class);
    viewLogoutLayout = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset queued
    // on the main thread has run, and the fragment's ClickGuard filters again behind it. The
    // listener captures the constructor's target parameter, not this.target, so nulling the field
    // alone would not stop clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserMedalCount = Utils.findRequiredViewAsType(source, 2131297222, "field 'mTvUserMedalCount'", TextView.class);
    target.mTvUserIntegralCount = Utils.findRequiredViewAsType(source, 2131297221, "field 'mTvUserIntegralCount'", TextView.class);
    target.mTvUserRecordCount = Utils.findRequiredViewAsType(source, 2131297223, "field 'mTvUserRecordCount'", TextView.class);
    view = Utils.findRequiredView(source, 2131297261, "field 'mTvSignIn' and method 'onViewClicked'");
    target.mTvSignIn = Utils.castView(view, 2131297261, "field 'mTvSignIn'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only route clicks, so no fragment field is set for them.
    view = Utils.findRequiredView(source, 2131296690, "method 'onViewClicked'");
    viewMyMonitorRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296681, "method 'onViewClicked'");
    viewMyCollectRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296691, "method 'onViewClicked'");
    viewMyTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296683, "method 'onViewClicked'");
    viewMyComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296643, "method 'onViewClicked'");
    viewAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296658, "method 'onViewClicked'");
    viewHeritageAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296654, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297220, "method 'onViewClicked'");
    viewIntegralRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296711, "method 'onViewClicked'");
    viewCheckNewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296890, "method 'onViewClicked'");
    viewPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296688, "method 'onViewClicked'");
    viewMyMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296686, "method 'onViewClicked'");
    viewMyCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases in two passes. First every fragment field is nulled, so MineFragment.showCount sees
   * null and skips late replies. Then each stored view loses its listener and its reference, in
   * the same order they were bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, so the owner must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvParentLayout = null;
    target.mNivAvatar = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvCacheSize = null;
    target.mTvAppVersionName = null;
    target.mLlLogoutLayout = null;
    target.mTvUserMedalCount = null;
    target.mTvUserIntegralCount = null;
    target.mTvUserRecordCount = null;
    target.mTvSignIn = null;

    // Removing the listeners is what actually stops clicks, because each listener still holds the
    // fragment through the captured constructor parameter.
    viewLogoutLayout.setOnClickListener(null);
    viewLogoutLayout = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewMyMonitorRecord.setOnClickListener(null);
    viewMyMonitorRecord = null;
    viewMyCollectRecord.setOnClickListener(null);
    viewMyCollectRecord = null;
    viewMyTrack.setOnClickListener(null);
    viewMyTrack = null;
    viewMyComment.setOnClickListener(null);
    viewMyComment = null;
    viewAboutApp.setOnClickListener(null);
    viewAboutApp = null;
    viewHeritageAnswer.setOnClickListener(null);
    viewHeritageAnswer = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewIntegralRules.setOnClickListener(null);
    viewIntegralRules = null;
    viewCheckNewVersion.setOnClickListener(null);
    viewCheckNewVersion = null;
    viewPersonalCenter.setOnClickListener(null);
    viewPersonalCenter = null;
    viewMyMedal.setOnClickListener(null);
    viewMyMedal = null;
    viewMyCoin.setOnClickListener(null);
    viewMyCoin = null;
  }
}
