/*
 * Binds MainActivity's two view fields. When ButterKnife.bind runs, this class is constructed with
 * the activity and its content view, and it looks up each view by id and assigns it into the
 * matching public field. unbind later clears both fields and releases the activity reference.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_activity_view_bottom_navigation_bar, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.main_activity_rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.mRlParentLayout = null;
  }
}
