/*
 * Screen opened from the annual-meeting hub: onCreate sets the layout, binds views through
 * AnnualLOGOActivity_ViewBinding and passes status-bar and title settings to StatusBarUtils. A
 * click on its one bound view opens AwardWinningDisplayActivity.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratanix.mdc4public.ui.activity.BaseActivity;
import com.just.agentweb.R;

import app.util.StatusBarUtils;

public class AnnualLOGOActivity extends BaseActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AnnualLOGOActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492897);
        // Binding must follow setContentView, because the binding looks up required views in the
        // content view and throws if one is missing.
        ButterKnife.bind(this);
        setupStatusBar();
    }

    public final void setupStatusBar() {
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setupTitleBar(this, "LOGO", true, false);
    }


    @OnClick(2131297283)
    public void onViewClicked(View view) {
        // The binding attaches this handler only to the view with this id, so the check always
        // passes when called through it.
        if(view.getId()==2131297283)
        AwardWinningDisplayActivity.start(this);
    }
}
