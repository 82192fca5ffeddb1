/*
 * Shows an about screen whose title and label carry the app's name and version, with a link that
 * opens ShowPrivacyPolicyActivity.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratanix.mdc4public.R;

import com.blankj.utilcode.util.AppUtils;
import app.util.StatusBarUtils;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    public TextView mTvAppName;

    /**
     * Takes no extras; everything shown is read from AppUtils in onCreate.
     */
    public static void start(Activity where) {
        Intent i = new Intent(where, AboutAppActivity.class);
        where.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);

        //更改状态栏颜色
        StatusBarUtils.setLightStatusBar(this, false, true);

        final String appName = AppUtils.getAppName();
        // The title is the word for About followed by the app name, so an app named Maps gets
        // 关于Maps.
        StatusBarUtils.setupTitleBar(this, "关于" + appName, true, false);

        // No separator is added, so the label is the name directly followed by "v" and AppUtils.getAppVersionName().
        mTvAppName.setText(appName + "v" + AppUtils.getAppVersionName());
    }

    @OnClick(R.id.tv_service_agree)
    public void onViewClicked(View view) {
        // Only the tv_service_agree id is bound to this handler, so the switch has one case and
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_service_agree:
                ShowPrivacyPolicyActivity.start(this);
                break;
        }
    }

}
