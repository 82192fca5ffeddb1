/*
 * Photo-works screen. onCreate sets the layout, binds three clickable views and passes status-bar
 * settings and a title to StatusBarUtils. onViewClicked dispatches each click by view id and
 * passes a fixed string literal to l.b.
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

import d.d.a.a.l;
import app.util.StatusBarUtils;

public class AnnualPhotoWorksActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AnnualPhotoWorksActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492900);
        ButterKnife.bind(this);
        setupStatusBar();
    }

    public final void setupStatusBar() {
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setupTitleBar(this, "摄影作品展", true, false);
    }

    /**
     * The three ids match the views the binding looks up. An id missing from the switch below
     * would fall to default and do nothing.
     */
    @OnClick({2131296395, 2131296397, 2131296396})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296395:
                l.b("遗产美图");
                break;
            // Case order follows the annotation, not numeric order: 2131296397 comes second here
            // but is the largest of the three ids.
            case 2131296397:
                l.b("遗产与保护");
                break;
            case 2131296396:
                l.b("遗产与我");
                break;
            default:
                break;
        }
    }
}
