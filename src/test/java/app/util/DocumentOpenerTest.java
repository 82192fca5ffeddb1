/*
 * Opens a PDF path under the app's files folder and inspects the intent the activity starts: a
 * VIEW with the PDF type, a content uri from the file provider, and a read grant.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** A downloaded report handed to a viewer app through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentOpenerTest {

    @Test
    public void pdfOpensAsContentUriWithReadGrant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file is never created, so openDocument must build its uri from the path alone.
        File pdf = new File(activity.getFilesDir(), "MDCApp/File/年度报告.pdf");

        DocumentOpener.openDocument(activity, pdf.getAbsolutePath());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        // The path under getFilesDir appears beneath the provider's files root, with the file name
        // percent-encoded as UTF-8.
        assertEquals("content://com.bratanix.mdc4public.fileprovider/files/MDCApp/File/%E5%B9%B4%E5%BA%A6%E6%8A%A5%E5%91%8A.pdf",
                intent.getData().toString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
