/*
 * Hub screen for the annual meeting. onCreate sets the layout, binds four clickable text views,
 * four RecyclerViews and four image views, then passes status-bar settings and the title "监测年会" to
 * StatusBarUtils. Clicks on the four text views are routed by view id in onViewClicked, and each
 * id opens a different detail screen through that screen's static start method.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratanix.mdc4public.ui.activity.BaseActivity;
import com.just.agentweb.R;

import app.util.StatusBarUtils;

public class AnnualMeetingActivity extends BaseActivity {

    @BindView(2131297204)
    public TextView mTvMoreMonitoringResults;
    @BindView(2131296932)
    public RecyclerView mRvMonitoringResults;
    @BindView(2131297205)
    public TextView mTvMorePhotographicWorks;
    @BindView(2131296938)
    public RecyclerView mRvPhotographicWorks;
    @BindView(2131297202)
    public TextView mTvMoreLOGO;
    @BindView(2131296905)
    public RecyclerView mRvLOGO;
    @BindView(2131297206)
    public TextView mTvMorePreviousAnnualMeetings;
    @BindView(2131296940)
    public RecyclerView mRvPreviousAnnualMeetings;

    @BindView(2131296574)
    public ImageView mIvNotLoadDataShow3;
    @BindView(2131296575)
    public ImageView mIvNotLoadDataShow4;
    @BindView(2131296576)
    public ImageView mIvNotLoadDataShow5;
    @BindView(2131296577)
    public ImageView mIvNotLoadDataShow6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492898);
        ButterKnife.bind(this);
        setupStatusBar();
    }

    public final void setupStatusBar() {
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setupTitleBar(this, "监测年会", true, false);
    }


    /**
     * These are the ids whose clicks the binding wires to this method. An id added here must also
     * get a case below, or its click falls to default and does nothing.
     */
    @OnClick({2131297204, 2131297205, 2131297202, 2131297206})
    public void onViewClicked(View view) {
        // Example: a click on id 2131297202 opens AnnualLOGOActivity, which in turn leads on to
        // AwardWinningDisplayActivity.
        switch (view.getId()) {
            case 2131297204:
                AnnualMonitorResultsActivity.start(this);
                break;
            case 2131297205:
                AnnualPhotoWorksActivity.start(this);
                break;
            case 2131297202:
                AnnualLOGOActivity.start(this);
                break;
            case 2131297206:
                PreviousAnnualMeetingsActivity.start(this);
                break;
            default:
                break;
        }
    }
}
