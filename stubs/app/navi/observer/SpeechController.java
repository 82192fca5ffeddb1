package app.navi.observer;

/**
 * Stand-in for the navigation SDK's SpeechController (the native navigation engine does not run
 * here): the voice output; nothing is spoken here.
 */
public class SpeechController {
    public static SpeechController create(android.content.Context context) {
        return new SpeechController();
    }

    public void start() {
    }

    public void stop() {
    }

    public void release() {
    }
}
