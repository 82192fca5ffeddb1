/*
 * Hosts the user's monitor record list together with a video player held in a separate container.
 * onCreate adds the record fragment shown and the player fragment hidden. While the player is
 * visible, the back key releases the video and hides the player instead of passing the key on to
 * the superclass.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.fragment.VideoPlayFragment;
import com.bratanix.mdc4public.ui.fragment.mineFragment.MyMonitorRecordFragment;

public class MyMonitorRecordActivity extends BaseActivity {

    public VideoPlayFragment videoPlayFragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyMonitorRecordActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 初始化视频播放碎片
     */
    public final void initVideoPlayFragment() {
        // Kept in a field because onKeyDown reads it; it must be set in onCreate before any key
        // arrives.
        videoPlayFragment = new VideoPlayFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_my_monitor_video_play, videoPlayFragment)
                .hide(videoPlayFragment)
                .commit();
    }

    /**
     * 初始化布控记录碎片
     */
    public final void initRecordFragment() {
        // Only a local reference: after the add, the fragment manager is the only holder of it.
        MyMonitorRecordFragment monitorRecordFragment = new MyMonitorRecordFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_my_monitor_record, monitorRecordFragment)
                .show(monitorRecordFragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_monitor_record);
        ButterKnife.bind(this);

        // Both transactions are committed, not executed at once, so the fragments attach after
        // onCreate returns.
        initRecordFragment();
        initVideoPlayFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back while the player is hidden, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !videoPlayFragment.isPlayerHidden()) {
            videoPlayFragment.releaseVideo();
            getSupportFragmentManager().beginTransaction()
                    .hide(videoPlayFragment)
                    .commit();
            // Returning without calling super.onKeyDown skips the superclass back handling for
            // this press, so only the player is closed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
