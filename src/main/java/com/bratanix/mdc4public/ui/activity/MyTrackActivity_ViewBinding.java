/*
 * Connects MyTrackActivity's annotated view fields and click handler to the inflated layout, and
 * undoes that later. The constructor looks up each required view in source, casts it where a type
 * is needed and stores it on the activity. The back, save and share views get debounced listeners
 * that all call onViewClicked, and those three views are kept in fields. unbind may run only once:
 * it clears the activity's view fields, detaches the listeners and drops its own references.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.MyCircleBorderImageView;
import com.mapbox.mapboxsdk.maps.MapView;

public class MyTrackActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    public MyTrackActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on them.
     */
    public View viewIbtnBackFinish;
    public View viewBtnSave;
    public View viewBtnShare;

    @UiThread
    public MyTrackActivity_ViewBinding(final MyTrackActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, and the quoted text names the field or method that needs the
        // view.
        target.mSeatBox = Utils.findRequiredView(source, R.id.view_seat_box, "field 'mSeatBox'");
        target.mNivAvatar = Utils.findRequiredViewAsType(source,
                R.id.niv_avatar, "field 'mNivAvatar'", MyCircleBorderImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source,
                R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvHasVisitedHeritageCountAndPercent = Utils.findRequiredViewAsType(source,
                R.id.tv_has_visited_heritage_count_and_percent, "field 'mTvHasVisitedHeritageCountAndPercent'",
                TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source,
                R.id.mapView, "field 'mMapView'", MapView.class);
        // The back button is both a field and a click target, so it is cast for the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ibtn_back_finish, "field 'mIbtnBackFinish' and method 'onViewClicked'");
        target.mIbtnBackFinish = Utils.castView(view, R.id.ibtn_back_finish, "field 'mIbtnBackFinish'",
                ImageButton.class);
        viewIbtnBackFinish = view;
        // All three buttons go to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mLlCaptureShareParentLayout = Utils.findRequiredViewAsType(source,
                R.id.ll_capture_share_parent_layout, "field 'mLlCaptureShareParentLayout'",
                LinearLayout.class);
        // Save and share are not stored on the activity; only their listeners are attached.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        viewBtnShare = view;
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
        MyTrackActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, which is the case onDestroy's null
        // check on mMapView handles.
        target.mSeatBox = null;
        target.mNivAvatar = null;
        target.mTvUserName = null;
        target.mTvHasVisitedHeritageCountAndPercent = null;
        target.mMapView = null;
        target.mIbtnBackFinish = null;
        target.mViewLine = null;
        target.mLlCaptureShareParentLayout = null;

        // Listeners are removed before the view references are dropped.
        viewIbtnBackFinish.setOnClickListener(null);
        viewIbtnBackFinish = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
    }
}
