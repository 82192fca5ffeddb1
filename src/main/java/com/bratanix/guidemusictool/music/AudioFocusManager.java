/*
 * Wraps the system AudioManager focus calls for music playback, and this object is the focus
 * listener for them. requestAudioFocus asks for lasting focus on the music stream and reports
 * whether it was granted. abandonAudioFocus gives focus back.
 */
package com.bratanix.guidemusictool.music;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds audio focus for playback; another app taking it pauses the player.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager mAudioManager;

    public AudioFocusManager(Context context) {
        // Uses the application context, so the service is not looked up through the caller's own
        // context.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        return mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A duckable loss and regaining focus do nothing, so playback never resumes on its own
        // here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            MusicPlayerController.getInstance().pause();
        }
    }
}
