/*
 * Connects MyCoinActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks each view up by id in source, checks its type and writes it into the matching
 * field of the target. Views named in @OnClick also get a DebouncingOnClickListener that forwards
 * to onViewClicked. Those clickable views are kept in private fields so that unbind can detach
 * their listeners. unbind nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCoinActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private MyCoinActivity target;

    /**
     * Clickable views, held only so that unbind can remove the listeners set on them.
     */
    private View view2131296586;
    private View view2131297214;
    private View view2131297107;
    /**
     * The back button is bound only to onViewClicked and has no field in the activity, so this is
     * its only reference here.
     */
    private View view2131296529;

    @UiThread
    public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the description string names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener share one View object.
        view = Utils.findRequiredView(source, R.id.mIvPointsExchangeRule, "field 'mIvPointsExchangeRule' and method 'onViewClicked'");
        target.mIvPointsExchangeRule = Utils.castView(view, R.id.mIvPointsExchangeRule, "field 'mIvPointsExchangeRule'", ImageView.class);
        view2131296586 = view;
        // This debouncing is in addition to the ClickGuard.isRapidClick() checks inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCoinTotalCount, "field 'mTvCoinTotalCount' and method 'onViewClicked'");
        target.mTvCoinTotalCount = Utils.castView(view, R.id.mTvCoinTotalCount, "field 'mTvCoinTotalCount'", TextView.class);
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvExchangeRecords, "field 'mTvExchangeRecords' and method 'onViewClicked'");
        target.mTvExchangeRecords = Utils.castView(view, R.id.mTvExchangeRecords, "field 'mTvExchangeRecords'", TextView.class);
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvNotLoadDataShow = Utils.findRequiredViewAsType(source, R.id.mIvNotLoadDataShow, "field 'mIvNotLoadDataShow'", ImageView.class);
        target.mRgPointsExchangeGroup = Utils.findRequiredViewAsType(source, R.id.mRgPointsExchangeGroup, "field 'mRgPointsExchangeGroup'", RadioGroup.class);
        target.mRvProductsExchangeList = Utils.findRequiredViewAsType(source, R.id.mRvProductsExchangeList, "field 'mRvProductsExchangeList'", RecyclerView.class);
        // Looked up by id only, but the layout must still contain it or binding fails.
        view = Utils.findRequiredView(source, R.id.ivActivityTitleBack, "method 'onViewClicked'");
        view2131296529 = view;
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
        MyCoinActivity target = this.target;
        // The target is copied into a local first so the nulling below can still use it after
        // this.target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mTvTitle = null;
        target.mIvPointsExchangeRule = null;
        target.mTvCoinTotalCount = null;
        target.mTvExchangeRecords = null;
        target.mIvNotLoadDataShow = null;
        target.mRgPointsExchangeGroup = null;
        target.mRvProductsExchangeList = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the target.
        view2131296586.setOnClickListener(null);
        view2131296586 = null;
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131296529.setOnClickListener(null);
        view2131296529 = null;
    }
}
