/*
 * Wires MyMedalActivity to its layout. The constructor looks up three required views by id, stores
 * them in the activity's fields, and puts click listeners on the back and rule icons, both
 * forwarding to onViewClicked. The two clicked views are kept in fields so unbind can detach their
 * listeners. unbind clears the activity's view fields and those listeners, and it can succeed only
 * once.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class MyMedalActivity_ViewBinding implements Unbinder {
  public MyMedalActivity target;

  public View view2131296567;

  public View view2131296563;

  @UiThread
  public MyMedalActivity_ViewBinding(final MyMedalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the view is absent or has
    // another type.
    target.mLlMyMedalRule = Utils.findRequiredViewAsType(source, R.id.ll_my_medal_rule, "field 'mLlMyMedalRule'", LinearLayout.class);
    target.mMyMedalCount = Utils.findRequiredViewAsType(source, R.id.my_medal_count, "field 'mMyMedalCount'", TextView.class);
    target.mRvMedalList = Utils.findRequiredViewAsType(source, R.id.rv_medal_list, "field 'mRvMedalList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296567 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_medal_rule, "method 'onViewClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMedalActivity target = this.target;
    // A second unbind throws here, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMyMedalRule = null;
    target.mMyMedalCount = null;
    target.mRvMedalList = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}
