/*
 * Connects a DiscoverMakeHeadlinesFragment to the views of its inflated layout. The constructor
 * looks up each required view in source by id and stores it in the fragment's fields. It also
 * hooks three of those views to the fragment's onViewClicked through debounced click listeners.
 * The views that get a listener are also kept in this object's own fields, because unbind needs
 * them to remove the listeners after it has nulled the fragment's fields. The constructor is
 * annotated to run on the UI thread, and unbind can succeed only once per binding.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class DiscoverMakeHeadlinesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws instead of clearing the
   * fragment twice.
   */
  public DiscoverMakeHeadlinesFragment target;

  /**
   * Keeps the views that received listeners, so unbind can still reach them after it has cleared
   * the fragment's fields.
   */
  public View searchAndSelectHeritageLayoutView;

  public View uploadInfoView;

  public View clickView;

  @UiThread
  public DiscoverMakeHeadlinesFragment_ViewBinding(DiscoverMakeHeadlinesFragment target,
      View source) {
    this.target = target;

    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_ff_make_headlines, "field 'mRlParentLayout'", RelativeLayout.class);
    // The description string names both the field and the handler, so a missing view is reported
    // for either use; the one found view is then cast for the field and wired for clicks.
    View view = Utils.findRequiredView(source, R.id.act_search_and_select_layout, "field 'mLlSearchAndSelectHeritageLayout' and method 'onViewClicked'");
    target.mLlSearchAndSelectHeritageLayout = Utils.castView(view, R.id.act_search_and_select_layout, "field 'mLlSearchAndSelectHeritageLayout'", LinearLayout.class);
    searchAndSelectHeritageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvSelectHeritageName = Utils.findRequiredViewAsType(source, R.id.tv_select_heritage_name, "field 'mTvSelectHeritageName'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRvNearbyHeritageName = Utils.findRequiredViewAsType(source, R.id.rv_discover_more_near_ff_list, "field 'mRvNearbyHeritageName'", RecyclerView.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_ff_make_photo_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mViewCanNotEdit = Utils.findRequiredView(source, R.id.view_ff_make_photo_list, "field 'mViewCanNotEdit'");
    view = Utils.findRequiredView(source, R.id.iv_ff_make_lines_small_act_table_upload_info, "field 'mActTableUploadInfo' and method 'onViewClicked'");
    target.mActTableUploadInfo = Utils.castView(view, R.id.iv_ff_make_lines_small_act_table_upload_info, "field 'mActTableUploadInfo'", ImageView.class);
    uploadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The location label is also a click target: a tap resolves the address again.
    view = Utils.findRequiredView(source, R.id.tv_location, "method 'onViewClicked'");
    // tv_location was already bound as mTvLocation; this second lookup is only for attaching the
    // click listener, and clickView keeps that view for unbind.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMakeHeadlinesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParentLayout = null;
    target.mLlSearchAndSelectHeritageLayout = null;
    target.mTvSelectHeritageName = null;
    target.mTvLocation = null;
    target.mRvNearbyHeritageName = null;
    target.mRvPhotoList = null;
    target.mViewCanNotEdit = null;
    target.mActTableUploadInfo = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captured target.
    searchAndSelectHeritageLayoutView.setOnClickListener(null);
    searchAndSelectHeritageLayoutView = null;
    uploadInfoView.setOnClickListener(null);
    uploadInfoView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
