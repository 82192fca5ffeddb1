/*
 * Connects MyCoinRecordActivity's annotated fields and its single click handler to the views of
 * its layout. The constructor finds each view by id, checks its type and stores it in the target.
 * The right title button also gets a DebouncingOnClickListener that forwards to onViewClicked, and
 * it is kept so that unbind can remove that listener. unbind nulls all fields and throws
 * IllegalStateException if called twice.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class MyCoinRecordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees null and throws.
     */
    private MyCoinRecordActivity target;

    /**
     * The right title button, held so that unbind can clear its listener.
     */
    private View view2131297080;

    @UiThread
    public MyCoinRecordActivity_ViewBinding(final MyCoinRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view has a different type,
        // naming the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvSynopsis = Utils.findRequiredViewAsType(source, R.id.mIvSynopsis, "field 'mIvSynopsis'", ImageView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
        target.mTvCoinTotalCount = Utils.findRequiredViewAsType(source, R.id.mTvCoinTotalCount, "field 'mTvCoinTotalCount'", TextView.class);
        target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.mIvNotLoadDataShow, "field 'mIvNotLoadDataShow'", ImageView.class);
        target.mRvMyCoinRecordParentContainer = Utils.findRequiredViewAsType(source, R.id.mRvMyCoinRecordParentContainer, "field 'mRvMyCoinRecordParentContainer'", RecyclerView.class);
        // Found once and then cast, so the field and the listener share one View.
        view = Utils.findRequiredView(source, R.id.mTvActivityTitleRightButton, "field 'mTvActivityTitleRightButton' and method 'onViewClicked'");
        target.mTvActivityTitleRightButton = Utils.castView(view, R.id.mTvActivityTitleRightButton, "field 'mTvActivityTitleRightButton'", TextView.class);
        view2131297080 = view;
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
        MyCoinRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvSynopsis = null;
        target.mAppBar = null;
        target.mTvCoinTotalCount = null;
        target.mIvNotLoadDataShow = null;
        target.mRvMyCoinRecordParentContainer = null;
        target.mTvActivityTitleRightButton = null;

        // Clearing the listener stops the view from referencing the listener, which holds the
        // activity.
        view2131297080.setOnClickListener(null);
        view2131297080 = null;
    }
}
