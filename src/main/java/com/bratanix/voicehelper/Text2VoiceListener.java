package com.bratanix.voicehelper;

/**
 * Outcome of one spoken text: onSuccess when it has been read out, onError with the reason.
 */
public interface Text2VoiceListener {
    void onSuccess();

    void onError(String msg);
}
