/*
 * Binds WebViewShowActivity's views. The constructor fills twelve activity fields, among them the
 * title TextView, the music-related image, text and ProgressBar views, and a RelativeLayout
 * container, and it wires five clickable views to onViewClicked. Two of the clickable views are
 * also fields (the close tip and the play/pause image); the other three exist only as references
 * here. unbind nulls all twelve fields, then detaches the five listeners, and throws if repeated.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewShowActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag: unbind reads it, throws if it is null, and otherwise clears
   * it before doing anything else.
   */
  public WebViewShowActivity target;

  public View viewTipClickToClose;

  public View viewMusicPlayOrPause;

  public View viewAppreciate;

  public View viewCollect;

  public View viewComment;

  @UiThread
  public WebViewShowActivity_ViewBinding(final WebViewShowActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131297268, "field 'mTvTitle'", TextView.class);
    target.mIvBoost = Utils.findRequiredViewAsType(source, 2131296532, "field 'mIvBoost'", ImageView.class);
    // mIvCollect is only a field. Clicks go to the view bound as viewCollect, whose id differs, so
    // the image and its click target are distinct views.
    target.mIvCollect = Utils.findRequiredViewAsType(source, 2131296540, "field 'mIvCollect'", ImageView.class);
    target.mCvUserArticleActionLayout = Utils.findRequiredViewAsType(source, 2131296402, "field 'mCvUserArticleActionLayout'", CardView.class);
    // A failed lookup, or a view at this id that is not a TextView, throws IllegalStateException
    // with a message naming both the field and onViewClicked.
    view = Utils.findRequiredView(source, 2131297266, "field 'mTvTipClickToClose' and method 'onViewClicked'");
    target.mTvTipClickToClose = Utils.castView(view, 2131297266, "field 'mTvTipClickToClose'", TextView.class);
    viewTipClickToClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlPlayMusicParentLayout = Utils.findRequiredViewAsType(source, 2131296893, "field 'mRlPlayMusicParentLayout'", RelativeLayout.class);
    // The play/pause image is both a field and a click target, so the activity holds a reference
    // to it while its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, 2131296566, "field 'mIvMusicPlayOrPause' and method 'onViewClicked'");
    target.mIvMusicPlayOrPause = Utils.castView(view, 2131296566, "field 'mIvMusicPlayOrPause'", ImageView.class);
    viewMusicPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMusicHeritageArticleImageTitle = Utils.findRequiredViewAsType(source, 2131297210, "field 'mTvMusicHeritageArticleImageTitle'", TextView.class);
    target.mTvMusicPlayTime = Utils.findRequiredViewAsType(source, 2131297212, "field 'mTvMusicPlayTime'", TextView.class);
    // The view must be a ProgressBar or a subclass of it; any other widget type at this id fails
    // the cast with IllegalStateException.
    target.mPbMusicProgress = Utils.findRequiredViewAsType(source, 2131296790, "field 'mPbMusicProgress'", ProgressBar.class);
    target.mRlWebViewFragmentContainer = Utils.findRequiredViewAsType(source, 2131296902, "field 'mRlWebViewFragmentContainer'", RelativeLayout.class);
    target.mIvMusicHeritageArticleImage = Utils.findRequiredViewAsType(source, 2131296565, "field 'mIvMusicHeritageArticleImage'", ImageView.class);
    // The three remaining click targets have no activity field, so onViewClicked can only tell
    // them apart by view id.
    view = Utils.findRequiredView(source, 2131296713, "method 'onViewClicked'");
    viewAppreciate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296715, "method 'onViewClicked'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296717, "method 'onViewClicked'");
    viewComment = view;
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
    WebViewShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no view references once the bindings are
    // cleared.
    target.mTvTitle = null;
    target.mIvBoost = null;
    target.mIvCollect = null;
    target.mCvUserArticleActionLayout = null;
    target.mTvTipClickToClose = null;
    target.mRlPlayMusicParentLayout = null;
    target.mIvMusicPlayOrPause = null;
    target.mTvMusicHeritageArticleImageTitle = null;
    target.mTvMusicPlayTime = null;
    target.mPbMusicProgress = null;
    target.mRlWebViewFragmentContainer = null;
    target.mIvMusicHeritageArticleImage = null;

    // Listener removal uses these held references, because the activity's fields are already null
    // at this point.
    viewTipClickToClose.setOnClickListener(null);
    viewTipClickToClose = null;
    viewMusicPlayOrPause.setOnClickListener(null);
    viewMusicPlayOrPause = null;
    viewAppreciate.setOnClickListener(null);
    viewAppreciate = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
