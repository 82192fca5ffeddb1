/*
 * Binds DiscoverContributionFragment's views and click handlers to its layout, and undoes that
 * binding. The constructor looks up each view by id, assigns it to the matching fragment field and
 * attaches click listeners that forward to onViewClicked. The four clickable views are kept so
 * unbind can detach their listeners. unbind nulls every bound field and can run only once.
 */
package com.bratanix.mdc4public.ui.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class DiscoverContributionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, where it serves as the marker that the bindings are already cleared.
     */
    private DiscoverContributionFragment target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View viewSearchHeritage;
    private View viewLocation;
    private View viewUploadInfo;
    private View viewSelectFile;

    @UiThread
    public DiscoverContributionFragment_ViewBinding(DiscoverContributionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the message,
        // when the id is missing or the view has the wrong type.
        target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
        View view;
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.ll_search_and_select_heritage_layout, "field 'mLlSearchAndSelectHeritageLayout' and method 'onViewClicked'");
        target.mLlSearchAndSelectHeritageLayout = Utils.castView(view, R.id.ll_search_and_select_heritage_layout, "field 'mLlSearchAndSelectHeritageLayout'", LinearLayout.class);
        viewSearchHeritage = view;
        // DebouncingOnClickListener ignores quick repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvNearbyHeritageName = Utils.findRequiredViewAsType(source, R.id.rv_nearby_heritage_name, "field 'mRvNearbyHeritageName'", RecyclerView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvSelectHeritageName = Utils.findRequiredViewAsType(source, R.id.tv_select_heritage_name, "field 'mTvSelectHeritageName'", TextView.class);
        target.mEdInputMonitorDetail = Utils.findRequiredViewAsType(source, R.id.ed_input_monitor_detail, "field 'mEdInputMonitorDetail'", EditText.class);
        // Stored as a plain View, so no cast is needed.
        target.mViewCanNotEdit = Utils.findRequiredView(source, R.id.view_can_not_edit, "field 'mViewCanNotEdit'");
        view = Utils.findRequiredView(source, R.id.act_table_upload_info, "field 'mActTableUploadInfo' and method 'onViewClicked'");
        target.mActTableUploadInfo = Utils.castView(view, R.id.act_table_upload_info, "field 'mActTableUploadInfo'", ImageView.class);
        viewUploadInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSelectedFiles = Utils.findRequiredViewAsType(source, R.id.tv_selected_files, "field 'mTvSelectedFiles'", TextView.class);
        // ll_location and ll_select_file have no field and only receive a click listener.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_file, "method 'onViewClicked'");
        viewSelectFile = view;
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
        DiscoverContributionFragment target = this.target;
        // A second call to unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlParentLayout = null;
        target.mLlSearchAndSelectHeritageLayout = null;
        target.mRvNearbyHeritageName = null;
        target.mTvLocation = null;
        target.mTvSelectHeritageName = null;
        target.mEdInputMonitorDetail = null;
        target.mViewCanNotEdit = null;
        target.mActTableUploadInfo = null;
        target.mTvSelectedFiles = null;

        // Removing the listeners stops these views from holding a reference back to the fragment.
        viewSearchHeritage.setOnClickListener(null);
        viewSearchHeritage = null;
        viewUploadInfo.setOnClickListener(null);
        viewUploadInfo = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewSelectFile.setOnClickListener(null);
        viewSelectFile = null;
    }
}
