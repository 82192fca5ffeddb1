/*
 * Fills the fragment's view fields from its inflated layout, connects three click targets and one
 * text field to the fragment's handlers, and undoes all of this in unbind. Each view that gets a
 * listener is also kept in a field of this object, so unbind can detach the listener after the
 * fragment's own fields have been nulled. Edits in the detail text field reach the fragment only
 * through afterTextChanged. The constructor runs once per inflated view, and unbind may be called
 * only once; a second call throws.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.nicespinner.NiceSpinner;

public class DiscoverCasualCaptureFragment_ViewBinding implements Unbinder {
  public DiscoverCasualCaptureFragment target;

  /**
   * These references exist only so that unbind can remove the listeners it installed.
   */
  public View editDetailView;
  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  public TextWatcher detailTextWatcher;
  public View uploadButtonView;
  public View heritageLayoutView;
  public View searchButtonView;
  @UiThread
  public DiscoverCasualCaptureFragment_ViewBinding(final DiscoverCasualCaptureFragment target,
      View source) {
    this.target = target;

    target.mTvSelectHeritageName = Utils.findRequiredViewAsType(source, R.id.tv_select_heritage_name, "field 'mTvSelectHeritageName'", TextView.class);
    target.mSpinnerSelectMonitorType = Utils.findRequiredViewAsType(source, R.id.spinner_select_monitor_type, "field 'mSpinnerSelectMonitorType'", NiceSpinner.class);
    target.mLvSelectLabelContainer = Utils.findRequiredViewAsType(source, R.id.lv_select_label_container, "field 'mLvSelectLabelContainer'", LabelsView.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    View view;
    // The view is first looked up as a plain View and then cast, because the uncast reference also
    // receives the text listener.
    view = Utils.findRequiredView(source, R.id.et_input_monitor_detail, "field 'mEtInputMonitorDetail' and method 'editTextDetailChange'");
    target.mEtInputMonitorDetail = Utils.castView(view, R.id.et_input_monitor_detail, "field 'mEtInputMonitorDetail'", EditText.class);
    editDetailView = view;
    // Only afterTextChanged forwards anything, passing the final Editable. The other two callbacks
    // are required by the interface but do nothing.
    detailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(detailTextWatcher);
    // Kept as a plain View, with no cast and no listener.
    target.mViewCanNotEdit = Utils.findRequiredView(source, R.id.view_can_not_edit, "field 'mViewCanNotEdit'");
    view = Utils.findRequiredView(source, R.id.act_table_upload_info, "field 'mActTableUploadInfo' and method 'onViewClicked'");
    target.mActTableUploadInfo = Utils.castView(view, R.id.act_table_upload_info, "field 'mActTableUploadInfo'", FloatingActionButton.class);
    uploadButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until its posted reset runs, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_and_select_heritage_layout, "field 'mLlSearchAndSelectHeritageLayout' and method 'onViewClicked'");
    target.mLlSearchAndSelectHeritageLayout = Utils.castView(view, R.id.ll_search_and_select_heritage_layout, "field 'mLlSearchAndSelectHeritageLayout'", LinearLayout.class);
    heritageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets call the same handler, which has to tell them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mTvInputFontCount = Utils.findRequiredViewAsType(source, R.id.tv_input_font_count, "field 'mTvInputFontCount'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mLvSelectMonitorType = Utils.findRequiredViewAsType(source, R.id.lv_select_monitor_type, "field 'mLvSelectMonitorType'", LabelsView.class);
    // The search button has no field on the fragment, so only this object keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.search_can_location_heritage_btn, "method 'onViewClicked'");
    searchButtonView = view;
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
    // As in the constructor, the fragment is read before this.target is cleared, so a repeated
    // unbind is caught and throws.
    DiscoverCasualCaptureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the twelve fields the constructor assigned on the fragment.
    target.mTvSelectHeritageName = null;
    target.mSpinnerSelectMonitorType = null;
    target.mLvSelectLabelContainer = null;
    target.mRvPhotoList = null;
    target.mRlParentLayout = null;
    target.mEtInputMonitorDetail = null;
    target.mViewCanNotEdit = null;
    target.mActTableUploadInfo = null;
    target.mLlSearchAndSelectHeritageLayout = null;
    target.mTvInputFontCount = null;
    target.mTvLocation = null;
    target.mLvSelectMonitorType = null;

    ((TextView) editDetailView).removeTextChangedListener(detailTextWatcher);
    // Detaching the listeners removes the anonymous listeners that capture the fragment, so the
    // views no longer reach it through them.
    detailTextWatcher = null;
    editDetailView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    heritageLayoutView.setOnClickListener(null);
    heritageLayoutView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
