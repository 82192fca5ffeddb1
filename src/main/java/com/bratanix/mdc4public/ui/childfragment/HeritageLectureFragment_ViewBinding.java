/*
 * Connects a HeritageLectureFragment to the views of an inflated layout and later releases them.
 * The constructor finds each required view by id, casts it to its field type and stores it on the
 * target. It also wires the play/pause image to target.onViewClicked through a debounced click
 * listener. unbind succeeds only once, and afterwards every bound field on the fragment is null.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeritageLectureFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbind has already run.
   */
  public HeritageLectureFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the click listener after
   * it has nulled mIvMusicPlayOrPause.
   */
  public View viewMusicPlayOrPause;

  @UiThread
  public HeritageLectureFragment_ViewBinding(final HeritageLectureFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131296850, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHeritageArticle = Utils.findRequiredViewAsType(source, R.id.fm_lecture_article_list, "field 'mRvHeritageArticle'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_rv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mIvMusicHeritageArticleImage = Utils.findRequiredViewAsType(source, R.id.iv_music_heritage_article_image, "field 'mIvMusicHeritageArticleImage'", ImageView.class);
    // Fetched as a plain View first because the same view serves both the typed field and the
    // click listener. The message names both uses in case the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_music_play_or_pause, "field 'mIvMusicPlayOrPause' and method 'onViewClicked'");
    target.mIvMusicPlayOrPause = Utils.castView(view, R.id.iv_music_play_or_pause, "field 'mIvMusicPlayOrPause'", ImageView.class);
    viewMusicPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMusicHeritageArticleImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_heritage_article_image_title, "field 'mTvMusicHeritageArticleImageTitle'", TextView.class);
    target.mTvMusicPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_music_play_time, "field 'mTvMusicPlayTime'", TextView.class);
    target.mPbMusicProgress = Utils.findRequiredViewAsType(source, R.id.pb_music_progress, "field 'mPbMusicProgress'", ProgressBar.class);
    target.mRlPlayMusicParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_play_music_parent_layout, "field 'mRlPlayMusicParentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeritageLectureFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvHeritageArticle = null;
    target.mIvNotLoadDataShow = null;
    target.mIvMusicHeritageArticleImage = null;
    target.mIvMusicPlayOrPause = null;
    target.mTvMusicHeritageArticleImageTitle = null;
    target.mTvMusicPlayTime = null;
    target.mPbMusicProgress = null;
    target.mRlPlayMusicParentLayout = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    viewMusicPlayOrPause.setOnClickListener(null);
    viewMusicPlayOrPause = null;
  }
}
