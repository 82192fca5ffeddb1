/*
 * Hosts a ReportingFragment that either shows an existing monitor record or opens an empty report
 * form. onCreate reads the record from the intent bundle before it builds the fragment, and it
 * uses the same null check to pick the fragment arguments and the title. launch puts no bundle in
 * its intent, so an activity started through it always takes the report path with a null record.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.jsonbean.ParseMyMonitorRecordBean;
import com.bratanix.mdc4public.ui.fragment.ReportingFragment;

import app.util.StatusBarUtils;

public class UploadCasualCaptureOrOnlyCheckActivity extends BaseActivity {

    public ParseMyMonitorRecordBean mMonitorRecordBean;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, UploadCasualCaptureOrOnlyCheckActivity.class);
        from.startActivity(intent);
    }

    public final void initIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("INTENT_BUNDLE");
        if (bundle != null) {
            // This stays null when the bundle lacks the key, which leads to the same path as
            // having no bundle at all.
            mMonitorRecordBean = (ParseMyMonitorRecordBean) bundle.getSerializable("BUNDLE_MONITOR_RECORD_BEAN");
        }
    }

    public final void initFragment() {
        ReportingFragment fragment;
        if (mMonitorRecordBean != null) {
            fragment = ReportingFragment.newInstance(false, mMonitorRecordBean);
        } else {
            fragment = ReportingFragment.newInstance(true, null);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, fragment)
                .show(fragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upload_casual_capture_of_only_check);
        ButterKnife.bind(this);

        initIntentData();
        // On a restore, the fragment manager re-creates the earlier fragment itself, so adding
        // another one here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            initFragment();
        }

        // The title follows the same test as initFragment: "monitor record details" when a record
        // was passed and "report monitor record" otherwise.
        if (mMonitorRecordBean != null) {
            StatusBarUtils.setupTitleBar(this, "监测记录详情", true, false);
        } else {
            StatusBarUtils.setupTitleBar(this, "上报监测记录", true, false);
        }
    }
}
