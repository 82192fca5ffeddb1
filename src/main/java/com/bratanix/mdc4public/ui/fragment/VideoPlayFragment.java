/*
 * Plays one video in a JzvdStd player hosted by this fragment. onCreateView inflates the layout
 * and binds the player view. onActivityCreated then builds the click listeners and calls
 * setupVideoPlayer, which needs both the bound view and those listeners, and reads the path given
 * earlier through setVideoPath. The back button releases every Jzvd video, hides this fragment and
 * finishes the host when it is a VideoPlayActivity or SelectPhotoPreviewActivity, while the
 * full-screen button only shows a notice. Playback is released in onStop, and the view binding and
 * queued handler messages are cleared in onDestroyView.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.activity.SelectPhotoPreviewActivity;
import com.bratanix.mdc4public.ui.activity.VideoPlayActivity;

import common.util.ToastUtils;

import app.storage.ImageLoader;

import java.io.File;
import java.util.Objects;

public class VideoPlayFragment extends BaseFragment {

    @BindView(R.id.videoplayer)
    public JzvdStd mVideoplayer;
    /**
     * Starts non-null so the substring call in setupVideoPlayer does not throw on a fragment whose
     * path was never set.
     */
    public String videoPath;
    public boolean hidden = true;
    public Handler handler = new Handler();
    public Unbinder unbinder;
    public View.OnClickListener backClickListener;
    public View.OnClickListener fullScreenClickListener;

    public VideoPlayFragment() {
        videoPath = "";
    }

    /**
     * 设置视频源
     */
    public void setVideoPath(String videoPath) {
        // Must run before onActivityCreated, since setupVideoPlayer reads this field only there;
        // setting it later does not change the player that is already set up.
        this.videoPath = videoPath;
    }

    /**
     * Must run before setupVideoPlayer, which attaches these listeners to the player's buttons;
     * otherwise the buttons would be given null listeners.
     */
    public final void initListeners() {
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is released before the fragment is hidden and the activity closed.
                releaseVideo();
                Activity activity = getActivity();
                // Only these two host types are handled; in any other host the click releases the
                // video but leaves the fragment and the activity in place.
                if (activity instanceof VideoPlayActivity) {
                    ((FragmentActivity) Objects.requireNonNull(activity)).getSupportFragmentManager().beginTransaction().hide(VideoPlayFragment.this).commit();
                    activity.finish();
                } else if (activity instanceof SelectPhotoPreviewActivity) {
                    ((FragmentActivity) Objects.requireNonNull(activity)).getSupportFragmentManager().beginTransaction().hide(VideoPlayFragment.this).commit();
                    activity.finish();
                }
            }
        };

        fullScreenClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showText("全屏功能不适合当前场景");
            }
        };

        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoplayer.startVideo();
            }
        };
    }

    public boolean isPlayerHidden() {
        return hidden;
    }

    public boolean isVideoHidden() {
        return isPlayerHidden();
    }

    /**
     * Back leaves full screen when the player is in it; true means the key was used for that.
     */
    public boolean handleBackPressed() {
        return Jzvd.backPress();
    }

    public void setupVideoPlayer() {
        // The title is the text after the last separator, so "/sdcard/movies/clip.mp4" gives
        // "clip.mp4"; a path with no separator gives lastIndexOf -1, so substring(0) keeps the
        // whole path.
        String title = videoPath.substring(videoPath.lastIndexOf(File.separator) + 1);
        mVideoplayer.setUp(videoPath, title, Jzvd.SCREEN_NORMAL);
        mVideoplayer.backButton.setVisibility(View.VISIBLE);
        mVideoplayer.backButton.setOnClickListener(backClickListener);
        mVideoplayer.fullscreenButton.setOnClickListener(fullScreenClickListener);
        // Playback starts right away, and the thumbnail is then loaded from the same path into the
        // player's thumb view.
        mVideoplayer.startVideo();

        // requireNonNull throws NullPointerException when the fragment has no context.
        ImageLoader.with(Objects.requireNonNull(getContext()))
                .load(videoPath)
                .into(mVideoplayer.thumbImageView);
    }

    public void releaseVideo() {
        // Static call, so it affects every Jzvd player in the process, not only this fragment's.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mVideoplayer is already bound; the listeners are built first
        // because setupVideoPlayer attaches them.
        initListeners();
        setupVideoPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play, container, false);
        // Kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets mVideoplayer to null; calling it a second time throws IllegalStateException.
        unbinder.unbind();
        // Drops any runnables or messages still queued on handler so none run after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept for isPlayerHidden; it reads true until the first onHiddenChanged call.
        this.hidden = hidden;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released each time the fragment stops; this class never calls setupVideoPlayer again
        // after onActivityCreated.
        releaseVideo();
    }
}
