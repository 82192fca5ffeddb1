/*
 * Binds the three views that MyCommentActivity marks with @BindView to their layout ids, and
 * clears them on unbind.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentActivity_ViewBinding implements Unbinder {
  public MyCommentActivity target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or names a view of another
   * type, and puts the field name in the message.
   */
  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHeritageCommentRecord = Utils.findRequiredViewAsType(source, R.id.rv_heritage_comment_record, "field 'mRvHeritageCommentRecord'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.iv_not_load_data_show, "field 'mIvNotLoadDataShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // Calling unbind again throws, since the first call nulled target; nulling the fields stops
    // the activity from holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvHeritageCommentRecord = null;
    target.mIvNotLoadDataShow = null;
  }
}
