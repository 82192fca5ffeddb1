/*
 * Award-display screen reached from the LOGO screen's single click target. start launches it with
 * an explicit intent carrying no extras, and onCreate sets the layout and binds views, with no
 * handlers or status-bar setup.
 */
package com.bratanix.mdc4public.ui.activity.AnnualMeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bratanix.mdc4public.ui.activity.BaseActivity;

public class AwardWinningDisplayActivity extends BaseActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AwardWinningDisplayActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);
        ButterKnife.bind(this);
    }


}
