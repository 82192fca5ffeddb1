/*
 * Wires HeritageDetailInfoActivity to its layout. The constructor looks up views by id, assigns 32
 * of them to activity fields and attaches a click listener to 17. All 17 listeners call the same
 * onViewClicked, so that one method must tell the clicks apart by the view it receives. Five click
 * targets also have activity fields; the other twelve are reachable only through this binding's
 * view fields. unbind nulls all 32 activity fields, then detaches all 17 listeners, and may run
 * only once.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.myscrollview.MyScrollView;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;
import com.mapbox.mapboxsdk.maps.MapView;

public class HeritageDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind depends on this.
   */
  public HeritageDetailInfoActivity target;

  /**
   * Each of the 17 view fields holds one click target only so unbind can remove its listener
   * later.
   */
  public View viewNivHeritageInfoImg;

  public View viewIvCaptureCompare;

  public View viewTvAboutUrl;

  public View viewIvViewHistoryEvolution;

  public View viewIvViewOutstandingUniversalValue;

  /**
   * From here on, field names do not always match the ids they hold. For example,
   * viewIvCollectTitle holds iv_share and viewIvPunchTitle holds iv_item_comment_footer, so trace
   * clicks by the id used in the constructor.
   */
  public View viewBtnBack;

  public View viewLlTitleBack;

  public View viewIvEarth;

  public View viewIvEarthTitle;

  public View viewIvDoCollect;

  public View viewIvCollectTitle;

  public View viewTvTravelTipsTitle;

  public View viewIvDoPunch;

  public View viewIvPunchTitle;

  public View viewTvTravelTitleForActivity;

  public View viewTvTravelTitleForText;

  public View viewIvCaptureCompareTitle;

  @UiThread
  public HeritageDetailInfoActivity_ViewBinding(final HeritageDetailInfoActivity target,
      View source) {
    // Stored so unbind can reach the activity's fields; the listeners use the parameter instead.
    this.target = target;

    View view;
    // findRequiredView and castView are split so the plain View can be kept for the listener while
    // the typed reference goes to the activity field. The description names both the field and the
    // method, so a missing or wrongly typed view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.civ_heritage_info_img, "field 'mNivHeritageInfoImg' and method 'onViewClicked'");
    target.mNivHeritageInfoImg = Utils.castView(view, R.id.civ_heritage_info_img, "field 'mNivHeritageInfoImg'", NiceImageView.class);
    viewNivHeritageInfoImg = view;
    // Each listener captures the final parameter target, not the field, so it still reaches the
    // activity after unbind clears this.target. That is why unbind must remove every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: findRequiredViewAsType does the lookup and the type check in one step,
    // and no listener is attached.
    target.mTvHeritageInfoLevel = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_level, "field 'mTvHeritageInfoLevel'", TextView.class);
    target.mTvHeritageInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_title, "field 'mTvHeritageInfoTitle'", TextView.class);
    target.mTvHeritageInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_address, "field 'mTvHeritageInfoAddress'", TextView.class);
    target.mTvHeritageInfoInProvince = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_in_province, "field 'mTvHeritageInfoInProvince'", TextView.class);
    target.mTvHeritageInfoSelectedYear = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_selected_year, "field 'mTvHeritageInfoSelectedYear'", TextView.class);
    target.mTvHeritageInfoSelectedStandard = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_selected_standard, "field 'mTvHeritageInfoSelectedStandard'", TextView.class);
    target.mTvHeritageInfoCenterLatlng = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_center_latlng, "field 'mTvHeritageInfoCenterLatlng'", TextView.class);
    target.mTvHeritageInfoHeritageArea = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_heritage_area, "field 'mTvHeritageInfoHeritageArea'", TextView.class);
    target.mTvHeritageInfoBufferArea = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_buffer_area, "field 'mTvHeritageInfoBufferArea'", TextView.class);
    target.mTvHeritageInfoIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_introduction, "field 'mTvHeritageInfoIntroduction'", TextView.class);
    target.mIvQPerson = Utils.findRequiredViewAsType(source, R.id.iv_q_person, "field 'mIvQPerson'", ImageView.class);
    target.mRvHeritageVividForActivity = Utils.findRequiredViewAsType(source, R.id.rv_heritage_vivid_for_activity, "field 'mRvHeritageVividForActivity'", RecyclerView.class);
    // Fields typed as MyScrollView, MapView and NiceImageView require the layout to hold that
    // class or a subclass at these ids, otherwise construction throws.
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'mMyScrollView'", MyScrollView.class);
    target.mTvActivityTitleName = Utils.findRequiredViewAsType(source, R.id.tv_activity_title_name, "field 'mTvActivityTitleName'", TextView.class);
    target.mRlActivityTitleContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_activity_title_container_layout, "field 'mRlActivityTitleContainerLayout'", RelativeLayout.class);
    target.mTvTitleHeritageVivid = Utils.findRequiredViewAsType(source, R.id.tv_title_heritage_vivid, "field 'mTvTitleHeritageVivid'", TextView.class);
    target.mRlAllParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_all_parent_layout, "field 'mRlAllParentLayout'", RelativeLayout.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mIvPunch = Utils.findRequiredViewAsType(source, R.id.iv_punch, "field 'mIvPunch'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTvHeritageInfoPhotoProvider = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_photo_provider, "field 'mTvHeritageInfoPhotoProvider'", TextView.class);
    target.mLlTravelTipsParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_travel_tips_parent_layout, "field 'mLlTravelTipsParentLayout'", LinearLayout.class);
    // Second of the five views that both fill an activity field and send clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_capture_compare, "field 'mIvCaptureCompare' and method 'onViewClicked'");
    target.mIvCaptureCompare = Utils.castView(view, R.id.iv_capture_compare, "field 'mIvCaptureCompare'", ImageView.class);
    viewIvCaptureCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A text view used as a click target: castView checks it is a TextView before the field is
    // set.
    view = Utils.findRequiredView(source, R.id.tv_about_url, "field 'mTvAboutUrl' and method 'onViewClicked'");
    target.mTvAboutUrl = Utils.castView(view, R.id.tv_about_url, "field 'mTvAboutUrl'", TextView.class);
    viewTvAboutUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three container layouts are only assigned to fields; clicks on them are not bound
    // here.
    target.mLlHeritageInfoHeritageAreaContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_heritage_info_heritage_area_container_layout, "field 'mLlHeritageInfoHeritageAreaContainerLayout'", LinearLayout.class);
    target.mLlHeritageInfoBufferAreaContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_heritage_info_buffer_area_container_layout, "field 'mLlHeritageInfoBufferAreaContainerLayout'", LinearLayout.class);
    target.mRlHistoryAndValueContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_history_and_value_container_layout, "field 'mRlHistoryAndValueContainerLayout'", RelativeLayout.class);
    // Fourth and fifth field-backed click targets follow, with the same lookup, cast and listener
    // steps as above.
    view = Utils.findRequiredView(source, R.id.iv_view_history_evolution, "field 'mIvViewHistoryEvolution' and method 'onViewClicked'");
    target.mIvViewHistoryEvolution = Utils.castView(view, R.id.iv_view_history_evolution, "field 'mIvViewHistoryEvolution'", ImageView.class);
    viewIvViewHistoryEvolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_outstanding_universal_value, "field 'mIvViewOutstandingUniversalValue' and method 'onViewClicked'");
    target.mIvViewOutstandingUniversalValue = Utils.castView(view, R.id.iv_view_outstanding_universal_value, "field 'mIvViewOutstandingUniversalValue'", ImageView.class);
    viewIvViewOutstandingUniversalValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last plain field; after this line all 32 activity fields have been set.
    target.mTvCollectUserCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_user_count, "field 'mTvCollectUserCount'", TextView.class);
    target.mTvPunchUserCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_user_count, "field 'mTvPunchUserCount'", TextView.class);
    // From here on the views are click targets only. The activity has no field for them, and this
    // binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.iv_left_top_back, "method 'onViewClicked'");
    // viewBtnBack holds iv_left_top_back. Like every listener below, its click goes to the same
    // onViewClicked as the field-backed views.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLlTitleBack holds iv_activity_title_left_back, a second view whose clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_activity_title_left_back, "method 'onViewClicked'");
    viewLlTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewIvEarth holds iv_heritage_info_location.
    view = Utils.findRequiredView(source, R.id.iv_heritage_info_location, "method 'onViewClicked'");
    viewIvEarth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up by a literal integer id, not an R.id constant. The inflated layout must contain a
    // view with exactly this id or construction throws, and onViewClicked can only recognise the
    // click by comparing against the same value.
    view = Utils.findRequiredView(source, 2131296548, "method 'onViewClicked'");
    viewIvEarthTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another literal id; the same rule applies: the layout and onViewClicked must both agree with
    // this exact number.
    view = Utils.findRequiredView(source, 2131296714, "method 'onViewClicked'");
    viewIvDoCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewIvCollectTitle holds the view with id iv_share.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvCollectTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Literal id again; keep it in step with the layout and with the checks in onViewClicked.
    view = Utils.findRequiredView(source, 2131296701, "method 'onViewClicked'");
    viewTvTravelTipsTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the four literal ids in this constructor.
    view = Utils.findRequiredView(source, 2131296716, "method 'onViewClicked'");
    viewIvDoPunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewIvPunchTitle holds iv_item_comment_footer.
    view = Utils.findRequiredView(source, R.id.iv_item_comment_footer, "method 'onViewClicked'");
    viewIvPunchTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three click targets, tv_look_jdjj, tv_look_pwzx and tv_look_cxzn, are fetched as
    // plain Views, so their type is not checked; only their ids matter to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_look_jdjj, "method 'onViewClicked'");
    viewTvTravelTitleForActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_pwzx, "method 'onViewClicked'");
    viewTvTravelTitleForText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_cxzn, "method 'onViewClicked'");
    viewIvCaptureCompareTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a second call hits the exception rather than
   * running on null view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HeritageDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound layout view, including the MapView. Code that
    // runs after unbind must not use these fields.
    target.mNivHeritageInfoImg = null;
    target.mTvHeritageInfoLevel = null;
    target.mTvHeritageInfoTitle = null;
    target.mTvHeritageInfoAddress = null;
    target.mTvHeritageInfoInProvince = null;
    target.mTvHeritageInfoSelectedYear = null;
    target.mTvHeritageInfoSelectedStandard = null;
    target.mTvHeritageInfoCenterLatlng = null;
    target.mTvHeritageInfoHeritageArea = null;
    target.mTvHeritageInfoBufferArea = null;
    target.mTvHeritageInfoIntroduction = null;
    target.mIvQPerson = null;
    target.mRvHeritageVividForActivity = null;
    target.mMyScrollView = null;
    target.mTvActivityTitleName = null;
    target.mRlActivityTitleContainerLayout = null;
    target.mTvTitleHeritageVivid = null;
    target.mRlAllParentLayout = null;
    target.mIvCollect = null;
    target.mIvPunch = null;
    target.mMapView = null;
    target.mTvHeritageInfoPhotoProvider = null;
    target.mLlTravelTipsParentLayout = null;
    target.mIvCaptureCompare = null;
    target.mTvAboutUrl = null;
    target.mLlHeritageInfoHeritageAreaContainerLayout = null;
    target.mLlHeritageInfoBufferAreaContainerLayout = null;
    target.mRlHistoryAndValueContainerLayout = null;
    target.mIvViewHistoryEvolution = null;
    target.mIvViewOutstandingUniversalValue = null;
    target.mTvCollectUserCount = null;
    target.mTvPunchUserCount = null;

    // Listeners are removed in the same order the constructor attached them, field-backed views
    // first.
    viewNivHeritageInfoImg.setOnClickListener(null);
    viewNivHeritageInfoImg = null;
    viewIvCaptureCompare.setOnClickListener(null);
    viewIvCaptureCompare = null;
    viewTvAboutUrl.setOnClickListener(null);
    viewTvAboutUrl = null;
    viewIvViewHistoryEvolution.setOnClickListener(null);
    viewIvViewHistoryEvolution = null;
    viewIvViewOutstandingUniversalValue.setOnClickListener(null);
    viewIvViewOutstandingUniversalValue = null;
    // The twelve listener-only views are detached and released here too. After unbind, nothing in
    // this binding refers to any view.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlTitleBack.setOnClickListener(null);
    viewLlTitleBack = null;
    viewIvEarth.setOnClickListener(null);
    viewIvEarth = null;
    viewIvEarthTitle.setOnClickListener(null);
    viewIvEarthTitle = null;
    viewIvDoCollect.setOnClickListener(null);
    viewIvDoCollect = null;
    viewIvCollectTitle.setOnClickListener(null);
    viewIvCollectTitle = null;
    viewTvTravelTipsTitle.setOnClickListener(null);
    viewTvTravelTipsTitle = null;
    viewIvDoPunch.setOnClickListener(null);
    viewIvDoPunch = null;
    viewIvPunchTitle.setOnClickListener(null);
    viewIvPunchTitle = null;
    viewTvTravelTitleForActivity.setOnClickListener(null);
    viewTvTravelTitleForActivity = null;
    viewTvTravelTitleForText.setOnClickListener(null);
    viewTvTravelTitleForText = null;
    viewIvCaptureCompareTitle.setOnClickListener(null);
    viewIvCaptureCompareTitle = null;
  }
}
