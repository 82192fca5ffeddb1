package app.navi.observer;

/**
 * Stand-in for the navigation SDK's NaviEventUploader (the native navigation engine does not run
 * here): the upload of usage records to the SDK maker; nothing is sent here.
 */
public final class NaviEventUploader {
    public static void upload(NaviEventRecord record, android.content.Context context) {
    }
}
