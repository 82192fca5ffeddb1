/*
 * Connects ReportingFragment's view fields and its onViewClicked and editTextDetailChange handlers
 * to an inflated layout, and later undoes that link. The constructor resolves each view by id. Six
 * clickable views get a debouncing listener that forwards to onViewClicked, and the detail text
 * field gets a TextWatcher that reports only the finished edit. unbind nulls every field the
 * constructor set, then removes the listeners and the watcher, and it throws on a second call.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.nicespinner.NiceSpinner;

public class ReportingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; null means the binding is already released.
   */
  public ReportingFragment target;

  public View viewSearchAndSelectHeritage;

  public View viewInputMonitorDetail;

  /**
   * Kept because removeTextChangedListener matches by instance, so unbind must pass this exact
   * watcher.
   */
  public TextWatcher inputMonitorDetailTextWatcher;

  public View viewUploadInfo;

  public View viewSubmitComment;

  public View viewLocationButton;

  public View viewAddPhotoOrVideo;

  public View viewUploadImageNotice;

  @UiThread
  public ReportingFragment_ViewBinding(final ReportingFragment target, View source) {
    this.target = target;

    View view;
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, 2131296891, "field 'mRlParentLayout'", RelativeLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, 2131296706, "field 'mLlTitle'", LinearLayout.class);
    // Found without a cast, so any View class is accepted here, as for mViewCanNotEdit below.
    target.mSeatBox = Utils.findRequiredView(source, 2131296970, "field 'mSeatBox'");
    target.mTvLocation = Utils.findRequiredViewAsType(source, 2131297185, "field 'mTvLocation'", TextView.class);
    target.mTvSelectHeritageName = Utils.findRequiredViewAsType(source, 2131297249, "field 'mTvSelectHeritageName'", TextView.class);
    target.mRvNearbyHeritageName = Utils.findRequiredViewAsType(source, 2131296936, "field 'mRvNearbyHeritageName'", RecyclerView.class);
    target.mLvSelectMonitorType = Utils.findRequiredViewAsType(source, 2131296732, "field 'mLvSelectMonitorType'", LabelsView.class);
    target.mIvMonitorTypeImage = Utils.findRequiredViewAsType(source, 2131296564, "field 'mIvMonitorTypeImage'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296699, "field 'mLlSearchAndSelectHeritageLayout' and method 'onViewClicked'");
    target.mLlSearchAndSelectHeritageLayout = Utils.castView(view, 2131296699, "field 'mLlSearchAndSelectHeritageLayout'", LinearLayout.class);
    viewSearchAndSelectHeritage = view;
    // The listener forwards through the captured target parameter, so it keeps working until
    // unbind removes it, whatever this.target holds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // One lookup serves both the field cast and the watcher. The watcher is attached through a
    // TextView cast, which holds because EditText extends TextView.
    view = Utils.findRequiredView(source, 2131296443, "field 'mEtInputMonitorDetail' and method 'editTextDetailChange'");
    target.mEtInputMonitorDetail = Utils.castView(view, 2131296443, "field 'mEtInputMonitorDetail'", EditText.class);
    viewInputMonitorDetail = view;
    inputMonitorDetailTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards; this callback and beforeTextChanged are empty, so
      // editTextDetailChange receives the whole Editable once per change.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(inputMonitorDetailTextWatcher);
    target.mLvSelectLabelContainer = Utils.findRequiredViewAsType(source, 2131296731, "field 'mLvSelectLabelContainer'", LabelsView.class);
    target.mTvInputFontCount = Utils.findRequiredViewAsType(source, 2131297173, "field 'mTvInputFontCount'", TextView.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, 2131296937, "field 'mRvPhotoList'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131296281, "field 'mActTableUploadInfo' and method 'onViewClicked'");
    target.mActTableUploadInfo = Utils.castView(view, 2131296281, "field 'mActTableUploadInfo'", ImageView.class);
    viewUploadInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewCanNotEdit = Utils.findRequiredView(source, 2131297311, "field 'mViewCanNotEdit'");
    target.mSpinnerSelectMonitorType = Utils.findRequiredViewAsType(source, 2131296987, "field 'mSpinnerSelectMonitorType'", NiceSpinner.class);
    // This view and the three after it have no field on the fragment; they are found only to route
    // clicks, and they are kept so unbind can detach them.
    view = Utils.findRequiredView(source, 2131296655, "method 'onViewClicked'");
    viewSubmitComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297078, "method 'onViewClicked'");
    viewLocationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296536, "method 'onViewClicked'");
    viewAddPhotoOrVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297099, "method 'onViewClicked'");
    viewUploadImageNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Fields are nulled first, then the listeners and the watcher are detached in the order they
   * were attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportingFragment target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParentLayout = null;
    target.mLlTitle = null;
    target.mSeatBox = null;
    target.mTvLocation = null;
    target.mTvSelectHeritageName = null;
    target.mRvNearbyHeritageName = null;
    target.mLvSelectMonitorType = null;
    target.mIvMonitorTypeImage = null;
    target.mLlSearchAndSelectHeritageLayout = null;
    target.mEtInputMonitorDetail = null;
    target.mLvSelectLabelContainer = null;
    target.mTvInputFontCount = null;
    target.mRvPhotoList = null;
    target.mActTableUploadInfo = null;
    target.mViewCanNotEdit = null;
    target.mSpinnerSelectMonitorType = null;

    viewSearchAndSelectHeritage.setOnClickListener(null);
    viewSearchAndSelectHeritage = null;
    ((TextView) viewInputMonitorDetail).removeTextChangedListener(inputMonitorDetailTextWatcher);
    // The watcher is dropped only after the removal above, which needs this same instance.
    inputMonitorDetailTextWatcher = null;
    viewInputMonitorDetail = null;
    viewUploadInfo.setOnClickListener(null);
    viewUploadInfo = null;
    viewSubmitComment.setOnClickListener(null);
    viewSubmitComment = null;
    viewLocationButton.setOnClickListener(null);
    viewLocationButton = null;
    viewAddPhotoOrVideo.setOnClickListener(null);
    viewAddPhotoOrVideo = null;
    viewUploadImageNotice.setOnClickListener(null);
    viewUploadImageNotice = null;
  }
}
