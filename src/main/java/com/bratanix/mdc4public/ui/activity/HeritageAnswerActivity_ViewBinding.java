/*
 * Connects HeritageAnswerActivity to its layout. The constructor looks up five views by id, stores
 * them in the activity's fields and routes clicks on the clear icon to onViewClicked. unbind
 * undoes this and may run only once per binding.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeritageAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public HeritageAnswerActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  public View viewIvClearInputFilter;

  @UiThread
  public HeritageAnswerActivity_ViewBinding(final HeritageAnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view has another type, and the
    // message names the field.
    target.mRvHeritageAnswer = Utils.findRequiredViewAsType(source, R.id.rv_heritage_answer, "field 'mRvHeritageAnswer'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEtInputSearchFilter = Utils.findRequiredViewAsType(source, R.id.et_input_search_filter, "field 'mEtInputSearchFilter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input_filter, "field 'mIvClearInputFilter' and method 'onViewClicked'");
    target.mIvClearInputFilter = Utils.castView(view, R.id.iv_clear_input_filter, "field 'mIvClearInputFilter'", ImageView.class);
    viewIvClearInputFilter = view;
    // The listener uses the final constructor parameter target, so it keeps reaching the activity
    // until unbind removes it.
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
    HeritageAnswerActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHeritageAnswer = null;
    target.mIvNotLoadDataShow = null;
    target.mRefreshLayout = null;
    target.mEtInputSearchFilter = null;
    target.mIvClearInputFilter = null;

    // Removing the listener drops the activity reference it captured; clearing this.target alone
    // would not.
    viewIvClearInputFilter.setOnClickListener(null);
    viewIvClearInputFilter = null;
  }
}
