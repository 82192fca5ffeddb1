/*
 * Builds Text2VoiceHelper over a plain Application. The engine's successful start is then played
 * by hand through the last TextToSpeech instance's init listener, and text is passed to
 * startText2VoiceAndPlay. The listener logs the events it receives in order: "done" on success, or
 * each error message.
 */
package com.bratanix.voicehelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A site's description read aloud, and the message when the engine has no Chinese voice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Text2VoiceHelperTest {

    /** The engine's side: it reports itself initialised. */
    private static void engineReady() {
        // Robolectric's engine never calls back on its own, so onInit(SUCCESS) is invoked here.
        // The idle lets the helper's work posted to the main looper run.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<String> events = new ArrayList<>();
    private final Text2VoiceListener listener = new Text2VoiceListener() {
        @Override
        public void onSuccess() {
            events.add("done");
        }

        @Override
        public void onError(String msg) {
            events.add(msg);
        }
    };

    @Test
    public void textIsSpokenAndReportedDone() {
        // Marking Chinese as available is what sets this test apart from
        // engineWithoutChineseReportsIt.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        Text2VoiceHelper helper = new Text2VoiceHelper(RuntimeEnvironment.getApplication(), listener);
        engineReady();

        helper.startText2VoiceAndPlay("长城始建于春秋战国时期");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("长城始建于春秋战国时期",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Only "done" arrives, with no error before it.
        assertEquals(List.of("done"), events);
    }

    @Test
    public void engineWithoutChineseReportsIt() {
        Text2VoiceHelper helper = new Text2VoiceHelper(RuntimeEnvironment.getApplication(), listener);
        engineReady();
        helper.startText2VoiceAndPlay("长城");
        shadowOf(Looper.getMainLooper()).idle();

        // Without Chinese, both error messages arrive in this order and no "done" follows.
        assertEquals(List.of("语音引擎不支持中文", "语音引擎未就绪"), events);
    }
}
