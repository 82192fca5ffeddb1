/*
 * Shows one heritage lecture with a cover image and a single audio track that can be played,
 * paused and resumed. onCreate binds the views, reads the lecture from the launching intent, and
 * works out a local mp3 path from the lecture's audio URL before it registers a receiver for
 * player updates. Pressing play either drives the shared MusicPlayerController through the play
 * service on the local file, or, when that file is not yet on disk, downloads it to that path and
 * then starts playback. The receiver and onResume keep the play icon, progress bar and time text
 * in step with the controller's status.
 */
package com.bratanix.mdc4public.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bratanix.guidemusictool.bean.MusicInfoBean;
import com.bratanix.guidemusictool.music.MusicPlayService;
import com.bratanix.guidemusictool.music.MusicPlayerController;
import com.bratanix.guidemusictool.music.MusicUIReceiver;
import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.bean.dbsavebean.HeritageLectureBean;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import common.util.ToastUtils;
import app.storage.ImageLoader;
import app.storage.StoragePaths;
import app.api.HttpHelper;
import app.util.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Marked deprecated; the layout ids bound below must exist in activity_heritage_lecture.
 */
@Deprecated
public class HeritageLectureActivity extends AppCompatActivity {

    @BindView(R.id.niv_show_heritageLecture_img)
    public NiceImageView mNivShowHeritageLectureImg;
    @BindView(R.id.tv_music_play_time)
    public TextView mTvMusicPlayTime;
    @BindView(R.id.iv_selector_play_or_timeOut)
    public ImageView mIvSelectorPlayOrTimeOut;
    @BindView(R.id.pb_music_progress)
    public ProgressBar mPbMusicProgress;
    /**
     * Set by readIntentLecture; it stays null when the bundle or its entry is missing.
     */
    public HeritageLectureBean lecture;
    /**
     * Local mp3 location derived from the lecture's URL; it is the download target when the file
     * is absent, and stays null when the URL is empty or not an mp3 link.
     */
    public File audioFile;
    /**
     * Single-entry play queue rebuilt on each play action and handed to the controller at index 0.
     */
    public List<MusicInfoBean> musicList = new ArrayList<>();
    /**
     * 播放状态的广播接收器
     */
    public MusicUIReceiver musicUIReceiver = new MusicUIReceiver() {
        @Override
        public void onPlayProgressChange(float percent, String startTime, String endTime) {
            // percent is used as a fraction of the bar: 0.25 with a max of 100 sets progress 25;
            // the two times are shown as "start / end".
            mPbMusicProgress.setProgress((int) (percent * mPbMusicProgress.getMax()));
            mTvMusicPlayTime.setText(startTime + " / " + endTime);
        }

        @Override
        public void onPlayStatus() {
            // The pause icon shows only while STARTED; every other status shows the play icon.
            switch (MusicPlayerController.getInstance().getStatus()) {
                case STARTED:
                    mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_pause);
                    break;
                case IDLE:
                case COMPLETED:
                    mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_play);
                    break;
                // A stop also resets the progress bar to zero, unlike pause or completion, which
                // leave it where it was.
                case STOPPED:
                    mPbMusicProgress.setProgress(0);
                    mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_play);
                    break;
                case PAUSED:
                    mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_play);
                    break;
            }
        }

        @Override
        public void onError(int errorType, int code) {
            mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_play);
            // On any playback error the service is stopped, so the next press goes through the
            // IDLE, STOPPED or COMPLETED start path.
            MusicPlayService.stopPlayerService(HeritageLectureActivity.this);
            ToastUtils.show("播放异常");
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onInitSource(MusicInfoBean musicInfo) {

        }

        @Override
        public void onCompletion() {
            mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_play);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heritage_lecture);
        // Views are bound first because the title bar, the cover load and the receiver callbacks
        // use them; reading the lecture must precede loadCoverAndAudio, which depends on it.
        ButterKnife.bind(this);
        setupTitleBar();
        readIntentLecture();
        loadCoverAndAudio();
        // Registered for the whole life of the activity and removed again in onDestroy.
        MusicUIReceiver.registerReceiver(this, musicUIReceiver);
    }

    /**
     * 设置标题栏
     */
    public final void setupTitleBar() {
        StatusBarUtils.setupTitleBar(this, "遗产进阶之听讲座", true, true);
        StatusBarUtils.setLightStatusBar(this, true, true);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicUIReceiver.unregisterReceiver(this, musicUIReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the icon with the controller when the screen returns; STOPPED, IDLE and COMPLETED
        // leave the icon unchanged.
        switch (MusicPlayerController.getInstance().getStatus()) {
            case STARTED:
                mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_pause);
                break;
            case PAUSED:
                mIvSelectorPlayOrTimeOut.setImageResource(R.drawable.ic_player_play);
                break;
            case STOPPED:
            case IDLE:
            case COMPLETED:
                break;
        }
    }

    @OnClick({R.id.niv_show_heritageLecture_img, R.id.iv_selector_play_or_timeOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.niv_show_heritageLecture_img:
                // The lecture id is appended as the bare query string of the content page URL.
                WebViewShowActivity.startWithTitleAndUrl(this, "50", lecture.getTitle(), "https://lecture.example/JCYGZB/jcyOpen/sllt_content.html?" + lecture.getId());
                break;
            case R.id.iv_selector_play_or_timeOut:
                // No local path could be derived from the lecture URL, so there is nothing to play
                // or download.
                if (audioFile == null) {
                    ToastUtils.warn("暂无音频可供下载");
                    return;
                }
                // The file is already on disk: a fresh queue with a new random id is set,
                // single-track mode is chosen, and the current status decides the action.
                if (audioFile.exists()) {
                    musicList.clear();
                    MusicInfoBean info = new MusicInfoBean(UUID.randomUUID().toString(), lecture.getTitle(), "音频播放", audioFile.getAbsolutePath(), lecture.getThumbnail());
                    if (!musicList.contains(info)) {
                        musicList.add(info);
                    }
                    MusicPlayerController.getInstance().setMusicListQueueAndIndex(musicList, 0);
                    MusicPlayerController.getInstance().setMultiMusicPlayMode(false);
                    // The same button toggles: start from idle, stopped or completed, pause when
                    // started, resume when paused.
                    switch (MusicPlayerController.getInstance().getStatus()) {
                        case IDLE:
                        case STOPPED:
                        case COMPLETED:
                            MusicPlayService.startPlayService(HeritageLectureActivity.this);
                            break;
                        case STARTED:
                            MusicPlayService.pausePlayService(this);
                            break;
                        case PAUSED:
                            MusicPlayService.resumePlayService(this);
                            break;
                    }
                } else {
                    // Without a connection no download is attempted and the user is warned.
                    if (!NetworkUtils.c()) {
                        ToastUtils.warn("网络未连接，无法下载");
                        return;
                    }
                    // OkGo saves the download under the parent folder and name of audioFile, so a
                    // later press finds the file and plays it without downloading again.
                    HttpHelper.getInstance().getFile(HeritageLectureActivity.this, lecture.getYp(), new FileCallback(audioFile.getParent(), audioFile.getName()) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // The saved file replaces audioFile; playback is then started
                            // directly, whatever the controller's previous status.
                            audioFile = response.body();
                            musicList.clear();
                            MusicInfoBean info = new MusicInfoBean(UUID.randomUUID().toString(), lecture.getTitle(), "音频播放", audioFile.getAbsolutePath(), lecture.getThumbnail());
                            if (!musicList.contains(info)) {
                                musicList.add(info);
                            }
                            MusicPlayerController.getInstance().setMusicListQueueAndIndex(musicList, 0);
                            MusicPlayerController.getInstance().setMultiMusicPlayMode(false);
                            MusicPlayService.startPlayService(HeritageLectureActivity.this);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            ToastUtils.warn("下载失败");
                        }
                    });
                }
                break;
        }
    }

    public final void readIntentLecture() {
        // The launcher must pass the lecture inside a bundle extra; without it the activity
        // finishes right away.
        Bundle bundle = getIntent().getBundleExtra("INTENT_BUNDLE");
        if (bundle == null) {
            ToastUtils.warn("请携带bundle跳转");
            finish();
            return;
        }
        // This may still be null if the bundle lacks the entry; loadCoverAndAudio checks for that.
        lecture = (HeritageLectureBean) bundle.getSerializable("BUNDLE_PREPARATORY_INFO_BEAN");
    }

    public final void loadCoverAndAudio() {
        // Activity is finishing when no lecture was passed in
        if (lecture == null) {
            return;
        }
        //封面
        ImageLoader.with(this).load(lecture.getThumbnail())
                .placeholder(R.drawable.bg_default_empty)
                .error(R.drawable.heritage_azure)
                .into(mNivShowHeritageLectureImg);
        //音频
        String title = lecture.getTitle();
        String url = lecture.getYp();
        // Only a URL that contains a slash and ends in .mp3, in any letter case, yields a local
        // file.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/") && url.toLowerCase().endsWith(".mp3")) {
                String fileName = String.valueOf(title).replace('/', '_').replace('\\', '_') + "_" + url.substring(url.lastIndexOf("/") + 1);
                // The file sits in the shared mp3 folder, so two lectures with the same title and
                // the same file name share one file.
                audioFile = new File(StoragePaths.DirectoryPaths.mp3Dir, fileName);
            }
        }
    }
}
