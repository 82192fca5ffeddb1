/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up each bound view in
 * source and casts it into the activity's fields. The avatar, birthday, area and submit views get
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this once, clearing
 * the fields and listeners, and a second call throws IllegalStateException.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.MyCircleBorderImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    public PersonalCenterActivity target;

    /**
     * These views are kept so unbind can detach their click listeners. The submit view has no
     * activity field, so this is its only reference.
     */
    public View avatarView;
    public View birthdayView;
    public View areaView;
    public View submitView;

    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing from source, so
        // every id bound here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.niv_new_avatar, "field 'mNivNewAvatar' and method 'onViewClicked'");
        target.mNivNewAvatar = Utils.castView(view, R.id.niv_new_avatar, "field 'mNivNewAvatar'", MyCircleBorderImageView.class);
        avatarView = view;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // debounced, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtInputNewUserName = Utils.findRequiredViewAsType(source, R.id.et_input_new_user_name, "field 'mEtInputNewUserName'", EditText.class);
        target.mRgSelectSex = Utils.findRequiredViewAsType(source, R.id.rg_select_sex, "field 'mRgSelectSex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_select_birthday, "field 'mTvSelectBirthday' and method 'onViewClicked'");
        target.mTvSelectBirthday = Utils.castView(view, R.id.tv_select_birthday, "field 'mTvSelectBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea' and method 'onViewClicked'");
        target.mTvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'mTvSelectArea'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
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
        PersonalCenterActivity target = this.target;
        // Nulling target first makes a repeated unbind fail at this check instead of calling
        // setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNivNewAvatar = null;
        target.mEtInputNewUserName = null;
        target.mRgSelectSex = null;
        target.mTvSelectBirthday = null;
        target.mTvSelectArea = null;
        target.mTvUserPhone = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
