/*
 * Connects MapFragment to its inflated layout. Six views go into typed fragment fields. Six other
 * views serve only as click sources, each wired to a debouncing listener that calls the fragment's
 * onViewClicked. Those click views are kept in this object so unbind can remove their listeners.
 * unbind releases everything once and throws if called again.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.bratanix.mdc4public.R;
import com.mapbox.mapboxsdk.maps.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which makes any later unbind call fail at the null check.
   */
  public MapFragment target;

  /**
   * Kept only so unbind can detach its listener. No fragment field refers to this view.
   */
  public View viewLocation;

  public View viewTopLeftCorner;

  public View viewCameraUp;

  public View viewScaleClick;

  public View viewMapStyleSelectPoint;

  public View viewScaleUnClick;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // The map view is only looked up and type-checked here. Nothing about the map is configured in
    // this class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.osm_map_view, "field 'mMapView'", MapView.class);
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    target.mLlSearchBoxTempLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_box_temp_layout, "field 'mLlSearchBoxTempLayout'", LinearLayout.class);
    // The layout must declare this id with the BottomSheetLayout class, or the type check in
    // findRequiredViewAsType fails.
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bt_sheet_layout, "field 'mBottomSheetLayout'", BottomSheetLayout.class);
    target.mLlLayoutButtonContainer1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_button_container1, "field 'mLlLayoutButtonContainer1'", LinearLayout.class);
    target.mLlLayoutButtonContainer2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_button_container2, "field 'mLlLayoutButtonContainer2'", LinearLayout.class);
    // Each click view is found without a cast, since only its click events matter. All six share
    // one fragment handler, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_left_corner, "method 'onViewClicked'");
    viewTopLeftCorner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_up, "method 'onViewClicked'");
    viewCameraUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_click, "method 'onViewClicked'");
    viewScaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_style_select_point, "method 'onViewClicked'");
    viewMapStyleSelectPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_un_click, "method 'onViewClicked'");
    viewScaleUnClick = view;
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
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a repeated call stops at the check above
    // instead of touching a released fragment.
    this.target = null;

    target.mMapView = null;
    target.mRlParentLayout = null;
    target.mLlSearchBoxTempLayout = null;
    target.mBottomSheetLayout = null;
    target.mLlLayoutButtonContainer1 = null;
    target.mLlLayoutButtonContainer2 = null;

    // Each listener captured the final target parameter, so leaving it attached would keep the
    // fragment reachable from the view.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewTopLeftCorner.setOnClickListener(null);
    viewTopLeftCorner = null;
    viewCameraUp.setOnClickListener(null);
    viewCameraUp = null;
    viewScaleClick.setOnClickListener(null);
    viewScaleClick = null;
    viewMapStyleSelectPoint.setOnClickListener(null);
    viewMapStyleSelectPoint = null;
    viewScaleUnClick.setOnClickListener(null);
    viewScaleUnClick = null;
  }
}
