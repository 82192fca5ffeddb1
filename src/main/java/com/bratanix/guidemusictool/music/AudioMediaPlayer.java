/*
 * Subclasses MediaPlayer to record its state in mState, which getState returns. Each overridden
 * transition calls the platform method first and records the new state only if that call returns
 * without throwing. The prepared, completion and error listeners are wrapped so the state changes
 * before the caller's listener runs.
 */
package com.bratanix.guidemusictool.music;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer that reports the state it is in. A set source stays INITIALIZED until preparing
 * ends (PREPARED), so the controller can drop requests while one is still loading.
 */
public class AudioMediaPlayer extends MediaPlayer {

    public enum Status {
        IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, END
    }

    /**
     * Starts at IDLE, the state of a newly built MediaPlayer.
     */
    private Status mState = Status.IDLE;

    public Status getState() {
        return mState;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        // If super throws IOException, the recorded state is left as it was.
        super.setDataSource(path);
        mState = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        mState = Status.STARTED;
    }

    @Override
    public void pause() {
        super.pause();
        mState = Status.PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        mState = Status.STOPPED;
    }

    @Override
    public void reset() {
        super.reset();
        mState = Status.IDLE;
    }

    @Override
    public void release() {
        super.release();
        mState = Status.END;
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        // The state is set before the caller's callback, so getState inside onPrepared already
        // returns PREPARED.
        super.setOnPreparedListener(mp -> {
            mState = Status.PREPARED;
            listener.onPrepared(mp);
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> {
            mState = Status.COMPLETED;
            listener.onCompletion(mp);
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        // The caller's return value is passed back. Per the platform's documented behaviour,
        // returning false leads to the completion listener, which then moves the state from ERROR
        // to COMPLETED if that listener was set here.
        super.setOnErrorListener((mp, what, extra) -> {
            mState = Status.ERROR;
            return listener.onError(mp, what, extra);
        });
    }
}
