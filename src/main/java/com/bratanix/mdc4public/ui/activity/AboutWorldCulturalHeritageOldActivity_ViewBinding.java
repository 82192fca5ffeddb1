/*
 * Fills the activity's pager, radio group and scroll view fields from the root view when
 * constructed, and clears them on unbind.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

/**
 * Binds three views by id and attaches no click listeners, so unbind only clears fields.
 */
public class AboutWorldCulturalHeritageOldActivity_ViewBinding implements Unbinder {
  public AboutWorldCulturalHeritageOldActivity target;

  @UiThread
  public AboutWorldCulturalHeritageOldActivity_ViewBinding(AboutWorldCulturalHeritageOldActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has another type.
    target.mVpForAboutWorldCulturalHeritage = Utils.findRequiredViewAsType(source, R.id.vp_about_world_cultural_heritage, "field 'mVpForAboutWorldCulturalHeritage'", ViewPager.class);
    target.mRgAboutWorldCulturalHeritageGroup = Utils.findRequiredViewAsType(source, R.id.rg_about_world_cultural_heritage, "field 'mRgAboutWorldCulturalHeritageGroup'", RadioGroup.class);
    target.mHsvScrollParentLayout = Utils.findRequiredViewAsType(source, R.id.hsv_about_world_cultural_heritage, "field 'mHsvScrollParentLayout'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWorldCulturalHeritageOldActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind the binding holds no reference to the activity.
    this.target = null;

    target.mVpForAboutWorldCulturalHeritage = null;
    target.mRgAboutWorldCulturalHeritageGroup = null;
    target.mHsvScrollParentLayout = null;
  }
}
