/*
 * Copies the three required views of a HeritageArticleFragment's layout into its fields, looking
 * each one up by id in source. unbind sets those fields back to null.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeritageArticleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws instead of clearing an already cleared fragment.
   */
  public HeritageArticleFragment target;

  @UiThread
  public HeritageArticleFragment_ViewBinding(HeritageArticleFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHeritageArticle = Utils.findRequiredViewAsType(source, R.id.mRvHeritageArticle, "field 'mRvHeritageArticle'", RecyclerView.class);
    target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.mIvNotLoadDataShow, "field 'mIvNotLoadDataShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeritageArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what HeritageArticleFragment.refreshList checks so it can skip updates after
    // the view is destroyed.
    target.mRefreshLayout = null;
    target.mRvHeritageArticle = null;
    target.mIvNotLoadDataShow = null;
  }
}
