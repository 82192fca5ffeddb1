package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.bratanix.mdc4public.utils.FileProviderUtil;

import java.io.File;

import app.shared.core.util.MimeTypes;

public class DocumentOpener {

    /**
     * Opens a downloaded document (Word, PDF ...) in another app. With no app for its type nothing
     * opens; the callers' tip then suggests installing one.
     */
    public static void openDocument(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProviderUtil.setIntentDataAndType(activity, intent, MimeTypes.getMimeType(path), new File(path), false);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
