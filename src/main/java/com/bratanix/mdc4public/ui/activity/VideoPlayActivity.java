/*
 * Plays one video whose URL arrives as an intent extra, inside a VideoPlayFragment. onCreate reads
 * the URL before it creates the fragment, because the fragment setup checks that URL. The fragment
 * is always added, but it is shown and given the path only for an ".mp4" URL; any other value is
 * reported through l.b with an mp4-only message. The back key goes to the fragment first, and the
 * activity releases the video and finishes only when the fragment does not handle it.
 */
package com.bratanix.mdc4public.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.fragment.VideoPlayFragment;

import d.d.a.a.l;

public class VideoPlayActivity extends BaseActivity {

    public VideoPlayFragment mVideoFragment;
    public String mVideoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_video_play);
        initData();
        initVideoFragment();
    }

    public static void launch(Activity from, String videoUrl) {
        Intent intent = new Intent(from, VideoPlayActivity.class);
        intent.putExtra("WEB_PIC_VIDEO_URL", videoUrl);
        from.startActivity(intent);
    }

    public final void initVideoFragment() {
        mVideoFragment = new VideoPlayFragment();
        // The fragment starts out hidden, so an unsupported URL leaves the container empty but
        // still keeps mVideoFragment non-null for onKeyDown.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_vlc_container, mVideoFragment).hide(mVideoFragment).commit();
        // The suffix test is case-sensitive and looks at the whole string, so "clip.MP4" or
        // "clip.mp4?t=1" are rejected, as is a missing extra.
        if (!TextUtils.isEmpty(mVideoUrl) && mVideoUrl.endsWith(".mp4")) {
            getSupportFragmentManager().beginTransaction().show(mVideoFragment).commit();
            mVideoFragment.setVideoPath(mVideoUrl);
        } else {
            l.b("仅支持mp4格式");
        }
    }

    public final void initData() {
        Intent intent = getIntent();
        mVideoUrl = intent.getStringExtra("WEB_PIC_VIDEO_URL");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when the fragment reports that it did not consume the back press does the
            // activity tear the video down; otherwise it falls through to the default key
            // handling.
            if (!mVideoFragment.handleBackPressed()) {
                mVideoFragment.releaseVideo();
                getSupportFragmentManager().beginTransaction().hide(mVideoFragment).commit();
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
