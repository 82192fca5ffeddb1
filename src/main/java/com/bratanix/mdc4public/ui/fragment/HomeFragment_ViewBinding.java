/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id, casts it
 * where a typed field exists and stores it on the fragment. For seven of these views it sets a
 * debouncing click listener that forwards to the fragment's onViewClicked. Those seven views are
 * also kept in this object's own fields so their listeners can be removed later. unbind nulls
 * every fragment field set here and detaches all seven listeners; a second call throws.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.to.aboomy.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, and its null value is the sign that the bindings have already been
   * released.
   */
  public HomeFragment target;

  /**
   * Held only so unbind can remove this view's click listener. The fragment's field for the same
   * view is cleared separately.
   */
  public View viewAnnualHeritageMeeting2020;

  public View viewGoneAnnualHeritageMeeting2020;

  /**
   * The five level views have no fragment field. They exist here only as click sources, which the
   * fragment tells apart by id.
   */
  public View viewHomeLevel1;

  public View viewHomeLevel2;

  public View viewHomeLevel3;

  public View viewHomeLevel4;

  public View viewHomeLevel5;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the quoted description, if the id is absent from the layout.
    // Every listed id must therefore exist in the inflated view.
    target.mSeatBox = Utils.findRequiredView(source, R.id.os_fl_seat_box, "field 'mSeatBox'");
    target.mTvSearchBox = Utils.findRequiredViewAsType(source, R.id.tv_search_box, "field 'mTvSearchBox'", TextView.class);
    target.mLlParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_parent_layout, "field 'mLlParentLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBannerHeritageNotificationTest = Utils.findRequiredViewAsType(source, R.id.banner_heritage_notification_test, "field 'mBannerHeritageNotificationTest'", Banner.class);
    // Two different Banner classes are used: the imported one for the notification banner and a
    // fully qualified one here. The layout must declare each view with the matching class, or the
    // cast fails.
    target.mBannerNearbyHeritage = Utils.findRequiredViewAsType(source, R.id.banner_nearby_heritage, "field 'mBannerNearbyHeritage'", com.youth.banner.Banner.class);
    target.mRvHeritageRealTimeInfo = Utils.findRequiredViewAsType(source, R.id.rv_heritage_real_time_info, "field 'mRvHeritageRealTimeInfo'", RecyclerView.class);
    target.mRvHeritageRealTimeVivid = Utils.findRequiredViewAsType(source, R.id.rv_heritage_real_time_vivid, "field 'mRvHeritageRealTimeVivid'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mIvNotLoadDataShow1 = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show1, "field 'mIvNotLoadDataShow1'", ImageView.class);
    target.mIvNotLoadDataShow2 = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show2, "field 'mIvNotLoadDataShow2'", ImageView.class);
    // A single lookup serves both the field and the click handler. castView then checks the type.
    // The description names both uses, so an error points at either one.
    view = Utils.findRequiredView(source, R.id.iv_annual_heritage_meeting_2020, "field 'mIvAnnualHeritageMeeting2020' and method 'onViewClicked'");
    target.mIvAnnualHeritageMeeting2020 = Utils.castView(view, R.id.iv_annual_heritage_meeting_2020, "field 'mIvAnnualHeritageMeeting2020'", ImageView.class);
    viewAnnualHeritageMeeting2020 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap produces
    // one onViewClicked call that receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gone_annual_heritage_meeting_2020, "field 'mIvGoneAnnualHeritageMeeting2020' and method 'onViewClicked'");
    target.mIvGoneAnnualHeritageMeeting2020 = Utils.castView(view, R.id.iv_gone_annual_heritage_meeting_2020, "field 'mIvGoneAnnualHeritageMeeting2020'", ImageView.class);
    viewGoneAnnualHeritageMeeting2020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the click handler needs this view, so it stays a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.hpv_home_level1, "method 'onViewClicked'");
    viewHomeLevel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hpv_home_level2, "method 'onViewClicked'");
    viewHomeLevel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hpv_home_level3, "method 'onViewClicked'");
    viewHomeLevel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hpv_home_level4, "method 'onViewClicked'");
    viewHomeLevel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hpv_home_level5, "method 'onViewClicked'");
    viewHomeLevel5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeatBox = null;
    target.mTvSearchBox = null;
    target.mLlParentLayout = null;
    target.mRefreshLayout = null;
    target.mBannerHeritageNotificationTest = null;
    target.mBannerNearbyHeritage = null;
    target.mRvHeritageRealTimeInfo = null;
    target.mRvHeritageRealTimeVivid = null;
    target.mIvNotLoadDataShow = null;
    target.mIvNotLoadDataShow1 = null;
    target.mIvNotLoadDataShow2 = null;
    target.mIvAnnualHeritageMeeting2020 = null;
    target.mIvGoneAnnualHeritageMeeting2020 = null;

    // Removing each listener also drops that listener's captured reference to the fragment. This
    // only works because every click view field was set in the constructor and is still non-null
    // here.
    viewAnnualHeritageMeeting2020.setOnClickListener(null);
    viewAnnualHeritageMeeting2020 = null;
    viewGoneAnnualHeritageMeeting2020.setOnClickListener(null);
    viewGoneAnnualHeritageMeeting2020 = null;
    viewHomeLevel1.setOnClickListener(null);
    viewHomeLevel1 = null;
    viewHomeLevel2.setOnClickListener(null);
    viewHomeLevel2 = null;
    viewHomeLevel3.setOnClickListener(null);
    viewHomeLevel3 = null;
    viewHomeLevel4.setOnClickListener(null);
    viewHomeLevel4 = null;
    viewHomeLevel5.setOnClickListener(null);
    viewHomeLevel5 = null;
  }
}
