/*
 * Binds SearchAndSelectHeritageActivity's views in the ButterKnife pattern. The constructor
 * assigns each required view to the activity's fields. It gives both the clear-input icon and the
 * cancel button a debounced click listener that calls the same onViewClicked with the tapped view.
 * Only those two clickable views are kept here, so unbind can remove their listeners after
 * clearing the activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bratanix.mdc4public.R;

public class SearchAndSelectHeritageActivity_ViewBinding implements Unbinder {
    public SearchAndSelectHeritageActivity target;
    /**
     * Kept only to detach listeners in unbind; the cancel button has no activity field, so this is
     * its only reference here.
     */
    public View viewCancel;
    public View viewClearInputFilter;

    @UiThread
    public SearchAndSelectHeritageActivity_ViewBinding(final SearchAndSelectHeritageActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View with no type check, unlike the other fields.
        target.mSeatBoxChild = Utils.findRequiredView(source, R.id.fl_seat_box_child, "field 'mSeatBoxChild'");
        target.mEtInputSearchFilter = Utils.findRequiredViewAsType(source, R.id.et_input_search_filter, "field 'mEtInputSearchFilter'", EditText.class);
        // Used both as a field and as a click target, so it is fetched untyped, kept, then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_clear_input_filter, "field 'mIvClearInputFilter' and method 'onViewClicked'");
        target.mIvClearInputFilter = Utils.castView(view, R.id.iv_clear_input_filter, "field 'mIvClearInputFilter'", ImageView.class);
        viewClearInputFilter = view;
        // Both click listeners in this class call the same onViewClicked, which receives the
        // tapped view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvSelectInProvince = Utils.findRequiredViewAsType(source, R.id.rv_select_in_province, "field 'mRvSelectInProvince'", RecyclerView.class);
        target.mRvSelectHeritageItemList = Utils.findRequiredViewAsType(source, R.id.rv_select_heritage_item_list, "field 'mRvSelectHeritageItemList'", RecyclerView.class);
        // Each required lookup throws if the id is missing from source or, for the typed ones, if
        // the view is not of the requested class.
        target.mWaveSideBarUnits = Utils.findRequiredViewAsType(source, R.id.tv_select_heritage_by_units, "field 'mWaveSideBarUnits'", WaveSideBar.class);
        target.mRgSelectHeritageType = Utils.findRequiredViewAsType(source, R.id.rg_select_heritage_type, "field 'mRgSelectHeritageType'", RadioGroup.class);
        target.mRbTypeHeritageList = Utils.findRequiredViewAsType(source, R.id.rb_type_heritage_list, "field 'mRbTypeHeritageList'", RadioButton.class);
        target.mRbTypePreparatoryList = Utils.findRequiredViewAsType(source, R.id.rb_type_preparatory_list, "field 'mRbTypePreparatoryList'", RadioButton.class);
        // The cancel button only gets a click handler: no field is assigned on the activity.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view;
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
        // The target is copied and nulled first, so a second unbind throws instead of clearing
        // twice.
        SearchAndSelectHeritageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSeatBoxChild = null;
        target.mEtInputSearchFilter = null;
        target.mIvClearInputFilter = null;
        target.mRvSelectInProvince = null;
        target.mRvSelectHeritageItemList = null;
        target.mWaveSideBarUnits = null;
        target.mRgSelectHeritageType = null;
        target.mRbTypeHeritageList = null;
        target.mRbTypePreparatoryList = null;

        // Listeners are removed after the activity's fields are nulled; the kept view references
        // are then released.
        viewClearInputFilter.setOnClickListener(null);
        viewClearInputFilter = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
