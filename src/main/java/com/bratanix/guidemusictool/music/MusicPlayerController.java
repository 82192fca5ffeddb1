/*
 * Drives one shared MediaPlayer through a list of MusicInfoBean items, choosing the next or
 * previous index by PlayMode and keeping the wifi lock, audio focus and a one-second progress task
 * in step with playback. A track goes through play(bean), which resets the player, announces the
 * source and starts async preparation. onPrepared then calls start(), and onCompletion or onError
 * move on through next(). The player, lock, focus manager and handler are built lazily by init()
 * on the first play and dropped by release(), after which the next play builds them again. Changes
 * are reported to the UI as MusicUIReceiver broadcasts and to AudioNotification.
 */
package com.bratanix.guidemusictool.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.bratanix.guidemusictool.bean.MusicInfoBean;
import com.bratanix.guidemusictool.utils.MusicAppUtils;
import com.bratanix.guidemusictool.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The same object is the completion, prepared and error listener of the player, so all three
 * callbacks arrive here and feed back into next() and start().
 */
public class MusicPlayerController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public static final String TAG = MusicPlayerController.class.getSimpleName();
    /**
     * Null until the first play() and again after release(); getStatus() then reports STOPPED,
     * which keeps pause, stop and seek from touching it.
     */
    public AudioMediaPlayer mMediaPlayer;
    /**
     * Acquired in start() and released by pause, stop, release or a completion with nothing left
     * to play; release() sets it to null and init() creates a new one.
     */
    public WifiManager.WifiLock wifiLock;
    public AudioFocusManager audioFocusManager;
    /**
     * Created in init() with the no-argument constructor, so it posts to the Looper of the thread
     * that makes the first play() call.
     */
    public Handler mProgressHandler; //播放进度handler
    /**
     * 播放源队列
     */
    public List<MusicInfoBean> mMusicListQueue;
    /**
     * 播放源队列索引
     */
    public int mQueueIndex;
    /**
     * 播放器模式
     */
    public PlayMode mPlayMode = PlayMode.LOOP;
    /**
     * 是否为多个可循环的音乐播放模式
     */
    public boolean mIsMultiMusicPlayMode = false;
    /**
     * 正在播放的内容
     */
    public MusicInfoBean nowPlaying;

    /**
     * 播放模式枚举
     */
    public enum PlayMode {
        //顺序播放
        ORDER,
        //循环播放
        LOOP,
        //随机播放
        RANDOM,
        //单曲循环
        REPEAT
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, on the first getInstance() call; nothing is
         * allocated for playback until play() runs init().
         */
        public static MusicPlayerController instance = new MusicPlayerController();
    }

    public static MusicPlayerController getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 根据模式获取下一个位置的播放项
     */
    private MusicInfoBean getNextPlaying() {
        // Moves mQueueIndex as a side effect before reading the item, so callers see the new index
        // even if that item then fails to play.
        switch (mPlayMode) {
            case ORDER:
                // At the last index ORDER returns null and leaves the index as is, so play() only
                // logs and nothing new starts.
                if (mQueueIndex == mMusicListQueue.size() - 1) {
                    return null;
                } else {
                    ++mQueueIndex;
                    return getPlaying(mQueueIndex);
                }
            case LOOP:
                // LOOP wraps around: with 5 items, index 4 becomes (4 + 1) % 5 = 0.
                mQueueIndex = (mQueueIndex + 1) % mMusicListQueue.size();
                return getPlaying(mQueueIndex);
            case RANDOM:
                // RANDOM picks any index from 0 to size - 1, which may be the current one again.
                mQueueIndex = new Random().nextInt(mMusicListQueue.size()) % mMusicListQueue.size();
                return getPlaying(mQueueIndex);
            case REPEAT:
                // REPEAT keeps the index and hands back the same item.
                return getPlaying(mQueueIndex);
            default:
                return null;
        }
    }

    /**
     * Mirror of getNextPlaying for the previous item, with the same side effect on mQueueIndex.
     */
    private MusicInfoBean getPreviousPlaying() {
        switch (mPlayMode) {
            case ORDER:
                if (mQueueIndex == 0) {
                    return null;
                } else {
                    --mQueueIndex;
                    return getPlaying(mQueueIndex);
                }
            case LOOP:
                // Adding the size before subtracting keeps the operand non-negative: with 5 items,
                // index 0 becomes (0 + 5 - 1) % 5 = 4 instead of -1.
                mQueueIndex = (mQueueIndex + mMusicListQueue.size() - 1) % mMusicListQueue.size();
                return getPlaying(mQueueIndex);
            case RANDOM:
                mQueueIndex = new Random().nextInt(mMusicListQueue.size()) % mMusicListQueue.size();
                return getPlaying(mQueueIndex);
            case REPEAT:
                return getPlaying(mQueueIndex);
            default:
                return null;
        }
    }

    /**
     * Called from play() whenever mMediaPlayer is null, so both the first play and the first play
     * after release() rebuild every resource here.
     */
    private void init() {
        // 1.只使用一个
        mMediaPlayer = new AudioMediaPlayer();
        // 保持后台CPU运行
        mMediaPlayer.setWakeMode(MusicAppUtils.getApplication(), PowerManager.PARTIAL_WAKE_LOCK);
        // 设置媒体的类型
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 监听播放完毕时的回调
        mMediaPlayer.setOnCompletionListener(this);
        //播放准备事件
        mMediaPlayer.setOnPreparedListener(this);
        // 监听播放时发生的错误
        mMediaPlayer.setOnErrorListener(this);
        // 网络(wifi)锁，可以保证后台播放音频时，不会因为网络问题出错
        wifiLock = ((WifiManager) MusicAppUtils.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        //音频焦点管理
        audioFocusManager = new AudioFocusManager(MusicAppUtils.getApplication());
        //播放进度
        mProgressHandler = new Handler();
    }

    /**
     * 根据制定的index获取资源，越界时返回null
     */
    private MusicInfoBean getPlaying(int index) {
        // Any bad index, including one set through setPlayIndex, comes back as null instead of
        // throwing.
        return mMusicListQueue != null && !mMusicListQueue.isEmpty() && index >= 0 && index < mMusicListQueue.size() ? mMusicListQueue.get(index) : null;
    }

    private void play(MusicInfoBean playing) {
        if (playing == null) {
            Log.e(TAG, "没有可用资源");
            return;
        }
        if (mMediaPlayer == null) {
            init();
        }
        // While a source has its data set but is not yet prepared, a new request is dropped
        // instead of resetting the player under the pending prepareAsync.
        if (getStatus() == AudioMediaPlayer.Status.INITIALIZED) {
            Log.e(TAG, "正在准备上一个资源，请稍候");
            return;
        }
        // MediaPlayer accepts setDataSource only in its idle state, so reset() must come before
        // play(path); the new item is announced before preparation begins.
        mMediaPlayer.reset(); //重置播放器
        nowPlaying = playing;
        //消息通知
        AudioNotification.getInstance().showPlayInfo(playing);
        //发送音频信息广播
        MusicUIReceiver.sendBroadcastInitSource(MusicAppUtils.getApplication(), playing);
        play(playing.getMusicFilePath());
    }

    private void play(String path) {
        try {
            mMediaPlayer.setDataSource(path); //加载资源
            // Returns at once; start() runs later from onPrepared, not from here.
            mMediaPlayer.prepareAsync(); // 异步准备,会触发onPrepared
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "该资源无法播放");
            // A failed setDataSource still sends the prepared broadcast, but onPrepared and
            // start() never run for this path.
            MusicUIReceiver.sendBroadcastPrepared(MusicAppUtils.getApplication());
        }
    }

    /**
     * A refused audio focus is only logged; the player starts regardless.
     */
    private void start() {
        //申请焦点
        if (!audioFocusManager.requestAudioFocus()) {
            //拒绝焦点
            Log.e(TAG, "获取音频焦点失败");
        }
        mMediaPlayer.start();
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
        //更新消息
        AudioNotification.getInstance().showPlayInfo(nowPlaying);
        //通知播放状态
        MusicUIReceiver.sendBroadcastPlayStatus(MusicAppUtils.getApplication());
        //启动播放任务
        if (mProgressHandler != null) {
            // Removing before posting keeps a single progress loop alive when start() runs again
            // from resume() or for a new track.
            mProgressHandler.removeCallbacks(mPlayProgressRunnable);
            mProgressHandler.post(mPlayProgressRunnable);
        }
    }

    public void pause() {
        // Acts only in STARTED; in any other state, including no player, the call does nothing.
        if (getStatus() == AudioMediaPlayer.Status.STARTED) {
            mMediaPlayer.pause();
            //释放wifi锁
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            //状态类型更新，更新到广播
            MusicUIReceiver.sendBroadcastPlayStatus(MusicAppUtils.getApplication());
            //更新消息
            AudioNotification.getInstance().showPlayInfo(nowPlaying);
            //释放焦点
            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
            if (mProgressHandler != null) {
                mProgressHandler.removeCallbacks(mPlayProgressRunnable);
            }
        }
    }

    // 恢复播放状态
    public void resume() {
        // Goes through start() rather than play(), so the same source continues from its paused
        // position and the lock, focus and progress loop are taken up again.
        if (getStatus() == AudioMediaPlayer.Status.PAUSED) {
            // 开始播放
            start();
        }
    }

    /**
     * 上一首
     */
    public void previous() {
        // In ORDER mode at index 0 this passes null to play(), which only logs.
        play(getPreviousPlaying());
    }

    /**
     * 停止播放
     */
    public void stop() {
        // In any other state, or with no player, only the progress loop below is cleared.
        if (getStatus() == AudioMediaPlayer.Status.STARTED || getStatus() == AudioMediaPlayer.Status.PAUSED || getStatus() == AudioMediaPlayer.Status.COMPLETED) {
            mMediaPlayer.stop();
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            //状态类型更新，更新到广播
            MusicUIReceiver.sendBroadcastPlayStatus(MusicAppUtils.getApplication());
            //更新消息
            AudioNotification.getInstance().showPlayInfo(nowPlaying);
            //放弃焦点
            if (audioFocusManager != null) {
                audioFocusManager.abandonAudioFocus();
            }
        }
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacks(mPlayProgressRunnable);
        }
    }

    public void seekTo(float percent) {
        if (getStatus() == AudioMediaPlayer.Status.STARTED || getStatus() == AudioMediaPlayer.Status.PAUSED || getStatus() == AudioMediaPlayer.Status.COMPLETED) {
            // percent is a fraction of the duration: 0.25 of 200000 ms seeks to 50000 ms. The
            // player's own duration is used so COMPLETED seeks work too.
            int msec = (int) (mMediaPlayer.getDuration() * percent);
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 释放资源，关闭程序调用
     */
    public void release() {
        // A repeated call, or one before any play, returns here; clearing nowPlaying makes
        // getNowPlaying() fall back to the queue index.
        if (mMediaPlayer == null) return;
        nowPlaying = null;
        Log.d(TAG, "release");

        mMediaPlayer.release();
        mMediaPlayer = null;

        if (audioFocusManager != null) {
            audioFocusManager.abandonAudioFocus();
        }

        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        // Nulled along with the player; init() creates fresh ones on the next play().
        wifiLock = null;
        audioFocusManager = null;

        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacks(mPlayProgressRunnable);
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public MusicInfoBean getNowPlaying() {
        // Falls back to the item at mQueueIndex before the first play or after release(), and to
        // null when that index is out of range.
        if (nowPlaying != null) {
            return nowPlaying;
        }
        //当前正在播放的
        return getPlaying(mQueueIndex);
    }

    public AudioMediaPlayer.Status getStatus() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getState();
        }
        // With no player the controller reports STOPPED, which none of the status checks here
        // accept as playing.
        return AudioMediaPlayer.Status.STOPPED;
    }

    // 播放音频的进度
    public int getCurrentPosition() {
        // Outside STARTED and PAUSED these report 0, so progress broadcasts show zero times
        // between tracks.
        if (getStatus() == AudioMediaPlayer.Status.STARTED || getStatus() == AudioMediaPlayer.Status.PAUSED) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    // 音频文件的总时长
    public int getDuration() {
        if (getStatus() == AudioMediaPlayer.Status.STARTED || getStatus() == AudioMediaPlayer.Status.PAUSED) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取当前播放的百分比
     */
    private float getCurrentPlayProgress() {
        if (getStatus() == AudioMediaPlayer.Status.STARTED || getStatus() == AudioMediaPlayer.Status.PAUSED) {
            // Ratio of position to duration, e.g. 30000 ms of 120000 ms gives 0.25, the same scale
            // seekTo(percent) takes.
            return ((float) mMediaPlayer.getCurrentPosition()) / ((float) mMediaPlayer.getDuration());
        }
        return 0;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // next() runs first; when it starts a new source the status leaves COMPLETED and the lock,
        // focus and progress loop stay for it, so the branch below is reached when nothing
        // follows, such as ORDER at the last item.
        next();
        if (getStatus() == AudioMediaPlayer.Status.COMPLETED) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
            audioFocusManager.abandonAudioFocus();
            mProgressHandler.removeCallbacks(mPlayProgressRunnable);
        }
        MusicUIReceiver.sendBroadcastCompletion(MusicAppUtils.getApplication());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //资源已经准备好，开始播放
        start();
        // start() runs before the prepared broadcast, so receivers already see a playing status
        // when it arrives.
        MusicUIReceiver.sendBroadcastPrepared(MusicAppUtils.getApplication());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "MediaPlayer onError what " + what + " extra " + extra);
        // release() drops the failed player; next() then reaches init() through play() and builds
        // a new one for the next item.
        release();
        //进行下一首的播放
        next();
        MusicUIReceiver.sendBroadcastError(MusicAppUtils.getApplication(), what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    public int getQueueIndex() {
        return mQueueIndex;
    }

    public void setPlayIndex(int index) {
        // Not checked against the queue size; an out-of-range value makes play() find nothing and
        // only log.
        mQueueIndex = index;
    }

    public void setPlayMode(PlayMode playMode) {
        mPlayMode = playMode;
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    /**
     * 下一首
     */
    public void next() {
        play(getNextPlaying());
    }

    public void play() {
        play(getPlaying(mQueueIndex));
    }

    public void setMusicListQueue(List<MusicInfoBean> musicListQueue) {
        // Stores the caller's list itself and leaves mQueueIndex as it was, so an index from an
        // older, longer list may now be out of range.
        mMusicListQueue = musicListQueue;
    }

    public void setMusicListQueueAndIndex(List<MusicInfoBean> musicListQueue, int queueIndex) {
        mMusicListQueue = musicListQueue;
        mQueueIndex = queueIndex;
    }

    public List<MusicInfoBean> getMusicListQueue() {
        // With no queue a new empty list is returned each call, so adding to it does not create a
        // queue.
        return mMusicListQueue == null ? new ArrayList<MusicInfoBean>() : mMusicListQueue;
    }

    public boolean isMultiMusicPlayMode() {
        return mIsMultiMusicPlayMode;
    }

    public void setMultiMusicPlayMode(boolean mIsMultiMusicPlayMode) {
        this.mIsMultiMusicPlayMode = mIsMultiMusicPlayMode;
    }

    /**
     * 更新进度
     */
    public Runnable mPlayProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself first, so the loop ticks every 1000 ms until pause, stop, release
            // or a final completion removes it.
            mProgressHandler.postDelayed(this, 1000);
            String totalTime = TimeUtils.format(getDuration());
            String playTime = TimeUtils.format(getCurrentPosition());
            MusicUIReceiver.sendBroadcastProgressChange(MusicAppUtils.getApplication(), getCurrentPlayProgress(), playTime, totalTime);
        }
    };
}
