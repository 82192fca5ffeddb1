/*
 * Binds ViewMapHeritageAndBufferAreaActivity's views. The constructor fills five activity fields,
 * among them a MapView, a BottomSheetLayout and an ImageButton, and wires four clickable views to
 * the activity's single onViewClicked. Only the ImageButton is both a field and a click target;
 * the other three clickable views are held only here. unbind nulls the fields, then removes each
 * listener, and throws if called twice.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.mapbox.mapboxsdk.maps.MapView;
import com.yalantis.ucrop.R;

public class ViewMapHeritageAndBufferAreaActivity_ViewBinding implements Unbinder {
  public ViewMapHeritageAndBufferAreaActivity target;

  /**
   * These four references exist so unbind can detach the listeners the constructor set.
   */
  public View viewSwitchMapTypeForRegister;

  public View viewReturnLastLayer;

  public View viewReturnHome;

  public View viewImage;

  @UiThread
  public ViewMapHeritageAndBufferAreaActivity_ViewBinding(final ViewMapHeritageAndBufferAreaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast. It throws IllegalStateException if the view
    // is missing or is not of the requested type, for example if the MapView id resolves to some
    // other widget.
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, 2131296891, "field 'mRlParentLayout'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, 2131296735, "field 'mMapView'", MapView.class);
    // Looked up once as a plain View, so the same reference serves the field, the listener and
    // unbind.
    view = Utils.findRequiredView(source, 2131296497, "field 'mIbtnSwitchMapTypeForRegister' and method 'onViewClicked'");
    target.mIbtnSwitchMapTypeForRegister = Utils.castView(view, 2131296497, "field 'mIbtnSwitchMapTypeForRegister'", ImageButton.class);
    viewSwitchMapTypeForRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, 2131296348, "field 'mBottomSheetLayout'", BottomSheetLayout.class);
    target.mLlSearchBoxTempLayout = Utils.findRequiredViewAsType(source, 2131296700, "field 'mLlSearchBoxTempLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296494, "method 'onViewClicked'");
    viewReturnLastLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296495, "method 'onViewClicked'");
    viewReturnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from the imported R class rather than a numeric literal. The binding only
    // requires that the layout contain a view with that id.
    view = Utils.findRequiredView(source, R.id.image, "method 'onViewClicked'");
    viewImage = view;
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
    ViewMapHeritageAndBufferAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners. Until the listeners are removed below, the views still
    // reach the activity through them.
    target.mRlParentLayout = null;
    target.mMapView = null;
    target.mIbtnSwitchMapTypeForRegister = null;
    target.mBottomSheetLayout = null;
    target.mLlSearchBoxTempLayout = null;

    viewSwitchMapTypeForRegister.setOnClickListener(null);
    viewSwitchMapTypeForRegister = null;
    viewReturnLastLayer.setOnClickListener(null);
    viewReturnLastLayer = null;
    viewReturnHome.setOnClickListener(null);
    viewReturnHome = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
  }
}
