/*
 * Detail screen opened from the annual-meeting hub. start launches it with an explicit intent
 * carrying no extras, and onCreate only sets its layout and binds views, with no click handling or
 * status-bar setup.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bratanix.mdc4public.ui.activity.BaseActivity;

public class AnnualMonitorResultsActivity extends BaseActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AnnualMonitorResultsActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492899);
        ButterKnife.bind(this);
    }

}
