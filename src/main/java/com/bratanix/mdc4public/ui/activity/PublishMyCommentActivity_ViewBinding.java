/*
 * Binds PublishMyCommentActivity's views in the ButterKnife pattern. The constructor looks up each
 * required view in source and assigns it to the matching activity field. It forwards the comment
 * box's after-text-changed event to editTextDetailChange and the submit button's debounced click
 * to onViewClicked. The text-watched view, its watcher and the submit view are kept in fields so
 * unbind can detach those same listeners. unbind nulls every field it set and may run only once; a
 * second call throws IllegalStateException.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.LabelsView;
import com.bratanix.mdc4public.ui.widget.StarRatingView;

public class PublishMyCommentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind checks it to detect a second call.
     */
    public PublishMyCommentActivity target;
    public View viewInputCommentContent;
    public TextWatcher inputCommentContentTextWatcher;
    public View viewSubmit;

    @UiThread
    public PublishMyCommentActivity_ViewBinding(final PublishMyCommentActivity target, View source) {
        this.target = target;

        View view;
        target.mTvHeritageInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_heritage_info_title, "field 'mTvHeritageInfoTitle'", TextView.class);
        target.mStarRatingView = Utils.findRequiredViewAsType(source, R.id.sr_view, "field 'mStarRatingView'", StarRatingView.class);
        target.mTvStartStore = Utils.findRequiredViewAsType(source, R.id.tv_start_store, "field 'mTvStartStore'", TextView.class);
        // The edit text is first fetched as a plain View so the same instance can be kept for
        // listener removal and then cast to EditText for the field.
        view = Utils.findRequiredView(source, R.id.et_input_comment_content, "field 'mEtInputCommentContent' and method 'editTextDetailChange'");
        target.mEtInputCommentContent = Utils.castView(view, R.id.et_input_comment_content, "field 'mEtInputCommentContent'", EditText.class);
        viewInputCommentContent = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on the
        // activity's annotation; the other two methods do nothing.
        inputCommentContentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.editTextDetailChange(p0);
            }
        };
        ((TextView) view).addTextChangedListener(inputCommentContentTextWatcher);
        target.mLvSelectLabelContainer = Utils.findRequiredViewAsType(source, R.id.lv_select_label_container, "field 'mLvSelectLabelContainer'", LabelsView.class);
        target.mTvInputFontCount = Utils.findRequiredViewAsType(source, R.id.tv_input_font_count, "field 'mTvInputFontCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        // ButterKnife's DebouncingOnClickListener debounces repeated taps and calls doClick, which
        // hands the tapped view to onViewClicked.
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
        // The field is copied to a local and nulled before anything else is cleared, so a repeat
        // call throws instead of clearing twice.
        PublishMyCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvHeritageInfoTitle = null;
        target.mStarRatingView = null;
        target.mTvStartStore = null;
        target.mEtInputCommentContent = null;
        target.mLvSelectLabelContainer = null;
        target.mTvInputFontCount = null;

        ((TextView) viewInputCommentContent).removeTextChangedListener(inputCommentContentTextWatcher);
        inputCommentContentTextWatcher = null;
        viewInputCommentContent = null;

        // Drops the click listener so the view no longer refers back to the activity through it.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
