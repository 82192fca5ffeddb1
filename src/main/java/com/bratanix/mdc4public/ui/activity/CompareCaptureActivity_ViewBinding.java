/*
 * Wires CompareCaptureActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's public fields, and attaches click and text listeners that call
 * onViewClicked and editTextDetailChange. unbind reverses this: it clears the fields, removes the
 * listeners and drops the held views. It may run only once per binding.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.AutoFixWidthImageView;

public class CompareCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound, and unbind uses it to detect a second call.
   */
  public CompareCaptureActivity target;

  /**
   * These views are kept only so unbind can remove the listeners attached here.
   */
  public View rightButtonView;

  public View detailInputView;

  public TextWatcher detailInputTextWatcher;

  public View backButtonView;

  @UiThread
  public CompareCaptureActivity_ViewBinding(final CompareCaptureActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so a layout change fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.mTvActivityTitleRightButton, "field 'mTvActivityTitleRightButton' and method 'onViewClicked'");
    target.mTvActivityTitleRightButton = Utils.castView(view, R.id.mTvActivityTitleRightButton, "field 'mTvActivityTitleRightButton'", TextView.class);
    rightButtonView = view;
    // The debouncing listener ignores a second click that comes right after the first, so a double
    // tap does not run the upload checks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvActivityTitleName = Utils.findRequiredViewAsType(source, R.id.mTvActivityTitleName, "field 'mTvActivityTitleName'", TextView.class);
    target.mTvHeritageInfoTitle = Utils.findRequiredViewAsType(source, R.id.mTvHeritageInfoTitle, "field 'mTvHeritageInfoTitle'", TextView.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.mRvPhotoList, "field 'mRvPhotoList'", RecyclerView.class);
    target.mIvComparePictureShow = Utils.findRequiredViewAsType(source, R.id.mIvComparePictureShow, "field 'mIvComparePictureShow'", AutoFixWidthImageView.class);
    view = Utils.findRequiredView(source, R.id.mEtInputCompareCaptureDetail, "field 'mEtInputCompareCaptureDetail' and method 'editTextDetailChange'");
    target.mEtInputCompareCaptureDetail = Utils.castView(view, R.id.mEtInputCompareCaptureDetail, "field 'mEtInputCompareCaptureDetail'", EditText.class);
    detailInputView = view;
    // Only afterTextChanged forwards the text, matching the after-change callback the activity
    // asked for.
    detailInputTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(detailInputTextWatcher);
    target.mTvInputFontCount = Utils.findRequiredViewAsType(source, R.id.mTvInputFontCount, "field 'mTvInputFontCount'", TextView.class);
    // This button gets a click listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, 2131296524, "method 'onViewClicked'");
    backButtonView = view;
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
    CompareCaptureActivity target = this.target;
    // A second call throws, because the views it would release were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActivityTitleRightButton = null;
    target.mTvActivityTitleName = null;
    target.mTvHeritageInfoTitle = null;
    target.mRvPhotoList = null;
    target.mIvComparePictureShow = null;
    target.mEtInputCompareCaptureDetail = null;
    target.mTvInputFontCount = null;

    // Listeners are detached so the views stop calling into an activity that has been unbound.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    ((TextView) detailInputView).removeTextChangedListener(detailInputTextWatcher);
    detailInputTextWatcher = null;
    detailInputView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
