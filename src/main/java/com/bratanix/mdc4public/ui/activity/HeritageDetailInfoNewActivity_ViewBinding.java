/*
 * Wires the detail activity's layout to its fields and click handling, then tears that wiring down
 * again. The constructor looks up each view in the given source view by resource id, casts it to
 * the type the activity field expects, and stores it on the target activity. Seventeen views also
 * get a debouncing click listener that forwards to the activity's onViewClicked, and each of those
 * views is also kept in a field of this binding. unbind reverses both halves: it nulls every
 * activity field the constructor set, then detaches and forgets every stored clickable view.
 * unbind may run only once per binding.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.MyScrollViewScroll;
import com.bratanix.mdc4public.ui.widget.RoundAngleImageView;

public class HeritageDetailInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null once unbind has run, which is how a second
   * unbind call is detected.
   */
  public HeritageDetailInfoNewActivity target;

  /**
   * Each view field of this kind holds one view that got a click listener, so that unbind can
   * remove that listener later; the field name does not always match the id it holds.
   */
  public View viewNivHeritageInfoImg;

  public View viewTvShowTravelAttractions;

  public View viewTvShowTravelTicketInformation;

  public View viewTvShowTravelGuide;

  public View viewTvAboutUrl;

  public View viewIvThumbsUp;

  public View viewIvMusicPlayOrPause;

  public View viewIvExplain;

  public View viewIvReturn;

  public View viewIvCamera;

  public View viewIvMusicPlayer;

  public View viewLlPunch;

  public View viewLlGoTencentMap;

  public View viewTvImgSlider;

  public View viewTvViewHistoryEvolutionArrow;

  public View viewTvViewOutstandingUniversalValueArrow;

  public View viewIvGoSearchInfo;

  /**
   * Must run on the UI thread because it touches views and sets listeners; source is the view tree
   * the ids are looked up in.
   */
  @UiThread
  public HeritageDetailInfoNewActivity_ViewBinding(final HeritageDetailInfoNewActivity target,
      View source) {
    this.target = target;

    // Reused scratch reference for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // Utils throws when the id is absent from source or the view is not of the given class, and
    // the quoted description names the field in that error, so layout and field types must agree.
    target.mRlAllParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_all_parent_layout, "field 'mRlAllParentLayout'", LinearLayout.class);
    target.mIvSynopsis = Utils.findRequiredViewAsType(source, R.id.iv_synopsis, "field 'mIvSynopsis'", ImageView.class);
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'mMyScrollView'", MyScrollViewScroll.class);
    // Clickable fields follow a fixed order: find the raw view, cast it into the activity field,
    // keep the uncast view here for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.niv_heritage_info_img, "field 'mNivHeritageInfoImg' and method 'onViewClicked'");
    target.mNivHeritageInfoImg = Utils.castView(view, R.id.niv_heritage_info_img, "field 'mNivHeritageInfoImg'", RoundAngleImageView.class);
    viewNivHeritageInfoImg = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once; the anonymous class captures target, which
    // keeps the activity reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeritageInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_title, "field 'mTvHeritageInfoTitle'", TextView.class);
    target.mTvHeritageInfoName = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_name, "field 'mTvHeritageInfoName'", TextView.class);
    target.mTvHeritageInfoPhotoProvider = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_photo_provider, "field 'mTvHeritageInfoPhotoProvider'", TextView.class);
    target.mTvHeritageInfoIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_introduction, "field 'mTvHeritageInfoIntroduction'", TextView.class);
    target.mTvViewHistoryEvolution = Utils.findRequiredViewAsType(source, R.id.tv_view_history_evolution, "field 'mTvViewHistoryEvolution'", TextView.class);
    // Cast to TextView despite the iv prefix, so the layout must declare this id as a TextView or
    // binding fails.
    target.mIvViewOutstandingUniversalValue = Utils.findRequiredViewAsType(source, R.id.iv_view_outstanding_universal_value, "field 'mIvViewOutstandingUniversalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_travel_attractions, "field 'mTvShowTravelAttractions' and method 'onViewClicked'");
    target.mTvShowTravelAttractions = Utils.castView(view, R.id.tv_show_travel_attractions, "field 'mTvShowTravelAttractions'", TextView.class);
    viewTvShowTravelAttractions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_travel_ticket_information, "field 'mTvShowTravelTicketInformation' and method 'onViewClicked'");
    target.mTvShowTravelTicketInformation = Utils.castView(view, R.id.tv_show_travel_ticket_information, "field 'mTvShowTravelTicketInformation'", TextView.class);
    viewTvShowTravelTicketInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_travel_guide, "field 'mTvShowTravelGuide' and method 'onViewClicked'");
    target.mTvShowTravelGuide = Utils.castView(view, R.id.tv_show_travel_guide, "field 'mTvShowTravelGuide'", TextView.class);
    viewTvShowTravelGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_url, "field 'mTvAboutUrl' and method 'onViewClicked'");
    target.mTvAboutUrl = Utils.castView(view, R.id.tv_about_url, "field 'mTvAboutUrl'", TextView.class);
    viewTvAboutUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTouristGuideTip = Utils.findRequiredViewAsType(source, R.id.tv_tourist_guide_tip, "field 'mTvTouristGuideTip'", TextView.class);
    // Looked up as a plain View with no cast, so any view type under these ids is accepted.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvThumbsUp = Utils.findRequiredViewAsType(source, R.id.tv_thumbs_up, "field 'mTvThumbsUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_thumbs_up, "field 'mIvThumbsUp' and method 'onViewClicked'");
    target.mIvThumbsUp = Utils.castView(view, R.id.iv_thumbs_up, "field 'mIvThumbsUp'", ImageView.class);
    viewIvThumbsUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mIvPunch = Utils.findRequiredViewAsType(source, R.id.iv_punch, "field 'mIvPunch'", ImageView.class);
    target.mTvCollectUserCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_user_count, "field 'mTvCollectUserCount'", TextView.class);
    target.mTvPunchUserCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_user_count, "field 'mTvPunchUserCount'", TextView.class);
    target.mLlTitleHeritageVivid = Utils.findRequiredViewAsType(source, R.id.ll_title_heritage_vivid, "field 'mLlTitleHeritageVivid'", LinearLayout.class);
    target.mRvHeritageVividForActivity = Utils.findRequiredViewAsType(source, R.id.rv_heritage_vivid_for_activity, "field 'mRvHeritageVividForActivity'", RecyclerView.class);
    target.mRlPlayMusicParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_play_music_parent_layout, "field 'mRlPlayMusicParentLayout'", RelativeLayout.class);
    target.mPbMusicProgress = Utils.findRequiredViewAsType(source, R.id.pb_music_progress, "field 'mPbMusicProgress'", ProgressBar.class);
    target.mTvMusicPlayCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_music_play_current_time, "field 'mTvMusicPlayCurrentTime'", TextView.class);
    target.mTvMusicPlayTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_music_play_total_time, "field 'mTvMusicPlayTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music_play_or_pause, "field 'mIvMusicPlayOrPause' and method 'onViewClicked'");
    target.mIvMusicPlayOrPause = Utils.castView(view, R.id.iv_music_play_or_pause, "field 'mIvMusicPlayOrPause'", ImageView.class);
    viewIvMusicPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_explain, "field 'mIvExplain' and method 'onViewClicked'");
    target.mIvExplain = Utils.castView(view, R.id.iv_explain, "field 'mIvExplain'", ImageView.class);
    viewIvExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, clickable views are only looked up for their click: they are not written to
    // the activity, and only this binding's field keeps them, so viewIvReturn holds the iv_share
    // view, viewIvCamera the tv_write_comment view, and so on down to viewIvGoSearchInfo for
    // iv_map.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onViewClicked'");
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewIvMusicPlayer keeps the ll_collect container, not a player view; unbind uses this field
    // to clear the listener on ll_collect.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewIvMusicPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_punch, "method 'onViewClicked'");
    viewLlPunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onViewClicked'");
    viewLlGoTencentMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synopsis, "method 'onViewClicked'");
    viewTvImgSlider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_history_evolution_more, "method 'onViewClicked'");
    viewTvViewHistoryEvolutionArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_outstanding_universal_value_more, "method 'onViewClicked'");
    viewTvViewOutstandingUniversalValueArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the seventeen listeners; every one calls the same target.onViewClicked, which tells
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onViewClicked'");
    viewIvGoSearchInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, per CallSuper; it only releases references and
   * listeners and does not touch the view tree otherwise.
   */
  @Override
  @CallSuper
  public void unbind() {
    HeritageDetailInfoNewActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the per-view work, so even if a later step throws, the binding
    // already counts as unbound.
    this.target = null;

    // Nulls all thirty-one activity fields that the constructor set, so the activity no longer
    // points at views of a destroyed layout.
    target.mRlAllParentLayout = null;
    target.mIvSynopsis = null;
    target.mMyScrollView = null;
    target.mNivHeritageInfoImg = null;
    target.mTvHeritageInfoTitle = null;
    target.mTvHeritageInfoName = null;
    target.mTvHeritageInfoPhotoProvider = null;
    target.mTvHeritageInfoIntroduction = null;
    target.mTvViewHistoryEvolution = null;
    target.mIvViewOutstandingUniversalValue = null;
    target.mTvShowTravelAttractions = null;
    target.mTvShowTravelTicketInformation = null;
    target.mTvShowTravelGuide = null;
    target.mTvAboutUrl = null;
    target.mTvTouristGuideTip = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mTvThumbsUp = null;
    target.mIvThumbsUp = null;
    target.mIvCollect = null;
    target.mIvPunch = null;
    target.mTvCollectUserCount = null;
    target.mTvPunchUserCount = null;
    target.mLlTitleHeritageVivid = null;
    target.mRvHeritageVividForActivity = null;
    target.mRlPlayMusicParentLayout = null;
    target.mPbMusicProgress = null;
    target.mTvMusicPlayCurrentTime = null;
    target.mTvMusicPlayTotalTime = null;
    target.mIvMusicPlayOrPause = null;
    target.mIvExplain = null;

    // Removing each listener drops the anonymous listener that captured target; afterwards a click
    // on these views no longer reaches onViewClicked, and each stored view is forgotten.
    viewNivHeritageInfoImg.setOnClickListener(null);
    viewNivHeritageInfoImg = null;
    viewTvShowTravelAttractions.setOnClickListener(null);
    viewTvShowTravelAttractions = null;
    viewTvShowTravelTicketInformation.setOnClickListener(null);
    viewTvShowTravelTicketInformation = null;
    viewTvShowTravelGuide.setOnClickListener(null);
    viewTvShowTravelGuide = null;
    viewTvAboutUrl.setOnClickListener(null);
    viewTvAboutUrl = null;
    viewIvThumbsUp.setOnClickListener(null);
    viewIvThumbsUp = null;
    viewIvMusicPlayOrPause.setOnClickListener(null);
    viewIvMusicPlayOrPause = null;
    viewIvExplain.setOnClickListener(null);
    viewIvExplain = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvMusicPlayer.setOnClickListener(null);
    viewIvMusicPlayer = null;
    viewLlPunch.setOnClickListener(null);
    viewLlPunch = null;
    viewLlGoTencentMap.setOnClickListener(null);
    viewLlGoTencentMap = null;
    viewTvImgSlider.setOnClickListener(null);
    viewTvImgSlider = null;
    viewTvViewHistoryEvolutionArrow.setOnClickListener(null);
    viewTvViewHistoryEvolutionArrow = null;
    viewTvViewOutstandingUniversalValueArrow.setOnClickListener(null);
    viewTvViewOutstandingUniversalValueArrow = null;
    viewIvGoSearchInfo.setOnClickListener(null);
    viewIvGoSearchInfo = null;
  }
}
