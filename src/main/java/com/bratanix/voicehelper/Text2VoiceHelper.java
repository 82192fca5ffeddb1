/*
 * Wraps one TextToSpeech engine whose setup is asynchronous. onInit marks the helper ready only
 * when the engine has started and Chinese can be used; until then, startText2VoiceAndPlay reports
 * an error instead of speaking. Completion and every error are posted to a main-looper Handler, so
 * the listener hears back on the main thread even when the engine reports from another thread.
 */
package com.bratanix.voicehelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Reads text aloud in Chinese with the system's TextToSpeech engine; the listener hears back on the
 * main thread.
 */
public class Text2VoiceHelper {

    private static final String UTTERANCE_ID = "text2voice";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Text2VoiceListener mListener;
    private final TextToSpeech mTts;
    private boolean mReady;

    public Text2VoiceHelper(Context context, Text2VoiceListener listener) {
        mListener = listener;
        // The application context is passed, so the engine keeps no reference to an activity
        // handed in.
        mTts = new TextToSpeech(context.getApplicationContext(), this::onInit);
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                mMainHandler.post(mListener::onSuccess);
            }

            @Override
            public void onError(String utteranceId) {
                error("语音播放失败");
            }
        });
    }

    private void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            error("语音引擎初始化失败");
            return;
        }
        // setLanguage returns LANG_MISSING_DATA or LANG_NOT_SUPPORTED when Chinese cannot be used;
        // any other result, such as LANG_AVAILABLE, counts as ready.
        int result = mTts.setLanguage(Locale.CHINESE);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            error("语音引擎不支持中文");
            return;
        }
        mReady = true;
    }

    /**
     * Stops what is being read and reads text instead.
     */
    public void startText2VoiceAndPlay(String text) {
        if (!mReady) {
            error("语音引擎未就绪");
            return;
        }
        // QUEUE_FLUSH drops whatever is playing or queued. Every call uses the same utterance id,
        // so the callbacks cannot tell one utterance from another.
        if (mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID) != TextToSpeech.SUCCESS) {
            error("语音播放失败");
        }
    }

    public void stopSpeaking() {
        mTts.stop();
    }

    public void release() {
        mTts.stop();
        mTts.shutdown();
    }

    private void error(final String msg) {
        mMainHandler.post(() -> mListener.onError(msg));
    }
}
