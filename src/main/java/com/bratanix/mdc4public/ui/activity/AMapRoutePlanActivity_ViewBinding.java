/*
 * Connects AMapRoutePlanActivity to its layout: the constructor finds the map view and back button
 * in source and sends back clicks to onViewClicked, and unbind undoes both once.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bratanix.mdc4public.R;

public class AMapRoutePlanActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  public AMapRoutePlanActivity target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  public View backView;

  @UiThread
  public AMapRoutePlanActivity_ViewBinding(final AMapRoutePlanActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapRoutePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
